package com.m3839.sdk.common;

public final class R$drawable {
    /**
     * Drawable ids; values must match the packaged resources.
     */
    public static int a = 2131099736;
    public static int b = 2131099739;
}
