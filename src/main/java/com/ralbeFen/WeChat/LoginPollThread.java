package com.ralbeFen.WeChat;

import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Asks the WeChat app to sign the player in; its reply comes back through WXEntryActivity.
 */
class LoginPollThread implements Runnable {
	final WXAgent agent;

	LoginPollThread(WXAgent agent) {
		this.agent = agent;
	}

	@Override
	public void run() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "login" + System.currentTimeMillis();
		agent.wxState = req.state;
		agent.api.sendReq(req);
	}
}
