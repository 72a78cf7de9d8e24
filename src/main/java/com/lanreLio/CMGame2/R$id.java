/*
 * Holds ID identifiers numbered from 0x7f070000 to 0x7f07000a in name order; CMGame's btnBilling
 * takes the next value.
 */
package com.lanreLio.CMGame2;

public final class R$id {

	public static final int app_category_size = 0x7f070000;
	public static final int divid_line_id = 0x7f070001;
	public static final int fload_id = 0x7f070002;
	public static final int h_button_state = 0x7f070003;
	public static final int h_ratingbar = 0x7f070004;
	public static final int img_state_id = 0x7f070005;
	public static final int label_app_name = 0x7f070006;
	public static final int label_detail_id = 0x7f070007;
	/**
	 * resource_icon and resource_icon_id are separate entries, with values 0x7f070008 and
	 * 0x7f070009.
	 */
	public static final int resource_icon = 0x7f070008;
	public static final int resource_icon_id = 0x7f070009;
	public static final int tv_state_id = 0x7f07000a;
}
