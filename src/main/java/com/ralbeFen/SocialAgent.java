/*
 * Base class for social login and share agents, holding the state they share: context, login and
 * share listeners, login params, result params, user info and loginState. Most methods are no-op
 * defaults or plain setters that platform subclasses override. loginState 2 is the only value
 * counted as logged in, and getLoginParam withholds the params until then.
 */
package com.ralbeFen;

import android.content.Context;
import android.content.Intent;

public class SocialAgent {
	/** 当前登录阶段 */
	//0为未登录 1为正在登录 2为已登录
	public int loginState = 0;
	
	/**
	 * Nothing in this class sets it, so it stays false unless a subclass changes it.
	 */
	protected boolean initialized = false;
	
	/** 上下文 */
	public Context context = null;
	
	/** 登录回调 */
	public ResultListener listener = null;
	
	/** 分享回调 */
	protected ResultListener shareListener = null;
	
	/** 登录请求参数 */
	public SocialLoginParam loginParam  = new SocialLoginParam();
	
	protected ResultParam resultParam = new ResultParam();
	
	/** 微信 和 QQ 用户信息 */
	public SocialUserInfo userInfo = new SocialUserInfo();
	
	/** 初始化接口 */
	public void init(Context c) {
		context = c;
	}
	
	/** Activity 生命周期转发 */
	public void onAttach(Context c) {
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	public void onStart(Context c) {
	}
	public void onRestore(Context c) {
	}
	
	/** 资源释放接口 */
	public void release() {
	}
	
	public boolean isLoggedIn() {
		return loginState == 2;
	}
	
	public boolean isInitialized() {
		return initialized;
	}
	
	/** 授权登录接口 */
	public void login(int channelId, ResultListener listener) {
		// Only stores the listener; a subclass that overrides setListener changes what login does,
		// as WXAgent does to start a login.
		setListener(listener);
	}
	
	/** listener setter */
	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	/** 获取登录后授权信息 */
	public SocialLoginParam getLoginParam() {
		if (isLoggedIn()) {
			return loginParam;
		}
		// Gives null, not partial params, while loginState is 0 or 1.
		return null;
	}
	
	/** 获取用户信息 */
	public SocialUserInfo getUserInfo() {
		return userInfo;
	}

	protected void fetchUserInfo() {
	}
	
	/** 判断是否已安装平台客户端 */
	public boolean isAppInstalled() {
		// With these defaults, callers that check installation or support refuse the action unless
		// a subclass overrides them.
		return false;
	}
	
	/** 判断平台客户端是否支持该接口 */
	public boolean isAppSupported() {
		return false;
	}
	
	public String getAppId() {
		return "";
	}
	
	public void launchApp() {
	}
	
	public void share(String title, String description, String url, int platForm,  ResultListener l) {
		// Only keeps the listener for a later share result; sharing itself is left to subclasses.
		shareListener = l;
	}
}
