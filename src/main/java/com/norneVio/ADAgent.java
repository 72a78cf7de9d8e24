/*
 * Base class for ad network plugins. Subclasses load, open and close banner, interstitial, offer
 * wall, splash and video ads described by an ADParam, and report back through ADManager. Init
 * state, status changes, open results and coin grants are forwarded keyed by the param's "adKey"
 * value. Native banner and interstitial calls do nothing by default.
 */
package com.norneVio;

import android.content.Context;
import android.content.Intent;

import com.wb.plugin.Plugin;

public abstract class ADAgent implements Plugin
{
	/**
	 * Ad lifecycle statuses run from 1 (loading) to 9 (closed) and are reported through
	 * setADStatus.
	 */
	public static int ADItemStaus_Loading = 1;
	public static int ADItemStaus_LoadUnknow = 2;
	public static int ADItemStaus_LoadSuccess = 3;
	public static int ADItemStaus_LoadFail = 4;
	public static int ADItemStaus_PreOpening = 5;
	public static int ADItemStaus_Opening = 6;
	public static int ADItemStaus_Opened = 7;
	public static int ADItemStaus_Closing = 8;
	public static int ADItemStaus_Closed = 9;
	
	/**
	 * Results passed to openADResult: 0 for success, 1 for failure.
	 */
	public static int ADOpenResult_Success = 0;
	public static int ADOpenResult_Fail = 1;
	
	protected Context mContext = null;
	protected boolean mIsInited = false;
	public String getAgentName()
	{
		return "";
	}

	/**
	 * The default finishes at once. A subclass that overrides init must still call initFinish, or
	 * ADManager is never told and IsInited stays false.
	 */
	public boolean init(Context context)
	{
		initFinish();
		return true;
	}
	
	public void initFinish()
	{
		mIsInited = true;
		ADManager.getInstance().onADAgentInitFinish(this); 
	}
	
	public boolean IsInited()
	{
		return mIsInited;
	}
	
	/**
	 * Returns false by default, so no config file is read unless a subclass overrides this.
	 */
	public boolean loadConfigFile(Context context, String filePath)
	{
		return false;
	}


	public abstract void loadBanner(ADParam adParam);
	public abstract void loadIntersitial(ADParam adParam);
	public abstract void loadOfferWall(ADParam adParam);
	public abstract void loadSplash(ADParam adParam);
	public abstract void loadVideo(ADParam adParam);
	
	public abstract void openBanner(ADParam adParam);
	public abstract void openIntersitial(ADParam adParam);
	public abstract void openOfferWall(ADParam adParam);
	public abstract void openSplash(ADParam adParam);
	public abstract void openVideo(ADParam adParam);
	
	public abstract void closeBanner(ADParam adParam);
	public abstract void closeIntersitial(ADParam adParam);
	public abstract void closeVideo(ADParam adParam);
	
	public void loadNativeBanner(ADParam adParam) {}
	public void loadNativeIntersitial(ADParam adParam) {}
	public void openNativeBanner(ADParam adParam) {}
	public void openNativeIntersitial(ADParam adParam) {}
	
	public void closeNativeBanner(ADParam adParam) {}
	public void closeNativeIntersitial(ADParam adParam) {}
	
	public abstract void onDestroy(Context activity);
	public abstract void onPause(Context activity);
	public abstract void onResume(Context activity);
	public abstract void onActivityResult (int requestCode, int resultCode, Intent data);
	
	public void resetGameFocus()
	{
		ADManager.getInstance().resetGameFocus();
	}
	
	public void openADResult(ADParam param, int openResult)
	{
		ADManager.nativeOpenADResult(param.get("adKey"), openResult);
	}
	/**
	 * The status is also written into the param as a decimal string, so the param carries its
	 * latest status; for example, ADItemStaus_Opening is stored as "6".
	 */
	public void setADStatus(ADParam param, int adStatus)
	{
		param.put("adStatus", String.valueOf(adStatus));
		ADManager.nativeSetADStatus(param.get("adKey"), adStatus);
	}
	
	public void addGameCoin(ADParam param, int coin, int hour, String adLocationID)
	{
		ADManager.nativeAddGameCoin(param.get("adKey"), coin, hour, adLocationID);
	}
}
