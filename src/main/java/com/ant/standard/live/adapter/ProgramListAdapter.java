/*
 * Binds a channel's program guide rows, each showing start time, name and a state worked out from
 * the clock (not started, live, ended), plus an action label and a playing animation. Clicking a
 * row turns the bind-time state into an action through chooseProgramOperate. Upcoming programs get
 * a subscription request; the others get a live switch, a playback request, a hide-list event or a
 * toast, sent through the shared LiveViewModel or EventBus. The playing row comes from
 * LiveDataInstance's switch detail, both for the animation and for getPlayIndex. selectIndex
 * tracks the focused row until the next notifyDataSetChanged.
 */
package com.ant.standard.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.ant.standard.live.R;
import com.ant.standard.live.activity.mvp.LiveViewModel;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.db.table.LocalChannelSubScribeBean;
import com.ant.standard.live.event.play.FullOperateParam;
import com.ant.standard.live.instance.LiveDataInstance;
import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;
import com.ant.standard.live.util.ToastUtils;
import com.ant.standard.live.view.GonLottieAnimationView;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.mode.network.basenet.OnNextObserver;
import com.welrovan.cabletv.mode.utils.CalendarUtil;
import com.welrovan.cabletv.utils.LottieHelper;
import com.welrovan.cabletv.utils.ResUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ProgramListAdapter extends CommonSeizeAdapter<CommonChannelProgramBean> {
    private final RxAppCompatActivity activity;
    /**
     * -1 means no row has gained focus since the last full refresh.
     */
    private int selectIndex = -1;
    private final LiveViewModel playViewModel;

    public ProgramListAdapter(Context context) {
        // The context must be an RxAppCompatActivity; it is kept so each row's click stream can be
        // bound to the activity lifecycle.
        activity = (RxAppCompatActivity) context;
        playViewModel = ViewModelProviders.of(activity).get(LiveViewModel.class);
    }

    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new ChannelFirstViewHolder(parent);
    }

    /**
     * 当前的状态
     */
    private int getStatus(CommonChannelProgramBean responseData) {
        int currentStatus;
        // A zero timestamp at either end means the times are not known, so the bean's own status
        // is used. Otherwise, with start 1000 and end 2000, a clock of 500 gives 0, 1500 gives 1
        // and 2500 gives 2; a clock exactly at start or end counts as 1.
        if (responseData.getStartTimeStamp() == 0L || responseData.getEndTimeStamp() == 0L) {
            currentStatus = responseData.getStatus();
        } else if (System.currentTimeMillis() < responseData.getStartTimeStamp()) {
            currentStatus = 0;
        } else if (System.currentTimeMillis() > responseData.getEndTimeStamp()) {
            currentStatus = 2;
        } else {
            currentStatus = 1;
        }
        return currentStatus;
    }

    class ChannelFirstViewHolder extends BaseViewHolder {
        private final ASTextView tvProgramTime, tvProgramName, tvProgramState, tvProgramLable;
        private final GonLottieAnimationView ivPlayingState;
        /**
         * Subscription of this holder's current click stream, replaced on every bind.
         */
        private Disposable clickDisposable;

        public ChannelFirstViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_third_menu_item_layout, parent, false));
            ivPlayingState = itemView.findViewById(R.id.iv_playing_state);
            tvProgramTime = itemView.findViewById(R.id.tv_program_time);
            tvProgramName = (ASTextView) itemView.findViewById(R.id.tv_program_name);
            tvProgramState = itemView.findViewById(R.id.tv_program_state);
            tvProgramLable = itemView.findViewById(R.id.tv_program_label);
            ivPlayingState.setImageAssetsFolder(LottieHelper.getLottieImageFolder());
            // The repeat count makes the animation loop for as long as it plays; starting and
            // pausing happen per row during binding.
            ivPlayingState.setAnimation(LottieHelper.loadLottieFile("playing.json"));
            ivPlayingState.setRepeatCount(Integer.MAX_VALUE);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
            int position = seizePosition.getSubSourcePosition();
            CommonChannelProgramBean programChannelBean = getItem(position);
            // When the name is empty the view keeps whatever text it already had.
            if (!TextUtils.isEmpty(programChannelBean.getName())) {
                tvProgramName.setText(programChannelBean.getName());
            }
            tvProgramTime.setText(CalendarUtil.getHourMinute(programChannelBean.getStartTimeStamp()));
            // Computed once here and reused by the labels, the playing check and the click
            // handler.
            int currentStatus = getStatus(programChannelBean);
            ChannelDetailBean channelDetailBean = playViewModel.getChannelSecondSelect().getValue();
            // Without a selected channel the rest of binding stops here, so the state texts, the
            // click handler and the focus handler stay as they were.
            if (channelDetailBean == null) {
                return;
            }
            boolean support = channelDetailBean.isSupportPlayBack();
            if (currentStatus == 0) {
                tvProgramState.setText(R.string.live_channel_no_start);
                // An upcoming program's label shows subscribed or the subscribe action, depending
                // on isHasSub.
                tvProgramLable.setText(programChannelBean.isHasSub() ? R.string.live_channel_subscribed : R.string.live_order_program);
                tvProgramLable.setVisibility(View.VISIBLE);
                ivPlayingState.setVisibility(View.INVISIBLE);
            } else if (currentStatus == 1) {
                tvProgramLable.setText(R.string.live_channel_living);
                tvProgramLable.setVisibility(View.VISIBLE);
                tvProgramState.setText(R.string.live_channel_starting);
                ivPlayingState.setVisibility(View.VISIBLE);
            } else {
                tvProgramLable.setVisibility(View.VISIBLE);
                tvProgramState.setText(R.string.live_channel_end);
                tvProgramLable.setText(R.string.live_channel_willvisit);
                // Ended programs show the replay label only when the channel supports playback;
                // INVISIBLE keeps the label's space in the layout.
                tvProgramLable.setVisibility(support ? View.VISIBLE : View.INVISIBLE);
                ivPlayingState.setVisibility(View.INVISIBLE);
            }
            // Subscribed programs get the 2F79FF text colour and background shape, all others
            // white text with the other shape; both context arguments are the same item context.
            tvProgramLable.setTextColor(ResUtil.getColor(programChannelBean.isHasSub() ? itemView.getContext() : itemView.getContext(), programChannelBean.isHasSub() ? R.color.color_2F79FF : R.color.white));
            tvProgramLable.setBackground(ResUtil.getDrawable(programChannelBean.isHasSub()?R.drawable.shape_bg_2f79ff_r_8:R.drawable.shape_bg_50_white_r_8));
            //当前播放的是否是此时段的节目
            ChannelDetailBean currentPlayChannelDetail = LiveDataInstance.getInstance().getSwitchDetailBean();
            if (currentPlayChannelDetail != null) {
                if (currentPlayChannelDetail.getCurrentEpg() != null) {
                    // When the playing channel has a current EPG, the indicator follows an EPG id
                    // match, and a row with a null EPG id does not match. Without one, only a live
                    // row on the same channel shows it.
                    if (programChannelBean.getEpgId() != null && programChannelBean.getEpgId().equals(currentPlayChannelDetail.getCurrentEpg().getEpgId())) {
                        ivPlayingState.playAnimation();
                        ivPlayingState.setVisibility(View.VISIBLE);
                    } else {
                        ivPlayingState.pauseAnimation();
                        ivPlayingState.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (currentStatus == 1 && programChannelBean.getChannelId().equals(currentPlayChannelDetail.getChannelId())) {
                        ivPlayingState.playAnimation();
                        ivPlayingState.setVisibility(View.VISIBLE);
                    } else {
                        ivPlayingState.pauseAnimation();
                        ivPlayingState.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Disposes the stream from the previous bind so a recycled holder releases its earlier
            // row's subscription before a new one is made.
            if (clickDisposable != null) {
                clickDisposable.dispose();
            }
            // Each bind installs a new click listener feeding this stream. throttleFirst drops
            // clicks within 1000 ms of the last accepted one, so clicks at 0, 400 and 1200 ms act
            // at 0 and 1200. The handler uses the values captured at bind time, not values reread
            // at click time.
            Observable.<View>create(emitter -> itemView.setOnClickListener(v -> emitter.onNext(v)))
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .compose(activity.bindToLifecycle())
                    .doOnSubscribe(d -> clickDisposable = d)
                    .subscribe(new OnNextObserver<View>() {
                        @Override
                        public void OnNextCompat(View view) {
                            chooseProgramOperate(programChannelBean, currentStatus,channelDetailBean,support,currentPlayChannelDetail);

                        }
                    });

            itemView.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    // Only focus gain updates the index; losing focus leaves it pointing at this
                    // row.
                    selectIndex = position;
                    tvProgramName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                } else {
                    tvProgramName.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (hasFocus) {
                    tvProgramName.startMarquee();
                } else {
                    tvProgramName.stopMarquee();
                }
            });
        }
    }

    /**
     * 点击预约、回看等操作
     */
    private void chooseProgramOperate(CommonChannelProgramBean programChannelBean, int currentStatus,
                                      ChannelDetailBean channelDetailBean, boolean support, ChannelDetailBean currentPlayChannelDetail) {
        // When no channel is selected, the bind path returns before creating the click handler.
        if (channelDetailBean == null) {
            return;
        }
        // Every branch below tests currentStatus, the bind-time value from getStatus(), so the
        // action matches the state the row shows.
        if (currentStatus == 0) {//预约
            // Builds the subscription record from the selected channel and this program, carrying
            // the program's current isHasSub value.
            LocalChannelSubScribeBean localChannelSubScribeBean = new LocalChannelSubScribeBean();
            localChannelSubScribeBean.setChannelName(channelDetailBean.getName());
            localChannelSubScribeBean.setChannelNum(String.valueOf(channelDetailBean.getNum()));
            localChannelSubScribeBean.setChannelId(channelDetailBean.getChannelId());
            localChannelSubScribeBean.setCateId(channelDetailBean.getCategoryId());
            localChannelSubScribeBean.setEpgId(programChannelBean.getEpgId());
            localChannelSubScribeBean.setEpgName(programChannelBean.getName());
            localChannelSubScribeBean.setSub(programChannelBean.isHasSub());
            System.currentTimeMillis();
            // The start time is stored as the millisecond timestamp in string form.
            localChannelSubScribeBean.setStartTime(String.valueOf(programChannelBean.getStartTimeStamp()));
            playViewModel.setLiveDataFullOperate(new FullOperateParam(FullOperateParam.PROGRAM_SUBSCRIBE_EVENT, true, localChannelSubScribeBean));
        } else {//回看
            if (support) {//支持回看
                // Reads the playing channel again at click time, unlike currentPlayChannelDetail,
                // which was captured at bind time.
                ChannelDetailBean selectBean = LiveDataInstance.getInstance().getSwitchDetailBean();
                if (selectBean != null && selectBean.getCurrentEpg() != null) {
                    // If the clicked program is the one already playing, only the channel list is
                    // hidden and playback is left as it is.
                    if (playViewModel.isPlaying() && !TextUtils.isEmpty(selectBean.getCurrentEpg().getEpgId()) && selectBean.getCurrentEpg().getEpgId().equals(programChannelBean.getEpgId())) {
                        EventBus.getDefault().post(new FullOperateParam(FullOperateParam.HIDE_CHANNEL_LIST_EVENT));
                    } else {
                        if (currentStatus == 1) {
                            // A live program switches through GET_CHANNEL_DETAIL; an ended one
                            // requests playback data with the selected channel as it is.
                            playViewModel.setLiveDataFullOperate(new FullOperateParam(FullOperateParam.GET_CHANNEL_DETAIL, generateSelectionItemData(programChannelBean, channelDetailBean)));
                        } else {
                            playViewModel.setLiveDataFullOperate(new FullOperateParam(FullOperateParam.GET_PLAY_BACK_DATA_EVENT, programChannelBean, channelDetailBean));
                        }
                    }
                } else {
                    if (currentStatus == 1) {
                        // currentPlayChannelDetail is the bind-time value and may be null.
                        if (playViewModel.isPlaying() && currentPlayChannelDetail != null && currentPlayChannelDetail.getChannelId().equals(programChannelBean.getChannelId())) {
                            EventBus.getDefault().post(new FullOperateParam(FullOperateParam.HIDE_CHANNEL_LIST_EVENT));
                        } else {
                            playViewModel.setLiveDataFullOperate(new FullOperateParam(FullOperateParam.GET_CHANNEL_DETAIL, generateSelectionItemData(programChannelBean, channelDetailBean)));
                        }
                    } else {
                        // Unlike the branch above, the ended case here passes the channel after
                        // generateSelectionItemData has written this program into it.
                        playViewModel.setLiveDataFullOperate(new FullOperateParam(FullOperateParam.GET_PLAY_BACK_DATA_EVENT, programChannelBean, generateSelectionItemData(programChannelBean, channelDetailBean)));
                    }
                }
            } else {
                if (currentStatus == 1) {
                    // currentPlayChannelDetail is the bind-time value and may be null.
                    if (playViewModel.isPlaying() && currentPlayChannelDetail != null && currentPlayChannelDetail.getChannelId().equals(programChannelBean.getChannelId())) {
                        EventBus.getDefault().post(new FullOperateParam(FullOperateParam.HIDE_CHANNEL_LIST_EVENT));
                    } else {
                        playViewModel.setLiveDataFullOperate(new FullOperateParam(FullOperateParam.GET_CHANNEL_DETAIL, generateSelectionItemData(programChannelBean, channelDetailBean)));
                    }
                } else {
                    // Without playback support an ended program cannot be opened, so only a toast
                    // is shown.
                    ToastUtils.show(R.string.this_program_is_replay_limit);
                }
            }
        }
    }

    /**
     * Copies only the times and name into a new program bean, leaving out the EPG id. It writes
     * that bean and the name into the given channel and returns that same channel object. The
     * LiveViewModel's selected channel is therefore changed in place.
     */
    private ChannelDetailBean generateSelectionItemData(CommonChannelProgramBean programChannelBean, ChannelDetailBean channelDetailBean) {
        CommonChannelProgramBean commonChannelProgramBean = new CommonChannelProgramBean();
        commonChannelProgramBean.setStartTime(programChannelBean.getStartTime());
        commonChannelProgramBean.setEndTime(programChannelBean.getEndTime());
        commonChannelProgramBean.setEndTimeStamp(programChannelBean.getEndTimeStamp());
        commonChannelProgramBean.setStartTimeStamp(programChannelBean.getStartTimeStamp());
        commonChannelProgramBean.setName(programChannelBean.getName());
        channelDetailBean.setCurrentProgramName(programChannelBean.getName());
        channelDetailBean.setCurrentProgramBean(commonChannelProgramBean);
        return channelDetailBean;
    }

    public int getPlayIndexByCurrentEpgId() {
        ChannelDetailBean currentPlayChannelDetail = LiveDataInstance.getInstance().getSwitchDetailBean();
        // Without a playing channel or its current EPG there is nothing to match, so -1 is
        // returned.
        if (currentPlayChannelDetail == null || currentPlayChannelDetail.getCurrentEpg() == null) {
            return -1;
        }
        if (!CollectionUtil.isEmpty(getList())) {
            int playIndex = -1;
            for (int i = 0; i < getList().size(); i++) {
                CommonChannelProgramBean programChannelBean = getList().get(i);
                // Rows with an empty EPG id are skipped, and the first id match wins.
                if (!TextUtils.isEmpty(programChannelBean.getEpgId())) {
                    if (programChannelBean.getEpgId().equals(currentPlayChannelDetail.getCurrentEpg().getEpgId())) {
                        playIndex = i;
                        break;
                    }
                }
            }
            return playIndex;
        }
        return -1;
    }

    public int getPlayIndex() {
        int index = getPlayIndexByCurrentEpgId();
        if (index == -1) {
            if (!CollectionUtil.isEmpty(getList())) {
                for (int i = 0; i < getList().size(); i++) {
                    CommonChannelProgramBean programChannelBean = getList().get(i);
                    // Falls back to the first row whose stored status is 1. This reads the bean's
                    // status field, not the clock-based getStatus(), so it can differ from what
                    // the row displays. Returns -1 when nothing matches or the list is empty.
                    if (programChannelBean.getStatus() == 1) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Reset after the refresh because the old focused position may not refer to the same
        // program in the new list.
        selectIndex = -1;
    }
}
