/*
 * Connects the com.unicom.dcLoader Utils SDK to the PayAgent contract. init sets the static
 * mIsSDKInited flag, then loads fee data and registers with PayManager once. onPause and onResume
 * forward to the SDK whenever that flag is set. pay orders the fee item's pay code with a
 * UniWoPayListener, which carries the result back.
 */
package com.lanreLio.PayAgents;

import android.content.Context;

import com.lanreLio.FeeInfo$FeeItem;
import com.lanreLio.PayAgent;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.unicom.dcLoader.Utils;

public class UniWoAgent extends PayAgent {
	private static boolean mIsSDKInited = false;
	private final int mPayType = 5;
	private static final String TAG = "UniWoAgent";

	@Override
	public String getFeeInfoFileName() {
		return "feedata_uni_wo.xml";
	}

	@Override
	public int getPayType() {
		return mPayType;
	}

	@Override
	public boolean init(PayParams initParams) {
		// Set before the fee load and on every call, so a failed fee load still turns on onPause
		// and onResume forwarding; because it is static, all instances share it.
		mIsSDKInited = true;
		if (!mIsInited) {
			Context context = initParams.getContext();

			if (false == initFeeInfo(context)) {
				return false;
			} else {
				PayManager.getInstance().registerPayAgent(this);
				mIsInited = true;
			}
		}
		return true;
	}

	@Override
	public void onPause(Context context) {
		if (mIsSDKInited) {
			Utils.getInstances().onPause(context);
		}
	}

	@Override
	public void onResume(Context context) {
		if (mIsSDKInited) {
			Utils.getInstances().onResume(context);
		}
	}

	@Override
	public void pay(PayParams payParams) {
		if (!mIsSDKInited) {
			payParams.setPayResult(-2);
			this.onPayFinish(payParams);
			return;
		}
		// A failed earlier init is retried here, but the request still ends with -2.
		if (!mIsInited) {
			this.init(payParams);
			payParams.setPayResult(-2);
			this.onPayFinish(payParams);
			return;
		}
		
		Context context = payParams.getContext();
		int price = payParams.getPayId();
		int prices = payParams.getPayPrice();
		FeeInfo$FeeItem feeItem = mFeeInfo.getFeeItem(price, prices);

		if (feeItem != null) {
			String payCode = feeItem.getPayCode();
			String payDesc = feeItem.getPayDesc();
			payParams.setPayCode(payCode);
			payParams.setPayDesc(payDesc);

			// A missing fee item or an empty pay code ends in -3, after the code and description
			// have been copied to payParams.
			if (payCode != null && payCode.length() > 0) {
				Utils.getInstances().pay(context, payCode, new UniWoPayListener(this, payParams));
				return;
			}
		}

		payParams.setPayResult(-3);
		this.onPayFinish(payParams);
	}
}
