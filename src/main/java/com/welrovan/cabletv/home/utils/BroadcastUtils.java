/*
 * Static helpers that each build an Intent with a fixed action string and optional extras, then
 * hand it to Context.sendBroadcast so other apps on the device can react to launcher events: boot
 * timeout, playback start, last-channel requests, foreground changes, text for a voice app's UI
 * and community location codes. No state is kept between calls. The one side effect beyond a
 * broadcast is that requestLastChannel clears the channel-number input held by TipManager once it
 * has sent.
 */
package com.welrovan.cabletv.home.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixroria.log.LogUtils;

public class BroadcastUtils {
    private static final String TAG = "BroadcastUtils";

    /**
     * Public so other classes can register for or send the same action; none of the methods here
     * sends this one or BROADCAST_LIVE_LEAVE.
     */
    public static final String BROADCAST_GZGD_KEYEVENT = "com.ixroria.KEYEVENT";

    public static final String BROADCAST_LIVE_LEAVE = "com.ixroria.live.action.leave";

    private static final String ACTION_COMMUNITY_NOTIFY = "com.ipanel.join.cq.vodauth.OPEN_INFO";

    private static final String BROADCAST_BOOT_TIMEOUT = "com.ixroria.launcher.boot.timeout";

    private static final String BROADCAST_START_PLAY = "com.ixroria.live.startPlay";

    private static final String BROADCAST_REQUEST_RETRY = "com.ixroria.live.getlastchannel.retry";

    private static final String BROADCAST_REQUEST = "com.ixroria.live.getlastchannel";

    private static final String BROADCAST_LAUNCHER_FOREGROUND_CHANGE = "com.cw.launcher.foreground.change";

    //语音发送信息ui
    private static final String BROADCAST_SEND_UI_INFO_TO_VOICE = "cn.ccdt.SHOW_ITEM_VOICE_INFO";

    /**
     * Extra keys that receivers must read with exactly these names; changing one silently breaks
     * the matching receiver.
     */
    private static final String KEY_BOOT_TIMEOUT = "boot_timeout";

    private static final String KEY_LOGIC_NUM = "logic_num";

    private static final String KEY_FOREGROUND = "foreground";

    private static final String KEY_ENABLE = "enable";

    private static final String KEY_INFO = "info";

    /**
     * The timeout is passed on as an int extra as given; no unit or range is checked here.
     */
    public static void notifyBootTimeout(Context context, int bootTimeout) {
        LogUtils.d(TAG, "notifyStartPlay");
        Intent intent = new Intent(BROADCAST_BOOT_TIMEOUT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_BOOT_TIMEOUT, bootTimeout);
        context.sendBroadcast(intent);
    }

    public static void notifyStartPlay(Context context) {
        LogUtils.d(TAG, "notifyStartPlay");
        Intent intent = new Intent(BROADCAST_START_PLAY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.sendBroadcast(intent);
    }

    public static void retryLastChannel(Context context) {
        LogUtils.d(TAG, "retryLastChannel");
        Intent intent = new Intent(BROADCAST_REQUEST_RETRY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.sendBroadcast(intent);
    }

    /**
     * When logicNum is null the intent carries no logic_num extra at all, so the receiver must
     * handle the key being absent.
     */
    public static void requestLastChannel(Context context, String logicNum) {
        Intent intent = new Intent(BROADCAST_REQUEST);
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach apps that are in the stopped
        // state, which a default broadcast skips.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        if (logicNum != null) intent.putExtra(KEY_LOGIC_NUM, logicNum);
        // The clear runs after the send whether or not a number was included, so typed digits are
        // dropped even on a plain request.
        context.sendBroadcast(intent);
        //清除频道号输入
        TipManager.getInstance().clear();
    }

    /**
     * Receivers get a single boolean extra, foreground, with the new launcher state.
     */
    public static void notifyForeGround(Context context, boolean foreGround) {
        LogUtils.d(TAG, "notifyStartPlay");
        Intent intent = new Intent(BROADCAST_LAUNCHER_FOREGROUND_CHANGE);
        intent.putExtra(KEY_FOREGROUND, foreGround);
        context.sendBroadcast(intent);
    }

    //发送信息给语音应用ui显示
    public static void notifyInfoToVoiceApp(Context context, boolean enable, String info) {
        // enable and info go out exactly as given, without the emptiness check that
        // notifyCommunity applies to its strings.
        LogUtils.d(TAG, "notifyInfoToVoiceApp");
        LogUtils.i(TAG, "enable : " + enable + ";  info : " + info);
        Intent intent = new Intent(BROADCAST_SEND_UI_INFO_TO_VOICE);
        intent.putExtra(KEY_ENABLE, enable);
        intent.putExtra(KEY_INFO, info);
        context.sendBroadcast(intent);
    }
    /**
     * 小区定位-发送广播将code和name发送给业务应用
     */
    public static void notifyCommunity(Context context, String region_code, String region_name,
                                       String street_code, String street_name, String community_code, String community_name,
                                       String village_code, String village_name) {
        // Logs every value before filtering, so the log shows the empty ones that the intent below
        // leaves out.
        com.ixroria.log.LogUtils.i(TAG, "notifyCommunity ； " + " ; action : " + ACTION_COMMUNITY_NOTIFY +
                " ; region_code : " + region_code +  " ; region_name : " + region_name +  " ; street_code : " + street_code +
                " ; street_name : " + street_name +  " ; community_code : " + community_code +  " ; community_name : " + community_name +
                " ; village_code : " + village_code +  " ; village_name : " + village_name);
        Intent intent = new Intent(ACTION_COMMUNITY_NOTIFY);
        // Each field is added only when TextUtils.isEmpty is false, so null and "" both become a
        // missing key rather than an empty value; for example street_code "" with street_name
        // "Main" yields only street_name.
        if (!TextUtils.isEmpty(region_code)) {
            intent.putExtra("region_code", region_code);
        }
        if (!TextUtils.isEmpty(region_name)) {
            intent.putExtra("region_name", region_name);
        }
        if (!TextUtils.isEmpty(street_code)) {
            intent.putExtra("street_code", street_code);
        }
        if (!TextUtils.isEmpty(street_name)) {
            intent.putExtra("street_name", street_name);
        }
        if (!TextUtils.isEmpty(community_code)) {
            intent.putExtra("community_code", community_code);
        }
        if (!TextUtils.isEmpty(community_name)) {
            intent.putExtra("community_name", community_name);
        }
        if (!TextUtils.isEmpty(village_code)) {
            intent.putExtra("village_code", village_code);
        }
        if (!TextUtils.isEmpty(village_name)) {
            intent.putExtra("village_name", village_name);
        }
        context.sendBroadcast(intent);
    }
}
