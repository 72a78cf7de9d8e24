// Stand-in for China Mobile's MM billing SDK: its listener. Not part of this project.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(String statusCode, HashMap<String, Object> result);

	void onInitFinish(String statusCode);

	void onQueryFinish(String statusCode, HashMap<String, Object> result);

	void onUnsubscribeFinish(String statusCode);
}
