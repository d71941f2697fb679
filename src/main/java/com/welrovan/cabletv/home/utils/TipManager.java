/*
 * Keeps pending on-screen tips keyed by an integer type, where a smaller type means higher
 * priority, and reports how many are pending to registered listeners. show stores a tip and
 * schedules a batched notification. showTemp and showImmediately also queue a timed removal
 * through the same Handler. notifyChange delivers the current count on the main thread.
 * removeListener sends -1 directly as the final call to a listener.
 */
package com.welrovan.cabletv.home.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ixroria.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 错误弹出管理类
 * {@link TipMaps} 常量，数值越小，优先级越高 <br>
 */

public class TipManager {

    private static final String TAG = "TipManager";
    /**
     * Kept sorted in ascending order, so firstEntry is the highest-priority tip. Putting a type
     * that is already present replaces its text.
     */
    private ConcurrentSkipListMap<Integer, String> mTips = new ConcurrentSkipListMap<>();
    private List<OnCountChange> mListenerList = new ArrayList<>();

    private TipManager(){

    }

    private static TipManager mInstance;
    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, so the first
     * getInstance call must come from a thread that has a looper, otherwise it throws.
     */
    private H mHandler = new H();

    public static TipManager getInstance() {
        if (mInstance == null){
            mInstance = new TipManager();
        }
        return mInstance;
    }

    public interface OnCountChange{
        void change(int count);
        int getTag();
    }

    public void addListener(OnCountChange listener){
        if (listener == null){
            return ;
        }
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    public void removeListener(OnCountChange listener){
        if (listener == null){
            return ;
        }
        if (mListenerList.contains(listener)) {
            // Sends -1 before detaching, which sets this final call apart from real counts, since
            // those are never negative.
            listener.change(-1);
            mListenerList.remove(listener);
        }
    }

    /**
     * Returns the text of the lowest-numbered, highest-priority tip, or "" when no tip is pending.
     */
    public String getLastValue(){
        if (mTips.isEmpty()){
            return "";
        }
        String last = String.valueOf(mTips.firstEntry().getValue());
        if (TextUtils.isEmpty(last)){
            last = getLastKey() + "，信息未定义";
        }
        return last;
    }

    private int getLastKey(){
        return mTips.firstKey();
    }

    /**
     * 是否有提示
     */
    public boolean has(){
        return !mTips.isEmpty();
    }

    /**
     * 如果要添加自定义内容，对应 extendInfo 来修改
     *
     * @param type   {@link TipMaps}
     * @param extendInfo
     */
    public void show(int type, String extendInfo) {
        if (type <= 0){//无效
            return ;
        }
        // 未指定内容时使用 TipMaps 默认信息
        if (TextUtils.isEmpty(extendInfo)){
            extendInfo = TipMaps.getInfo(type);
        }
        // Cancels a pending timed removal for this type, so a tip shown again stays up.
        // removeMessages matches the object by identity, and intern makes this the same String
        // instance that showTemp queued.
        mHandler.removeMessages(MSG_REMOVE, String.valueOf(type).intern());
        mTips.put(type, extendInfo);

        if (!mHandler.hasMessages(MSG_UPDATE)){
            // 主要是为了多个一起变化的时候统一更新
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE, 900);
        }
    }

    /**
     * 临时弹出，有效期为 time
     */
    public void showImmediately(String info, long time){
        // Uses the first free key above the current top key, so it ranks just behind it. When no
        // tip is present it takes the smallest valid key.
        showTemp(nextTempKey(), info, time);
    }

    /**
     * With tips 5, 6 and 10 pending, the key starts at 6, 6 is taken, and 7 is returned. With no
     * tips it returns 1.
     */
    private int nextTempKey(){
        int key = mTips.isEmpty() ? 1 : getLastKey() + 1;
        while (mTips.containsKey(key)){
            key++;
        }
        return key;
    }

    private void showTemp(int type, String extendInfo, long time){
        // Removal is by type. Showing the same type again cancels this timer.
        show(type, extendInfo);
        // arg1 carries the type that the handler removes, and obj is the interned string that show
        // uses to cancel this message.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_REMOVE, type, 0, String.valueOf(type).intern()), time);
    }

    public void showTemp(int type, long time){
        showTemp(type, "", time);
    }

    public void show(int type){
        show(type, "");
    }

    /**
     * Notifies listeners at once, without the 900 ms batching that show uses. A type that is not
     * present changes nothing.
     */
    public void remove(int type){
        if (mTips.containsKey(type)){
            mTips.remove(type);
            notifyChange();
        }
    }

