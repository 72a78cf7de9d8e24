package com.ralbeFen.WeChat;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralbeFen.Util;
import com.ralbeFen.WeChatLoginAccessTokenParam;

import org.json.JSONObject;

/**
 * Fetches the player's profile into userInfo with the access token, then finishes the login on
 * the UI thread: flag 1 and dismissLoadingDialog, which reports it.
 */
class UserInfoThread extends Thread {
	final WXAgent agent;

	UserInfoThread(WXAgent agent) {
		this.agent = agent;
	}

	@Override
	public void run() {
		WeChatLoginAccessTokenParam token = agent.loginParam.getWeChatLoginAccessTokenParam();
		byte[] data = Util.httpGet(String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
				token.accessToken, token.openId));
		try {
			agent.userInfo.parse(new JSONObject(new String(data)));
		} catch (Exception e) {
			Log.e("WXAgent", "user info fetch failed", e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				agent.loginParam.flag = 1;
				agent.dismissLoadingDialog();
			}
		});
	}
}
