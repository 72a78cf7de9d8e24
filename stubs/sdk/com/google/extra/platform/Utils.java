// Stand-in for the maker's platform SDK: device and channel values. Not part of this project. It
// reads them from the app's settings, assets/settings.properties (prjid, lsn, imsi, mmid, appid,
// imei); set() stands for another device, such as one without a SIM card.
package com.google.extra.platform;

import android.app.ActivityThread;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Utils {
	private static Properties device = null;

	public static synchronized void set(String key, String value) {
		get(key);
		device.setProperty(key, value);
	}

	private static synchronized String get(String key) {
		if (device == null) {
			device = new Properties();
			try {
				InputStream in = ActivityThread.currentApplication().getAssets().open("settings.properties");
				device.load(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return device.getProperty(key, "");
	}

	public static String get_prjid() {
		return get("prjid");
	}

	public static String get_lsn() {
		return get("lsn");
	}

	public static String get_imsi() {
		return get("imsi");
	}

	public static String get_mmid() {
		return get("mmid");
	}

	public static String get_appid() {
		return get("appid");
	}

	public static String get_imei() {
		return get("imei");
	}

	public static String get_package_name() {
		return ActivityThread.currentApplication().getPackageName();
	}
}
