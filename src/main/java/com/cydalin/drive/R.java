package com.cydalin.drive;

public final class R {
    private R() {
    }
}
