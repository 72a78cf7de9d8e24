/*
 * Payment agent for pay type 11 that hands purchases to WeChatPayApi. The first pay call only
 * starts init and reports result -2 so that the caller retries. Later calls take the description
 * from the params, or else from the fee table loaded from feedata_wx.xml. They report -3 when no
 * description is found and otherwise pass price, description and a PayCallback to the WeChat API.
 */
package com.lanreLio.PayAgents;

import android.content.Context;

import com.lanreLio.FeeInfo$FeeItem;
import com.lanreLio.PayAgent;
import com.lanreLio.PayParams;
import com.ralbeFen.WeChat.WeChatPayApi;

public class WeChatAgent extends PayAgent {
	private final int payType = 11;
	
	@Override
	public int getPayType() {
		return payType;
	}
	
	@Override
	public String getFeeInfoFileName() {
		return "feedata_wx.xml";
	}

	@Override
	public void pay(PayParams params) {
		if(!mIsInited) {
			// Starts setup and fails this payment at once with -2 rather than waiting for it.
			init(params);
			
			// init is still in progress... Try again later
			params.setPayResult(-2);
			onPayFinish(params);
			return;
		}
		
		Context c = params.getContext();
		int payId = params.getPayId();
		int payPrice = params.getPayPrice();
		String payDesc = params.getPayDesc();
		if(payDesc == null || payDesc.length() <= 0) {
			// The lookup keys on both payId and price, so a known id sent with a different price
			// finds no item and ends in -3.
			FeeInfo$FeeItem feeItem = mFeeInfo.getFeeItem(payId, payPrice);
			if(feeItem != null) {
				payDesc = feeItem.getPayDesc();
				params.setPayDesc(payDesc);
			}
		}
		
		if(payDesc == null || payDesc.length() <= 0) {
			// there is no such payId or price
			params.setPayResult(-3);
			onPayFinish(params);
			return;
		}
		
		WeChatPayApi.getInstance().pay(payPrice, payDesc, new PayCallback(this, params));
	}

	@Override
	public boolean init(PayParams params) {
		if(!mIsInited) {
			Context c = params.getContext();
			initFeeInfo(c);
			
			WeChatPayApi.getInstance().init(c, new WeChatInitListener(this));
		}
		// Returns true even while setup started above is still pending.
		return true;
	}

}
