/*
 * Keeps a DataSource in step with the receiver group's "data_source" value and hands it to
 * subclasses through setData. The value is read when the cover is attached, and again on each
 * group update of that key while the cover is bound. It is also taken from the bundle of player
 * event -99001, which stores it back in the group before calling setData. The class also holds
 * shared cover level numbers and source type values.
 */
package com.welrovan.cabletv.player.cover;

import android.content.Context;
import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;

public abstract class PlayerBaseCover extends BaseCover implements IReceiverGroup.OnGroupValueUpdateListener {

    protected static final String TAG = "PlayerBaseCover";

    public static int COVER_LEVEL_CONTROLLER = 25;

    public static int COVER_LEVEL_FRONT_COVER = 23;

    public static int COVER_LEVEL_TRY_PLAY = 24;

    public static int COVER_LEVEL_ERROR = 15;

    public static int COVER_LEVEL_LOADING = 16;

    public static int COVER_LEVEL_EPISODES = 26;

    public static int COVER_LEVEL_NEXT_PLAY = 27;

    public static int COVER_LEVEL_COMPLETE = 30;

    public static int COVER_LEVEL_TIME_PICK = 28;

    public static int VIP_SOURCE_TYPE_TRY = 1;

    public static int VIP_SOURCE_TYPE_AD = 2;

    public PlayerBaseCover(Context context) {
        super(context);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Reads the value already in the group, so a cover attached after the data was set still
        // receives it.
        setData((DataSource) getGroupValue().get("data_source"));
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // The cover itself is the listener, so its filterKeys and onValueUpdate below decide which
        // group changes reach it. It is removed again on unbind.
        getGroupValue().registerOnGroupValueUpdateListener(this);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(this);
    }

    @Override
    public void onValueUpdate(String key, Object value) {
        if (key.equals("data_source")) {
            setData((DataSource) value);
        }
    }

    /**
     * No body here; subclasses override it. It can be reached from attach, a group update or
     * player event -99001.
     */
    protected void setData(DataSource data) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99001:
                DataSource data = (DataSource) bundle.getSerializable("serializable_data");
                // The value goes into the group and setData is also called directly, so this cover
                // does not depend on a group notification to see it.
                getGroupValue().putObject("data_source", data, false);
                setData(data);
                break;
        }
    }

    @Override
    public String[] filterKeys() {
        return new String[0];
    }


}
