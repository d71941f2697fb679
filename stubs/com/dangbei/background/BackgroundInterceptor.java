/*
 * Stand-in for com.dangbei.background.BackgroundInterceptor (a background-attribute library for
 * ViewPump, not served): the ViewPump interceptor that would draw backgrounds from attributes of
 * its own on every inflated view not named in its config. Plain stand-in: no layout here uses
 * such attributes (see ViewPumpContextWrapper).
 */
package com.dangbei.background;

import com.dangbei.dbviewpump.Interceptor;

public class BackgroundInterceptor implements Interceptor {
    private final BackgroundConfig config;

    public BackgroundInterceptor(BackgroundConfig config) {
        this.config = config;
    }
}
