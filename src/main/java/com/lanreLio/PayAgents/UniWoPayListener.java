package com.lanreLio.PayAgents;

import com.lanreLio.PayParams;
import com.unicom.dcLoader.Utils;

/**
 * The Unicom SDK's result flag for one payment: 1 paid (0), 3 cancelled (2), else failed (1).
 */
class UniWoPayListener implements Utils.UnipayPayResultListener {
	final UniWoAgent agent;
	final PayParams params;

	UniWoPayListener(UniWoAgent agent, PayParams params) {
		this.agent = agent;
		this.params = params;
	}

	@Override
	public void PayResult(String payCode, int flag, String error) {
		params.setPayResult(flag == 1 ? 0 : flag == 3 ? 2 : 1);
		params.setReason(error);
		agent.onPayFinish(params);
	}
}
