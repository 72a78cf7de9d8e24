// Stand-in for China Unicom's Wo pay SDK: its protection loader. Not part of this project; it does
// nothing.
package com.unicom.shield;

import android.app.Application;
import android.content.Context;

public class unipay {
	public static void install(Application application, Context context) {
	}
}
