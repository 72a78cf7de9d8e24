/*
 * Runnable posted to the activity handler by MyUtil.openHeadlineDialog; for a non-empty message it
 * builds a WebDialog, stores it in MyUtil.mWebDialog and attaches a WebDialogCallback.
 */
package com.wb.tower.util;

import com.google.extra.WebDialog;

import org.cocos2dx.cpp.AppActivity;

final class HeadlineDialogTask implements Runnable {
	final String message;

	HeadlineDialogTask(String message) {
		this.message = message;
	}

	@Override
	public void run() {
		// A null or empty message creates no dialog, so mWebDialog keeps its previous value.
		if ((this.message != null) && (this.message.length() > 0)) {
			MyUtil.mWebDialog = new WebDialog(AppActivity.getInstance(), "最新公告",
					this.message);
			MyUtil.mWebDialog.a(new WebDialogCallback(this));
		}
	}
}
