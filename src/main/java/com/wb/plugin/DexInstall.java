package com.wb.plugin;

import android.content.Context;
import android.util.Log;

import java.io.File;

import dalvik.system.BaseDexClassLoader;

public class DexInstall {
	/**
	 * Adds the APK's code to the app's class loader. A loader that is no dex one is left as it is.
	 */
	public static void install(Context context, File apk) {
		ClassLoader loader = context.getClassLoader();
		if (!(loader instanceof BaseDexClassLoader)) {
			Log.d("DexInstall", "not a dex class loader, " + apk.getName() + " not added");
			return;
		}
		try {
			BaseDexClassLoader.class.getMethod("addDexPath", String.class).invoke(loader, apk.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
