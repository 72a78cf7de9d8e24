package com.norneVio;

import java.util.HashMap;

/**
 * One ad item: its adKey, type, agent and the agent's values, and its "adStatus".
 */
public class ADParam {
	private HashMap<String, String> values = new HashMap<String, String>();

	public String get(String key) {
		return values.get(key);
	}

	public void put(String key, String value) {
		values.put(key, value);
	}

	public int getADKey() {
		return Integer.parseInt(get("adKey"));
	}

	/** The "adStatus" value, 0 while none is set. */
	public int getStatus() {
		String status = get("adStatus");
		return status == null ? 0 : Integer.parseInt(status);
	}
}
