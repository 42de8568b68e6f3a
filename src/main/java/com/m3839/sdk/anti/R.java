package com.m3839.sdk.anti;

public final class R {

    /**
     * Generated resource holder with no attribute entries.
     */
    public static final class attr {
    }

    /**
     * Generated resource holder with no drawable entries.
     */
    public static final class drawable {
    }

    /**
     * Generated view id constants; the values must match the packaged resources.
     */
    public static final class id {
        public static int a = 2131165343;
        public static int b = 2131165348;
        public static int c = 2131165463;
        public static int d = 2131165473;
        public static int e = 2131165474;
        public static int f = 2131165475;
        public static int g = 2131165480;
    }

    public static final class layout {
        /**
         * Only layout id in this package.
         */
        public static int a = 2131296294;
    }

    /**
     * Generated resource holder with no string entries.
     */
    public static final class string {
    }

    /**
     * Generated resource holder with no style entries.
     */
    public static final class style {
    }

    public static final class styleable {
        /**
         * One-entry attribute array used when reading styled attributes.
         */
        public static int[] a = {2130837707};
    }

    /**
     * Generated resource holder with no xml entries.
     */
    public static final class xml {
    }
}
