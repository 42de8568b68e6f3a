package com.m3839.sdk.anti;

/**
 * Generated view id constants; the values must match the packaged resources.
 */
public final class R$id {
    public static int a = 2131165343;
    public static int b = 2131165348;
    public static int c = 2131165463;
    public static int d = 2131165473;
    public static int e = 2131165474;
    public static int f = 2131165475;
    public static int g = 2131165480;
}
