// Stand-in for the ad SDK (app union): an interstitial ad dialog. Not part of this project: it
// shows a plain "AD" text, reports shown when shown and closed when dismissed.
package com.qapp.appunion.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

public class WebDialog extends Dialog {
	private final WebDialogListener listener;

	public WebDialog(Context context, String appId, String code, String sid, WebDialogListener listener,
			boolean debug) {
		super(context);
		this.listener = listener;
		TextView text = new TextView(context);
		text.setText("AD " + appId + "/" + code);
		setContentView(text);
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				WebDialog.this.listener.onClose();
			}
		});
	}

	@Override
	public void show() {
		super.show();
		listener.onShow();
	}
}
