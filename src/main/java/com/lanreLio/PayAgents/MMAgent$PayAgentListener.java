/*
 * Carries MM purchase SDK callbacks back to one MMAgent for one PayParams. onInitFinish moves the
 * agent from PayManager's pending agents to its registered ones and sets initFinished.
 * onBillingFinish fills in the trade id, reason, reason code and result, then returns the params
 * through the agent's onPayFinish. The other callbacks only log or do nothing.
 */
package com.lanreLio.PayAgents;

import android.util.Log;

import com.lanreLio.PayManager;
import com.lanreLio.PayParams;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

class MMAgent$PayAgentListener implements OnPurchaseListener {
	final MMAgent agent;
	private PayParams params = null;

	public MMAgent$PayAgentListener(MMAgent agent, PayParams payParams) {
		this.agent = agent;
		params = payParams;
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(String statusCode, HashMap<String, Object> arg1) {
		Log.d("MMAgent", "billing finish, status code = " + statusCode);
		// Exactly three status codes count as success, giving result 0 with the SDK's TradeID;
		// every other code gives result 1 and an empty trade id.
		if ("1030000".equalsIgnoreCase(statusCode) 
				|| "1020000".equalsIgnoreCase(statusCode)
				|| "1090003".equalsIgnoreCase(statusCode)) {
			String tradeId = (String) arg1.get("TradeID");
			params.setTradeId(tradeId);
			params.setReason(Purchase.getReason(statusCode));
			params.setReasonCode(statusCode + "");
			params.setPayResult(0);
		}else{
			params.setTradeId("");
			params.setReason(Purchase.getReason(statusCode));
			params.setReasonCode(statusCode + "");
			params.setPayResult(1);
		}
		agent.onPayFinish(params);
	}

	@Override
	public void onInitFinish(String arg0) {
		Log.d("MMAgent", "Init finish, status code = " + arg0);
		// Any other code leaves the agent pending with initFinished false, so MMAgent.pay keeps
		// reporting -2.
		if ("1010000".equalsIgnoreCase(arg0)) {
			PayManager.getInstance().removePendingAgent(agent);
			PayManager.getInstance().registerPayAgent(agent);
			agent.initFinished = true;
		}
	}

	@Override
	public void onQueryFinish(String statusCode, HashMap<String, Object> arg1) {
		Log.d("MMAgent", "license finish, status code = " + statusCode);
	}

	@Override
	public void onUnsubscribeFinish(String statusCode) {
		Log.d("MMAgent", "退订结果：" + Purchase.getReason(statusCode));
	}
}
