package com.welrovan.cabletv.application.config.anim;

import com.ant.xfunc.usage.XLazy;
import com.zenderex.pandora.impl.ScaleActionHandler;

public class AnimHelper {

    /**
     * 中心缩放
     */
    public static final XLazy<ScaleActionHandler> ZOOM_CENTER = new XLazy<>(() -> {
        // One handler is built and shared by every user of ZOOM_CENTER. It uses centre scaling, a
        // value of 1.14 and a duration of 150.
        ScaleActionHandler handler = new ScaleActionHandler();
        handler.setScaleType(ScaleActionHandler.SCALE_TYPE_CENTER)
                .setValue(1.14F)
                .setDuration(150);
        return handler;
    });


}
