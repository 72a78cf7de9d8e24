/*
 * Robolectric tests of WXAgent's login, share and launch. Servers.start runs once per class, and
 * WXApp's static flags decide whether WeChat is installed and supported and how it answers. Each
 * test resets those flags, restarts the app through OperatorPayTest.start and waits until the
 * agent from getInstance is initialized. WeChat's replies arrive as a started activity, which
 * wechatReplies builds so that its handler reaches the agent, and every result given to listener
 * is kept in results.
 */
package com.ralbeFen.WeChat;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.lanreLio.PayAgents.OperatorPayTest;
import com.ralbeFen.ErrorCode;
import com.ralbeFen.ResultListener;
import com.ralbeFen.ResultParam;
import com.ralbeFen.SocialLoginParam;
import com.ralbeFen.SocialUserInfo;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stub.Servers;
import stub.ShadowMyUtil;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
	AppActivity activity;
	WXAgent agent;
	final List<ResultParam> results = new ArrayList<ResultParam>();
	final ResultListener listener = new ResultListener() {
		@Override
		public void onResult(ResultParam param) {
			results.add(param);
		}
	};

	@BeforeClass
	public static void servers() throws Exception {
		Servers.start();
	}

	public static void waitFor(Callable<Boolean> done) throws Exception {
		boolean ok = false;
		// Polls up to 500 times, idling the main looper and sleeping 20 ms each round, so a
		// condition gets at least ten seconds; the assignment inside the loop test keeps the last
		// answer for the assert.
		for (int i = 0; i < 500 && !(ok = done.call()); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(ok);
	}

	/** Plays Android: the activity WeChat starts with its reply is created. */
	public static void wechatReplies(final AppActivity activity) throws Exception {
		final Intent[] reply = new Intent[1];
		waitFor(() -> (reply[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
		// The reply intent names the activity class to build; setup runs its lifecycle so that it
		// can pass the reply on.
		Robolectric.buildActivity(Class.forName(reply[0].getComponent().getClassName()).asSubclass(Activity.class), reply[0])
				.setup();
	}

	@Before
	public void setUp() throws Exception {
		WXApp.installed = true;
		WXApp.supported = true;
		WXApp.answer = BaseResp.ErrCode.ERR_OK;
		activity = OperatorPayTest.start();
		agent = WXAgent.getInstance();
		waitFor(() -> agent.isInitialized());
	}

	@Test
	public void initFetchesConfigAndRunsQueuedCallbacksOnce() throws Exception {
		assertEquals(Servers.APPS.get("com.lanreLio.CMGame")[0], WXAgent.appId);
		final int[] calls = new int[1];
		InitCallback callback = () -> calls[0]++;
		WXAgent fresh = new WXAgent();
		// Both calls come before the config arrives, so both callbacks are queued and each runs
		// once; the call after init must run at once, which makes 3.
		fresh.initAndLogin(activity, callback);
		fresh.initAndLogin(activity, callback);
		waitFor(() -> fresh.isInitialized());
		assertEquals(2, calls[0]);
		fresh.initAndLogin(activity, callback);
		assertEquals(3, calls[0]);
	}

	@Test
	public void approvedLoginCachedAndRefreshed() throws Exception {
		// Message 13 logs in through AppActivity's handler, so success shows up as a recorded
		// loginedSucc call.
		activity.mHandler.sendEmptyMessage(13);
		wechatReplies(activity);
		waitFor(() -> ShadowMyUtil.calls.contains("loginedSucc"));
		assertEquals(2, agent.loginState);
		assertEquals("Alice", agent.getUserInfo().getNickName());
		assertEquals(1, agent.getLoginParam().getResult());
		agent.login(0, listener);
		assertEquals(1, results.get(0).getResult());
		String token = agent.loginParam.getWeChatLoginAccessTokenParam().accessToken;
		// Moving the token back three hours makes the next login fetch a new token asynchronously,
		// whereas the first login above answers at once from the cached one.
		agent.loginParam.getWeChatLoginAccessTokenParam().loginTimeMillis -= 3 * 3600 * 1000L;
		agent.login(0, listener);
		waitFor(() -> results.size() == 2);
		assertEquals(1, results.get(1).getResult());
		assertNotEquals(token, agent.loginParam.getWeChatLoginAccessTokenParam().accessToken);
	}

	@Test
	public void cancelAndDeny() throws Exception {
		WXApp.answer = BaseResp.ErrCode.ERR_USER_CANCEL;
		agent.login(0, listener);
		wechatReplies(activity);
		// Cancelling must give result 2, and a denied auth gives 0 with a reason.
		assertEquals(2, results.get(0).getResult());
		WXApp.answer = BaseResp.ErrCode.ERR_AUTH_DENIED;
		agent.login(0, listener);
		wechatReplies(activity);
		assertEquals(0, results.get(1).getResult());
		assertEquals("授权登录失败", results.get(1).getReason());
	}

	@Test
	public void refusalsBeforeWeChatIsAsked() {
		// An agent that was never initialized, then an unsupported WeChat, then an uninstalled one
		// each refuse at once with result 0 and start no activity.
		new WXAgent().login(0, listener);
		assertEquals("登录微信失败，尚未初始化完成，请稍后再试！", results.get(0).getReason());
		WXApp.supported = false;
		agent.login(0, listener);
		assertEquals("微信登录授权失败，版本过低，请升级微信版本！", results.get(1).getReason());
		WXApp.installed = false;
		agent.login(0, listener);
		assertEquals("微信登录授权失败，尚未安装微信！", results.get(2).getReason());
		for (ResultParam result : results) {
			assertEquals(0, result.getResult());
		}
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void tokenFetchWithoutNetworkIsErrHttp() throws Exception {
		agent.setListener(listener);
		agent.loginParam.setResult(1);
		SocialLoginParam param = new SocialLoginParam();
		param.getWeChatLoginAuthParam().code = "c_o_bob_" + WXAgent.appId + "_s";
		// With the WeChat server stopped, the token fetch must end in ERR_HTTP and result 0;
		// finally restarts the server for later tests.
		Servers.stopWeChat();
		try {
			new WXAgent.GetLoginAccessTokenTask(agent, param).execute();
			waitFor(() -> results.size() == 1);
		} finally {
			Servers.startWeChat();
		}
		assertEquals(ErrorCode.ERR_HTTP, param.getWeChatLoginAccessTokenParam().localRetCode);
		assertEquals(0, param.getResult());
		assertEquals(0, results.get(0).getResult());
	}

	@Test
	public void shareAndLaunch() throws Exception {
		// Media type 1 shares to the timeline, and a reply of ERR_OK must give result 1.
		agent.share("t", "d", "http://127.0.0.1/", 1, listener);
		wechatReplies(activity);
		assertEquals(1, results.get(0).getResult());
		new WXAgent().share("t", "d", "http://127.0.0.1/", 0, listener);
		assertEquals("微信分享失败，尚未初始化完成，请稍后再试！", results.get(1).getReason());
		agent.launchApp();
		// launchApp must start an activity in the WeChat package.
		assertEquals("com.tencent.mm", Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void userInfoParsesWeChatAndQQ() throws Exception {
		SocialUserInfo info = new SocialUserInfo();
		info.parse(new JSONObject("{\"openid\":\"o1\",\"sex\":2,\"nickname\":\"N\",\"province\":\"P\",\"city\":\"C\","
				+ "\"country\":\"CN\",\"headimgurl\":\"h\",\"unionid\":\"u\"}"));
		assertEquals("o1", info.getOpenId());
		assertEquals(0, info.getRet());
		info.reset();
		// reset clears the earlier parse; the second JSON uses other fields (ret, figureurl,
		// gender), and its gender string must map to sex 2.
		info.parse(new JSONObject("{\"ret\":0,\"vip\":1,\"level\":3,\"is_lost\":0,\"nickname\":\"Q\",\"province\":\"P\","
				+ "\"city\":\"C\",\"gender\":\"女\",\"figureurl\":\"f\"}"));
		assertEquals(2, info.getSex());
		assertEquals("f", info.getHeadImgUrl());
		assertEquals(3, info.getLevel());
	}
}
