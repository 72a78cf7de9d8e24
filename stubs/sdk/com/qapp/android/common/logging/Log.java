// Stand-in for the ad SDK (app union): its logging switch. Not part of this project.
package com.qapp.android.common.logging;

public class Log {
	public static boolean debug = false;

	public static void a(boolean on) {
		debug = on;
	}
}
