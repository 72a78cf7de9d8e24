package com.ralbeFen.WeChat;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/** Hands the WeChat app's replies to the agent: sign-in to onLoginResp, the rest to onShareResp. */
public class WeChatEventHandler implements IWXAPIEventHandler {
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		WXAgent agent = WXAgent.getInstance();
		if (resp instanceof SendAuth.Resp) {
			agent.onLoginResp(resp);
		} else {
			agent.onShareResp(resp);
		}
	}
}
