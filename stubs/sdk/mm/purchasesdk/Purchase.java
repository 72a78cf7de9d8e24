// Stand-in for China Mobile's MM billing SDK. Not part of this project: init answers initCode
// ("1010000", success) and an order answers unpaid ("1040000") unless a caller sets paid, then
// "1030000" with a trade id made from the order. Answers come on the main thread, as the SDK's do.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {
	private static final Purchase instance = new Purchase();
	public static String initCode = "1010000";
	public static boolean paid = false;
	private String appId = null;
	private int orders = 0;

	public static Purchase getInstance() {
		return instance;
	}

	public static String getReason(String code) {
		if ("1010000".equals(code)) {
			return "初始化成功";
		} else if ("1030000".equals(code) || "1020000".equals(code) || "1090003".equals(code)) {
			return "订购成功";
		} else if ("1040000".equals(code)) {
			return "订购未完成";
		}
		return "未知错误 " + code;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		this.appId = appId;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void init(Context context, final OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(initCode);
			}
		});
	}

	public void order(Context context, final String payCode, final OnPurchaseListener listener) {
		final HashMap<String, Object> result = new HashMap<String, Object>();
		final String code = paid ? "1030000" : "1040000";
		if (paid) {
			result.put("TradeID", appId + payCode + (++orders));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onBillingFinish(code, result);
			}
		});
	}
}
