package com.welrovan.cabletv.mode.router.link;

import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.utils.AppUtils;

public class AppLinkRouter extends AbstractLink {

    public AppLinkRouter() {
        setType(LinkType.KEY_JUMP_TYPE_EXTERNAL);
    }

    /**
     * Launches by package name. Any exception is swallowed and true is still returned, so the
     * chain stops even if the launch fails.
     */
    @Override
    protected boolean goRouter(LinkBuilder linkBuilder) {
        JumpConfig jumpConfig = linkBuilder.jumpConfig;
        try {
            AppUtils.launchApp(jumpConfig.getPackageName());
        } catch (Exception e) {
        }
        return true;
    }

}
