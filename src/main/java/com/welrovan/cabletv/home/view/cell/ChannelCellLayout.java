/*
 * Channel cell that needs an EpgCase before it can fetch data. The case can be injected directly
 * through setEpgCase. If none was injected, setupOption parses it from the option's channel-case
 * JSON. getViewType reports this cell as the channel type.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.model.aoCase.EpgCase;

public class ChannelCellLayout extends EpgCellLayout {

    public ChannelCellLayout(Context context) {
        this(context, null);
    }

    public ChannelCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calling this before setupOption makes the injected case take precedence, because setupOption
     * then skips parsing.
     */
    public void setEpgCase(EpgCase epgCase) {
        mEpgCase = epgCase;
    }

    @Override
    public void setupOption() {
        // An EpgCase already present wins over the option's JSON.
        if (mEpgCase != null) {
            return;
        }
        if (mOption == null) {
            return;
        }
        String channelCase = mOption.getChannelCase();
        if (TextUtils.isEmpty(channelCase)) {
            return;
        }
        Gson gson = new Gson();
        try {
            // On malformed JSON the error is only logged and mEpgCase stays null, so fetchData
            // returns early.
            mEpgCase = gson.fromJson(channelCase, EpgCase.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "setupOption : " + e.getMessage());
        }
    }

    @Override
    protected void fetchData() {
        if (mEpgCase == null) {
            return;
        }
    }

    @Override
    public int getViewType() {
        return cell_type_channel;
    }
}
