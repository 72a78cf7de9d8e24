package com.lanreLio.CMGame.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralbeFen.WeChat.WeChatPayActivityHandler;

/**
 * The WeChat app starts this activity with its pay reply; it hands the reply on and closes.
 */
public class WXPayEntryActivity extends Activity {
	private WeChatPayActivityHandler handler = new WeChatPayActivityHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler.onActivityCreate(this);
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handler.onNewIntent(intent);
		finish();
	}
}
