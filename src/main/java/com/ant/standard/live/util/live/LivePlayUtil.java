/*
 * Static helpers for a live-TV player that step through channel lists and per-channel program
 * schedules with wraparound, find the program airing at a given moment, and write current and next
 * program details onto channel beans. All program lookups read the list that LiveDataInstance
 * returns for a channel id, so "next" and "previous" follow that list's order. Trial-viewing
 * records are stored as one JSON map, keyed by channel id, in shared preferences. The remaining
 * helpers check cache age and copy fields between ChannelDetailBean and ChangKanChannelDetailBean.
 * Apart from the log tag, the class keeps no state of its own.
 */
package com.ant.standard.live.util.live;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ant.standard.live.db.table.ChangKanChannelDetailBean;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.instance.LiveDataInstance;
import com.ant.standard.live.livemanager.bean.CommonChannelPlayBean;
import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;
import com.ant.standard.live.livemanager.bean.TryChannelBean;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.utils.CommonSpUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.wangjiegulu.dal.request.gson.DalGsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LivePlayUtil {
    private static final String TAG = LivePlayUtil.class.getSimpleName();

    /**
     * Searches the list for the entry whose channelId equals the given bean's and returns the
     * entry after it. Returns null when bean is null, the list is null or empty, or no id matches.
     * A non-null bean needs a non-null channelId, because equals is called on it.
     */
    public static ChannelDetailBean getNextChannelInfo(ChannelDetailBean bean, List<ChannelDetailBean> beans) {
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                ChannelDetailBean nextPosChannel = beans.get(i);
                if (bean != null && bean.getChannelId().equals(nextPosChannel.getChannelId())) {
                    int nPos = 0;
                    // Wraps from the last entry to the first: with three channels and a match at
                    // index 2, nPos becomes 0. A one-element list returns its only entry.
                    if (i < beans.size() - 1) {
                        nPos = i + 1;
                    } else {
                        nPos = 0;
                    }
                    nextPosChannel = beans.get(nPos);
                    Log.i(TAG, "getNextChannelInfo: preLoad index" + nPos);
                    return nextPosChannel;
                }
            }
        }
        return null;
    }

    /**
     * Mirror of getNextChannelInfo that steps backwards. A null bean, a null or empty list, or an
     * unknown id gives null.
     */
    public static ChannelDetailBean getBeforeChannelInfo(ChannelDetailBean bean, List<ChannelDetailBean> beans) {
        if (beans != null) {
            for (int j = 0; j < beans.size(); j++) {
                ChannelDetailBean lastbean = beans.get(j);
                if (bean != null && bean.getChannelId().equals(lastbean.getChannelId())) {
                    int lastPos = 0;
                    // Wraps from the first entry to the last: with four channels and a match at
                    // index 0, lastPos becomes 3.
                    if (j > 0) {
                        lastPos = j - 1;
                    } else {
                        lastPos = beans.size() - 1;
                    }
                    lastbean = beans.get(lastPos);
                    Log.i(TAG, "getLastChannelInfo: preLoad index" + lastPos);
                    return lastbean;
                }
            }
        }
        return null;
    }

    /**
     * Pads to three digits: 7 gives "007", 42 gives "042" and 123 gives "123". Numbers above 999
     * keep all their digits, and negative numbers are not padded, so -5 gives "-5".
     */
    public static String formatChannelNum(int num) {
        String chnNum = "";
        // 在0到10之间则在前面补2个零
        if (num >= 0 && num < 10) {
            chnNum = "00" + num;
        } else if (num >= 10 && num < 100) {
            chnNum = "0" + num;
        } else {
            chnNum = num + "";
        }
        return chnNum;
    }

    /**
     * 通过当前时间戳来获取节目信息
     */
    public static CommonChannelProgramBean getProgramBeanByTime(String channelId, long time) {
        // Returns the first program in list order whose start and end both enclose the time, with
        // both ends inclusive. When one program ends at the same moment the next one starts, the
        // program listed earlier wins. The callers in this class pass System.currentTimeMillis(),
        // so the stored timestamps are compared against milliseconds.
        List<CommonChannelProgramBean> channelProgramBeans = LiveDataInstance.getInstance().getProgramListByChannelId(channelId);
        if (!CollectionUtil.isEmpty(channelProgramBeans)) {
            for (CommonChannelProgramBean programBean : channelProgramBeans) {
                if (time >= programBean.getStartTimeStamp() && time <= programBean.getEndTimeStamp()) {
                    return programBean;
                }
            }
        }
        return null;
    }

    /**
     * 获取正在播放的 节目 名称
     */
    public static String getCurrentPlayingProgramName(String channelId,long time){
        // Never returns null. It gives an empty string when no program covers the time or when the
        // program has an empty name.
        CommonChannelProgramBean programBean = getProgramBeanByTime(channelId,time);
        if (programBean != null && !TextUtil.isEmpty(programBean.getName())) {
            return programBean.getName();
        }
        return "";
    }

    /**
     * Same lookup and the same fallback to an empty string as getCurrentPlayingProgramName, so
     * both give the same result for the same arguments.
     */
    public static String getCurrentProgramName(String channelId, long time) {
        CommonChannelProgramBean programBean = getProgramBeanByTime(channelId, time);
        if (programBean != null && !TextUtil.isEmpty(programBean.getName())) {
            return programBean.getName();
        }
        return "";
    }

    /**
     * 获取某程节目的信息
     */
    public static CommonChannelProgramBean getProgramBeanByEpgId(String channelId, String epgId) {
        List<CommonChannelProgramBean> channelProgramBeans = LiveDataInstance.getInstance().getProgramListByChannelId(channelId);
        if (!CollectionUtil.isEmpty(channelProgramBeans)) {
            for (int i = 0; i < channelProgramBeans.size(); i++) {
                CommonChannelProgramBean programBean = channelProgramBeans.get(i);
                // A null epgId matches nothing, so the method returns null. Null entries in the
                // list are skipped.
                if (programBean != null && epgId != null && epgId.equals(programBean.getEpgId())) {
                    return programBean;
                }
            }
        }
        return null;
    }

    /**
     * Finds the program with the given epgId and returns the one after it in list order. After the
     * last program it wraps to the first one. epgId must be non-null, because equals is called on
     * it here.
     */
    public static CommonChannelProgramBean getNextProgramBeanByEpgId(String channelId, String epgId) {
        List<CommonChannelProgramBean> channelProgramBeans = LiveDataInstance.getInstance().getProgramListByChannelId(channelId);
        if (!CollectionUtil.isEmpty(channelProgramBeans)) {
            for (int i = 0; i < channelProgramBeans.size(); i++) {
                CommonChannelProgramBean programBean = channelProgramBeans.get(i);
                if (programBean != null && epgId.equals(programBean.getEpgId())) {
                    if (i < channelProgramBeans.size() - 1) {
                        programBean = channelProgramBeans.get(i + 1);
                    } else {
                        programBean = channelProgramBeans.get(0);
                    }
                    return programBean;
                }
            }
        }
        return null;
    }

    /**
     * Finds the program with the given epgId and returns the one before it. The first program
     * wraps to the last. As with the next-program lookup, epgId must be non-null.
     */
    public static CommonChannelProgramBean getBeforeProgramBeanByEpgId(String channelId, String epgId) {
        List<CommonChannelProgramBean> channelProgramBeans = LiveDataInstance.getInstance().getProgramListByChannelId(channelId);
        if (!CollectionUtil.isEmpty(channelProgramBeans)) {
            for (int i = 0; i < channelProgramBeans.size(); i++) {
                CommonChannelProgramBean programBean = channelProgramBeans.get(i);
                if (programBean != null && epgId.equals(programBean.getEpgId())) {
                    if (i > 0) {
                        programBean = channelProgramBeans.get(i - 1);
                    } else {
                        programBean = channelProgramBeans.get(channelProgramBeans.size() - 1);
                    }
                    return programBean;
                }
            }
        }
        return null;
    }

    /**
     * 获取上一次保存的播放列表 都 在刷新下节目信息
     */
    public static void refreshMapCurrentPlayProgramBean(String groupKey, String channelId,
                                                        HashMap<String, List<ChannelDetailBean>> channelMap) {
        // channelMap must be non-null. A missing group key or an empty list leaves everything
        // unchanged. The loop does not stop at the first match, so every entry in the list with
        // this channelId is updated.
        List<ChannelDetailBean> lastPlayList = channelMap.get(groupKey);
        if (!CollectionUtil.isEmpty(lastPlayList)) {
            for (ChannelDetailBean channelDetailBean : lastPlayList) {
                if (!TextUtils.isEmpty(channelId) && channelId.equals(channelDetailBean.getChannelId())) {
                    // Each matching entry gets its own schedule lookup at the current moment. When
                    // no program covers now, the fields are left as they were rather than cleared.
                    CommonChannelProgramBean currentBean = getProgramBeanByTime(channelId, System.currentTimeMillis());
                    CommonChannelProgramBean nextBean = null;
                    if (currentBean != null) {
                        // "Next" is the program after the current one in list order. When the
                        // current program is the last in the list, this wraps to the first program
                        // in the schedule.
                        nextBean = getNextProgramBeanByEpgId(channelId, currentBean.getEpgId());
                    }
                    if (currentBean != null) {
                        channelDetailBean.setCurrentProgramName(currentBean.getName());
                        channelDetailBean.setCurrentProgramBean(currentBean);
                    }
                    if (nextBean != null) {
                        channelDetailBean.setNextProgramName(nextBean.getName());
                    }
                    // Logs only when the entry holds a program bean. That bean may be one set on
                    // an earlier call if this call found no current program.
                    if (channelDetailBean.getCurrentProgramBean() != null) {
                        Log.d(TAG, "预加载节目信息: " + channelDetailBean.getCurrentProgramName() + "  " + channelDetailBean.getNextProgramName());
                    }
                }
            }
        }
    }

    /**
     * Same update as refreshMapCurrentPlayProgramBean, but for a single bean. It sets the current
     * program bean and the next program's name, but not the current program's name.
     */
    public static void fillChannelDetailProgramInfo(ChannelDetailBean bean) {
        if (bean == null) {
            return;
        }
        CommonChannelProgramBean currentBean = getProgramBeanByTime(bean.getChannelId(), System.currentTimeMillis());
        CommonChannelProgramBean nextBean = null;
        if (currentBean != null) {
            nextBean = getNextProgramBeanByEpgId(bean.getChannelId(), currentBean.getEpgId());
        }
        if (currentBean != null) {
            bean.setCurrentProgramBean(currentBean);
        }
        if (nextBean != null) {
            bean.setNextProgramName(nextBean.getName());
        }
    }

    /**
     * 试看
     */
    public static TryChannelBean getTryChannelBean(String channelId) {
        // Parses the whole stored map with a typed reference so its values come back as
        // TryChannelBean, then returns the record for this channel. An absent or empty preference,
        // or an unknown channel, gives null.
        String tryChannelJson = CommonSpUtil.getString(CommonSpUtil.SpKey.CHANNEL_TRY_TIME_INFO, "");
        if (!TextUtils.isEmpty(tryChannelJson)) {
            HashMap<String, TryChannelBean> map = JSON.parseObject(tryChannelJson,
                    new TypeReference<HashMap<String, TryChannelBean>>() {
                    });
            if (map != null) {
                return map.get(channelId);
            }
            return null;
        }
        return null;
    }

    /**直播试看*/
    public static void putTryChannelInfo(TryChannelBean tryChannelBean) {
        if (tryChannelBean == null) {
            return;
        }
        // Read-modify-write of the whole stored map. Other channels' records are written back
        // together with the new one.
        String tryChannelJson = CommonSpUtil.getString(CommonSpUtil.SpKey.CHANNEL_TRY_TIME_INFO, "");
        HashMap<String, TryChannelBean> tryChannels;
        if (TextUtils.isEmpty(tryChannelJson)) {
            tryChannels = new HashMap<>();
        } else {
            tryChannels = JSON.parseObject(tryChannelJson, HashMap.class);
        }
        // A record that already exists for the same channelId is replaced.
        tryChannels.put(tryChannelBean.getChannelId(), tryChannelBean);
        CommonSpUtil.putString(CommonSpUtil.SpKey.CHANNEL_TRY_TIME_INFO, DalGsonHelper.getOriginalGson().toJson(tryChannels));
    }

    /**
     * Returns the current clock for live playback and the bean's time-shift value otherwise. A
     * null bean gives 0. Which case applies is decided by LiveJudgeUtil.isLive.
     */
    public static long getProgramStartTime(CommonChannelPlayBean bean) {
        if (bean != null) {
            if (LiveJudgeUtil.isLive(bean)) {
                return System.currentTimeMillis();
            } else {
                return bean.getBTimeShift();
            }
        }
        return 0;
    }

    /**
     * 判断缓存的 时间是否在 30 分钟之内
     */
    public static boolean isInDBCacheTime(long savedTimeMillis) {
        boolean inCacheTime = true;
        // The age is rounded to whole seconds before the check: 1800.4 s rounds to 1800 and still
        // counts as cached, while 1800.6 s rounds to 1801 and does not.
        // A saved time in the future gives a negative age and always counts as cached.
        float dur = (System.currentTimeMillis() - savedTimeMillis) / 1000f;
        int cacheTime = Math.round(dur);
        if (cacheTime > 1800) {
            inCacheTime = false;
        }
        return inCacheTime;
    }

    /**
     * 判断缓存的 时间是否在 5 分钟之内
     */
    public static boolean isInCurrentEPGCacheTime(long savedTimeMillis) {
        boolean inCacheTime = true;
        // The age is rounded to whole seconds the same way as in isInDBCacheTime. An age of 300.4
        // s rounds to 300 and still counts as cached, while 300.6 s rounds to 301 and does not. A
        // saved time in the future always counts as cached.
        float dur = (System.currentTimeMillis() - savedTimeMillis) / 1000f;
        int cacheTime = Math.round(dur);
        if (cacheTime > 300) {
            inCacheTime = false;
        }
        return inCacheTime;
    }

    /**
     * 判断缓存的 时间是否在 30 分钟之内
     */
    public static boolean isInCurrentProgramBeanCacheTime(long savedTimeMillis) {
        boolean inCacheTime = true;
        // Uses the same rounding and the same 1800-second limit as isInDBCacheTime, so both give
        // the same answer for the same saved time.
        float dur = (System.currentTimeMillis() - savedTimeMillis) / 1000f;
        int cacheTime = Math.round(dur);
        if (cacheTime > 1800) {
            inCacheTime = false;
        }
        return inCacheTime;
    }

    /**
     * Returns the constant 60 every time. The code gives it no unit, and nothing here changes it.
     */
    public static long getRetryPlayTime() {
        return 60;
    }

    /**
     * channelDetailBean must be non-null. String fields are copied only when they are non-empty,
     * so an empty string leaves the new bean's default in place. The program bean and the EPG are
     * copied only when they are non-null.
     */
    public static ChangKanChannelDetailBean transNormalChannelToChangKan(ChannelDetailBean channelDetailBean) {
        ChangKanChannelDetailBean changkan = new ChangKanChannelDetailBean();
        if (TextUtil.isNotEmpty(channelDetailBean.getChannelId())) {
            changkan.setChannelId(channelDetailBean.getChannelId());
        }
        if (TextUtil.isNotEmpty(channelDetailBean.getName())) {
            changkan.setName(channelDetailBean.getName());
        }
        if (TextUtil.isNotEmpty(channelDetailBean.getMaxShiftTime())) {
            changkan.setMaxShiftTime(channelDetailBean.getMaxShiftTime());
        }
        if (TextUtil.isNotEmpty(channelDetailBean.getPlayUrl())) {
            changkan.setPlayUrl(channelDetailBean.getPlayUrl());
        }
        if (TextUtil.isNotEmpty(channelDetailBean.getCurrentProgramName())) {
            changkan.setCurrentProgramName(channelDetailBean.getCurrentProgramName());
        }
        if (TextUtil.isNotEmpty(channelDetailBean.getCategoryId())) {
            changkan.setCategoryId(channelDetailBean.getCategoryId());
        }
        if (TextUtil.isNotEmpty(channelDetailBean.getNextProgramName())) {
            changkan.setNextProgramName(channelDetailBean.getNextProgramName());
        }
        // Copied without a check, like the number, pay, preview, trial and playback fields below.
        // Whatever the source holds, null or default included, is carried over.
        changkan.setLiveRight(channelDetailBean.getLiveRight());
        if (channelDetailBean.getCurrentProgramBean() != null) {
            changkan.setCurrentProgramBean(channelDetailBean.getCurrentProgramBean());
        }
        if (channelDetailBean.getCurrentEpg() != null) {
            changkan.setCurrentEpg(channelDetailBean.getCurrentEpg());
        }
        if (TextUtil.isNotEmpty(channelDetailBean.getProgramId())) {
            changkan.setProgramId(channelDetailBean.getProgramId());
        }
        changkan.setSaveTimeMill(channelDetailBean.getSaveTimeMill());
        changkan.setNum(channelDetailBean.getNum());
        changkan.setPayChannel(channelDetailBean.isPayChannel());
        changkan.setPreviewTime(channelDetailBean.getPreviewTime());
        changkan.setCanTrySee(channelDetailBean.isCanTrySee());
        changkan.setSupportPlayBack(channelDetailBean.isSupportPlayBack());
        return changkan;
    }

    /**
     * Reverse of transNormalChannelToChangKan, with the same field set and the same emptiness
     * rules. A round trip keeps these fields, except that empty strings become the new bean's
     * defaults.
     */
    public static ChannelDetailBean transChangKanToNormal(ChangKanChannelDetailBean changkan) {
        ChannelDetailBean channel = new ChannelDetailBean();
        if (TextUtil.isNotEmpty(changkan.getChannelId())) {
            channel.setChannelId(changkan.getChannelId());
        }
        if (TextUtil.isNotEmpty(changkan.getName())) {
            channel.setName(changkan.getName());
        }
        if (TextUtil.isNotEmpty(changkan.getMaxShiftTime())) {
            channel.setMaxShiftTime(changkan.getMaxShiftTime());
        }
        if (TextUtil.isNotEmpty(changkan.getPlayUrl())) {
            channel.setPlayUrl(changkan.getPlayUrl());
        }
        if (TextUtil.isNotEmpty(changkan.getCurrentProgramName())) {
            channel.setCurrentProgramName(changkan.getCurrentProgramName());
        }
        if (TextUtil.isNotEmpty(changkan.getCategoryId())) {
            channel.setCategoryId(changkan.getCategoryId());
        }
        if (TextUtil.isNotEmpty(changkan.getNextProgramName())) {
            channel.setNextProgramName(changkan.getNextProgramName());
        }
        channel.setLiveRight(changkan.getLiveRight());
        if (changkan.getCurrentProgramBean() != null) {
            channel.setCurrentProgramBean(changkan.getCurrentProgramBean());
        }
        if (changkan.getCurrentEpg() != null) {
            channel.setCurrentEpg(changkan.getCurrentEpg());
        }
        if (TextUtil.isNotEmpty(changkan.getProgramId())) {
            channel.setProgramId(changkan.getProgramId());
        }
        channel.setSaveTimeMill(changkan.getSaveTimeMill());
        channel.setNum(changkan.getNum());
        channel.setPreviewTime(changkan.getPreviewTime());
        channel.setPayChannel(changkan.isPayChannel());
        channel.setCanTrySee(changkan.isCanTrySee());
        channel.setSupportPlayBack(changkan.isSupportPlayBack());
        return channel;
    }

    /**
     * changKanList must be non-null. The result is a new list in the same order, and an empty
     * input gives an empty list.
     */
    public static List<ChannelDetailBean> transChangKanListToNormal(List<ChangKanChannelDetailBean> changKanList) {
        List<ChannelDetailBean> channelDetailBeans = new ArrayList<>();
        for (ChangKanChannelDetailBean bean : changKanList) {
            channelDetailBeans.add(transChangKanToNormal(bean));
        }
        return channelDetailBeans;
    }
}
