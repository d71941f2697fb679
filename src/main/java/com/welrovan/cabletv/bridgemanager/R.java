package com.welrovan.cabletv.bridgemanager;

public final class R {
    private R() {
    }
}
