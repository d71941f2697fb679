/*
 * Collects number key presses into a channel number of up to three digits shown on screen. Two
 * seconds after the last digit, the number is looked up in the cached channel list for the
 * category saved in preferences. Each digit resets the timer. The lookup reports either the
 * matching channel or no match through the callback, posted to the main thread.
 */
package com.ant.standard.live.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.gonzalez.view.GonTextView;
import com.ant.standard.live.R;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.util.live.LiveDBCacheUtil;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.utils.CommonSpUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NumberKeySwitchChannelView extends GonConstraintLayout {
    private final GonTextView tvChannelNumber;
    private String currentChannelNumber;
    private final LiveDBCacheUtil channelDBCacheUtil;
    /**
     * Passed on to the channel lookup. The value from the latest digit press is the one used.
     */
    private boolean mIsChangKan;

    public NumberKeySwitchChannelView(@NonNull Context context) {
        this(context, null);
    }

    public NumberKeySwitchChannelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.number_key_switch_channel_view_db_layout, this);
        tvChannelNumber = findViewById(R.id.number_key_switch_channel_view_tv_channel_number);
        channelDBCacheUtil = LiveDBCacheUtil.getInstance();
    }

    /**
     * The shown text acts as the buffer: each digit is added to the end and only the last three
     * are kept. For example, "12" plus 3 gives "123", then plus 4 gives "1234", which is cut to
     * "234".
     */
    public void onInputNumber(int number,boolean isChangKan) {
        this.mIsChangKan = isChangKan;
        currentChannelNumber = tvChannelNumber.getText().toString() + number;
        if (currentChannelNumber.length() >= 3) {
            currentChannelNumber = currentChannelNumber.substring(currentChannelNumber.length() - 3);
        }
        tvChannelNumber.setText(currentChannelNumber);
        // The lookup runs 2000 ms after the latest digit, because each press cancels the pending
        // run.
        tvChannelNumber.removeCallbacks(delaySwitchRunnable);
        tvChannelNumber.postDelayed(delaySwitchRunnable, 2000L);
    }

    Runnable delaySwitchRunnable = new Runnable() {
        @Override
        public void run() {
            // The number is copied before the text is cleared, because clearing empties the buffer
            // so the next digit starts a new number.
            final String lookupNumber = currentChannelNumber;
            tvChannelNumber.setText("");
            // With no callback set, the input is cleared and no lookup runs.
            if (onSwitchChannelCallBack != null) {
                String cateId = CommonSpUtil.getString(CommonSpUtil.SpKey.LIVE_CATE_ALL,"");
                Log.d("24202142245313","cateId = " + cateId);
                Log.d("24202142245313","currentChannelNumber = " + currentChannelNumber);
                // The context must be an RxAppCompatActivity or this cast throws. Results are sent
                // through AndroidSchedulers.mainThread() so the callback touches views on the UI
                // thread.
                channelDBCacheUtil.getChannelListByCateId((RxAppCompatActivity) getContext(), mIsChangKan,cateId, channelList -> {
                    // A one-element array lets the lambda below change the flag, since captured
                    // locals must be effectively final.
                    final boolean[] haveChannelInfo = {false};
                    // Leading zeros are dropped, so "007" matches the channel with number 7.
                    int channelNumber = Integer.parseInt(lookupNumber);
                    if (!CollectionUtil.isEmpty(channelList)) {
                        for (ChannelDetailBean channelDetailBean : channelList) {
                            // The first channel with that number wins, and the loop stops there.
                            if (channelDetailBean.getNum() == channelNumber) {
                                haveChannelInfo[0] = true;
                                AndroidSchedulers.mainThread().scheduleDirect(() -> onSwitchChannelCallBack.onNumberSwitchCallBack(channelDetailBean));
                                break;
                            }
                        }
                    }
                    Log.d("24202142245313","haveChannelInfo = " + haveChannelInfo[0]);
                    // This also covers an empty or missing list, since the flag stays false.
                    if (!haveChannelInfo[0]) {
                        Log.d("24202142245313","have  no  ChannelInfo");
                        AndroidSchedulers.mainThread().scheduleDirect(() -> onSwitchChannelCallBack.onNoChannelCallBack());
                    }
                });
            }
        }
    };

    private OnSwitchChannelCallBack onSwitchChannelCallBack;

    public interface OnSwitchChannelCallBack {
        void onNumberSwitchCallBack(ChannelDetailBean channelInfoDBBean);

        void onNoChannelCallBack();
    }

    public void setOnSwitchChannelCallBack(OnSwitchChannelCallBack onSwitchChannelCallBack) {
        this.onSwitchChannelCallBack = onSwitchChannelCallBack;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the runnable stops a pending lookup from running after detach with a stale
        // context.
        tvChannelNumber.removeCallbacks(delaySwitchRunnable);
    }
}
