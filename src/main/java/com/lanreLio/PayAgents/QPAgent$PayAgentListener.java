package com.lanreLio.PayAgents;

import com.google.purchase.PayCallback;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;

import java.util.HashMap;

/**
 * The purchase SDK's callback for QPAgent: once the SDK is set up the agent is registered; an
 * order's status 0 is paid (0), any other failed (1).
 */
class QPAgent$PayAgentListener implements PayCallback {
	final QPAgent agent;
	private PayParams params;

	QPAgent$PayAgentListener(QPAgent agent, PayParams params) {
		this.agent = agent;
		this.params = params;
	}

	@Override
	public void notifyStatus(int status) {
		params.setPayResult(status == 0 ? 0 : 1);
		agent.onPayFinish(params);
	}

	@Override
	public void notifyStatusWithParams(int status, HashMap<String, String> map) {
		params.setTradeId(map.get("orderNo"));
		notifyStatus(status);
	}

	@Override
	public void notifyComplete() {
		PayManager.getInstance().registerPayAgent(agent);
	}
}
