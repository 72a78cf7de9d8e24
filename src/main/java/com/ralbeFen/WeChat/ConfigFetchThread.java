package com.ralbeFen.WeChat;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralbeFen.Util;

import org.json.JSONObject;

/**
 * Asks the game's config server (wx_config_url in the settings) for the WeChat app id and secret,
 * then finishes the agent's init on the UI thread: stage 2, createApi, the queued callbacks. A
 * failure puts the agent back to stage 0, so the next initAndLogin asks again.
 */
class ConfigFetchThread extends Thread {
	final WXAgent agent;
	final String query;

	ConfigFetchThread(WXAgent agent, String query) {
		this.agent = agent;
		this.query = query;
	}

	@Override
	public void run() {
		byte[] data = Util.httpGet(Util.getSetting(agent.context, "wx_config_url") + "?" + query);
		try {
			JSONObject config = new JSONObject(new String(data));
			WXAgent.appId = config.getString("appid");
			WXAgent.appSecret = config.getString("appsecret");
		} catch (Exception e) {
			Log.e("WXAgent", "config fetch failed", e);
			agent.loginStage = 0;
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				agent.loginStage = 2;
				agent.createApi();
				for (InitCallback callback : agent.pendingCallbacks) {
					callback.onInitFinished();
				}
				agent.pendingCallbacks.clear();
			}
		});
	}
}
