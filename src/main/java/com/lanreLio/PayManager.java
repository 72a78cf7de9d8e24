package com.lanreLio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.wb.tower.util.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;

/**
 * Keeps the registered pay agents by pay type and the ones still initialising apart, takes the
 * game's pay calls and hands each result back to the game.
 */
public class PayManager {
	private static PayManager instance = new PayManager();

	private Map<Integer, PayAgent> mAgents = new HashMap<Integer, PayAgent>();
	private List<PayAgent> mPendingAgents = new ArrayList<PayAgent>();

	public static PayManager getInstance() {
		return instance;
	}

	public synchronized void registerPayAgent(PayAgent agent) {
		mAgents.put(agent.getPayType(), agent);
	}

	public synchronized void addPendingAgent(PayAgent agent) {
		if (!mPendingAgents.contains(agent)) {
			mPendingAgents.add(agent);
		}
	}

	public synchronized void removePendingAgent(PayAgent agent) {
		mPendingAgents.remove(agent);
	}

	public synchronized PayAgent getPayAgent(int payType) {
		PayAgent agent = mAgents.get(payType);
		for (int i = 0; agent == null && i < mPendingAgents.size(); i++) {
			if (mPendingAgents.get(i).getPayType() == payType) {
				agent = mPendingAgents.get(i);
			}
		}
		return agent;
	}

	/**
	 * The game's pay call: goes to the registered agent of the pay type, or to the one still
	 * initialising, which reports -2 itself. With neither the result is -2.
	 */
	public static PayParams pay(int payType, int payId, int price, String desc) {
		PayParams params = new PayParams(AppActivity.getInstance(), payType, payId, price, desc);
		PayAgent agent = getInstance().getPayAgent(payType);
		if (agent == null) {
			params.setPayResult(-2);
			getInstance().onPayFinish(params);
		} else {
			agent.pay(params);
		}
		return params;
	}

	/**
	 * A success goes to the game through MyUtil.pay; a -4 failure shows its reason to the player.
	 */
	public void onPayFinish(final PayParams params) {
		Log.d("PayManager", "pay " + params.getPayId() + " result " + params.getPayResult() + " " + params.getReason());
		if (params.getPayResult() == 0) {
			MyUtil.pay(params.getPayId(), params.getPayCode(), params.getPayType(), params.getPayPrice(),
					params.getTradeId());
		} else if (params.getPayResult() == -4) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(params.getContext(), params.getReason(), Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	public boolean isAirplaneModeOn(Context context) {
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	public synchronized void onPause(Context context) {
		for (PayAgent agent : mAgents.values()) {
			agent.onPause(context);
		}
	}

	public synchronized void onResume(Context context) {
		for (PayAgent agent : mAgents.values()) {
			agent.onResume(context);
		}
	}
}
