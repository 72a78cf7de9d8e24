// Stand-in for China Unicom's Wo pay SDK. Not part of this project: a pay answers flag (2 failed,
// unpaid, unless a caller sets 1 paid or 3 cancelled) on the main thread.
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Utils {
	private static final Utils instance = new Utils();
	public static int flag = 2;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void onPause(Context context) {
	}

	public void onResume(Context context) {
	}

	public void pay(Context context, final String payCode, final UnipayPayResultListener listener) {
		final int answer = flag;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.PayResult(payCode, answer, answer == 1 ? "" : "unpaid");
			}
		});
	}
}
