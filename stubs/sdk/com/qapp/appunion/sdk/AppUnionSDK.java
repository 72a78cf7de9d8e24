// Stand-in for the ad SDK (app union): keeps the ad server URL it is started with. Not part of
// this project; it fetches no ads.
package com.qapp.appunion.sdk;

import android.content.Context;

public class AppUnionSDK {
	private static final AppUnionSDK instance = new AppUnionSDK();
	public String apiUrl = null;

	public static AppUnionSDK getInstance() {
		return instance;
	}

	public void initSdk(Context context, String url) {
		apiUrl = url;
	}

	public void quitSdk() {
		apiUrl = null;
	}
}
