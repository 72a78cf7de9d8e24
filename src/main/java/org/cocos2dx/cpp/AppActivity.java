/*
 * onCreate stores the activity for getInstance, starts log capture, creates a WXAgent and begins
 * its WeChat init, then inits six pay agents and the ad manager. Pause, resume, destroy and
 * activity results are passed on to PayManager and ADManager. mHandler runs on the main looper, so
 * a message sent to it from any thread acts on the UI thread: 10 exits and 13 starts a WeChat
 * login.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.lanreLio.PayAgent;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.lanreLio.PayAgents.EgameAgent;
import com.lanreLio.PayAgents.MMAgent;
import com.lanreLio.PayAgents.PayAgentNull;
import com.lanreLio.PayAgents.QPAgent;
import com.lanreLio.PayAgents.UniWoAgent;
import com.lanreLio.PayAgents.WeChatAgent;
import com.norneVio.ADManager;
import com.ralbeFen.ResultListener;
import com.ralbeFen.ResultParam;
import com.ralbeFen.WeChat.WXAgent;
import com.wb.tower.util.LogcatHelper;
import com.wb.tower.util.MyUtil;

/**
 * The game's activity. The cocos2d-x engine itself is not part of this project: this activity
 * starts the Java parts the game calls and forwards the lifecycle to them.
 */
public class AppActivity extends Activity {
	/**
	 * Set only in onCreate and never cleared, so getInstance returns null before the first
	 * onCreate and otherwise the most recently created activity.
	 */
	private static AppActivity instance = null;
	/**
	 * Created in onCreate; message 13 uses it, so that message must not arrive before onCreate has
	 * run.
	 */
	private WXAgent mWXAgent = null;

	public Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				MyUtil.exit();
				finish();
				break;
			case 13:
				// Login type 0; only a result of 1 reaches MyUtil.loginedSucc, and any other
				// result is dropped.
				mWXAgent.login(0, new ResultListener() {
					@Override
					public void onResult(ResultParam param) {
						if (param.getResult() == 1) {
							MyUtil.loginedSucc();
						}
					}
				});
				break;
			}
		}
	};

	public static AppActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		LogcatHelper.getInstance(this).start();
		mWXAgent = new WXAgent();
		// Passes no callback, so nothing here waits for the init to finish.
		mWXAgent.initAndLogin(this, null);
		// Each agent gets its own PayParams built from this activity, and they are inited in array
		// order.
		PayAgent[] agents = { new PayAgentNull(), new MMAgent(), new EgameAgent(), new UniWoAgent(), new QPAgent(), new WeChatAgent() };
		for (PayAgent agent : agents) {
			agent.init(new PayParams(this));
		}
		ADManager.getInstance().init(this);
	}

	/** 1 keeps the screen on, any other value lets it sleep. */
	public void changeScreenLock(final int type) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (type == 1) {
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		PayManager.getInstance().onPause(this);
		ADManager.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PayManager.getInstance().onResume(this);
		ADManager.getInstance().onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ADManager.getInstance().onDestroy();
		LogcatHelper.getInstance(this).stop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ADManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
