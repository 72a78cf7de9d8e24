/*
 * Login result that bundles three sub-parameter objects: WeChat authorisation, WeChat access token
 * and QQ access. All three are created with the object and have no setters, so the getters never
 * return null.
 */
package com.ralbeFen;

/** 登录请求参数  */
public class SocialLoginParam extends ResultParam {
	private WeChatLoginAuthParam weChatLoginAuthParam = new WeChatLoginAuthParam();
	private WeChatLoginAccessTokenParam weChatLoginAccessTokenParam = new WeChatLoginAccessTokenParam();
	private QQLoginAccessParam qqLoginParam = new QQLoginAccessParam();
	/**
	 * WXAgent's token task sets 0 to keep its loading dialog open while user info loads; its
	 * onPostExecute closes the dialog on -1 or 1.
	 */
	public int flag = -1;
	
	public QQLoginAccessParam getQQLoginAccessParam() {
		return qqLoginParam;
	}
	
	public WeChatLoginAccessTokenParam getWeChatLoginAccessTokenParam() {
		return weChatLoginAccessTokenParam;
	}
	
	public WeChatLoginAuthParam getWeChatLoginAuthParam() {
		return weChatLoginAuthParam;
	}
}
