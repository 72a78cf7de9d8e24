/*
 * Holds style identifiers in name order with rising values; the values in the gaps, such as
 * 0x7f040002 to 0x7f040004, belong to no entry in this class.
 */
package com.lanreLio.CMGame2;

public final class R$style {

	public static final int AppBaseTheme = 0x7f040000;
	public static final int AppTheme = 0x7f040001;
	public static final int ResourceDetailsLabel = 0x7f040005;
	public static final int ResourceDetailsLabel_Large = 0x7f040006;
	public static final int ResourceDetailsLabel_Small = 0x7f040007;
	public static final int ResourceStateButton = 0x7f04000a;
	public static final int appRatingBarSmall = 0x7f04000c;
}
