package com.m3839.sdk.common;

public final class R$id {
    /**
     * View ids for the common views. A few, such as 2131165473 and 2131165480, have the same
     * values as ids in the anti package.
     */
    public static int a = 2131165232;
    public static int b = 2131165245;
    public static int c = 2131165256;
    public static int d = 2131165258;
    public static int e = 2131165261;
    public static int f = 2131165275;
    public static int g = 2131165277;
    public static int h = 2131165283;
    public static int i = 2131165431;
    public static int j = 2131165436;
    public static int k = 2131165473;
    public static int l = 2131165480;
}
