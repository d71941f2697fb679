/*
 * Holds one isEthOn flag, which is false until setEthOn assigns it.
 */
package com.welrovan.cabletv.home.model.event;

public class EthEvent {

    private boolean isEthOn;

    public boolean isEthOn() {
        return isEthOn;
    }

    public void setEthOn(boolean ethOn) {
        isEthOn = ethOn;
    }
}
