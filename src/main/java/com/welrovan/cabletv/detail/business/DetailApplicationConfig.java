package com.welrovan.cabletv.detail.business;

import android.content.Context;

import com.welrovan.cabletv.bridgemanager.BaseProviderApplicationConfig;
import com.welrovan.cabletv.bridgemanager.IBaseProtocol;
import com.welrovan.cabletv.detail.business.ui.introduction.IntroductionActivity;
import com.welrovan.cabletv.detail.protocol.IDetailProtocol;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;

public class DetailApplicationConfig extends BaseProviderApplicationConfig implements IDetailProtocol {

    /**
     * Single shared instance; onCreateProtocol returns this same object, so any caller that
     * reaches the protocol through the base class ends up in these methods.
     */
    public static final DetailApplicationConfig INSTANCE = new DetailApplicationConfig();

    @Override
    protected IBaseProtocol onCreateProtocol() {
        return this;
    }

    @Override
    public void startDetail(Context context, String videoId) {
        RouterHelper.startActivity(context, new JumpConfig("cable://com.cable.tv.detail").addParameter("video_id", videoId));
    }


    @Override
    public void startDetailByIndex(Context context, String videoId, int index) {
        // The index is sent as text, so index 3 travels as "3" next to the video id.
        RouterHelper.startActivity(context, new JumpConfig("cable://com.cable.tv.detail").addParameter("index", String.valueOf(index)).addParameter("video_id", videoId));
    }

    @Override
    public void startDetail(Context context, String videoId, String typeId) {
        RouterHelper.startActivity(context, new JumpConfig("cable://com.cable.tv.detail").addParameter("type_id", typeId).addParameter("video_id", videoId));
    }


    @Override
    public void startActorInfo(Context context, String actorId) {
        RouterHelper.startActivity(context, new JumpConfig("cable://com.cable.tv.actor").addParameter("actor_id", actorId));
    }

    @Override
    public void startIntroduction(Context context, String videoId) {
        IntroductionActivity.start(context, videoId);
    }

    @Override
    public void startScreenDetail(Context context, String videoId) {
        // Uses the same video_id key as startDetail but a different route, so the same id can open
        // either screen.
        RouterHelper.startActivity(context, new JumpConfig("cable://com.cable.tv.screen.detail").addParameter("video_id", videoId));
    }

    @Override
    public void startScreenDetail(Context context, String videoId, String typeId) {
        RouterHelper.startActivity(context, new JumpConfig("cable://com.cable.tv.screen.detail").addParameter("type_id", typeId).addParameter("video_id", videoId));
    }
}
