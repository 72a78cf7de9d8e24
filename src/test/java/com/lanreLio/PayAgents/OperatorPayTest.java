/*
 * Robolectric tests of PayManager.pay for pay types 2, 7 and 5, whose outcomes are set through
 * static fields on Purchase, EgamePay and the dcLoader Utils. start uses reflection to put a new
 * PayManager into the private static instance and clears ShadowMyUtil's record before it builds
 * AppActivity, so each test and each caller starts from agents that are inited afresh.
 */
package com.lanreLio.PayAgents;

import static org.junit.Assert.*;

import android.provider.Settings;

import cn.egame.terminal.paysdk.EgamePay;

import com.chinaMobile.MobileAgent;
import com.google.extra.platform.Utils;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.unicom.dcLoader.UnicomApplication;

import java.io.File;
import java.lang.reflect.Field;

import mm.purchasesdk.Purchase;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stub.ShadowMyUtil;

@RunWith(RobolectricTestRunner.class)
public class OperatorPayTest {
	AppActivity activity;

	/** A new PayManager, as a new process has, before the activity starts. */
	public static AppActivity start() throws Exception {
		Field instance = PayManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// This must happen before the activity is built, so that the activity's startup works
		// against the new manager.
		instance.set(null, new PayManager());
		ShadowMyUtil.calls.clear();
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	static int pay(int payType, int payId, int price) {
		PayParams params = PayManager.pay(payType, payId, price, "");
		// Idling the main looper lets results posted to the UI thread land before getPayResult is
		// read.
		ShadowLooper.idleMainLooper();
		return params.getPayResult();
	}

	@Before
	public void setUp() throws Exception {
		activity = start();
	}

	@Test
	public void mmPaysThroughTheSdk() {
		Purchase.paid = true;
		PayParams params = PayManager.pay(2, 2, 1000, "");
		ShadowLooper.idleMainLooper();
		assertEquals(0, params.getPayResult());
		assertTrue(params.getTradeId().length() > 0);
		assertTrue(ShadowMyUtil.calls.contains("pay 2 30000812345602 2 1000 " + params.getTradeId()));
		assertTrue(MobileAgent.events.get(MobileAgent.events.size() - 1).startsWith("CPS_MM 300008123456,"));
		Purchase.paid = false;
		assertEquals(1, pay(2, 2, 1000));
	}

	@Test
	public void mmRefusesWithReasons() throws Exception {
		Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
		// Airplane mode and an empty IMSI must each refuse with -4; with the IMSI restored, pay id
		// 1 at 1000 gets -3.
		assertEquals(-4, pay(2, 1, 600));
		Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
		Utils.set("imsi", "");
		assertEquals(-4, pay(2, 1, 600));
		Utils.set("imsi", "460001234567890");
		assertEquals(-3, pay(2, 1, 1000));
		Purchase.initCode = "1010001";
		// Agents init in onCreate, so the changed initCode takes effect only through a fresh
		// start; restoring it afterwards still leaves this run refusing with -2.
		start();
		Purchase.initCode = "1010000";
		assertEquals(-2, pay(2, 1, 600));
	}

	@Test
	public void egamePaysByFeeCode() {
		EgamePay.result = 0;
		assertEquals(0, pay(7, 1, 600));
		// The recorded call ends with an empty trade id here, unlike the MM case.
		assertTrue(ShadowMyUtil.calls.contains("pay 1 TOOL1 7 600 "));
		EgamePay.result = 2;
		assertEquals(2, pay(7, 1, 600));
		EgamePay.result = 1;
		assertEquals(1, pay(7, 1, 600));
		assertEquals(-3, pay(7, 4, 600));
	}

	@Test
	public void uniWoPaysByFeeCode() {
		com.unicom.dcLoader.Utils.flag = 1;
		assertEquals(0, pay(5, 2, 1000));
		com.unicom.dcLoader.Utils.flag = 2;
		assertEquals(1, pay(5, 2, 1000));
		assertEquals(-3, pay(5, 3, 2000));
	}

	@Test
	public void applicationStartsUnicomAndMakesItsFile() {
		assertTrue(UniWoLoad.mApplication instanceof UnicomApplication);
		assertTrue(new File(activity.getFilesDir(), "x900082.dat").exists());
	}
}
