/*
 * Holds the drawable resource identifiers, all prefixed gc_, that code passes to Android resource
 * lookups. Entries are sorted by name, and each value is one above the previous, from
 * gc_alipay_icon at 0x7f020018 to gc_window at 0x7f02006e, 87 in all. The gdt_ drawables in
 * CMGame2's class of the same name continue this sequence at 0x7f02006f. If a value here is edited
 * without the matching compiled resources, a lookup returns another drawable or fails.
 */
package com.lanreLio.CMGame;

/**
 * Only static final int constants are declared, so the class holds no state and is used only
 * through these names.
 */
public final class R$drawable {

	public static final int gc_alipay_icon = 0x7f020018;
	public static final int gc_and_icon = 0x7f020019;
	public static final int gc_anim_title = 0x7f02001a;
	public static final int gc_animation_and = 0x7f02001b;
	public static final int gc_animation_cmcc = 0x7f02001c;
	public static final int gc_animation_game = 0x7f02001d;
	public static final int gc_arrow_big = 0x7f02001e;
	public static final int gc_arrow_little = 0x7f02001f;
	public static final int gc_arrow_text = 0x7f020020;
	public static final int gc_bank_icon = 0x7f020021;
	/**
	 * The gc_center_ names run consecutively from 0x7f020022 to 0x7f02002c, eleven entries.
	 */
	public static final int gc_center_about = 0x7f020022;
	public static final int gc_center_edit = 0x7f020023;
	public static final int gc_center_gameshare = 0x7f020024;
	public static final int gc_center_help = 0x7f020025;
	public static final int gc_center_look = 0x7f020026;
	public static final int gc_center_online_service = 0x7f020027;
	public static final int gc_center_recharge = 0x7f020028;
	public static final int gc_center_safely = 0x7f020029;
	public static final int gc_center_save = 0x7f02002a;
	public static final int gc_center_transaction_details = 0x7f02002b;
	public static final int gc_center_welfare = 0x7f02002c;
	public static final int gc_common_problem_search = 0x7f02002d;
	public static final int gc_compact_close = 0x7f02002e;
	public static final int gc_compact_logo = 0x7f02002f;
	public static final int gc_contract_press = 0x7f020030;
	public static final int gc_default_icon = 0x7f020031;
	public static final int gc_drag_hide = 0x7f020032;
	public static final int gc_edit_del = 0x7f020033;
	public static final int gc_exit_share = 0x7f020034;
	public static final int gc_game_service_tel = 0x7f020035;
	public static final int gc_gamehall = 0x7f020036;
	public static final int gc_icon = 0x7f020037;
	/**
	 * gc_icon_1 at 0x7f020039 is followed directly by gc_icon_3 at 0x7f02003a, so this class has
	 * no gc_icon_2, and a reference to one would not compile.
	 */
	public static final int gc_icon_0 = 0x7f020038;
	public static final int gc_icon_1 = 0x7f020039;
	public static final int gc_icon_3 = 0x7f02003a;
	public static final int gc_icon_4 = 0x7f02003b;
	public static final int gc_icon_5 = 0x7f02003c;
	public static final int gc_icon_extend = 0x7f02003d;
	public static final int gc_icon_rightextend = 0x7f02003e;
	public static final int gc_icon_shrink = 0x7f02003f;
	public static final int gc_logo_cmcc = 0x7f020040;
	public static final int gc_member_green = 0x7f020041;
	public static final int gc_member_yellow = 0x7f020042;
	public static final int gc_migupay_icon = 0x7f020043;
	public static final int gc_mo9_icon = 0x7f020044;
	public static final int gc_more_game = 0x7f020045;
	public static final int gc_notification_icon = 0x7f020046;
	public static final int gc_online_service_logo = 0x7f020047;
	/**
	 * The four gc_padview_ entries take 0x7f020048 through 0x7f02004b.
	 */
	public static final int gc_padview_cmss_migu_logo = 0x7f020048;
	public static final int gc_padview_one_icon = 0x7f020049;
	public static final int gc_padview_pad_ic = 0x7f02004a;
	public static final int gc_padview_two_icon = 0x7f02004b;
	public static final int gc_pay_checked = 0x7f02004c;
	public static final int gc_pay_unchecked = 0x7f02004d;
	public static final int gc_payment_icon = 0x7f02004e;
	public static final int gc_phonenumber_icon = 0x7f02004f;
	public static final int gc_piccode = 0x7f020050;
	public static final int gc_piccode_refresh = 0x7f020051;
	public static final int gc_recharge_sale = 0x7f020052;
	/**
	 * The gc_recommend_flow_ names sort as one, third, two, and their values follow that
	 * alphabetical order rather than the words: third is 0x7f020054 and two is 0x7f020055.
	 */
	public static final int gc_recommend_flow_one = 0x7f020053;
	public static final int gc_recommend_flow_third = 0x7f020054;
	public static final int gc_recommend_flow_two = 0x7f020055;
	public static final int gc_recommend_hall = 0x7f020056;
	/**
	 * The five gc_share_ entries take 0x7f020057 through 0x7f02005b.
	 */
	public static final int gc_share_qq = 0x7f020057;
	public static final int gc_share_sina = 0x7f020058;
	public static final int gc_share_sms = 0x7f020059;
	public static final int gc_share_weixin_timeline = 0x7f02005a;
	public static final int gc_share_weixinfriend = 0x7f02005b;
	/**
	 * gc_sound_off sorts before gc_sound_on, so off is 0x7f02005c and on is 0x7f02005d.
	 */
	public static final int gc_sound_off = 0x7f02005c;
	public static final int gc_sound_on = 0x7f02005d;
	public static final int gc_start_cmcc = 0x7f02005e;
	public static final int gc_start_game = 0x7f02005f;
	public static final int gc_start_login = 0x7f020060;
	public static final int gc_start_logo = 0x7f020061;
	public static final int gc_startview_bg_land = 0x7f020062;
	public static final int gc_startview_bg_port = 0x7f020063;
	public static final int gc_step_focused = 0x7f020064;
	public static final int gc_step_unfocus = 0x7f020065;
	public static final int gc_telpoint_icon = 0x7f020066;
	public static final int gc_title_arrow = 0x7f020067;
	public static final int gc_title_exit = 0x7f020068;
	public static final int gc_title_logo = 0x7f020069;
	public static final int gc_toast_tip_horizontal = 0x7f02006a;
	public static final int gc_toast_tip_vertical = 0x7f02006b;
	public static final int gc_user_center = 0x7f02006c;
	public static final int gc_weixin_icon = 0x7f02006d;
	/**
	 * gc_window has the highest value here; CMGame2's gdt_app_ratingbar_small_layer takes the next
	 * one, 0x7f02006f.
	 */
	public static final int gc_window = 0x7f02006e;
}
