/*
 * Wraps one Marquee.MarqueeListBean that is null until setMarqueeBean is called; the accessor
 * names differ from the field name marquee.
 */
package com.welrovan.cabletv.home.model.event;

import com.welrovan.cabletv.home.model.Marquee;

public class MarqueeEvent {
    private Marquee.MarqueeListBean marquee;

    public Marquee.MarqueeListBean getMarqueeBean() {
        return marquee;
    }

    public void setMarqueeBean(Marquee.MarqueeListBean marquee) {
        this.marquee = marquee;
    }
}
