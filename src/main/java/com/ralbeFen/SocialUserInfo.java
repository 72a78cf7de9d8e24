/*
 * Holds a social user's profile, filled from either a WeChat-style JSON (recognised by an openid
 * key) or a QQ-style JSON (recognised by a ret key). parse picks the format by key presence, reset
 * restores the defaults, and the setters let callers fill fields directly. ret -1 means nothing
 * has been parsed yet, and 0 means a profile was read.
 */
package com.ralbeFen;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialUserInfo {
	/** 微信和QQ交互共用 */
	private String mOpenId = "";		
	private String mNickName = "";      
	private String mProvince = "";      
	private String mCity = ""; 			
	private String mCountry = ""; 		
	private String mHeadImgUrl = "";   
	private String mUnionId = "";
	/**
	 * The WeChat path copies the JSON sex value as it is; the QQ path only ever sets 2.
	 */
	private int mSex = 1;					   //默认为男性
	//QQ用户独有
	private int mVip = 0;//是否为会员
	private int mLevel = 0;//黄钻等级
	private int mIsLost = 0;//是否游客
	/**
	 * Stays -1 until a parse succeeds or setRet is called; a QQ reply can also store its own
	 * nonzero code here.
	 */
	private int ret = -1;
	/**
	 * Neither parse nor reset touches this field, so it survives reset and changes only through
	 * setLoginType.
	 */
	private String mLoginType = "qq";
	
	public String getCity() {
		return mCity;
	}
	
	public String getCountry() {
		return mCountry;
	}
	public String getHeadImgUrl() {
		return mHeadImgUrl;
	}
	
	public int getIsLost() {
		return mIsLost;
	}
	public int getLevel() {
		return mLevel;
	}
	public String getLoginType() {
		return mLoginType;
	}
	
	public String getNickName() {
		return mNickName;
	}
	
	public String getOpenId() {
		return mOpenId;
	}
	
	public String getProvince() {
		return mProvince;
	}
	 
	public int getRet() {
		return ret;
	}
	
	public int getSex() {
		return mSex;
	}
	
	public String getUnionId() {
		return mUnionId;
	}
	public int getVip() {
		return mVip;
	}
	public void parse(JSONObject info) {
		try {
			if(info != null) {
				// A missing key makes getString or getInt throw. If unionid is absent, for
				// example, the fields read before it keep their new values while ret keeps its old
				// one.
				if(info.has("openid")) {
					mOpenId = info.getString("openid");
					mSex = info.getInt("sex");
					mNickName = info.getString("nickname");
					mProvince = info.getString("province");
					mCity = info.getString("city");
					mCountry = info.getString("country");
					mHeadImgUrl = info.getString("headimgurl");
					mUnionId = info.getString("unionid");
					// Reached only after all eight reads succeed.
					ret = 0;
				} else if(info.has("ret")){
					// A nonzero QQ ret is stored but leaves every profile field untouched.
					ret = info.getInt("ret");
					if(ret == 0) {
						mVip = info.getInt("vip");
						mLevel = info.getInt("level");
						mIsLost = info.getInt("is_lost");
						mNickName = info.getString("nickname");
						mProvince = info.getString("province");
						mCity = info.getString("city");
						
						// Any value other than "女" leaves mSex as it was, which is 1 after reset.
						if(info.getString("gender").equalsIgnoreCase("女")) {
							mSex = 2;
						}
						// figureurl is optional; when it is absent, the previous head image URL is
						// kept.
						if(info.has("figureurl")) {
							mHeadImgUrl = info.getString("figureurl");
						}
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Clears every field except mLoginType.
	 */
	public void reset() {
		mOpenId = "";		
		mNickName = "";      
		mProvince = "";      
		mCity = ""; 			
		mCountry = ""; 		
		mHeadImgUrl = "";   
		mUnionId = "";
		mSex = 1;					   //默认为男性
		//QQ用户独有
		mVip = 0;//是否为会员
		mLevel = 0;//黄钻等级
		mIsLost = 0;//是否游客
		ret = -1;
	}
	public void setCity(String mCity) {
		this.mCity = mCity;
	}
	public void setCountry(String mCountry) {
		this.mCountry = mCountry;
	}
	public void setHeadImgUrl(String mHeadImgUrl) {
		this.mHeadImgUrl = mHeadImgUrl;
	}
	
	public void setLoginType(String mLoginType) {
		this.mLoginType = mLoginType;
	}
	
	public void setNickName(String mNickName) {
		this.mNickName = mNickName;
	}
	
	public void setOpenId(String mOpenId) {
		this.mOpenId = mOpenId;
	}
	
	public void setProvince(String mProvince) {
		this.mProvince = mProvince;
	}
	public void setRet(int ret) {
		this.ret = ret;
	}
	
}
