package com.ralbeFen.WeChat;

import android.content.Context;
import android.util.Log;

import com.lanreLio.PayAgents.PayCallback;
import com.lanreLio.PayAgents.WeChatInitListener;
import com.ralbeFen.Util;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * WeChat pay: init registers the app with WeChat once WXAgent has the app id; pay gets the order's
 * pay parameters from the game's pay-order server (wx_pay_order_url in the settings) and sends
 * WeChat the pay request. WeChat's reply comes back through WXPayEntryActivity to the callback.
 */
public class WeChatPayApi {
	private static WeChatPayApi instance = new WeChatPayApi();

	private Context context = null;
	private IWXAPI api = null;
	private PayCallback callback = null;

	public static WeChatPayApi getInstance() {
		return instance;
	}

	public void init(final Context c, final WeChatInitListener listener) {
		context = c;
		WXAgent.getInstance().initAndLogin(c, new InitCallback() {
			@Override
			public void onInitFinished() {
				api = WXAPIFactory.createWXAPI(c, WXAgent.appId);
				api.registerApp(WXAgent.appId);
				listener.onInitFinish();
			}
		});
	}

	public void pay(final int price, final String desc, PayCallback payCallback) {
		callback = payCallback;
		new Thread() {
			@Override
			public void run() {
				try {
					byte[] data = Util.httpGet(Util.getSetting(context, "wx_pay_order_url") + "?appid=" + WXAgent.appId
							+ "&price=" + price + "&desc=" + URLEncoder.encode(desc, "UTF-8"));
					JSONObject order = new JSONObject(new String(data));
					PayReq req = new PayReq();
					req.appId = WXAgent.appId;
					req.partnerId = order.getString("partnerid");
					req.prepayId = order.getString("prepayid");
					req.nonceStr = order.getString("noncestr");
					req.timeStamp = order.getString("timestamp");
					req.packageValue = order.getString("package");
					req.sign = order.getString("sign");
					if (api.sendReq(req)) {
						return;
					}
				} catch (Exception e) {
					Log.e("WeChatPayApi", "pay order failed", e);
				}
				onPayResp(BaseResp.ErrCode.ERR_COMM);
			}
		}.start();
	}

	/** WeChat's answer to the pending pay. */
	public void onPayResp(int errCode) {
		if (callback != null) {
			callback.onPayResult(errCode);
			callback = null;
		}
	}
}
