/*
 * Holds one payment's agent and params; onPayResult maps WeChat's errCode into the result and
 * reason code and hands them to the agent.
 */
package com.lanreLio.PayAgents;

import com.lanreLio.PayParams;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * WeChat's answer to one payment: paid 0, cancelled 2, else failed 1.
 */
public class PayCallback {
	final WeChatAgent agent;
	final PayParams params;

	PayCallback(WeChatAgent agent, PayParams params) {
		this.agent = agent;
		this.params = params;
	}

	public void onPayResult(int errCode) {
		// For example ERR_USER_CANCEL gives 2, and any unlisted code gives 1.
		params.setPayResult(errCode == BaseResp.ErrCode.ERR_OK ? 0 : errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? 2 : 1);
		params.setReasonCode("" + errCode);
		agent.onPayFinish(params);
	}
}
