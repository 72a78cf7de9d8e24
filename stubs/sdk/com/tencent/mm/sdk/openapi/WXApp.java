// Stand-in for the WeChat app, behind the WeChat SDK. Not part of this project. It replies the
// way WeChat does: it starts the calling app's <package>.wxapi.WXEntryActivity with the reply in
// the Intent, and handleIntent reads it back. Sign-in approves with a code made from the signed-in
// user and the request, unless a caller sets answer to a cancel or a denial; share answers answer.
// A pay request for a prepared order answers payAnswer, unpaid unless a test's own call sets it,
// through <package>.wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXApp implements IWXAPI {
	public static boolean installed = true;
	public static boolean supported = true;
	public static int answer = BaseResp.ErrCode.ERR_OK;
	public static String user = "o_alice";
	public static int payAnswer = BaseResp.ErrCode.ERR_COMM;

	private final Context context;
	private String appId;

	WXApp(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		return installed;
	}

	@Override
	public boolean isWXAppInstalled() {
		return installed;
	}

	@Override
	public boolean isWXAppSupportAPI() {
		return installed && supported;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (!installed) {
			return false;
		}
		final Intent reply = new Intent();
		reply.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"));
		reply.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		reply.putExtra("wx_errCode", answer);
		reply.putExtra("wx_transaction", req.transaction);
		if (req instanceof SendAuth.Req) {
			SendAuth.Req auth = (SendAuth.Req) req;
			reply.putExtra("wx_type", "auth");
			reply.putExtra("wx_state", auth.state);
			if (answer == BaseResp.ErrCode.ERR_OK) {
				reply.putExtra("wx_code", "c_" + user + "_" + appId + "_" + auth.state);
			}
		} else if (req instanceof SendMessageToWX.Req) {
			reply.putExtra("wx_type", "share");
		} else if (req instanceof PayReq && ((PayReq) req).prepayId != null && ((PayReq) req).sign != null) {
			reply.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
			reply.putExtra("wx_type", "pay");
			reply.putExtra("wx_errCode", payAnswer);
			reply.putExtra("wx_prepayId", ((PayReq) req).prepayId);
		} else {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				context.startActivity(reply);
			}
		});
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		String type = intent.getStringExtra("wx_type");
		BaseResp resp;
		if ("auth".equals(type)) {
			SendAuth.Resp auth = new SendAuth.Resp();
			auth.code = intent.getStringExtra("wx_code");
			auth.state = intent.getStringExtra("wx_state");
			auth.lang = "zh_CN";
			auth.country = "CN";
			resp = auth;
		} else if ("share".equals(type)) {
			resp = new SendMessageToWX.Resp();
		} else if ("pay".equals(type)) {
			PayResp pay = new PayResp();
			pay.prepayId = intent.getStringExtra("wx_prepayId");
			resp = pay;
		} else {
			return false;
		}
		resp.errCode = intent.getIntExtra("wx_errCode", BaseResp.ErrCode.ERR_COMM);
		resp.transaction = intent.getStringExtra("wx_transaction");
		handler.onResp(resp);
		return true;
	}

	@Override
	public boolean openWXApp() {
		if (!installed) {
			return false;
		}
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(launch);
		return true;
	}
}