    public void clear(){
        mTips.clear();
        notifyChange();
    }

    private static final int MSG_REMOVE = 0;
    private static final int MSG_UPDATE = 1;

    private static class H extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_REMOVE:{
                    TipManager.getInstance().remove(msg.arg1);
                    break;
                }
                case MSG_UPDATE:{
                    TipManager.getInstance().notifyChange();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Posts to the main looper, so the count is read when the post runs, not when this method was
     * called. If three tips are pending at that moment, each listener gets 3.
     */
    private void notifyChange(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int size = mListenerList.size();
                for (int i = 0; i < size; i++) {
                    LogUtils.i(TAG, "notifyChange : " + mListenerList.get(i));
                    mListenerList.get(i).change(mTips.size());
                }
            }
        });
    }

    /**
     * Removes eight specific types. TIP_NETWORK_ERROR, TIP_PLAYER_ERROR, TIP_AREACODE,
     * TIP_LOAD_DATA_ERROR and TIP_PLAYER_AUTHING stay. Each type that was present triggers its own
     * notification.
     */
    public static void removeTips() {
        TipManager.getInstance().remove(TipManager.TipMaps.TIP_TUNER_LOST);
        TipManager.getInstance().remove(TipManager.TipMaps.TIP_CA_ERROR);
        TipManager.getInstance().remove(TipManager.TipMaps.TIP_AUTH_ERROR);
        TipManager.getInstance().remove(TipManager.TipMaps.TIP_PLAYER_STREAM_OFF);
        TipManager.getInstance().remove(TipManager.TipMaps.TIP_DECODE_FAIL);
        TipManager.getInstance().remove(TipManager.TipMaps.TIP_OTHER_PLAY_ERROR);
        TipManager.getInstance().remove(TipManager.TipMaps.TIP_RTSP_ERROR);
        TipManager.getInstance().remove(TipManager.TipMaps.TIP_CHANNEL_NO_AUTH);
    }

    /**
     * tip 有优先级
     */
    public static class TipMaps{

        /**
         * Types are grouped in bands of 10000 and lower numbers outrank higher ones. For example,
         * TIP_NETWORK_ERROR (10000) is shown before TIP_CA_ERROR (20000) when both are pending.
         */
        static final int TIP_NETWORK_ERROR = 10000;
        public static final int TIP_TUNER_LOST = 10001;

        static final int TIP_CA_ERROR = 20000;
        public static final int TIP_PLAYER_ERROR = 20001;
        public static final int TIP_AREACODE = 20002;
        static final int TIP_AUTH_ERROR = 21000;
        static final int TIP_LOAD_DATA_ERROR = 22000;

        static final int TIP_PLAYER_STREAM_OFF = 30000;
        static final int TIP_DECODE_FAIL = 31000;
        static final int TIP_OTHER_PLAY_ERROR = 32000;

        /**
         * At 20003 it ranks between TIP_AREACODE and TIP_AUTH_ERROR, whatever its place in this
         * list.
         */
        static final int TIP_PLAYER_AUTHING = 20003;

        static final int TIP_RTSP_ERROR= 40000;

        static final int TIP_CHANNEL_NO_AUTH = 50000;

        /**
         * TIP_PLAYER_ERROR, TIP_AREACODE and any unknown type fall through to the number as text,
         * so 20002 gives "20002". TIP_CA_ERROR and TIP_AUTH_ERROR share one message.
         */
        static String getInfo(int type){
            switch (type){
                case TIP_PLAYER_STREAM_OFF:{
                    return "前段码流停播或断播";
                }
                case TIP_PLAYER_AUTHING:{
                    return "正在进行设备授权...";
                }
                case TIP_CA_ERROR:{
                    return "机顶盒授权异常";
                }
                case TIP_AUTH_ERROR:{
                    return "机顶盒授权异常";
                }
                case TIP_LOAD_DATA_ERROR:{
                    return "加载数据失败";
                }
                case TIP_NETWORK_ERROR:{
                    return "请检查网络，无可用网络连接";
                }
                case TIP_DECODE_FAIL:{
                    return "解码失败";
                }
                case TIP_OTHER_PLAY_ERROR:{
                    return "节目无法播放";
                }
                case TIP_TUNER_LOST:{
                    return "无信号";
                }
                case TIP_RTSP_ERROR:{
                    return "RTSP交互失败";
                }
                case TIP_CHANNEL_NO_AUTH:{
                    return "频道未授权播放";
                }
                default:{
                    return type + "";
                }
            }
        }
    }
}
