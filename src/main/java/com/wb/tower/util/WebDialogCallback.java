/*
 * Callback that HeadlineDialogTask attaches to the WebDialog. When a(WebDialog) is invoked, it
 * marks MyUtil's dialog as loaded and asks MyUtil to show it. a(View) does nothing.
 */
package com.wb.tower.util;

import android.view.View;

import com.google.extra.WebDialog;
import com.google.extra.t;

class WebDialogCallback implements t {
	final HeadlineDialogTask headlineTask;

	WebDialogCallback(HeadlineDialogTask headlineTask) {
		this.headlineTask = headlineTask;
	}

	@Override
	public void a(View view) {
	}

	@Override
	public void a(WebDialog dialog) {
		// Setting the flag first makes later openHeadlineDialog calls show this dialog instead of
		// building a new one.
		MyUtil.mWebDialogLoaded = true;
		MyUtil.showWebDialog();
	}
}
