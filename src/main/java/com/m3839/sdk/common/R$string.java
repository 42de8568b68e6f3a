package com.m3839.sdk.common;

public final class R$string {
    /**
     * String ids; the gaps between values are expected and must not be renumbered by hand.
     */
    public static int a = 2131492906;
    public static int b = 2131492908;
    public static int c = 2131492909;
    public static int d = 2131492910;
    public static int e = 2131492911;
    public static int f = 2131492912;
    public static int g = 2131492913;
    public static int h = 2131492915;
    public static int i = 2131492917;
    public static int j = 2131492928;
    public static int k = 2131492929;
}
