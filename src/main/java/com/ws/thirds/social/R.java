package com.ws.thirds.social;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131951842;

        private string() {
        }
    }
}
