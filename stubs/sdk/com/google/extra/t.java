// Stand-in for the maker's platform SDK: the callback of its WebDialog. Not part of this project.
package com.google.extra;

import android.view.View;

public interface t {
	void a(View view);

	/** The dialog's content has loaded. */
	void a(WebDialog dialog);
}
