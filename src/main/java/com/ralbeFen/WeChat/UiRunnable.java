/*
 * Asks the agent's WeChat API to open the WeChat app.
 */
package com.ralbeFen.WeChat;

/** Opens the WeChat app. */
class UiRunnable implements Runnable {
	final WXAgent agent;

	UiRunnable(WXAgent agent) {
		this.agent = agent;
	}

	@Override
	public void run() {
		agent.api.openWXApp();
	}
}
