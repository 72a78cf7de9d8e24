// Stand-in for the ad SDK (app union): the events of its interstitial dialog. Not part of this
// project.
package com.qapp.appunion.sdk.dialog;

public interface WebDialogListener {
	void onShow();

	void onClose();
}
