/*
 * Singleton that serves the live-TV module to other modules through ILiveProtocol. It opens the
 * live screen by router URI, rebuilds the last played channel from JSON kept in shared
 * preferences, delegates login and VIP checks to LiveJudgeUtil, and clears the live database.
 * onCreateProtocol returns the object itself, so the base config hands out this same instance as
 * the protocol.
 */
package com.ant.standard.live;

import android.content.Context;

import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.util.FastJsonUtil;
import com.ant.standard.live.util.live.LiveDBCacheUtil;
import com.ant.standard.live.util.live.LiveJudgeUtil;
import com.welrovan.cable.live_protocol.ILiveProtocol;
import com.welrovan.cabletv.bridgemanager.BaseProviderApplicationConfig;
import com.welrovan.cabletv.bridgemanager.IBaseProtocol;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.utils.CommonSpUtil;
import com.wangjie.rapidrouter.core.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LiveApplicationConfig extends BaseProviderApplicationConfig implements ILiveProtocol {

    /**
     * 单例
     */
    public static final LiveApplicationConfig INSTANCE = new LiveApplicationConfig();

    @Override
    public void startLive(Context context, String cateId, String channelId) {
        // Same route as the other overload, carrying the channel and category to open.
        RouterHelper.startActivity(context,
                new JumpConfig("cable://com.cable.tv.live").addParameter("channelId", channelId).addParameter("cateId", cateId));
    }

    @Override
    public void startLive(Context context, String cateListType) {
        // Only the category list type is passed, without channel or category ids.
        RouterHelper.startActivity(context,
                new JumpConfig("cable://com.cable.tv.live").addParameter("cateListType", cateListType));
    }

    @Override
    public Map<String, String> getLastChannelId() {
        String lastString = CommonSpUtil.getString(CommonSpUtil.SpKey.LAST_PLAY_CHANNEL_INFO, "");
        // Returns null, not an empty map, both when nothing is saved and when parsing yields null,
        // so callers must check for null.
        if (TextUtils.isEmpty(lastString))
            return null;
        ChannelDetailBean bean = FastJsonUtil.getInstance().fromJson(lastString, ChannelDetailBean.class);
        if (bean == null)
            return null;
        String channelId = bean.getChannelId();
        String cateId = bean.getCategoryId();
        // Entries may hold null values if the saved bean lacked those ids.
        Map<String, String> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("cateId", cateId);
        return map;
    }

    @Override
    public boolean isVip() {
        return LiveJudgeUtil.isVip();
    }

    @Override
    public boolean isLogin() {
        return LiveJudgeUtil.isLogin();
    }

    @Override
    public void clearLiveDataBase() {
        LiveDBCacheUtil.getInstance().getAppDataBase().clearAllTables();
    }

    @Override
    protected IBaseProtocol onCreateProtocol() {
        return this;
    }
}
