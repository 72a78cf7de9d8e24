/*
 * Builds a dialog for one order: a grid of six tabs over a content area, which starts with the
 * first pay view. Tab rows carry tags "1" to "6" and their clicks go to TabClickListener. History
 * rows carry their OrderInfo and their clicks go to OrderItemClickListener. The pay button hands
 * the order to WapPayActivity as a URL plus its order number, then closes the dialog.
 */
package com.google.purchase.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.purchase.OrderInfo;
import com.google.purchase.Purchase;
import com.google.purchase.web.WapPayActivity;
import com.ralbeFen.Util;

/**
 * The purchase dialog: a row of tabs above contentLayout, which shows the view of the chosen tab.
 * Tabs 1 and 2: the order history; 3: recharge; 4 to 6: pay the order one of three ways.
 */
public class OtherPayDlg extends Dialog {
	/**
	 * Order matters: createPayView reads the label at way + 2, so ways 1 to 3 take the last three
	 * entries.
	 */
	private static final String[] TABS = { "订单", "历史", "充值", "支付宝", "话费", "快捷" };

	LinearLayout contentLayout;
	OrderInfo selectedOrder;
	String selectedItem;
	String[] items = { "10元", "20元", "50元", "100元" };

	public OtherPayDlg(Context context, OrderInfo order) {
		super(context);
		selectedOrder = order;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GridView tabs = new GridView(context);
		tabs.setNumColumns(TABS.length);
		tabs.setAdapter(taggedAdapter(TABS, new String[] { "1", "2", "3", "4", "5", "6" }));
		tabs.setOnItemClickListener(new TabClickListener(this));
		root.addView(tabs);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		root.addView(contentLayout);
		// The root must go to Dialog's own setContentView, because the override below only appends
		// to contentLayout, which must exist before the next line calls it.
		super.setContentView(root);
		setContentView(createPayView(1));
	}

	/** Rows showing labels, each tagged with the tag of its position. */
	private ArrayAdapter<Object> taggedAdapter(Object[] labels, final Object[] tags) {
		return new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_1, labels) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// tags must be at least as long as labels, since each row reads the tag at its own
				// position.
				view.setTag(tags[position]);
				return view;
			}
		};
	}

	/** Shows view inside contentLayout. */
	@Override
	public void setContentView(View view) {
		// Appends without removing earlier views, so each call stacks one more view under those
		// already there.
		contentLayout.addView(view);
	}

	View createHistoryView() {
		ListView list = new ListView(getContext());
		// A snapshot of the order list: orders added later appear only in a view built after them,
		// and each row is tagged with its OrderInfo.
		Object[] orders = Purchase.c().getOrders().toArray();
		list.setAdapter(taggedAdapter(orders, orders));
		list.setOnItemClickListener(new OrderItemClickListener(this));
		return list;
	}

	View createRechargeView() {
		Spinner spinner = new Spinner(getContext());
		spinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, items));
		spinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
		return spinner;
	}

	/** The order and a button that pays it on the WAP pay page the given way (1 to 3). */
	View createPayView(final int way) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(getContext());
		text.setText(selectedOrder.toString() + "  " + TABS[way + 2]);
		layout.addView(text);
		Button pay = new Button(getContext());
		pay.setText("支付");
		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For an order by price 600 paid the second way the URL ends
				// "&code=&price=600&way=2"; a pay-code order sends price 0.
				String url = Util.getSetting(getContext(), "wap_pay_url") + "?appid=" + Purchase.c().getAppId()
						+ "&order=" + selectedOrder.orderNo + "&code=" + selectedOrder.payCode + "&price="
						+ selectedOrder.price + "&way=" + way;
				Intent intent = new Intent(getContext(), WapPayActivity.class);
				intent.putExtra("url", url);
				// WapPayActivity looks the order up by this number when it closes.
				intent.putExtra("orderNo", selectedOrder.orderNo);
				getContext().startActivity(intent);
				dismiss();
			}
		});
		layout.addView(pay);
		return layout;
	}

	View createOrderListView() {
		TextView text = new TextView(getContext());
		text.setText(selectedOrder.toString());
		return text;
	}
}
