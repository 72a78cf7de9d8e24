// Stand-in for China Mobile's analytics agent. Not part of this project: it keeps each event.
package com.chinaMobile;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobileAgent {
	public static final List<String> events = new ArrayList<String>();

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onEvent(Context context, String event, String label) {
		events.add(event + " " + label);
	}
}
