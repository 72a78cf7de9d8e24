/*
 * Shows the pay URL from the starting intent in a JavaScript-enabled WebView under a centred
 * progress bar. On destroy it reports the order named by the intent's "orderNo". The outcome is
 * the isOrderOk flag at that moment, and WapPayWebViewClient is given this activity to work with.
 */
package com.google.purchase.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.purchase.OrderInfo;
import com.google.purchase.Purchase;
import com.google.purchase.callback.PayCallbackManager;

import java.util.HashMap;

/**
 * The WAP pay page of one order. When it closes it reports the order: paid once the page reached
 * the payment result, else failed.
 */
public class WapPayActivity extends Activity {
	RelativeLayout rootLayout;
	ProgressBar mProgressBar;
	/**
	 * Starts false, so a page closed before the flag is set reports failure.
	 */
	boolean isOrderOk = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = new RelativeLayout(this);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WapPayWebViewClient(this));
		rootLayout.addView(webView);
		mProgressBar = new ProgressBar(this);
		RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		center.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(mProgressBar, center);
		setContentView(rootLayout);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		String orderNo = getIntent().getStringExtra("orderNo");
		OrderInfo order = Purchase.c().findOrder(orderNo);
		// An order missing from Purchase's list is skipped here but is still reported below.
		if (order != null) {
			order.paid = isOrderOk;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderNo", orderNo);
		PayCallbackManager.getInstance().notifyStatusWithParams(isOrderOk ? 0 : 1, params);
	}
}
