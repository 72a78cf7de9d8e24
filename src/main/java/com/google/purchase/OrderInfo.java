package com.google.purchase;

/**
 * One order of this app: by pay code, or by price (in fen) when the code is empty.
 */
public class OrderInfo {
	public final String orderNo;
	public final String payCode;
	public final int price;
	public boolean paid = false;

	public OrderInfo(String orderNo, String payCode, int price) {
		this.orderNo = orderNo;
		this.payCode = payCode;
		this.price = price;
	}

	@Override
	public String toString() {
		return orderNo + "  " + (payCode.length() > 0 ? payCode : (price / 100f) + "元") + "  " + (paid ? "已支付" : "未支付");
	}
}
