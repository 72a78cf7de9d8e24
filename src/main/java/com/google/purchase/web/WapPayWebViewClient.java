/*
 * Tracks a WAP payment page in a WebView for WapPayActivity. After an error-free load it focuses
 * the page, removes the progress bar once, and flags the order as done when the finished URL
 * contains asyn_payment_result.
 */
package com.google.purchase.web;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WapPayWebViewClient extends WebViewClient {

	/**
	 * Set to 1 by a load error and back to 0 on each intercepted navigation; while it is 1,
	 * finished pages update nothing.
	 */
	private int hasError = 0;
	final WapPayActivity activity;
	WapPayWebViewClient(WapPayActivity activity){
		this.activity = activity;
	}
	public void onPageFinished(WebView view, String url) {
		Log.d("WapPay", "onPageFinished" + url);
		if (hasError == 0)// 仅在未加载失败时
		{
			view.requestFocus();
			if(activity.mProgressBar != null){
				activity.rootLayout.removeView(activity.mProgressBar);
				// Clearing the field stops later finished pages from removing the bar again.
				activity.mProgressBar = null;
			}
			if(url.contains("asyn_payment_result")){
				activity.isOrderOk = true;
			}
		}
		super.onPageFinished(view, url);
	}

	public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
		Log.d("WapPay", "onReceivedError:" + failingUrl);
		hasError = 1;
	}
	
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		hasError = 0;
		// Every navigation is loaded in this same WebView and true is returned, so an empty URL is
		// simply dropped.
		if (url.length() > 0) {
			view.loadUrl(url);
		}
		return true;
	}
	
}
