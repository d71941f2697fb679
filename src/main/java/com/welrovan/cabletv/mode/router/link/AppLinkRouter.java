package com.welrovan.cabletv.mode.router.link;

import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.utils.AppUtils;

public class AppLinkRouter extends AbstractLink {

    public AppLinkRouter() {
        setType(LinkType.KEY_JUMP_TYPE_EXTERNAL);
    }

    /**
     * Launches by package name. If the launch throws, false is returned so the failure is
     * reported to the chain.
     */
    @Override
    protected boolean goRouter(LinkBuilder linkBuilder) {
        JumpConfig jumpConfig = linkBuilder.jumpConfig;
        try {
            AppUtils.launchApp(jumpConfig.getPackageName());
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
