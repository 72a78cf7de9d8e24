// Stand-in for China Telecom's Egame pay SDK. Not part of this project: a pay answers result
// (1 failed, unpaid, unless a caller sets 0 paid or 2 cancelled) on the main thread.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class EgamePay {
	public static int result = 1;

	public interface PayListener {
		void paySuccess(Map<String, String> params);

		void payFailed(Map<String, String> params, int errorCode);

		void payCancel(Map<String, String> params);
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, final HashMap<String, String> params, final PayListener listener) {
		final int answer = result;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (answer == 0) {
					listener.paySuccess(params);
				} else if (answer == 2) {
					listener.payCancel(params);
				} else {
					listener.payFailed(params, -1);
				}
			}
		});
	}
}
