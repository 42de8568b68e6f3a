package com.m3839.sdk.common;

public final class R$styleable {
    public static int[] a = {2130837707};
    /**
     * Index 0 into array a, used with obtainStyledAttributes.
     */
    public static int b = 0;
}
