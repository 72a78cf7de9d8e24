/*
 * Adapts the Egame SDK's pay listener to one PayParams. Each of the three outcomes sets the
 * result, and a failure also sets the error code, before the params go to the agent's onPayFinish.
 */
package com.lanreLio.PayAgents;

import cn.egame.terminal.paysdk.EgamePay;

import com.lanreLio.PayParams;

import java.util.Map;

/**
 * The Egame SDK's result for one payment: paid 0, failed 1, cancelled 2.
 */
class EgamePayListener implements EgamePay.PayListener {
	final EgameAgent agent;
	final PayParams params;

	EgamePayListener(EgameAgent agent, PayParams params) {
		this.agent = agent;
		this.params = params;
	}

	@Override
	public void paySuccess(Map<String, String> map) {
		params.setPayResult(0);
		agent.onPayFinish(params);
	}

	@Override
	public void payFailed(Map<String, String> map, int errorCode) {
		params.setPayResult(1);
		// The SDK's error code, kept as text.
		params.setReasonCode("" + errorCode);
		agent.onPayFinish(params);
	}

	@Override
	public void payCancel(Map<String, String> map) {
		params.setPayResult(2);
		agent.onPayFinish(params);
	}
}
