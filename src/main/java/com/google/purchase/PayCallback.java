package com.google.purchase;

import java.util.HashMap;

/**
 * The purchase SDK's callback. Status 0 is a paid order, any other a failed one; params carry the
 * order's "orderNo". notifyComplete tells that the SDK is set up.
 */
public interface PayCallback {
	void notifyStatus(int status);

	void notifyStatusWithParams(int status, HashMap<String, String> params);

	void notifyComplete();
}
