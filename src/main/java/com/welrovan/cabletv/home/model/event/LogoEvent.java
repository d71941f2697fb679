/*
 * Wraps one Marquee.MarqueeListBean as the logo bean, which stays null until setLogoBean is
 * called.
 */
package com.welrovan.cabletv.home.model.event;

import com.welrovan.cabletv.home.model.Marquee;

public class LogoEvent {
    private Marquee.MarqueeListBean logoBean;

    public Marquee.MarqueeListBean getLogoBean() {
        return logoBean;
    }

    public void setLogoBean(Marquee.MarqueeListBean logoBean) {
        this.logoBean = logoBean;
    }
}
