/*
 * Connects the MM purchase SDK to the PayAgent contract in two phases. init loads fee data,
 * requires a non-empty app id and key, adds the agent to PayManager's pending list and starts the
 * SDK with an MMAgent$PayAgentListener; that listener later registers the agent and sets
 * initFinished. pay runs only when both mIsInited and initFinished hold; it checks airplane mode
 * and the IMSI, then orders the fee item's pay code. onPayFinish also reports successful results
 * to MobileAgent as a CPS_MM event.
 */
package com.lanreLio.PayAgents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.chinaMobile.MobileAgent;
import com.google.extra.platform.Utils;
import com.lanreLio.FeeInfo$FeeItem;
import com.lanreLio.PayAgent;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.secneo.mmb.Helper;

import java.text.SimpleDateFormat;
import java.util.Date;

import mm.purchasesdk.Purchase;

public class MMAgent extends PayAgent {

	/* 移动支付 */
	private final int payType = 2;
	/**
	 * Set by the listener's onInitFinish, not by init; it records whether the SDK confirmed
	 * initialization.
	 */
	boolean initFinished = false;

	@Override
	public String getFeeInfoFileName() {
		return "feedata.xml";
	}

	@Override
	public int getPayType() {
		return payType;
	}

	@Override
	public boolean init(PayParams initParams) {
		if (mIsInited) {
			return true;
		}

		try {
			Class.forName("mm.purchasesdk.Purchase");
		} catch (ClassNotFoundException cnfExp) {
			cnfExp.printStackTrace();
			return false;
		}

		Context context = initParams.getContext();

		if (false == initFeeInfo(context)) {
			return false;
		}

		String appId = mFeeInfo.getAppId();
		String appKey = mFeeInfo.getAppKey();
		if (appId == null || appKey == null || appId.length() <= 0 || appKey.length() <= 0) {
			return false;
		}

		// The agent is made pending before SDK init so that onInitFinish can move it to the
		// registered agents; each later failure in init removes it again.
		PayManager.getInstance().addPendingAgent(this);

		Helper.install((Application) context.getApplicationContext());

		Purchase purchase = Purchase.getInstance();
		boolean setAppInfoOk = true;
		try {
			purchase.setAppInfo(appId, appKey, 1);
		} catch (Exception e) {
			e.printStackTrace();
			setAppInfoOk = false;
		}

		// 旧版SDK没有三参数的setAppInfo
		if (false == setAppInfoOk) {
			try {
				purchase.setAppInfo(appId, appKey);
				setAppInfoOk = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (false == setAppInfoOk) {
			PayManager.getInstance().removePendingAgent(this);
			return false;
		}

		try {
			purchase.init(context, new MMAgent$PayAgentListener(this, initParams));
		} catch (Exception e) {
			e.printStackTrace();
			PayManager.getInstance().removePendingAgent(this);
			return false;
		}
		
		// mIsInited only means the SDK init call returned; pay still refuses until initFinished is
		// set.
		mIsInited = true;
		
		return true;
	}

	@Override
	public void pay(PayParams payParams) {
		// When either flag is false, init is called (it returns at once if mIsInited is already
		// set), and this request still ends with -2, so the caller has to pay again later.
		if (!initFinished || !mIsInited) {
			init(payParams);
			payParams.setPayResult(-2);
			this.onPayFinish(payParams);
			return;
		}

		// The do/while(false) lets each break jump to the shared -3 report below.
		do {
			Context context = payParams.getContext();
			if (PayManager.getInstance().isAirplaneModeOn(context)) {
				payParams.setPayResult(-4);
				payParams.setReason("抱歉！飞行模式下无法支付！");
				this.onPayFinish(payParams);
				return;
			}

			// An empty IMSI stops the payment with -4, the same result as airplane mode but with
			// its own reason.
			String imsi = Utils.get_imsi();
			if (imsi.length() == 0) {
				payParams.setPayResult(-4);
				payParams.setReason("无法获取手机信息，支付失败！");
				this.onPayFinish(payParams);
				return;
			}
			int price = payParams.getPayId();
			int prices = payParams.getPayPrice();
			FeeInfo$FeeItem feeItem = mFeeInfo.getFeeItem(price, prices);
			if (feeItem == null) {
				break;
			}
			String payCode = feeItem.getPayCode();
			String payDesc = feeItem.getPayDesc();
			payParams.setPayCode(payCode);
			payParams.setPayDesc(payDesc);
			if (payCode == null || payCode.length() <= 0) {
				break;
			}
			// An exception from order falls out of the loop and is reported as -3.
			try {
				Purchase.getInstance().order(context, payCode, new MMAgent$PayAgentListener(this, payParams));
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (false);

		payParams.setPayResult(-3);
		this.onPayFinish(payParams);
	}

	@Override
	public void onPause(Context context) {
		if (true == mIsInited && true == initFinished) {
			try {
				MobileAgent.onPause(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume(Context context) {
		if (true == mIsInited && true == initFinished) {
			try {
				MobileAgent.onResume(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPayFinish(PayParams params) {
		// The base handling runs first; the event below is sent only for result 0.
		super.onPayFinish(params);
		do {
			int payresult = params.getPayResult();
			if (payresult != 0) {
				break;
			}

			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
				// The price is divided by 100 as a float, so a price of 600 gives the field 6.0;
				// the WB field appends a timestamp down to the millisecond.
				String label = mFeeInfo.getAppId() + "," + Utils.get_imei() + "," + Utils.get_mmid() + ","
						+ "WB" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
						+ "," + params.getPayCode() + "," + params.getPayDesc() + ","
						+ (float) params.getPayPrice() / 100 + "," + "MM" + ","
						+ sdf.format(new Date());
				MobileAgent.onEvent(params.getContext(), "CPS_MM", label);
				Log.i("MMAgent", "PAY_RESULT_SUCCESS --- label = " + label);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} while (false);
	}

}
