/*
 * Holds color identifiers listed by name, so their values are out of numeric order; the two gdt_
 * selectors at 0x7f060039 and 0x7f06003a sit just above white.
 */
package com.lanreLio.CMGame2;

public final class R$color {

	public static final int color_selector = 0x7f060008;
	public static final int gdt_resource_item_other_selector = 0x7f060039;
	public static final int gdt_resource_item_title_selector = 0x7f06003a;
	public static final int resource_item_title_color = 0x7f060022;
	public static final int text_small = 0x7f06002c;
	public static final int white = 0x7f060038;
}
