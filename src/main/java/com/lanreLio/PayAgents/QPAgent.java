/*
 * Connects a Purchase SDK to the PayAgent contract using two fee tables: mFeeInfo from the base
 * class and aliFeeInfo from feedata_qpay_ali.xml. pay uses mode 0, which looks up a pay code in
 * mFeeInfo. payDefault uses mode 1, which sends the request's price and uses aliFeeInfo only for a
 * description. hasFeeItem lets callers check aliFeeInfo for a matching entry.
 */
package com.lanreLio.PayAgents;

import android.content.Context;

import com.google.dmservice.Util;
import com.google.extra.platform.Utils;
import com.google.purchase.Purchase;
import com.lanreLio.FeeInfo;
import com.lanreLio.FeeInfo$FeeItem;
import com.lanreLio.PayAgent;
import com.lanreLio.PayParams;

public class QPAgent extends PayAgent {

	private final int payType = 1;
	private FeeInfo aliFeeInfo = null;

	@Override
	public String getFeeInfoFileName() {
		return "feedata_qpay.xml";
	}

	@Override
	public int getPayType() {
		return payType;
	}

	@Override
	public boolean init(PayParams initParams) {
		if (mIsInited == false) {
			Context context = initParams.getContext();

			if (false == initFeeInfo(context)) {
				return false;
			}

			aliFeeInfo = new FeeInfo();
			// Only mFeeInfo's load decides whether init goes on; aliFeeInfo is read later by mode
			// 1 and by hasFeeItem.
			aliFeeInfo.loadFeeInfo(context, "feedata_qpay_ali.xml");

			String appId = mFeeInfo.getAppId();
			String appKey = mFeeInfo.getAppKey();
			// A null or empty app id or key leaves mIsInited false, so init returns false and the
			// next call reloads both fee tables.
			if (appId != null && appKey != null && appId.length() > 0 && appKey.length() > 0) {
				try {
					Purchase p = Purchase.c();
					p.a(appId, appKey);
					p.a(context, new QPAgent$PayAgentListener(this, initParams));
					mIsInited = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return mIsInited;
	}

	public void payDefault(PayParams payParams) {
		payWithMode(payParams, 1);
	}

	/* payMode: 0按计费代码支付，1按价格支付 */
	public void payWithMode(PayParams payParams, int payMode) {
		if (!mIsInited) {
			payParams.setPayResult(-2);
			this.onPayFinish(payParams);
			return;
		}

		Context context = payParams.getContext();
		int price = payParams.getPayId();
		int prices = payParams.getPayPrice();

		if (payMode == 0) {
			FeeInfo$FeeItem feeItem = mFeeInfo.getFeeItem(price, prices);
			if (feeItem != null) {
				String payCode = feeItem.getPayCode();
				payParams.setPayCode(payCode);

				// A description already set by the caller wins; the fee item's description is only
				// a fallback.
				String payDesc = payParams.getPayDesc();
				if (payDesc == null || payDesc.length() <= 0) {
					payDesc = feeItem.getPayDesc();
				}
				payParams.setPayDesc(payDesc);

				if (payCode != null && payCode.length() > 0) {
					try {
						int orderNo = Util.c();
						String imsi = Utils.get_imsi();
						QPAgent$PayAgentListener listener = new QPAgent$PayAgentListener(this, payParams);

						Purchase.c().a(context, payCode, imsi, "" + orderNo, listener);
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if (payMode == 1) {
			// A missing fee item only leaves the description unset; the price-based call below is
			// made regardless.
			String payDesc = payParams.getPayDesc();
			if (payDesc == null || payDesc.length() <= 0) {
				FeeInfo$FeeItem feeItem = aliFeeInfo.getFeeItem(price, prices);
				if (feeItem != null) {
					if (payDesc == null || payDesc.length() <= 0) {
						payDesc = feeItem.getPayDesc();
						payParams.setPayDesc(payDesc);
					}
				}
			}
			try {
				int orderNo = Util.c();
				String imsi = Utils.get_imsi();
				QPAgent$PayAgentListener listener = new QPAgent$PayAgentListener(this, payParams);

				// In this mode the listener goes in its own call, before the call that carries the
				// IMSI, price and order number.
				Purchase.c().a(context, listener);
				Purchase.c().a(context, imsi, prices, 0, "" + orderNo);
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Reached by mode 0 without a usable fee item or pay code, by an exception in either mode,
		// and by any mode other than 0 or 1.
		payParams.setPayResult(-3);
		this.onPayFinish(payParams);
	}

	@Override
	public void pay(PayParams payParams) {
		payWithMode(payParams, 0);
	}

	/**
	 * Before init has loaded aliFeeInfo it is null, and this returns false.
	 */
	public boolean hasFeeItem(int price, int prices) {
		FeeInfo$FeeItem feeItem = null;
		if (aliFeeInfo != null) {
			feeItem = aliFeeInfo.getFeeItem(price, prices);
		}
		if (feeItem == null) {
			return false;
		}
		return true;
	}
}
