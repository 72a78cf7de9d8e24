/*
 * Robolectric tests of the QPAgent pay flow reached through PayManager.pay with type 1. Each test
 * gets a fresh PayManager and activity from OperatorPayTest.start, opens the OtherPayDlg, and
 * reads the outcome from PayParams and from the calls ShadowMyUtil records. payOnWapPage clicks
 * the pay view's button and builds the WapPayActivity from the intent that was started; the tests
 * then drive its WebViewClient by hand to finish or fail the order.
 */
package com.google.purchase.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.purchase.web.WapPayActivity;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.lanreLio.PayAgents.OperatorPayTest;
import com.lanreLio.PayAgents.QPAgent;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Shadows;

import stub.ShadowMyUtil;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	AppActivity activity;

	@Before
	public void setUp() throws Exception {
		activity = OperatorPayTest.start();
	}

	/** Clicks the pay button of the dialog's pay view and opens the WAP page it starts. */
	ActivityController<WapPayActivity> payOnWapPage(OtherPayDlg dialog) {
		((ViewGroup) dialog.contentLayout.getChildAt(0)).getChildAt(1).performClick();
		// getNextStartedActivity removes the intent from the shadow's queue, so each click is read
		// only once.
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertTrue(intent.getStringExtra("url").startsWith("http://127.0.0.1:18080/wap/pay?appid=1001&order="));
		return Robolectric.buildActivity(WapPayActivity.class, intent).setup();
	}

	static WebView findWebView(WapPayActivity page) {
		// The WebView is taken as the first child of the content root's first child, so the page
		// layout must keep it there.
		ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		return (WebView) root.getChildAt(0);
	}

	@Test
	public void payCodeOrderPaidOnTheWapPage() {
		PayParams params = PayManager.pay(1, 1, 600, "");
		OtherPayDlg dialog = (OtherPayDlg) ShadowDialog.getLatestDialog();
		assertEquals("QP001", params.getPayCode());
		ActivityController<WapPayActivity> page = payOnWapPage(dialog);
		WebView view = findWebView(page.get());
		// A finished load of the result URL, with no error before it, must end in pay result 0 and
		// a recorded pay call that carries the trade id.
		Shadows.shadowOf(view).getWebViewClient().onPageFinished(view, "http://127.0.0.1:18080/wap/asyn_payment_result");
		page.pause().stop().destroy();
		assertEquals(0, params.getPayResult());
		assertTrue(ShadowMyUtil.calls.contains("pay 1 QP001 1 600 " + params.getTradeId()));
	}

	@Test
	public void wapPageFailures() {
		PayParams params = PayManager.pay(1, 2, 1000, "");
		ActivityController<WapPayActivity> page = payOnWapPage((OtherPayDlg) ShadowDialog.getLatestDialog());
		WebView view = findWebView(page.get());
		WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
		// An error on the result URL before it finishes must give result 1, and so must closing
		// the page with no load at all, as the second order shows.
		client.onReceivedError(view, -2, "host lookup", "http://127.0.0.1:18080/wap/asyn_payment_result");
		client.onPageFinished(view, "http://127.0.0.1:18080/wap/asyn_payment_result");
		page.pause().stop().destroy();
		assertEquals(1, params.getPayResult());
		params = PayManager.pay(1, 2, 1000, "");
		payOnWapPage((OtherPayDlg) ShadowDialog.getLatestDialog()).pause().stop().destroy();
		assertEquals(1, params.getPayResult());
	}

	@Test
	public void priceOrderTakesTheDescriptionFromThePriceTable() {
		QPAgent agent = (QPAgent) PayManager.getInstance().getPayAgent(1);
		// Pay id 2 at 1000 must be in QPAgent's fee table, and the description found there becomes
		// the pay description.
		assertTrue(agent.hasFeeItem(2, 1000));
		PayParams params = new PayParams(activity, 1, 2, 1000, "");
		agent.payDefault(params);
		assertEquals("200 金币", params.getPayDesc());
		OtherPayDlg dialog = (OtherPayDlg) ShadowDialog.getLatestDialog();
		assertEquals(1000, dialog.selectedOrder.price);
	}

	@Test
	public void tabsShowTheirViews() {
		PayManager.pay(1, 3, 2000, "");
		OtherPayDlg dialog = (OtherPayDlg) ShadowDialog.getLatestDialog();
		AdapterView<?> tabs = (AdapterView<?>) ((ViewGroup) dialog.contentLayout.getParent()).getChildAt(0);
		// Six tabs: the first two show a history list, the third a spinner, and the rest a view
		// whose second child is a button; after each click contentLayout must hold exactly one
		// child.
		for (int tab = 0; tab < 6; tab++) {
			tabs.performItemClick(tabs.getAdapter().getView(tab, null, tabs), tab, tab);
			View content = dialog.contentLayout.getChildAt(0);
			assertEquals(1, dialog.contentLayout.getChildCount());
			if (tab < 2) {
				ListView history = (ListView) content;
				int last = history.getAdapter().getCount() - 1;
				// Clicking the last history row must swap in a text view that mentions QP003.
				history.performItemClick(history.getAdapter().getView(last, null, history), last, last);
				assertTrue(((TextView) dialog.contentLayout.getChildAt(0)).getText().toString().contains("QP003"));
			} else if (tab == 2) {
				Spinner spinner = (Spinner) content;
				spinner.setSelection(2);
				// The spinner's selection is delivered through the main looper, so it must be
				// idled before selectedItem changes.
				ShadowLooper.idleMainLooper();
				assertEquals(dialog.items[2], dialog.selectedItem);
			} else {
				assertTrue(((ViewGroup) content).getChildAt(1) instanceof Button);
			}
		}
	}

	@Test
	public void refusals() {
		PayParams params = new PayParams(activity, 1, 1, 600, "");
		new QPAgent().pay(params);
		// A QPAgent built here rather than by PayManager refuses with -2, and pay id 9 through
		// PayManager gets -3.
		assertEquals(-2, params.getPayResult());
		assertEquals(-3, PayManager.pay(1, 9, 600, "").getPayResult());
	}
}
