/*
 * Supplies a PayAgent that needs no SDK or fee data: init registers it with PayManager once and
 * returns true on every call, and pay is inherited from PayAgent.
 */
package com.lanreLio.PayAgents;

import com.lanreLio.PayAgent;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;

public class PayAgentNull extends PayAgent {

	/* 空支付 */
	private final int payType = 0;

	@Override
	public String getFeeInfoFileName() {
		return "feedata_null.xml";
	}

	@Override
	public int getPayType() {
		return payType;
	}

	@Override
	public boolean init(PayParams initParams) {
		if (!mIsInited) {
			PayManager.getInstance().registerPayAgent(this);
			mIsInited = true;
		}
		return true;
	}

}
