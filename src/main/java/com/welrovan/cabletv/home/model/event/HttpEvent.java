/*
 * Holds one isLoadOver flag, which is false by default and changed only through setLoadOver.
 */
package com.welrovan.cabletv.home.model.event;

public class HttpEvent {

    private boolean isLoadOver;

    public boolean isLoadOver() {
        return isLoadOver;
    }

    public void setLoadOver(boolean loadOver) {
        isLoadOver = loadOver;
    }
}
