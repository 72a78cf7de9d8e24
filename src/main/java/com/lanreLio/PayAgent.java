package com.lanreLio;

import android.content.Context;

/**
 * Base of every pay agent. An agent loads its fee table from assets and pays through its SDK;
 * the base pay has no SDK and reports failure.
 */
public abstract class PayAgent {
	public boolean mIsInited = false;
	protected FeeInfo mFeeInfo = null;

	public abstract String getFeeInfoFileName();

	public abstract int getPayType();

	public abstract boolean init(PayParams initParams);

	public boolean initFeeInfo(Context context) {
		mFeeInfo = new FeeInfo();
		return mFeeInfo.loadFeeInfo(context, getFeeInfoFileName());
	}

	public void pay(PayParams payParams) {
		payParams.setPayResult(1);
		payParams.setReason("no pay SDK");
		onPayFinish(payParams);
	}

	public void onPayFinish(PayParams params) {
		PayManager.getInstance().onPayFinish(params);
	}

	public void onPause(Context context) {
	}

	public void onResume(Context context) {
	}
}
