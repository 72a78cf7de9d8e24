// Stand-in for the WeChat SDK. Not part of this project.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApp(context, appId);
	}
}
