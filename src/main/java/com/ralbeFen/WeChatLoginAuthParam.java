package com.ralbeFen;

/** WeChat's sign-in answer: the code to exchange for a token. */
public class WeChatLoginAuthParam extends ResultParam {
	public String code;
	public String state;
	public String url;
	public String lang;
	public String country;
}
