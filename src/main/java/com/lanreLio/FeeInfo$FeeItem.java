package com.lanreLio;

/**
 * One row of a fee table: the game's pay id and price (in fen) with the SDK's pay code.
 */
public class FeeInfo$FeeItem {
	int payId;
	int price;
	String payCode;
	String payDesc;

	public String getPayCode() {
		return payCode;
	}

	public String getPayDesc() {
		return payDesc;
	}
}
