/*
 * Checks AppActivity start-up and the MyUtil calls into Java: pay agents, the notice dialog,
 * platform offers, dates, the check flag, exit, screen lock, the logcat dump and fee lookup. Each
 * test gets a fresh activity from start(), but static values in ShadowMyUtil, MMPayUtils.a, Utils
 * and GCOffers outlive a single test.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;

import android.view.WindowManager;

import com.google.dmservice.MMPayUtils;
import com.google.extra.GCOffers;
import com.google.extra.platform.Utils;
import com.lanreLio.FeeInfo;
import com.lanreLio.PayManager;
import com.lanreLio.PayAgents.PayAgentNull;
import com.wb.tower.util.LogcatHelper;
import com.wb.tower.util.MyUtil;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import stub.ShadowMyUtil;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	AppActivity activity;

	/**
	 * Clearing before the build keeps the calls AppActivity makes while starting but drops those
	 * of earlier tests.
	 */
	@Before
	public void start() {
		ShadowMyUtil.calls.clear();
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void startRegistersAgentsAndNullPayNeverGrants() {
		assertSame(activity, AppActivity.getInstance());
		assertTrue(PayManager.getInstance().getPayAgent(0) instanceof PayAgentNull);
		// Type 0 answers 1 and adds no pay call to ShadowMyUtil, while type 99 answers -2.
		assertEquals(1, PayManager.pay(0, 1, 600, "").getPayResult());
		assertEquals(-2, PayManager.pay(99, 1, 600, "").getPayResult());
		assertFalse(ShadowMyUtil.calls.toString().contains("pay"));
	}

	@Test
	public void noticeDialogShownOnlyWhenGameEnablesIt() {
		ShadowMyUtil.noticeEnable = 0;
		MyUtil.openHeadlineDialog("公告");
		ShadowLooper.idleMainLooper();
		assertNull(ShadowDialog.getLatestDialog());
		ShadowMyUtil.noticeEnable = 1;
		MyUtil.openHeadlineDialog("公告");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void offersReachThePlatform() {
		// GCOffers.b() returns one shared instance, so its list is cleared first; each MyUtil call
		// then adds one entry, e.g. showActivity("act",1,2,3,4) becomes "activity act 1,2 3x4".
		GCOffers.b().calls.clear();
		MyUtil.showActivity("act", 1, 2, 3, 4);
		MyUtil.showRank("rank");
		MyUtil.openUserAgree();
		MyUtil.postLevelData(5, 100, 4, 1);
		assertEquals("[activity act 1,2 3x4, rank rank, useragree, level 5 100 4 1]", GCOffers.b().calls.toString());
	}

	@Test
	public void currentDateIsToday() {
		assertEquals(Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())), MyUtil.getCurrentDate());
	}

	@Test
	public void checkFlagBranches() {
		// Traced cases, with mmid first taken from settings: e=0 gives 1 and e=1 gives 0; with
		// mmid "0", e=0 gives 0 but e=2 gives 1; with mmid empty and e=0 the result is 1.
		assertEquals(1, MyUtil.getCheckFlag());
		MMPayUtils.a.e = 1;
		assertEquals(0, MyUtil.getCheckFlag());
		MMPayUtils.a.e = 0;
		Utils.set("mmid", "0");
		assertEquals(0, MyUtil.getCheckFlag());
		MMPayUtils.a.e = 2;
		assertEquals(1, MyUtil.getCheckFlag());
		Utils.set("mmid", "");
		MMPayUtils.a.e = 0;
		assertEquals(1, MyUtil.getCheckFlag());
		// Utils keeps mmid in a static Properties, so it is set back here for later tests.
		Utils.set("mmid", "1002");
	}

	@Test
	public void exitMessageTellsGameAndFinishes() {
		MyUtil.exitGame();
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowMyUtil.calls.contains("exit"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void screenLock() {
		MyUtil.changeScreenLock(1);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		MyUtil.changeScreenLock(0);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void logcatDumpKeepsThisProcessLines() throws Exception {
		// The running helper is stopped and its static instance field nulled, so the activity
		// built below makes a new helper, which reads the two log lines written to LOGCAT_LOG
		// while the pid is 4242.
		LogcatHelper.getInstance(activity).stop();
		ShadowProcess.setPid(4242);
		FileWriter log = new FileWriter(System.getenv("LOGCAT_LOG"));
		log.write("D/Tower( 4242): level up\nD/Other( 77): elsewhere\n");
		log.close();
		Field helper = LogcatHelper.class.getDeclaredField("instance");
		helper.setAccessible(true);
		helper.set(null, null);
		ActivityController<AppActivity> started = Robolectric.buildActivity(AppActivity.class).setup();
		String dumped = "";
		// Polls at most 100 times at 50 ms, about five seconds, and rereads every TOWER- file on
		// each pass until "level up" appears.
		for (int i = 0; i < 100 && !dumped.contains("level up"); i++) {
			Thread.sleep(50);
			dumped = "";
			for (File file : activity.getFilesDir().listFiles((d, n) -> n.startsWith("TOWER-"))) {
				dumped += new String(Files.readAllBytes(file.toPath()));
			}
		}
		started.destroy();
		assertTrue(dumped.contains("D/Tower( 4242): level up"));
		assertFalse(dumped.contains("elsewhere"));
	}

	@Test
	public void feeLookupMatchesIdAndPrice() {
		FeeInfo fee = new FeeInfo();
		assertTrue(fee.loadFeeInfo(activity, "feedata.xml"));
		// Both id and price must match: id 2 at 1000 is found, but id 2 at 600 gives null.
		assertEquals("30000812345602", fee.getFeeItem(2, 1000).getPayCode());
		assertNull(fee.getFeeItem(2, 600));
		assertFalse(new FeeInfo().loadFeeInfo(activity, "feedata_null.xml"));
	}
}
