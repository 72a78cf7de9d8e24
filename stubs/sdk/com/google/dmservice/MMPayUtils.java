// Stand-in for the maker's platform SDK: the pay mode its server sends (e). Not part of this
// project; e stays 0 unless a caller sets it.
package com.google.dmservice;

public class MMPayUtils {
	public static class a {
		public static int e = 0;
	}
}
