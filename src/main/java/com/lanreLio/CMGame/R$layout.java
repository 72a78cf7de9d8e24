/*
 * Holds layout identifiers; CMGame2's gdt_resource_common_item at 0x7f030004 falls between these
 * values.
 */
package com.lanreLio.CMGame;

public final class R$layout {

	public static final int activity_main = 0x7f030000;
	public static final int main_menu_item = 0x7f030006;
	public static final int notification_message_pic = 0x7f030008;
}
