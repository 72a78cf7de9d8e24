package com.ralbeFen.WeChat;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ralbeFen.ErrorCode;
import com.ralbeFen.SocialLoginParam;
import com.ralbeFen.Util;
import com.ralbeFen.WeChatLoginAccessTokenParam;
import com.ralbeFen.WeChatLoginAuthParam;

/** 获取登录授权信息的异步任务 */
public class WXAgent$GetLoginAccessTokenTask extends
		AsyncTask<Void, Integer, Void> {
	final WXAgent outer;
	Context context = null;
	SocialLoginParam loginParam = null;

	@Override
	protected void onPreExecute() {
		outer.showLoadingDialog();
	}

	public WXAgent$GetLoginAccessTokenTask(WXAgent agent, SocialLoginParam param) {
		outer = agent;
		context = outer.context;
		loginParam = param;
		
	}
	/**
	 * Runs off the UI thread and exchanges the auth code for an access token. An empty or missing
	 * HTTP body counts as ERR_HTTP. loginState is 0 during the request and returns to 2 only on
	 * ERR_OK.
	 */
	@Override
	protected Void doInBackground(Void... params) {
		WeChatLoginAuthParam wechatAuthParam = loginParam.
				getWeChatLoginAuthParam();
		WeChatLoginAccessTokenParam wechatAccessTokenParam = loginParam.
				getWeChatLoginAccessTokenParam();

		String strAccessTokenUrl = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
			WXAgent.appId,WXAgent.appSecret,wechatAuthParam.code);
        Log.d("WXAgent", "get access token");
        outer.loginState = 0;
		byte[] data = Util.httpGet(strAccessTokenUrl);
		if (data == null || data.length == 0) {
			wechatAccessTokenParam.localRetCode = ErrorCode.ERR_HTTP;
			wechatAccessTokenParam.setResult(0);
			
			loginParam.setResult(0);
			loginParam.setReason("登录微信失败，获取授权信息错误");
			outer.loginParam = loginParam;
		} else {
			String resultString = new String(data);
			wechatAccessTokenParam.parseFrom(resultString);
			if (wechatAccessTokenParam.localRetCode == ErrorCode.ERR_OK) {
			    outer.loginState = 2;
				Log.d("WXAgent",
						"onPostExecute, access token received");
				wechatAccessTokenParam.setResult(1);
				
				loginParam.setResult(1);
				loginParam.setReason("登录微信成功");

				// Every fetch replaces the agent's loginParam, so the listener gets this result. flag 0
				// keeps onPostExecute from closing the dialog while user info is requested.
				outer.loginParam = loginParam;
				outer.loginParam.flag = 0;
				//请求详细用户信息
				outer.fetchUserInfo();
			} else {
				wechatAccessTokenParam.setResult(0);
				loginParam.setResult(0);
				loginParam.setReason("登录微信失败，原因"
						+ wechatAccessTokenParam.localRetCode.name());
				outer.loginParam = loginParam;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Closes the dialog, and so calls the listener, only when flag is -1 or 1. With flag 0
		// neither happens here.
		if(outer.loginParam == null
				|| outer.loginParam.flag == 1
				|| outer.loginParam.flag == -1){
			outer.dismissLoadingDialog();
		}
		
	}
	
}
