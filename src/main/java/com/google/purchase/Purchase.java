package com.google.purchase;

import android.content.Context;

import com.google.purchase.callback.PayCallbackManager;
import com.google.purchase.ui.OtherPayDlg;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase SDK: an order opens the pay dialog, which pays on the WAP pay page; the result
 * goes to the last callback set.
 */
public class Purchase {
	private static Purchase instance = new Purchase();
	private String appId = "";
	private final List<OrderInfo> orders = new ArrayList<OrderInfo>();

	public static Purchase c() {
		return instance;
	}

	public String getAppId() {
		return appId;
	}

	/** This app's orders, oldest first. */
	public List<OrderInfo> getOrders() {
		return orders;
	}

	public OrderInfo findOrder(String orderNo) {
		for (OrderInfo order : orders) {
			if (order.orderNo.equals(orderNo)) {
				return order;
			}
		}
		return null;
	}

	public void a(String appId, String appKey) {
		this.appId = appId;
	}

	/** Sets the callback of the orders to come and tells it the SDK is set up. */
	public void a(Context context, PayCallback callback) {
		PayCallbackManager.getInstance().addListener(callback);
		callback.notifyComplete();
	}

	/** An order by pay code. */
	public void a(Context context, String payCode, String imsi, String orderNo, PayCallback callback) {
		PayCallbackManager.getInstance().addListener(callback);
		order(context, new OrderInfo(orderNo, payCode, 0));
	}

	/** An order by price, in fen, to the callback set before. */
	public void a(Context context, String imsi, int price, int type, String orderNo) {
		order(context, new OrderInfo(orderNo, "", price));
	}

	private void order(Context context, OrderInfo order) {
		orders.add(order);
		new OtherPayDlg(context, order).show();
	}
}
