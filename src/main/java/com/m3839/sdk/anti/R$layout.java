package com.m3839.sdk.anti;

public final class R$layout {
    /**
     * Only layout id in this package.
     */
    public static int a = 2131296294;
}
