// Stand-in for the maker's platform SDK: its clock (the real one may ask a server). Not part of
// this project.
package com.google.extra.remind;

public class Reminder {
	/** The current time in epoch milliseconds. */
	public static long b() {
		return System.currentTimeMillis();
	}
}
