package com.ralbeFen.WeChat;

import android.content.Context;
import android.content.Intent;

/** Takes over WXPayEntryActivity's events from WeChatPayActivityHandler. */
public interface PayActivityListener {
	void onActivityCreate(Context c);

	void onNewIntent(Intent i);
}
