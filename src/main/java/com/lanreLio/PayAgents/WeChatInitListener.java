package com.lanreLio.PayAgents;

import com.lanreLio.PayManager;

/**
 * Keeps WeChatAgent pending with PayManager until WeChat pay is set up, then registers it.
 */
public class WeChatInitListener {
	final WeChatAgent agent;

	WeChatInitListener(WeChatAgent agent) {
		this.agent = agent;
		PayManager.getInstance().addPendingAgent(agent);
	}

	public void onInitFinish() {
		agent.mIsInited = true;
		PayManager.getInstance().removePendingAgent(agent);
		PayManager.getInstance().registerPayAgent(agent);
	}
}
