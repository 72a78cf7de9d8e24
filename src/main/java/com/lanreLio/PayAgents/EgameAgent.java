/*
 * Connects the EgamePay SDK to the PayAgent contract. init checks that the SDK class loads, loads
 * fee data, initializes EgamePay and registers the agent with PayManager. pay maps the request's
 * id and price to a fee item and passes its pay code to EgamePay.pay, whose outcome returns
 * through EgamePayListener. When no payment can be started, pay reports through onPayFinish
 * instead.
 */
package com.lanreLio.PayAgents;

import android.app.Activity;
import android.content.Context;

import cn.egame.terminal.paysdk.EgamePay;

import com.lanreLio.FeeInfo$FeeItem;
import com.lanreLio.PayAgent;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;

import java.util.HashMap;

public class EgameAgent extends PayAgent {

	/* 电信支付 */
	private final int payType = 7;

	@Override
	public String getFeeInfoFileName() {
		return "feedata_egame.xml";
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
			// Probing the class first makes init return false when the SDK is absent, instead of
			// throwing at EgamePay.init.
			Class.forName("cn.egame.terminal.paysdk.EgamePay");
		} catch (ClassNotFoundException cnfExp) {
			cnfExp.printStackTrace();
			return false;
		}

		Context context = initParams.getContext();

		if (false == initFeeInfo(context)) {
			return false;
		}

		// The context from initParams must be an Activity; any other Context throws
		// ClassCastException here, after fee data has already been loaded.
		EgamePay.init((Activity) context);
		PayManager.getInstance().registerPayAgent(this);
		mIsInited = true;

		return true;
	}

	@Override
	public void pay(PayParams payParams) {
		if (!mIsInited) {
			payParams.setPayResult(-2);
			this.onPayFinish(payParams);
			return;
		}

		Context context = payParams.getContext();
		int price = payParams.getPayId();
		int prices = payParams.getPayPrice();

		// A null fee item, or one with an empty pay code, ends in result -3; the code and
		// description are copied to payParams before that check.
		FeeInfo$FeeItem feeItem = mFeeInfo.getFeeItem(price, prices);
		if (feeItem != null) {
			String payCode = feeItem.getPayCode();
			String payDesc = feeItem.getPayDesc();
			payParams.setPayCode(payCode);
			payParams.setPayDesc(payDesc);

			if (payCode != null && payCode.length() > 0) {
				HashMap<String, String> map = new HashMap<String, String>();
				// 设置toolsAlias
				map.put("toolsAlias", payCode);
				// 设置支付优先类型
				map.put("priority", "sms");
				EgamePay.pay((Activity) context, map, new EgamePayListener(this, payParams));
				return;
			}
		}

		payParams.setPayResult(-3);
		this.onPayFinish(payParams);
	}

}
