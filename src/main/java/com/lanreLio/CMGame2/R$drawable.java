/*
 * Holds the drawable identifiers prefixed gdt_, sorted by name, with each value one above the
 * previous, from 0x7f02006f to 0x7f020086, 24 entries. The sequence continues directly from
 * CMGame's gc_window at 0x7f02006e, so the two classes share one numbering.
 */
package com.lanreLio.CMGame2;

public final class R$drawable {

	public static final int gdt_app_ratingbar_small_layer = 0x7f02006f;
	public static final int gdt_divid_line = 0x7f020070;
	public static final int gdt_free_download_icon = 0x7f020071;
	public static final int gdt_ic_back = 0x7f020072;
	public static final int gdt_ic_browse = 0x7f020073;
	public static final int gdt_ic_download = 0x7f020074;
	public static final int gdt_ic_enter_fullscreen = 0x7f020075;
	public static final int gdt_ic_exit_fullscreen = 0x7f020076;
	public static final int gdt_ic_pause = 0x7f020077;
	public static final int gdt_ic_play = 0x7f020078;
	public static final int gdt_ic_progress_thumb_normal = 0x7f020079;
	public static final int gdt_ic_replay = 0x7f02007a;
	public static final int gdt_ic_seekbar_background = 0x7f02007b;
	public static final int gdt_ic_seekbar_progress = 0x7f02007c;
	public static final int gdt_ic_volume_off = 0x7f02007d;
	public static final int gdt_ic_volume_on = 0x7f02007e;
	public static final int gdt_install_icon = 0x7f02007f;
	public static final int gdt_installed_icon = 0x7f020080;
	public static final int gdt_list_item_selector = 0x7f020081;
	/**
	 * The three star drawables sort as half, off, on and take 0x7f020082 through 0x7f020084 in
	 * that order.
	 */
	public static final int gdt_rate_star_small_half = 0x7f020082;
	public static final int gdt_rate_star_small_off = 0x7f020083;
	public static final int gdt_rate_star_small_on = 0x7f020084;
	public static final int gdt_software_icon_bg = 0x7f020085;
	public static final int gdt_update_icon = 0x7f020086;
}
