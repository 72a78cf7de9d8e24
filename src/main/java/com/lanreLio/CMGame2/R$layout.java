/*
 * Holds one layout identifier, whose value falls between CMGame's activity_main and
 * main_menu_item.
 */
package com.lanreLio.CMGame2;

public final class R$layout {
	public static final int gdt_resource_common_item = 0x7f030004;
}
