package com.lanreLio;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A fee table from assets: &lt;feeinfo appid="" appkey=""&gt; with &lt;item payid="" price=""
 * paycode="" desc=""/&gt; rows.
 */
public class FeeInfo {
	private String appId = "";
	private String appKey = "";
	private List<FeeInfo$FeeItem> items = new ArrayList<FeeInfo$FeeItem>();

	/**
	 * Returns false when the file is missing or is no fee table.
	 */
	public boolean loadFeeInfo(Context context, String file) {
		try {
			InputStream is = context.getAssets().open(file);
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
			is.close();
			appId = root.getAttribute("appid");
			appKey = root.getAttribute("appkey");
			NodeList list = root.getElementsByTagName("item");
			for (int i = 0; i < list.getLength(); i++) {
				Element e = (Element) list.item(i);
				FeeInfo$FeeItem item = new FeeInfo$FeeItem();
				item.payId = Integer.parseInt(e.getAttribute("payid"));
				item.price = Integer.parseInt(e.getAttribute("price"));
				item.payCode = e.getAttribute("paycode");
				item.payDesc = e.getAttribute("desc");
				items.add(item);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The item whose pay id and price both match, or null.
	 */
	public FeeInfo$FeeItem getFeeItem(int payId, int price) {
		for (FeeInfo$FeeItem item : items) {
			if (item.payId == payId && item.price == price) {
				return item;
			}
		}
		return null;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}
}
