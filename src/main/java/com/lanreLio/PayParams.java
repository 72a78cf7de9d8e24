/*
 * Carries one payment from PayManager.pay through an agent and back to PayManager.onPayFinish,
 * which reads the result, pay id, code, price and trade id. The agents' listeners fill in the
 * result and the reason.
 */
package com.lanreLio;

import android.content.Context;

/**
 * One pay request and its result: 0 success, 1 failure, -2 not initialised, -3 no fee item or pay
 * code, -4 failure with a reason for the player.
 */
public class PayParams {
	private Context context;
	private int payType;
	private int payId;
	private int payPrice;
	/**
	 * Defaults to failure, so params whose result is never set read as failed.
	 */
	private int payResult = 1;
	/**
	 * Strings start empty, not null, so the getters give "" until a value is set.
	 */
	private String payCode = "";
	private String payDesc = "";
	private String tradeId = "";
	private String reason = "";
	private String reasonCode = "";

	public PayParams(Context context) {
		this.context = context;
	}

	public PayParams(Context context, int payType, int payId, int payPrice, String payDesc) {
		// The short constructor sets the context; every other field keeps its default.
		this(context);
		this.payType = payType;
		this.payId = payId;
		this.payPrice = payPrice;
		this.payDesc = payDesc;
	}

	public Context getContext() {
		return context;
	}

	public int getPayType() {
		return payType;
	}

	public int getPayId() {
		return payId;
	}

	public int getPayPrice() {
		return payPrice;
	}

	public int getPayResult() {
		return payResult;
	}

	public void setPayResult(int payResult) {
		this.payResult = payResult;
	}

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public String getPayDesc() {
		return payDesc;
	}

	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}
}
