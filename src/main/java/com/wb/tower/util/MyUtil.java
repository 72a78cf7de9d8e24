/*
 * Static helpers that forward calls to GCOffers, the activity's handler and a WebDialog, plus
 * declarations of native methods. mWebDialog and mWebDialogLoaded are shared with
 * HeadlineDialogTask and WebDialogCallback. The first openHeadlineDialog posts a task that builds
 * the dialog; the callback then marks it loaded and shows it. Later calls show the existing dialog
 * directly, each time only when showNoticeEnable returns 1.
 */
package com.wb.tower.util;

import android.os.Message;

import com.google.dmservice.MMPayUtils;
import com.google.extra.GCOffers;
import com.google.extra.WebDialog;
import com.google.extra.platform.Utils;
import com.google.extra.remind.Reminder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.cpp.AppActivity;

public class MyUtil {
	/**
	 * Set by HeadlineDialogTask and read by showWebDialog.
	 */
	static WebDialog mWebDialog = null;
	/**
	 * Set to true only by WebDialogCallback.
	 */
	static boolean mWebDialogLoaded = false;

	public static void showActivity( String mShowContent,int x,int y,int width,int height) {
		GCOffers.b().a(mShowContent,x,y,width,height);
	}
	/**
	 * 显示新消息提示
	 */
	public static void showWebDialog() {
		// Shows nothing until a dialog exists and the native check returns 1.
		if (mWebDialog != null) {
			if (showNoticeEnable() == 1) {
				mWebDialog.show();
			}
		}
	}
	
	/**
	 * 判断是否有新消息提示
	 * 
	 * @return 0：无 1：有
	 */
	public static native int showNoticeEnable();
	
	public static int isSDKLoginPlatform() {
		return 0;
	}
	
	public static void openHeadlineDialog(String str) {
		// Until the callback has marked the dialog loaded, every call posts a new task that
		// replaces mWebDialog; once it is loaded, str is ignored and the existing dialog is shown.
		if (mWebDialogLoaded && mWebDialog != null) {
			showWebDialog();
		} else {
			AppActivity.getInstance().mHandler.post(new HeadlineDialogTask(str));
		}
	}

	/**
	 * Formats the millisecond value from Reminder as yyyyMMdd in the default time zone and parses
	 * it, giving an eight-digit int of year, month and day; it returns 0 if anything throws.
	 */
	public static int getCurrentDate() {
		int date = 0;
		long mils = 0;
		try {
			mils = Reminder.b();
			Date mDate = new Date();
			mDate.setTime(mils);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			String str = formatter.format(mDate);
			 date = Integer.parseInt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("date   =  "+date + " mills  =  " + mils );
		return date;
	}
	
	/**
	 * 退出游戏
	 */
	public static native void exit();

	/**
	 * 获取节电模式持续时间
	 */
	public static native int getPowerLastTime();

	/**
	 * 登陆成功调用接口
	 */
	public static native void loginedSucc();

	/**
	 * 打开用户登陆界面
	 */
	public static void doSdkLogin() {
		// Message 13 is handled by AppActivity's handler.
		AppActivity.getInstance().mHandler.sendEmptyMessage(13);
	}

	

	/**
	 * mmid stays 1 when the id string is empty; a non-numeric id makes parseLong throw, which is
	 * not caught here.
	 */
	public static int getCheckFlag(){
		String str = Utils.get_mmid();
		long mmid = 1;
		if (!str.equals("") && str.length() > 0) {
			  mmid = Long.parseLong(str);
		}

		// Worked example: with an empty id (mmid 1) the result is 0 only when MMPayUtils.a.e is 1;
		// with id "0" it is 0 unless that field is 2.
		if (MMPayUtils.a.e == 1 || (mmid == 0 && (MMPayUtils.a.e != 2))) {
			return 0;
		}
		return 1;

	}
		public static void showRank( String mShowContent) {
			GCOffers.b().b(mShowContent);
		}
	public static void openUserAgree() {
			GCOffers.b().d();
	}
	public static void postLevelData(int level, int levelscore, int oldlevel, int vip){
        GCOffers.b().a(level, levelscore, oldlevel, vip);
    }
	
	public static void exitGame() {
		// Message 10 goes to AppActivity's handler, which decides what exit means.
		Message msg = new Message();
		msg.what = 10;
		AppActivity.getInstance().mHandler.sendMessage(msg);
	}
	public static void changeScreenLock(int type) {
		AppActivity.getInstance().changeScreenLock(type);
	}
	
	/**
	 * 付费
	 * 
	 * @param price
	 *            价格
	 * @param extra
	 *            透传数据
	 */
	public static native void pay(int pid, String code, int sms_id,
			int price, String extra);
}
