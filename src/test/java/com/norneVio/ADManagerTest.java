/*
 * Robolectric tests of ADManager with the vigame plugin. Each test builds AppActivity, whose
 * onCreate inits ADManager, takes the plugin that PluginManager loaded under that name, and clears
 * ShadowADManager's record of the status and result calls. The tests open and close ad items by id
 * string, compare that record, and find ad logos by walking the decor view.
 */
package com.norneVio;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import com.norneVio.ADAgents.ADAgentVigame;
import com.qapp.appunion.sdk.logo.WbLogo;
import com.qapp.appunion.sdk.logo.WbSuspensionLogo;
import com.wb.plugin.Plugin;
import com.wb.plugin.PluginManager;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.ShadowADManager;

@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {
	AppActivity activity;
	Plugin plugin;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		plugin = PluginManager.getInstance().getPlugin("vigame");
		ShadowADManager.calls.clear();
	}

	static WbLogo findLogo(View view) {
		if (view instanceof WbLogo) {
			return (WbLogo) view;
		}
		// Depth-first search: a view that is not a group ends the loop at once, and the first logo
		// found is returned.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WbLogo logo = findLogo(((ViewGroup) view).getChildAt(i));
			if (logo != null) {
				return logo;
			}
		}
		return null;
	}

	@Test
	public void startLoadsThePluginAndInitsItsAgent() {
		assertTrue(plugin instanceof ADAgentVigame);
		assertTrue(((ADAgent) plugin).IsInited());
		assertEquals("Vigame", PluginManager.getInstance().getName(plugin));
		assertEquals("wb", PluginManager.getInstance().getAuthor(plugin));
		assertEquals("1.0", PluginManager.getInstance().getVersion(plugin));
		assertTrue(PluginManager.getInstance().getPluginFile("vigame").exists());
	}

	@Test
	public void bannerOpensAndCloses() {
		ADManager.openAD("1");
		WbLogo logo = findLogo(activity.getWindow().getDecorView());
		assertFalse(logo instanceof WbSuspensionLogo);
		// Opening a banner must report status 6, then 7, then result 0; closing it reports 8 and 9
		// and detaches the logo.
		assertEquals("[status 1 6, status 1 7, result 1 0]", ShadowADManager.calls.toString());
		ShadowADManager.calls.clear();
		ADManager.closeAD("1");
		assertEquals("[status 1 8, status 1 9]", ShadowADManager.calls.toString());
		assertNull(logo.getParent());
	}

	@Test
	public void bannerTypeOneGivesTheSuspensionLogo() {
		ADManager.getInstance().properties.put("BannerType", "1");
		// The property is set first and the init-finish hook run again, after which a banner must
		// use the suspension logo.
		ADManager.getInstance().onADAgentInitFinish((ADAgent) plugin);
		ADManager.openAD("1");
		assertTrue(findLogo(activity.getWindow().getDecorView()) instanceof WbSuspensionLogo);
	}

	@Test
	public void interstitialOpensAndCloses() {
		ADManager.openAD("2");
		assertEquals("[status 2 6, status 2 7, result 2 0]", ShadowADManager.calls.toString());
		// Dismissing the interstitial dialog reports status 9 only after the main looper has run.
		ShadowDialog.getLatestDialog().dismiss();
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowADManager.calls.contains("status 2 9"));
	}

	@Test
	public void itemNeverLoadedFails() {
		// Items 3 and 9 were never loaded, so each must fail with result 1 and report no status
		// calls.
		ADManager.openAD("3");
		ADManager.openAD("9");
		assertEquals("[result 3 1, result 9 1]", ShadowADManager.calls.toString());
	}

	@Test
	public void pluginManagerLookupsAndShutdown() throws Exception {
		assertEquals(ADAgentVigame.class, PluginManager.getInstance().loadClass(plugin, "com.norneVio.ADAgents.ADAgentVigame"));
		assertEquals(ADAgentVigame.class, PluginManager.getInstance().loadClass("com.norneVio.ADAgents.ADAgentVigame"));
		assertSame(PluginManager.getInstance().getPluginClassloader(plugin),
				PluginManager.getInstance().getPluginClassloader("com.norneVio.ADAgents.ADAgentVigame"));
		// shutdown must empty the plugin list and forget the plugin files; it comes last because
		// the lookups above need the plugin.
		PluginManager.getInstance().shutdown();
		assertTrue(PluginManager.getInstance().getPlugins().isEmpty());
		assertNull(PluginManager.getInstance().getPluginFile("vigame"));
	}
}
