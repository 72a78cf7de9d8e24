/*
 * Holds one string resource identifier, g_class_name.
 */
package com.lanreLio.CMGame;

public final class R$string {

	public static final int g_class_name = 0x7f080001;
}
