/*
 * Stand-in for com.dangbei.dbviewpump.ViewPumpContextWrapper (a view-inflation hook library, not
 * served): the context an activity wraps its base context in, so that its inflation goes through
 * ViewPump. Plain stand-in: the only interceptor the app installs (BackgroundInterceptor) acts on
 * background attributes of its own that no layout here uses, so views inflate unchanged.
 */
package com.dangbei.dbviewpump;

import android.content.Context;
import android.content.ContextWrapper;

public class ViewPumpContextWrapper extends ContextWrapper {
    private ViewPumpContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new ViewPumpContextWrapper(base);
    }
}
