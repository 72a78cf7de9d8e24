/*
 * WeChat implementation of SocialAgent covering setup, login, token refresh, user info and
 * sharing, with a static instance for callbacks to find. initAndLogin moves loginStage from 0 to 1
 * by posting config on a thread and queues callbacks in the meantime; once the stage reads 2 it
 * creates the IWXAPI and marks the agent initialized. startLogin reuses a cached access token,
 * renews it with UpdateLoginAccessTokenTask, or starts LoginPollThread for a fresh authorisation.
 * That authorisation's reply reaches onLoginResp, whose GetLoginAccessTokenTask reports through
 * dismissLoadingDialog. Shares run on ShareThread and are answered in onShareResp.
 */
package com.ralbeFen.WeChat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.extra.platform.Utils;
import com.ralbeFen.ErrorCode;
import com.ralbeFen.ResultListener;
import com.ralbeFen.ResultParam;
import com.ralbeFen.SocialAgent;
import com.ralbeFen.SocialLoginParam;
import com.ralbeFen.Util;
import com.ralbeFen.WeChatLoginAccessTokenParam;
import com.ralbeFen.WeChatLoginAuthParam;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class WXAgent extends SocialAgent {
	/**
	 * Empty until assigned; createApi registers this value, and both token URLs embed it.
	 */
	public static String appId = "";    //  微信开放平台申请
	public static String appSecret = ""; //  微信开放平台申请
	public static String appKey = "";
	public static String channelId = "";
	public static String packageName = "";

	IWXAPI api = null;
	String wxState = "";

	/**
	 * Set by initAndLogin, so getInstance returns null before the first init.
	 */
	private static WXAgent instance = null;

	/**
	 * 0 means no config fetch has started; initAndLogin sets 1 while fetchConfig runs and creates
	 * the API once it sees 2.
	 */
	protected int loginStage = 0;
	/**
	 * Callbacks held back while the stage is 0 or 1 instead of being called at once.
	 */
	protected List<InitCallback> pendingCallbacks = new ArrayList<InitCallback>();
	ProgressDialog progressDialog = null;

	public static WXAgent getInstance() {
		return instance;
	}

	private void startLoginThread() {
		new Thread(new LoginPollThread(this)).start();
	}

	public void initAndLogin(Context context, InitCallback callback) {
		// Set before any other step, so code reaching getInstance during init finds this agent.
		instance = this;
		// Stores the context that createApi, the dialog and launchApp use.
		super.init(context);

		if (!initialized) {
			if (loginStage == 0) {
				loginStage = 1;
				if (callback != null) {
					pendingCallbacks.add(callback);
				}

				fetchConfig();
			} else if (loginStage == 1) {
				if (callback != null) {
					pendingCallbacks.add(callback);
				}
			} else if (loginStage == 2) {
				// At stage 2 the next uninitialized call registers the API; after that,
				// initialized sends later calls to the else branch.
				createApi();
				if (callback != null) {
					callback.onInitFinished();
				}
			}
		} else {
			if (callback != null) {
				callback.onInitFinished();
			}
		}
	}

	@Override
	public void setListener(ResultListener listener) {
		// Because SocialAgent.login only calls setListener, this override makes login start an
		// interactive WeChat login.
		startLogin(false, listener);
	}

	/**
	 * Ignored completely when no listener is set. loginState drops to 0 here; the token task sets
	 * it to 2 once it has the token. On success the listener is not called here; the token task
	 * reports through dismissLoadingDialog.
	 */
	public void onLoginResp(BaseResp resp) {
		// 授权登录
		if (listener != null) {
			SocialLoginParam loginParam = new SocialLoginParam();
			WeChatLoginAuthParam wechatAuthParam = loginParam
					.getWeChatLoginAuthParam();

			// Any response other than SendAuth.Resp reports result 0 with an error reason.
			if (resp instanceof SendAuth.Resp) {
				SendAuth.Resp authResp = ((SendAuth.Resp) resp);
				if (!TextUtils.isEmpty(authResp.code)) {
				    Log.d("WXAgent", "resp token received");
				    wechatAuthParam.code = authResp.code;
				}
				wechatAuthParam.state = authResp.state;
				wechatAuthParam.url = authResp.url;
				wechatAuthParam.lang = authResp.lang;
				wechatAuthParam.country = authResp.country;

				loginState = 0;
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					wechatAuthParam.setResult(1);
					
					loginParam.setResult(1);
					loginParam.setReason("授权登录成功，加载微信用户参数");
					// 成功后需要获取授权信息
					new GetLoginAccessTokenTask(this, loginParam).execute();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					wechatAuthParam.setResult(2);
					
					// 取消授权
					loginParam.setResult(2);
					loginParam.setReason("授权登录取消");
					listener.onResult(loginParam);
					
					break;
				default:
					wechatAuthParam.setResult(0);
					
					wechatAuthParam.setResult(0);
					loginParam.setReason("授权登录失败");
					listener.onResult(loginParam);
					break;
				}
			} else {
				wechatAuthParam.setResult(0);
				
				loginParam.setResult(0);
				loginParam.setReason("授权登录发生错误");
				listener.onResult(loginParam);
			}

		}
	}

	@Override
	public void share(String title, String description, String url,
			int mediaType, ResultListener listener) {
		super.share(title, description, url, mediaType, listener);

		// With the static listener cleared, WeChatActivityHandler handles the share reply with its
		// own IWXAPI.
		WeChatActivityHandler.listener = null;

		ResultParam param = new ResultParam();
		// Preset to 0 so that every early return below reports failure; only the reason text
		// differs.
		param.setResult(0);

		boolean done = true;
		// Checks run in order (initialized, installed, supported), and the first failure decides
		// the reason.
		if (!initialized) {
			param.setReason("微信分享失败，尚未初始化完成，请稍后再试！");
			done = false;
		} else if (!isAppInstalled()) {
			param.setReason("微信尚未安装，无法分享！");
			done = false;
		} else if (!isAppSupported()) {
			param.setReason("微信版本过低，无法分享，请升级微信版本！");
			done = false;
		}

		if (!done) {
			if (listener != null) {
				listener.onResult(param);
			}
			return;
		} 
		// The share is sent off the caller's thread; the outcome arrives in onShareResp through
		// the shareListener that super.share stored.
		new Thread(new ShareThread(this, title, description, url, mediaType))
		.start();
	}

	public void startLogin(boolean loginSilently, ResultListener listener) {
		// Calls the base setter directly, since this class's setListener would call startLogin
		// again and recurse.
		super.setListener(listener);

		// Set before the checks, so the early failure returns leave loginState at 1.
		loginState = 1;

		WeChatActivityHandler.listener = null;

		// Reuses the agent's own loginParam so that a token from an earlier login is found below.
		SocialLoginParam param = loginParam;
		if (param == null) {
			param = new SocialLoginParam();
		}
		boolean done = true;
		if (!initialized) {
			param.setResult(0);
			param.setReason("登录微信失败，尚未初始化完成，请稍后再试！");
			done = false;
		} else if (!isAppInstalled()) {
			param.setResult(0);
			param.setReason("微信登录授权失败，尚未安装微信！");
			done = false;
		} else if (!isAppSupported()) {
			param.setResult(0);
			param.setReason("微信登录授权失败，版本过低，请升级微信版本！");
			done = false;
		}

		if (!done) {
			if (listener != null) {
				listener.onResult(param);
			}
			return;
		} 
		if (loginSilently) {
			startLoginThread();		
		} else {
			WeChatLoginAccessTokenParam wechatTokenParam = param
					.getWeChatLoginAccessTokenParam();
			// Result 1 on the token param marks a token that GetLoginAccessTokenTask fetched
			// earlier.
			if (wechatTokenParam.getResult() == 1) {

				// AccessToken未到期（利用OpenID无须再次授权获取用户数据信息）
				long currentTimeMillis = System.currentTimeMillis();
				// For example, expiresIn 7200 lets the cached params go straight to the listener
				// for 7,200,000 ms after loginTimeMillis, with no network call.
				if ((currentTimeMillis - wechatTokenParam.loginTimeMillis) < (wechatTokenParam.expiresIn * 1000)) {
					listener.onResult(param);
				// AccessToken 过期，refresh_token 30 天内有效
				} else if ((currentTimeMillis - wechatTokenParam.loginTimeMillis) < 2592000000L) {
					param.setResult(0);
					param.setReason("正在更新微信登录信息...");
					new UpdateLoginAccessTokenTask(this, param).execute();
				// refresh_token 也已过期，重新授权
				} else {
					startLoginThread();
				}
			} else {
				startLoginThread();
			}
		}
	}
	
	/**
	 * Maps the SDK error code to result 1 for success, 2 for cancel and 0 for denial or anything
	 * else.
	 */
	public void onShareResp(BaseResp resp) {
		ResultParam resultParam = new ResultParam();
		
		resultParam.setResult(0);
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			resultParam.setResult(1);
			resultParam.setReason("分享成功");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			resultParam.setResult(2);
			resultParam.setReason("分享取消");
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			resultParam.setResult(0);
			resultParam.setReason("分享被拒绝");
			break;
		default:
			resultParam.setResult(0);
			resultParam.setReason("分享失败");
			break;
		}


		if (shareListener != null) {
			shareListener.onResult(resultParam);
		}
	}
	
	@Override
	public void release() {
		
	}
	
	@Override
	protected void fetchUserInfo() {
		new UserInfoThread(this).start();
	}

	@Override
	public boolean isAppInstalled() {
		// api exists only after createApi, which is also what sets initialized, so the flag keeps
		// api from being dereferenced while still null.
		return (initialized) ? api.isWXAppInstalled() : false;
	}

	@Override
	public boolean isAppSupported() {
		return (initialized) ? api.isWXAppSupportAPI() : false;
	}

	@Override
	public String getAppId() {
		return appId;
	}

	@Override
	public void init(Context c) {
		initAndLogin(c, null);
	}

	@Override
	public void launchApp() {
		if (!isAppInstalled() || !isAppSupported()) {
			return;
		}
		((Activity) context).runOnUiThread(new UiRunnable(this));
	}

	public void createApi() {
		// The app id is supplied through registerApp instead of the factory call.
		api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(appId);

		initialized = true;
	}

	public void fetchConfig() {
		String separator = "&";
		StringBuilder sb = new StringBuilder();
		// Produces an &-joined query such as "pid=…&lsn=…&…&package=…" with the values appended
		// unescaped, which ConfigFetchThread then sends.
		sb.append("pid=").append(Utils.get_prjid()).append(separator);
		sb.append("lsn=").append(Utils.get_lsn()).append(separator);
		sb.append("imsi=").append(Utils.get_imsi()).append(separator);
		sb.append("chlid=").append(Utils.get_mmid()).append(separator);
		sb.append("appid=").append(Utils.get_appid()).append(separator);
		sb.append("imei=").append(Utils.get_imei()).append(separator);
		sb.append("package=").append(Utils.get_package_name());
		String param = sb.toString();

		new ConfigFetchThread(this, param).start();
	}

	public void showLoadingDialog() {
		// The dialog is created once and reused on later logins.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(context, "提示", "正在登录中...");
		} else {
			progressDialog.show();
		}
	}
	public void dismissLoadingDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Reports whatever loginParam the agent holds now, and dereferences listener without a
		// null check.
		listener.onResult(loginParam);
	}

	/** 获取登录授权信息的异步任务 */
	public static class GetLoginAccessTokenTask extends
			AsyncTask<Void, Integer, Void> {
		final WXAgent outer;
		Context context = null;
		SocialLoginParam loginParam = null;

		@Override
		protected void onPreExecute() {
			outer.showLoadingDialog();
		}

		public GetLoginAccessTokenTask(WXAgent agent, SocialLoginParam param) {
			outer = agent;
			context = outer.context;
			loginParam = param;

		}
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
			// A blocking request on the task's worker thread; a null or empty reply counts as an
			// HTTP failure.
			byte[] data = Util.httpGet(strAccessTokenUrl);
			if (data == null || data.length == 0) {
				wechatAccessTokenParam.localRetCode = ErrorCode.ERR_HTTP;
				wechatAccessTokenParam.setResult(0);

				loginParam.setResult(0);
				loginParam.setReason("登录微信失败，获取授权信息错误");
				// The param was made fresh in onLoginResp with flag -1, so onPostExecute closes
				// the dialog and reports this failure.
				outer.loginParam = loginParam;
			} else {
				String resultString = new String(data);
				// parseFrom sets localRetCode, and only ERR_OK counts as success.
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
			// Flag -1 marks failure paths and 1 a finished info step; both close now, and only 0
			// waits.
			if(outer.loginParam == null
					|| outer.loginParam.flag == 1
					|| outer.loginParam.flag == -1){
				outer.dismissLoadingDialog();
			}

		}

	}

	/**
	 * Renews an expired access token with the refresh token. On success the cached login is reported
	 * again; on failure a new authorisation starts.
	 */
	public static class UpdateLoginAccessTokenTask extends AsyncTask<Void, Integer, Boolean> {
		final WXAgent outer;
		SocialLoginParam loginParam;

		public UpdateLoginAccessTokenTask(WXAgent agent, SocialLoginParam param) {
			outer = agent;
			loginParam = param;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// The refreshed token is written into this same param object, so the next startLogin
			// sees the new expiry.
			WeChatLoginAccessTokenParam token = loginParam.getWeChatLoginAccessTokenParam();
			byte[] data = Util.httpGet(String.format(
					"https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s",
					WXAgent.appId, token.refreshToken));
			if (data == null || data.length == 0) {
				return false;
			}
			token.parseFrom(new String(data));
			// True only when a reply arrived and parsed to ERR_OK; anything else re-authorises.
			return token.localRetCode == ErrorCode.ERR_OK;
		}

		@Override
		protected void onPostExecute(Boolean ok) {
			if (ok) {
				// Reports straight to the listener without the loading dialog, unlike the first
				// login.
				outer.loginState = 2;
				loginParam.setResult(1);
				loginParam.setReason("登录微信成功");
				outer.listener.onResult(loginParam);
			} else {
				// Falls back to a full new authorisation, as startLoginThread does.
				new Thread(new LoginPollThread(outer)).start();
			}
		}
	}
}
