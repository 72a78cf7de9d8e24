package com.ralbeFen;

import org.json.JSONException;
import org.json.JSONObject;

/** WeChat's access token, from its open API. */
public class WeChatLoginAccessTokenParam extends ResultParam {
	public ErrorCode localRetCode = ErrorCode.ERR_OK;
	/** When the token was fetched. */
	public long loginTimeMillis = 0;
	/** Seconds the token holds. */
	public long expiresIn = 0;
	public String accessToken = "";
	public String refreshToken = "";
	public String openId = "";
	public String scope = "";
	public String unionId = "";

	/** Reads the token JSON, or its errcode (ERR_SERVER, errmsg as reason) or no JSON (ERR_JSON). */
	public void parseFrom(String json) {
		try {
			JSONObject o = new JSONObject(json);
			if (o.optInt("errcode", 0) != 0) {
				localRetCode = ErrorCode.ERR_SERVER;
				setReason(o.optInt("errcode") + " " + o.optString("errmsg"));
				return;
			}
			accessToken = o.getString("access_token");
			expiresIn = o.getLong("expires_in");
			refreshToken = o.getString("refresh_token");
			openId = o.getString("openid");
			scope = o.optString("scope");
			unionId = o.optString("unionid");
			loginTimeMillis = System.currentTimeMillis();
			localRetCode = ErrorCode.ERR_OK;
		} catch (JSONException e) {
			localRetCode = ErrorCode.ERR_JSON;
			setReason(e.getMessage());
		}
	}
}
