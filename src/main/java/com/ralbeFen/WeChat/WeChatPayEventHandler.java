/*
 * Passes each pay reply's errCode to WeChatPayApi, which reports it to the pending pay callback
 * once and then drops that callback.
 */
package com.ralbeFen.WeChat;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/** Hands the WeChat app's pay replies to WeChatPayApi. */
public class WeChatPayEventHandler implements IWXAPIEventHandler {
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		WeChatPayApi.getInstance().onPayResp(resp.errCode);
	}
}
