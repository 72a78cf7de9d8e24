// Stand-in for the WeChat SDK: the WeChat app's answer to a pay request. Not part of this project.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	public String prepayId;
}
