/*
 * Holds the one PayCallbackManager, created when this class is first used.
 */
package com.google.purchase.callback;

final class SingletonHolder {
	static final PayCallbackManager INSTANCE = new PayCallbackManager();
}
