package com.lanreLio.CMGame2;

public final class R {
}
