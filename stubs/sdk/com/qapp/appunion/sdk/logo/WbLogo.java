// Stand-in for the ad SDK (app union): a banner logo. Not part of this project: a plain view with
// an "AD" text that reports loaded when loadLogoData runs.
package com.qapp.appunion.sdk.logo;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class WbLogo extends TextView {
	private WbLogoListener listener = null;
	public LogoType type = null;

	public WbLogo(Context context, String appId, String code, String sid, boolean debug) {
		super(context);
		setText("AD");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0, 90, 160));
	}

	public void setBannerType(LogoType type) {
		this.type = type;
	}

	public void setListener(WbLogoListener listener) {
		this.listener = listener;
	}

	public void loadLogoData() {
		if (listener != null) {
			listener.onLoaded();
		}
	}
}
