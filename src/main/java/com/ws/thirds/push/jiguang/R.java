package com.ws.thirds.push.jiguang;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_small_jpush = 2131231222;

        private drawable() {
        }
    }

    public static final class style {
        public static final int Theme_JPush_Transparent = 2132017805;

        private style() {
        }
    }
}
