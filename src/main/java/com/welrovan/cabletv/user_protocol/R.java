package com.welrovan.cabletv.user_protocol;

public final class R {
    private R() {
    }
}
