package com.alnerio;

public final class R {
    public static final class drawable {
        public static final int ic_launcher = 0x7f0200b3;
    }
    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int hello_world = 0x7f060001;
    }
}
