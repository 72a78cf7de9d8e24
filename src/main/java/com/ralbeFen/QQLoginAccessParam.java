package com.ralbeFen;

/** QQ's login values; QQ login is not part of this app. */
public class QQLoginAccessParam {
}
