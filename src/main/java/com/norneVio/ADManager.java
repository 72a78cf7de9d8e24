/*
 * A single static instance does the work. init stores the activity, reads assets/ADConfig.xml into
 * properties and items, then starts PluginManager with this manager as listener. Each ADAgent
 * plugin is stored by its agent name and initialised, and its banner and interstitial items load
 * when it calls onADAgentInitFinish. openAD and closeAD run on the UI thread, find the item by
 * adKey and its agent by the item's "agent" value, and set the item's status before calling the
 * agent. Lifecycle calls go to every stored agent.
 */
package com.norneVio;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.wb.plugin.Plugin;
import com.wb.plugin.PluginListener;
import com.wb.plugin.PluginManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Reads the ad items and properties from assets/ADConfig.xml, starts the ad agents that
 * PluginManager loads, loads each item once its agent reports init finished, and opens and
 * closes items for the game. Results go to the game through the natives.
 */
public class ADManager implements PluginListener {
	private static ADManager instance = new ADManager();

	private Activity mActivity = null;
	private HashMap<String, ADAgent> agents = new HashMap<String, ADAgent>();
	private List<ADParam> items = new ArrayList<ADParam>();
	HashMap<String, String> properties = new HashMap<String, String>();

	public static ADManager getInstance() {
		return instance;
	}

	/**
	 * Clearing first lets a second init rebuild from scratch; the config is read before plugins
	 * start, so the items exist when an agent reports init finished.
	 */
	public void init(Activity activity) {
		mActivity = activity;
		agents.clear();
		items.clear();
		properties.clear();
		loadConfig();
		PluginManager.getInstance().addPluginListener(this);
		PluginManager.getInstance().init(activity);
	}

	/**
	 * For example, an item element with adKey="3" type="banner" agent="A" becomes an ADParam with
	 * those three keys; a parse error is logged and whatever was read before it stays.
	 */
	private void loadConfig() {
		try {
			InputStream is = mActivity.getAssets().open("ADConfig.xml");
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
			is.close();
			NodeList list = root.getElementsByTagName("property");
			for (int i = 0; i < list.getLength(); i++) {
				Element e = (Element) list.item(i);
				properties.put(e.getAttribute("name"), e.getAttribute("value"));
			}
			list = root.getElementsByTagName("item");
			for (int i = 0; i < list.getLength(); i++) {
				NamedNodeMap attributes = list.item(i).getAttributes();
				ADParam param = new ADParam();
				for (int j = 0; j < attributes.getLength(); j++) {
					param.put(attributes.item(j).getNodeName(), attributes.item(j).getNodeValue());
				}
				items.add(param);
			}
		} catch (Exception e) {
			Log.e("ADManager", "ADConfig.xml", e);
		}
	}

	@Override
	public void pluginCreated(String name, Plugin plugin) {
		if (plugin instanceof ADAgent) {
			ADAgent agent = (ADAgent) plugin;
			// A second agent with the same name replaces the first.
			agents.put(agent.getAgentName(), agent);
			agent.init(mActivity);
		}
	}

	@Override
	public void pluginDestroyed(String name, Plugin plugin) {
	}

	/** Loads every item of that agent. */
	public void onADAgentInitFinish(ADAgent agent) {
		for (ADParam param : items) {
			if (agent.getAgentName().equals(param.get("agent"))) {
				// Only "banner" and "intersitial" items load; items of other types are skipped.
				if ("banner".equals(param.get("type"))) {
					agent.loadBanner(param);
				} else if ("intersitial".equals(param.get("type"))) {
					agent.loadIntersitial(param);
				}
			}
		}
	}

	/** A property of ADConfig.xml, "" when it has none. */
	public String getProperty(String name) {
		String value = properties.get(name);
		return value == null ? "" : value;
	}

	/** Gives the input focus back to the game's view. */
	public void resetGameFocus() {
		mActivity.getWindow().getDecorView().requestFocus();
	}

	private ADParam findItem(String adKey) {
		for (ADParam param : items) {
			// Every item needs an adKey attribute, since equals is called on it; with duplicate
			// keys the first item wins.
			if (param.get("adKey").equals(adKey)) {
				return param;
			}
		}
		return null;
	}

	private ADAgent agentOf(ADParam param) {
		return param == null ? null : agents.get(param.get("agent"));
	}

	/** The game's call: opens the item; an unknown item or agent reports failure. */
	public static void openAD(final String adKey) {
		// mActivity must be set by init before the game calls this.
		instance.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ADParam param = instance.findItem(adKey);
				ADAgent agent = instance.agentOf(param);
				// The failure goes straight to the game, and the item's status is left as it was.
				if (agent == null || !agent.IsInited()) {
					nativeOpenADResult(adKey, ADAgent.ADOpenResult_Fail);
				} else {
					agent.setADStatus(param, ADAgent.ADItemStaus_Opening);
					// Any type other than "banner" opens as an interstitial.
					if ("banner".equals(param.get("type"))) {
						agent.openBanner(param);
					} else {
						agent.openIntersitial(param);
					}
				}
			}
		});
	}

	/** The game's call: closes the item. */
	public static void closeAD(final String adKey) {
		instance.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ADParam param = instance.findItem(adKey);
				ADAgent agent = instance.agentOf(param);
				// An unknown item or agent is ignored, with nothing reported.
				if (agent != null) {
					agent.setADStatus(param, ADAgent.ADItemStaus_Closing);
					if ("banner".equals(param.get("type"))) {
						agent.closeBanner(param);
					} else {
						agent.closeIntersitial(param);
					}
				}
			}
		});
	}

	public void onPause() {
		for (ADAgent agent : agents.values()) {
			agent.onPause(mActivity);
		}
	}

	public void onResume() {
		for (ADAgent agent : agents.values()) {
			agent.onResume(mActivity);
		}
	}

	public void onDestroy() {
		for (ADAgent agent : agents.values()) {
			agent.onDestroy(mActivity);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ADAgent agent : agents.values()) {
			agent.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Implemented in native code and called to report to the game.
	 */
	public static native void nativeOpenADResult(String adKey, int openResult);

	public static native void nativeSetADStatus(String adKey, int adStatus);

	public static native void nativeAddGameCoin(String adKey, int coin, int hour, String adLocationID);
}
