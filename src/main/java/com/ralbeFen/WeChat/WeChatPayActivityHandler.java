/*
 * Routes the WeChat pay Activity's create and new-intent events to a registered
 * PayActivityListener if one is set. When none is set, they go to an IWXAPI built with
 * WXAgent.appId that hands intents to WeChatPayEventHandler. On that default path onActivityCreate
 * has to run first, because onNewIntent uses the api it creates.
 */
package com.ralbeFen.WeChat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatPayActivityHandler {
	/** 非空时由其接管 Activity 事件处理 */
	public static PayActivityListener listener = null;

	private IWXAPI api = null;

	public void onActivityCreate(Context c) {
		if (listener == null) {
			// Built with the appId current at creation; the cast below needs c to be an Activity.
			api = WXAPIFactory.createWXAPI(c, WXAgent.appId);

			Intent intent = ((Activity) c).getIntent();
			api.handleIntent(intent, new WeChatPayEventHandler());
		} else {
			listener.onActivityCreate(c);
		}
	}

	public void onNewIntent(Intent i) {
		if (listener == null) {
			api.handleIntent(i, new WeChatPayEventHandler());
		} else {
			listener.onNewIntent(i);
		}
	}
}
