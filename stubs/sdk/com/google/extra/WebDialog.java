// Stand-in for the maker's platform SDK: a notice dialog. The real one loads a web page; this one
// shows its message as text and reports it loaded at once.
package com.google.extra;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public class WebDialog extends Dialog {
	public WebDialog(Activity activity, String title, String message) {
		super(activity);
		setTitle(title);
		TextView text = new TextView(activity);
		text.setText(message);
		setContentView(text);
	}

	/** Loads the content and tells the callback. */
	public void a(t callback) {
		callback.a(this);
	}
}
