package com.ws.thirds.social.qq;

public final class R {
    private R() {
    }

}
