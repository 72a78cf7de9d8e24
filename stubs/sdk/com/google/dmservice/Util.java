// Stand-in for the maker's platform SDK: order numbers. Not part of this project.
package com.google.dmservice;

public class Util {
	private static int order = (int) (System.currentTimeMillis() / 1000 % 1000000) * 1000;

	/** The next order number. */
	public static synchronized int c() {
		return ++order;
	}
}
