/*
 * Holds one int flag, read through isTrue and written through setTrue.
 */
package com.ant.standard.live.bean;

public class SubscribeLocationBean {
    private int isTrue;

    public int isTrue() {
        return isTrue;
    }

    public void setTrue(int aTrue) {
        isTrue = aTrue;
    }
}
