package com.lanreLio.CMGame;

import android.app.Application;

import com.lanreLio.PayAgents.UniWoLoad;

/**
 * The app's Application: starts the Unicom Wo pay SDK's parts before any activity.
 */
public class CMGameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		UniWoLoad.onApplicationCreate(this);
	}
}
