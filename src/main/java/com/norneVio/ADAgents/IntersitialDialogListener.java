package com.norneVio.ADAgents;

import com.norneVio.ADAgent;
import com.norneVio.ADParam;
import com.qapp.appunion.sdk.dialog.WebDialogListener;

/**
 * Reports an interstitial dialog to the game: opened with success when shown, closed when it
 * closes, and the game's focus back.
 */
class IntersitialDialogListener implements WebDialogListener {
	final ADAgentVigame agent;
	final int adKey;

	IntersitialDialogListener(ADAgentVigame agent, int adKey) {
		this.agent = agent;
		this.adKey = adKey;
	}

	@Override
	public void onShow() {
		ADParam param = agent.intersitialParams.get(adKey);
		agent.setADStatus(param, ADAgent.ADItemStaus_Opened);
		agent.openADResult(param, ADAgent.ADOpenResult_Success);
	}

	@Override
	public void onClose() {
		agent.setADStatus(agent.intersitialParams.get(adKey), ADAgent.ADItemStaus_Closed);
		agent.resetGameFocus();
	}
}
