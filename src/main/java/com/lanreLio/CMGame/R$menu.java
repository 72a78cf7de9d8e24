/*
 * Holds the single menu resource identifier, main.
 */
package com.lanreLio.CMGame;

public final class R$menu {

	public static final int main = 0x7f090000;
}
