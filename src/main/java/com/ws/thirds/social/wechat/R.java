package com.ws.thirds.social.wechat;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131951842;
        public static final int login_failed = 2131952616;

        private string() {
        }
    }
}
