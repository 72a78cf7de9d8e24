/*
 * Handles a tap on an order row by recording that row's OrderInfo on the owning OtherPayDlg and
 * replacing the dialog content with a newly built order list view.
 */
package com.google.purchase.ui;

import android.view.View;
import android.widget.AdapterView;

import com.google.purchase.OrderInfo;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final OtherPayDlg dialog;
	OrderItemClickListener(OtherPayDlg dialog){
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's tag must be an OrderInfo or null; any other tag type throws
		// ClassCastException, and a null tag leaves the dialog unchanged.
		OrderInfo info = (OrderInfo)view.getTag();
		if(info != null){
			dialog.selectedOrder = info;
			dialog.contentLayout.removeAllViews();
			View payView = dialog.createOrderListView();
			dialog.setContentView(payView);
		}

	}

}
