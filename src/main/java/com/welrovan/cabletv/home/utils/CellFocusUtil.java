/*
 * Maps a cell's effect style number to one of three focus background changes and posts it as an
 * android.os.Message on the default EventBus, so the view that draws the background only
 * subscribes and needs no knowledge of cells. Message.what tells subscribers the kind: default
 * background with no obj, an image URL in obj, or a CellMediaInfo in obj for a small video. Styles
 * 1 and 2 fall back to the default background when the cell has no EffectStyleInfo; any other
 * style posts nothing.
 */
package com.welrovan.cabletv.home.utils;

import android.os.Message;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.constants.Constant;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.CellMediaInfo;
import com.welrovan.cabletv.home.model.EffectStyleInfo;
import com.wangjie.rapidrouter.core.utils.TextUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 效果样式的显示和隐藏，和其他业务进行解耦
 */
public class CellFocusUtil {

    /**
     * 效果样式确定
     */
    public static void canFocusStyle(Cell cell, boolean isClick) {
        // A null cell posts no message, so whatever background is showing stays.
        if (cell == null) {
            return;
        }

        int cellEffectStyle = cell.getEffectStyle();

        EffectStyleInfo effectStyleInfo = cell.getEffectStyleArr();
        // Example: style 2 with a null getEffectStyleArr goes to focusNormal; style 3 hits default
        // and posts nothing.
        switch (cellEffectStyle) {
            case 0: // normal
                focusNormal();
                break;
            case 1: // picture background
                if (effectStyleInfo == null) {
                    focusNormal();
                } else {
                    focusBg(effectStyleInfo);
                }
                break;
            case 2: // video
                if (effectStyleInfo == null) {
                    focusNormal();
                } else {
                    // The new media info starts with only the import id; focusVideo then adds the
                    // loading image and the tab-change flag.
                    CellMediaInfo mediaInfo = new CellMediaInfo();
                    mediaInfo.setImportId(effectStyleInfo.getImportId());
                    focusVideo(effectStyleInfo, mediaInfo, isClick);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示背景--使用默认背景
     *
     */
    private static void focusNormal() {
        Message message = Message.obtain();
        message.what = Constant.MsgEvent.HOME_MOVIE_FOCUS_NORMAL_BG_CHANGE_WHAT;
        EventBus.getDefault().post(message);
        com.ixroria.log.LogUtils.e("exceBgChange","显示默认背景");
    }

    /**
     * 显示背景
     */
    private static void focusBg(EffectStyleInfo effectStyleInfo) {
        String url = effectStyleInfo.getBackgroundUrl();
        // An empty URL returns without posting, so unlike a null EffectStyleInfo the old
        // background is kept rather than reset to default.
        if (TextUtils.isEmpty(url)) return;
        Message message = Message.obtain();
        message.obj = url;
        message.what = Constant.MsgEvent.HOME_MOVIE_FOCUS_IMG_BG_CHANGE_WHAT;
        EventBus.getDefault().post(message);
    }

    /**
     * 显示小视频播放画面
     */
    private static void focusVideo(EffectStyleInfo effectStyleInfo, CellMediaInfo mediaInfo, boolean isClick) {
        // The loading image is set only for a non-empty background URL; otherwise the video
        // message still goes out without one.
        if (effectStyleInfo != null
                && !TextUtils.isEmpty(effectStyleInfo.getBackgroundUrl())) {
            mediaInfo.setLoadingImgUrl(effectStyleInfo.getBackgroundUrl());
        }
        Message message = Message.obtain();
        message.what = Constant.MsgEvent.HOME_MOVIE_FOCUS_VIDEO_BG_CHANGE_WHAT;

        // isClick is forwarded so subscribers can tell a click-driven tab change from plain focus.
        mediaInfo.setTabChangeRequest(isClick);
        message.obj = mediaInfo;
        EventBus.getDefault().post(message);
    }
}
