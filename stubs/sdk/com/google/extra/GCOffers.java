// Stand-in for the maker's platform SDK (offers wall, rank and user-agreement pages): not part of
// this project. It logs each call and keeps it in calls, so a run can see what the game asked for.
package com.google.extra;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GCOffers {
	private static final GCOffers instance = new GCOffers();
	public final List<String> calls = new ArrayList<String>();

	public static GCOffers b() {
		return instance;
	}

	private void call(String what) {
		Log.i("GCOffers", what);
		calls.add(what);
	}

	/** Shows the activity page with the given content in the given rectangle. */
	public void a(String content, int x, int y, int width, int height) {
		call("activity " + content + " " + x + "," + y + " " + width + "x" + height);
	}

	/** Shows the rank page. */
	public void b(String content) {
		call("rank " + content);
	}

	/** Shows the user agreement. */
	public void d() {
		call("useragree");
	}

	/** Posts a level result. */
	public void a(int level, int score, int oldLevel, int vip) {
		call("level " + level + " " + score + " " + oldLevel + " " + vip);
	}
}
