// Stand-in for the MM SDK's protection helper. Not part of this project; it does nothing.
package com.secneo.mmb;

import android.app.Application;

public class Helper {
	public static void install(Application application) {
	}
}
