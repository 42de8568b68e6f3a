package com.m3839.sdk.anti;

public final class R$styleable {
    /**
     * One-entry attribute array used when reading styled attributes.
     */
    public static int[] a = {2130837707};
}
