/*
 * Builds a WeChat web-page message from the stored title, description and URL and sends it through
 * the agent's API, so the agent's api must already exist. WeChat's reply later reaches onShareResp
 * through WeChatEventHandler.
 */
package com.ralbeFen.WeChat;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/**
 * Shares a web page through the WeChat app: mediaType 1 to the timeline, else to a chat.
 */
class ShareThread implements Runnable {
	final WXAgent agent;
	final String title;
	final String description;
	final String url;
	final int mediaType;

	ShareThread(WXAgent agent, String title, String description, String url, int mediaType) {
		this.agent = agent;
		this.title = title;
		this.description = description;
		this.url = url;
		this.mediaType = mediaType;
	}

	@Override
	public void run() {
		WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
		message.title = title;
		message.description = description;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Millisecond time keeps each request's tag distinct unless two shares start in the same
		// millisecond.
		req.transaction = "share" + System.currentTimeMillis();
		req.message = message;
		// Any mediaType other than 1, including 0, goes to a chat.
		req.scene = mediaType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		agent.api.sendReq(req);
	}
}
