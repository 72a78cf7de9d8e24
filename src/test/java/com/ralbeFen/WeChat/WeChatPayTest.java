/*
 * Drives pay type 11 end to end under Robolectric. It starts the app with the CMGame entry taken
 * out of Servers.APPS and checks that the first pay only starts the agent's init. It then pays
 * three times through WXApp, each with a chosen answer, and checks each result code.
 */
package com.ralbeFen.WeChat;

import static org.junit.Assert.*;

import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.lanreLio.PayAgents.OperatorPayTest;
import com.lanreLio.PayAgents.WeChatAgent;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXApp;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Servers;
import stub.ShadowMyUtil;

@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {
	/**
	 * WXApp.sendReq reads payAnswer when it builds the pay reply, so it is set before
	 * PayManager.pay; the params are returned only after WeChatLoginTest.wechatReplies has run for
	 * the activity.
	 */
	static PayParams payOnWeChat(AppActivity activity, int answer) throws Exception {
		WXApp.payAnswer = answer;
		PayParams params = PayManager.pay(11, 2, 1000, "");
		WeChatLoginTest.wechatReplies(activity);
		return params;
	}

	@Test
	public void firstPayStartsInitThenWeChatPays() throws Exception {
		Servers.start();
		String[] app = Servers.APPS.remove("com.lanreLio.CMGame");
		AppActivity activity;
		try {
			activity = OperatorPayTest.start();
			WeChatLoginTest.waitFor(() -> WXAgent.getInstance().loginStage == 0);
		} finally {
			Servers.APPS.put("com.lanreLio.CMGame", app);
		}
		// Before init this pay gives -2, the same code AppActivityTest gets for type 99; the wait
		// then holds until the type 11 agent has mIsInited set.
		assertEquals(-2, PayManager.pay(11, 1, 600, "").getPayResult());
		WeChatLoginTest.waitFor(() -> PayManager.getInstance().getPayAgent(11).mIsInited);
		assertTrue(PayManager.getInstance().getPayAgent(11) instanceof WeChatAgent);

		PayParams paid = payOnWeChat(activity, BaseResp.ErrCode.ERR_OK);
		assertEquals(0, paid.getPayResult());
		assertEquals("200 金币", paid.getPayDesc());
		assertTrue(ShadowMyUtil.calls.contains("pay 2  11 1000 "));
		assertEquals(2, payOnWeChat(activity, BaseResp.ErrCode.ERR_USER_CANCEL).getPayResult());
		assertEquals(1, payOnWeChat(activity, BaseResp.ErrCode.ERR_COMM).getPayResult());
		assertEquals(-3, PayManager.pay(11, 9, 600, "").getPayResult());
	}
}
