package com.m3839.sdk.common;

public final class R$style {
    /**
     * Single style id.
     */
    public static int a = 2131558564;
}
