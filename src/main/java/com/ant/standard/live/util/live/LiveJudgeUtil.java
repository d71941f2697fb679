/*
 * Static checks used by live playback: VIP and login state from UserManager; play-type strings
 * compared with the live, playback and time-shift constants; and channel rules for payment, trial
 * viewing, playback support and visibility, some of which depend on ModelConstant.Web.isOTTOut().
 * Bean overloads return false for a null bean and otherwise defer to the string overloads. The
 * string overloads return false for an empty string.
 */
package com.ant.standard.live.util.live;

import android.text.TextUtils;

import com.ant.standard.live.constant.CommonConstant;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.livemanager.bean.CommonChannelPlayBean;
import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.utils.TextUtil;

public class LiveJudgeUtil {

    /**
     * 判断是否为VIP
     */
    public static boolean isVip() {
        return UserManager.getInstance().isVip();
    }

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * 判断当前是否为回看
     */
    public static boolean isPlayBack(CommonChannelPlayBean channelPlayBean) {
        if (channelPlayBean == null) {
            return false;
        }
        if (isPlayBack(channelPlayBean.getPlayType())) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前是否为回看
     */
    public static boolean isPlayBack(String playType) {
        // Exact, case-sensitive match against the playback constant; any other value, including
        // the time-shift one, gives false.
        if (TextUtils.isEmpty(playType)) {
            return false;
        } else if (CommonConstant.PlayTypeConstant.LIVE_PLAY_BACK.equals(playType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断当前是否为时移
     */
    public static boolean isTimeShift(CommonChannelPlayBean channelPlayBean) {
        if (channelPlayBean == null) {
            return false;
        }
        if (isTimeShift(channelPlayBean.getPlayType())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为时移
     */
    public static boolean isTimeShift(String playType) {
        if (TextUtils.isEmpty(playType)) {
            return false;
        } else if (CommonConstant.PlayTypeConstant.LIVE_TIME_MOVE.equals(playType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断当前是否为直播
     */
    public static boolean isLive(CommonChannelPlayBean channelPlayBean) {
        if (channelPlayBean == null) {
            return false;
        }
        if (isLive(channelPlayBean.getPlayType())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为直播
     */
    public static boolean isLive(String playType) {
        if (TextUtils.isEmpty(playType)) {
            return false;
        } else if (CommonConstant.PlayTypeConstant.LIVE_TYPE.equals(playType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否为回看或时移
     *
     * @param channelPlayBean 播放bean
     * @return true 为回看或时移
     */
    public static boolean isPlayBackOrTimeShift(CommonChannelPlayBean channelPlayBean) {
        // A null bean yields false from both checks, so the result is false.
        if (isPlayBack(channelPlayBean) || isTimeShift(channelPlayBean)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否为回看或时移
     *
     * @param playType 播放type
     * @return true 为回看或时移
     */
    public static boolean isPlayBackOrTimeShift(String playType) {
        if (isPlayBack(playType) || isTimeShift(playType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 不支持试看
     *
     * @param channelDetailBean 频道对象
     */
    public static boolean NotSupportTrySee(ChannelDetailBean channelDetailBean) {
        // True only for a paid channel, a non-VIP user and a channel without trial viewing.
        // Example: paid, non-VIP, isCanTrySee false gives true; the same case with trial allowed
        // gives false.
        return !isFreeChannel(channelDetailBean) && !isVip() && !channelDetailBean.isCanTrySee();
    }

    /**
     * 支持试看
     *
     * @param channelDetailBean 频道对象
     */
    public static boolean supportTrySee(ChannelDetailBean channelDetailBean) {
        // Shares the first two conditions with NotSupportTrySee but requires the trial flag. For a
        // paid channel and a non-VIP user, exactly one of the two methods is true.
        return !isFreeChannel(channelDetailBean) && !isVip() && channelDetailBean.isCanTrySee();
    }


    /**
     * 是否为免费频道
     *
     * @param channelDetailBean 频道对象
     */
    public static boolean isFreeChannel(ChannelDetailBean channelDetailBean) {
        if (channelDetailBean == null) {
            return false;
        }
        // Free means the channel is not flagged as paying; a null channel never counts as free.
        return !channelDetailBean.isPayChannel();
    }

    /**
     * 频道是否可观看
     *
     * @param channelDetailBean 频道对象
     */
    public static boolean isChannelCanSee(ChannelDetailBean channelDetailBean) {
        // Example: a paid channel, a non-VIP user and trial allowed gives true through
        // supportTrySee, while a paid channel with no trial gives false for that user.
        return isFreeChannel(channelDetailBean) || isVip() || supportTrySee(channelDetailBean);
    }

    /**
     * 是否支持回看
     *
     * @param channelDetailBean 频道对象
     */
    public static boolean isSupportPlayBack(ChannelDetailBean channelDetailBean) {
        // When isOTTOut() is true, playback is reported as unsupported whatever the channel's own
        // flag says.
        return !ModelConstant.Web.isOTTOut() && channelDetailBean.isSupportPlayBack();
    }

    /**
     * 获取频道支持时移最大时间
     *
     * @param channelDetailBean 频道对象
     */
    public static long getMaxTimeShift(ChannelDetailBean channelDetailBean) {
        // Stays 0 for a null channel or an empty max shift value.
        long maxTimeShift = 0;
        try {
            if (channelDetailBean != null && !TextUtil.isEmpty(channelDetailBean.getMaxShiftTime())) {
                // The stored string is multiplied by 1000, so "7200" gives 7200000. A non-numeric
                // value prints a stack trace and the method returns 0.
                maxTimeShift = Long.parseLong(channelDetailBean.getMaxShiftTime()) * 1000;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return maxTimeShift;
    }


    /**
     * 根据APP版本和类型判定频道是否展示
     *
     * @param type 频道类型
     */
    public static boolean isChannelCanShow(int type) {
        // Type 3 shows in both cases, type 1 only when isOTTOut() is false, and type 2 only when
        // it is true. Any other value is hidden.
        if (type == 3) {
            return true;
        }

        if (!ModelConstant.Web.isOTTOut() && type == 1) {
            return true;
        }
        if (ModelConstant.Web.isOTTOut() && type == 2) {
            return true;
        }

        return false;
    }


    /**
     * Maps a play type to its display label. A value matching none of the three constants falls
     * back to the live label, the same as LIVE_TYPE.
     */
    public static String getLiveType(String type) {
        String typeName = "直播";
        if (TextUtil.isEquals(CommonConstant.PlayTypeConstant.LIVE_TYPE, type)) {
            typeName = "直播";

        } else if (TextUtil.isEquals(CommonConstant.PlayTypeConstant.LIVE_PLAY_BACK, type)) {
            typeName = "回看";

        } else if (TextUtil.isEquals(CommonConstant.PlayTypeConstant.LIVE_TIME_MOVE, type)) {
            typeName = "时移";

        } else {
            typeName = "直播";
        }
        return typeName;
    }
}
