package com.ralbeFen.WeChat;

import android.os.AsyncTask;

import com.ralbeFen.ErrorCode;
import com.ralbeFen.SocialLoginParam;
import com.ralbeFen.Util;
import com.ralbeFen.WeChatLoginAccessTokenParam;

/**
 * Renews an expired access token with the refresh token. On success the cached login is reported
 * again; on failure a new authorisation starts.
 */
public class WXAgent$UpdateLoginAccessTokenTask extends AsyncTask<Void, Integer, Boolean> {
	final WXAgent outer;
	SocialLoginParam loginParam;

	public WXAgent$UpdateLoginAccessTokenTask(WXAgent agent, SocialLoginParam param) {
		outer = agent;
		loginParam = param;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		WeChatLoginAccessTokenParam token = loginParam.getWeChatLoginAccessTokenParam();
		byte[] data = Util.httpGet(String.format(
				"https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s",
				WXAgent.appId, token.refreshToken));
		if (data == null || data.length == 0) {
			return false;
		}
		token.parseFrom(new String(data));
		return token.localRetCode == ErrorCode.ERR_OK;
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		if (ok) {
			outer.loginState = 2;
			loginParam.setResult(1);
			loginParam.setReason("登录微信成功");
			outer.listener.onResult(loginParam);
		} else {
			new Thread(new LoginPollThread(outer)).start();
		}
	}
}
