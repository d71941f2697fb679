package com.welrovan.cabletv.rxbusc;

public final class R {
    //这个类仅仅用来占位，实质无作用
    private R() {
    }
}
