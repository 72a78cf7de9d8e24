/*
 * Holds ID resource identifiers; btnBilling at 0x7f07000b is one above CMGame2's highest,
 * tv_state_id.
 */
package com.lanreLio.CMGame;

public final class R$id {

	public static final int action_settings = 0x7f07004a;
	public static final int btnBilling = 0x7f07000b;
	public static final int notification_content = 0x7f070036;
	public static final int notification_img = 0x7f070035;

}
