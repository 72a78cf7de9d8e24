// Stand-in for the ad SDK (app union): a floating banner logo. Not part of this project.
package com.qapp.appunion.sdk.logo;

import android.content.Context;
import android.util.AttributeSet;

public class WbSuspensionLogo extends WbLogo {
	public WbSuspensionLogo(Context context, AttributeSet attrs, String appId, String code, String sid,
			boolean debug) {
		super(context, appId, code, sid, debug);
	}
}
