package com.m3839.sdk.common;

public final class R {

    /**
     * Generated resource holder with no attribute entries.
     */
    public static final class attr {
    }

    public static final class drawable {
        /**
         * Drawable ids; values must match the packaged resources.
         */
        public static int a = 2131099736;
        public static int b = 2131099739;
    }

    public static final class id {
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

    public static final class layout {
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

    public static final class string {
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

    public static final class style {
        /**
         * Single style id.
         */
        public static int a = 2131558564;
    }

    public static final class styleable {
        public static int[] a = {2130837707};
        /**
         * Index 0 into array a, used with obtainStyledAttributes.
         */
        public static int b = 0;
    }

    /**
     * Generated resource holder with no xml entries.
     */
    public static final class xml {
    }
}
