package com.m3839.sdk.common;

public final class R$layout {
    /**
     * Six consecutive layout ids.
     */
    public static int a = 2131296297;
    public static int b = 2131296298;
    public static int c = 2131296299;
    public static int d = 2131296300;
    public static int e = 2131296301;
    public static int f = 2131296302;
}
