/*
 * Bound to one banner's adKey, it looks the ADParam up in the agent's bannerParams on each
 * callback and sets its status before reporting the open result.
 */
package com.norneVio.ADAgents;

import com.norneVio.ADAgent;
import com.norneVio.ADParam;
import com.qapp.appunion.sdk.logo.WbLogoListener;

/**
 * Reports a banner logo's load to the game: opened with success, or failed.
 */
class BannerLogoListener implements WbLogoListener {
	final ADAgentVigame agent;
	final int adKey;

	BannerLogoListener(ADAgentVigame agent, int adKey) {
		this.agent = agent;
		this.adKey = adKey;
	}

	@Override
	public void onLoaded() {
		// Fetched at callback time, so the entry must still be in bannerParams when the logo
		// answers.
		ADParam param = agent.bannerParams.get(adKey);
		agent.setADStatus(param, ADAgent.ADItemStaus_Opened);
		agent.openADResult(param, ADAgent.ADOpenResult_Success);
	}

	@Override
	public void onFailed(String reason) {
		ADParam param = agent.bannerParams.get(adKey);
		agent.setADStatus(param, ADAgent.ADItemStaus_LoadFail);
		agent.openADResult(param, ADAgent.ADOpenResult_Fail);
	}
}
