/*
 * Notified once WXAgent has the WeChat app id and its API.
 */
package com.ralbeFen.WeChat;

public interface InitCallback {
	void onInitFinished();
}
