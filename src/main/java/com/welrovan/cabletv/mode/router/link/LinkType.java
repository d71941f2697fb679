/*
 * Source-retained int constants for the three jump types that AbstractLink accepts and each
 * handler binds to.
 */
package com.welrovan.cabletv.mode.router.link;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LinkType {
    int KEY_JUMP_TYPE_LIN = 1;//站内跳转

    int KEY_JUMP_TYPE_WEB = 2;//浏览器跳转

    int KEY_JUMP_TYPE_EXTERNAL = 3;//外部跳转
}
