package com.ralbeFen;

/**
 * How a call to WeChat's open API ended: ERR_HTTP no answer, ERR_JSON an answer that is no JSON,
 * ERR_SERVER an errcode from WeChat.
 */
public enum ErrorCode {
	ERR_OK, ERR_HTTP, ERR_JSON, ERR_SERVER
}
