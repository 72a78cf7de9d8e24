// Stand-in for the WeChat SDK: a request to the WeChat app. Not part of this project.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
