/*
 * Callback that receives a ResultParam carrying a result and its reason.
 */
package com.ralbeFen;

public interface ResultListener {
	void onResult(ResultParam param);
}
