package com.ralbeFen.WeChat;

import android.content.Context;
import android.content.Intent;

/** Takes over WXEntryActivity's events from WeChatActivityHandler. */
public interface ActivityListener {
	void onActivityCreate(Context c);

	void onNewIntent(Intent i);
}
