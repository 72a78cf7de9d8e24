/*
 * Adapts AppUnionSDK to the ADAgent interface for banner and interstitial ads only; other ad kinds
 * are accepted and ignored. A load builds a WbLogo or a WebDialog from the param's appid, code,
 * SID and apiurl values and stores it by ad key. A later open shows the stored object, or reports
 * failure if nothing was loaded for that key.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norneVio.ADAgent;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.qapp.android.common.logging.Log;
import com.qapp.appunion.sdk.AppUnionSDK;
import com.qapp.appunion.sdk.dialog.WebDialog;
import com.qapp.appunion.sdk.logo.LogoType;
import com.qapp.appunion.sdk.logo.WbLogo;
import com.qapp.appunion.sdk.logo.WbSuspensionLogo;

import java.util.HashMap;

public class ADAgentVigame extends ADAgent
{
	/**
	 * Full-screen overlay created on the first banner load and shared by every banner logo.
	 */
	private RelativeLayout bannerContainer = null;  //banner的容器
    
	//Intersitial
	HashMap<Integer, ADParam> intersitialParams = new HashMap<Integer, ADParam>();
	/**
	 * Params and dialogs are keyed by ad key; loading again for a key replaces the earlier entry.
	 */
	private HashMap <Integer, WebDialog>  intersitialDialogs = new HashMap<Integer, WebDialog>(); 
	
	//Banner
	HashMap<Integer, ADParam> bannerParams = new HashMap<Integer, ADParam>();
	/**
	 * Logos stay here after a banner is closed, so the same key can be opened again without
	 * reloading.
	 */
	private HashMap <Integer, WbLogo>  bannerLogos = new HashMap<Integer, WbLogo>();
	
	@Override
	public String getAgentName()
	{
		return "Qpay";
	}
	
	@Override
	public boolean init(Context context)
	{
        mContext = context;
        Log.a(true);

        initFinish();
		return true;
	}	

	@Override
	public void onDestroy(Context activity)
	{
		AppUnionSDK.getInstance().quitSdk();
	}

	@Override
	public void loadBanner(ADParam adParam)
    {    	
    	if(bannerContainer == null)
    	{   	    		    		
    		// mContext must be an Activity here, because the container is attached with
    		// addContentView.
    		bannerContainer = new RelativeLayout(mContext);
            ((Activity)mContext).addContentView(bannerContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT , RelativeLayout.LayoutParams.FILL_PARENT));
    	}
    	
    	// The status stays LoadUnknow, since this method only builds the logo and reports neither
    	// success nor failure.
    	setADStatus(adParam, ADAgent.ADItemStaus_LoadUnknow); 	
    	
		int adKey = adParam.getADKey();
		
		String appId = adParam.get("appid");
		String uCode = adParam.get("code");
		String SID = adParam.get("SID");	
		String apiurl = adParam.get("apiurl");
		
		// The SDK is initialised with the param's apiurl on every banner or interstitial load.
		AppUnionSDK.getInstance().initSdk(mContext, apiurl);
		
		WbLogo logo = null;
		String bannerType = ADManager.getInstance().getProperty("BannerType");
		// A BannerType property of "1" picks the suspension logo; any other value picks the plain
		// WbLogo.
		if(bannerType.equals("1"))
		{
			logo = new WbSuspensionLogo(mContext, null, appId, uCode, SID, true);
		}
		else
		{
			logo = new WbLogo(mContext, appId, uCode, SID, true);
		}
		logo.setBannerType(LogoType.IMAGE_ONLY);
		logo.setListener(new BannerLogoListener(this, adKey));
					
		// Sizes the logo to its content and pins it to the bottom-left corner of the container.
		RelativeLayout.LayoutParams  param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT ,RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		logo.setLayoutParams(param);
		
		bannerParams.put(adKey, adParam);
		bannerLogos.put(adKey, logo);
    }
	
	@Override
	public void loadIntersitial(ADParam adParam)
    {
		int adKey = adParam.getADKey();
		
		String appId = adParam.get("appid");
		String uCode = adParam.get("code");
		String SID = adParam.get("SID");	
		String apiurl = adParam.get("apiurl");
		
		AppUnionSDK.getInstance().initSdk(mContext, apiurl);
		
		WebDialog webDialog = new WebDialog(mContext, appId, uCode, SID, new IntersitialDialogListener(this, adKey), false);
		
		intersitialParams.put(adKey, adParam);
		intersitialDialogs.put(adKey, webDialog);
    }
	
	@Override
    public void loadVideo(ADParam adParam)
    {
		
    }
	
	@Override
    public void loadOfferWall(ADParam adParam)
    {

    }

	@Override
	public void loadSplash(ADParam adParam)
	{
	}
	
	@Override
	public void openBanner(ADParam adParam)
	{
		int adKey = adParam.getADKey();
		
		bannerParams.put(adKey, adParam);
		WbLogo logo = bannerLogos.get(adKey);
		
		// Fails when no banner was ever loaded, or when nothing was loaded under this ad key.
		if(bannerContainer == null || logo == null)
		{
			openADResult(adParam, ADOpenResult_Fail);
		}
		else
		{
			// Nothing happens and no result is reported unless the param's status is Opening.
			if(adParam.getStatus() == ADAgent.ADItemStaus_Opening)
			{
				// A view can have only one parent, so the logo is detached before it is added
				// again, which lets a banner be opened twice.
				if(logo.getParent() != null)
				{
					((ViewGroup)logo.getParent()).removeView(logo);
				}
				// Logo data is fetched again on every open, not at load time.
				logo.loadLogoData();
				bannerContainer.addView(logo);
			}
		}
	}
	
	@Override
	public void openIntersitial(ADParam adParam)
	{		
		int adKey = adParam.getADKey();

		intersitialParams.put(adKey, adParam);
		
		WebDialog intersitialDialog = intersitialDialogs.get(adKey);
		if(intersitialDialog == null)
		{
			openADResult(adParam, ADOpenResult_Fail);
		}
		else
		{
			// The dialog stays in the map, so the same interstitial can be shown again.
			intersitialDialog.show();
		}
	}
	
	@Override
	public void openOfferWall(ADParam adParam)
	{
	}

	@Override
	public void openSplash(ADParam adParam)
	{
	}

	@Override
	public void openVideo(ADParam adParam)
	{
	}

	@Override
	public void closeBanner(ADParam adParam)
	{		
		int adKey = adParam.getADKey();
		
		bannerParams.put(adKey, adParam);
		
		WbLogo logo = bannerLogos.get(adKey);
		if(logo != null)
		{
			// Only a Closing status closes the banner; it is marked Closed before the logo is
			// removed from the container.
			if(adParam.getStatus() == ADAgent.ADItemStaus_Closing)
			{
				setADStatus(adParam, ADAgent.ADItemStaus_Closed);
				if(logo.getParent() != null)
				{
					((ViewGroup)logo.getParent()).removeView(logo);
				}			
			}
		}
	}
	
	@Override
	public void closeIntersitial(ADParam adParam)
	{
	}

	@Override
    public void closeVideo(ADParam adParam)
    {
    }		
	
	@Override
	public void onPause(Context activity)
	{
	}
    	
	@Override
	public void onResume(Context activity)
	{
	}
	
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data)
	{
	}
}
