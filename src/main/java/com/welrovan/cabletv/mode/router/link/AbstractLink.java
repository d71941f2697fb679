/*
 * Implements a chain of jump handlers, each bound to one LinkType value through setType.
 * inspectionRouter checks the builder's context and config, runs this node's goRouter when the
 * config type matches, and otherwise hands the same builder to nextLink.
 */
package com.welrovan.cabletv.mode.router.link;

import android.content.Context;
import android.text.TextUtils;

import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.utils.ToastUtils;

public abstract class AbstractLink {
    private int type;

    protected AbstractLink nextLink;

    public void setType(int type) {
        this.type = type;
    }

    public AbstractLink setNextLink(AbstractLink nextLink) {
        this.nextLink = nextLink;
        return this;
    }

    public void inspectionRouter(LinkBuilder linkBuilder) {
        if (null == linkBuilder.context) {
            return;
        }
        if (!verificationRouter(linkBuilder.context, linkBuilder.jumpConfig)) {
            return;
        }
        // A matching node ends the walk only when goRouter returns true; false or a type mismatch
        // continues to nextLink.
        if (linkBuilder.jumpConfig.getType() == type && goRouter(linkBuilder)) {
            return;
        }
        if (nextLink != null) {
            nextLink.inspectionRouter(linkBuilder);
        }
    }

    protected abstract boolean goRouter(LinkBuilder linkBuilder);

    /**
     * Runs at every node visited, but a failing check returns before reaching nextLink, so its
     * toast shows once and the chain stops there.
     */
    private static boolean verificationRouter(Context context, JumpConfig jumpConfig) {
        if (context == null) {
            return false;
        }
        if (jumpConfig == null || TextUtils.isEmpty(jumpConfig.getLink())) {
            ToastUtils.showShort("跳转参数为空");
            return false;
        }
        int type = jumpConfig.getType();
        if (type != LinkType.KEY_JUMP_TYPE_EXTERNAL && type != LinkType.KEY_JUMP_TYPE_LIN && type != LinkType.KEY_JUMP_TYPE_WEB) {
            ToastUtils.showShort("跳转类型未知");
            return false;
        }
        return true;
    }
}
