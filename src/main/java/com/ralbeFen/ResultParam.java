package com.ralbeFen;

/**
 * A result with its reason for the player. Results start at 0.
 */
public class ResultParam {
	private int result = 0;
	private String reason = "";

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
