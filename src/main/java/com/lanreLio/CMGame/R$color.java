/*
 * Holds color resource identifiers whose values rise by one in name order, from gc_black to
 * gc_white.
 */
package com.lanreLio.CMGame;

public final class R$color {

	public static final int gc_black = 0x7f060013;
	public static final int gc_gray = 0x7f060014;
	public static final int gc_green = 0x7f060015;
	public static final int gc_light_green = 0x7f060016;
	public static final int gc_white = 0x7f060017;
}
