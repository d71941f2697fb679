package com.welrovan.cabletv.home.model.aoCase;

import java.io.Serializable;

/**
 * Option case of an EPG or channel cell (JSON in Option.epgCase / channelCase): the data provider,
 * the channel index and how the image is shown: 0 cover, 1 poster, 2 text only.
 */
public class EpgCase implements Serializable {
    private static final int IMAGE_TYPE_PURE_TEXT = 2;

    protected String provider;    //数据提供者
    protected int index;
    protected int imageType;

    public int getImageType() {
        return imageType;
    }

    public boolean isPureTextShowType() {
        return imageType == IMAGE_TYPE_PURE_TEXT;
    }
}
