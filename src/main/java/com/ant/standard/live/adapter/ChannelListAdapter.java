/*
 * Shows channel rows from a ChannelDetailBean list, each with a number, a name, a program title
 * looked up through LiveDBCacheUtil, an access badge image, and a looping indicator on the row
 * matching LiveDataInstance's switch detail bean. Clicking a row hands a FullOperateParam
 * operation to the LiveViewModel shared with the recycler view's activity. Focusing a row records
 * selectIndex and tells the view model which channel is selected. Unless isRequestData was
 * cleared, it also schedules a GET_PROGRAM_LIST operation 400 ms later and first cancels any
 * earlier pending one. The isRequestData flag is one-shot: when false, the next focus gain skips
 * the request and resets it to true.
 */
package com.ant.standard.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.gonzalez.view.GonImageView;
import com.ant.standard.live.R;
import com.ant.standard.live.activity.mvp.LiveViewModel;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.event.play.FullOperateParam;
import com.ant.standard.live.instance.LiveDataInstance;
import com.ant.standard.live.util.live.LiveDBCacheUtil;
import com.ant.standard.live.util.live.LiveFocusUtil;
import com.ant.standard.live.util.live.LiveJudgeUtil;
import com.ant.standard.live.util.live.LivePlayUtil;
import com.ant.standard.live.view.GonLottieAnimationView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.mode.network.basenet.OnNextObserver;
import com.welrovan.cabletv.utils.DateFormatUtil;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.LottieHelper;
import com.welrovan.cabletv.utils.TextUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import org.greenrobot.eventbus.EventBus;

public class ChannelListAdapter extends CommonSeizeAdapter<ChannelDetailBean> {
    /**
     * Cast to RxAppCompatActivity for the program name lookups, so it must be that kind of
     * activity.
     */
    private final Context mContext;
    /**
     * Its postDelayed and removeCallbacks schedule and cancel the delayed program request; it is
     * also passed to LiveFocusUtil.
     */
    private final RecyclerView recyclerView;
    /**
     * True by default; setRequestData(false) suppresses the program request on the next focus gain
     * only.
     */
    private boolean isRequestData = true;
    private int selectIndex;
    private final LiveViewModel playViewModel;
    private boolean isCollect;
    private static final String TAG = ChannelListAdapter.class.getSimpleName();
    /**
     * Forwarded to LiveFocusUtil on every focus change; set through setIsLeft.
     */
    private boolean mIsLeft = false;

    public ChannelListAdapter(Context mContext, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.recyclerView = recyclerView;
        // The cast requires the recycler view's context to be a FragmentActivity, and any other
        // context throws ClassCastException; the view model is the one scoped to that activity.
        playViewModel = ViewModelProviders.of((FragmentActivity) recyclerView.getContext()).get(LiveViewModel.class);

    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new ChannelFirstViewHolder(parent);
    }

    /**
     * If the clicked channel is already playing live (not time shift, not playback, the view model
     * reports playing, and the channel ids match), hides the channel list and asks for a refresh
     * of the current channel info; otherwise it posts a GET_CHANNEL_DETAIL operation for the
     * clicked channel.
     */
    private void switchChannel(ChannelDetailBean detailBean) {
        ChannelDetailBean switchDetailBean = LiveDataInstance.getInstance().getSwitchDetailBean();
        boolean isTimeShift = LiveJudgeUtil.isTimeShift(playViewModel.getCommonChannelPlayBean());
        FullOperateParam operateParam;
        if (!isTimeShift && !LiveJudgeUtil.isPlayBack(playViewModel.getCommonChannelPlayBean())
                && playViewModel.isPlaying() && switchDetailBean != null
                && switchDetailBean.getChannelId().equals(detailBean.getChannelId())) {//当前播放直播频道,无其他点播内容
            // The hide request goes out through EventBus, while the refresh goes through the view
            // model; a click on the current live channel triggers both.
            EventBus.getDefault().post(new FullOperateParam(FullOperateParam.HIDE_CHANNEL_LIST_EVENT));
            operateParam = new FullOperateParam(FullOperateParam.REFRESH_CURRENT_PLAY_CHANNEL_INFO, detailBean, true);
            playViewModel.setLiveDataFullOperate(operateParam);
        } else {
            operateParam = new FullOperateParam(FullOperateParam.GET_CHANNEL_DETAIL, detailBean, true);
            playViewModel.setLiveDataFullOperate(operateParam);
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * 播放index
     */
    public int getPlayIndex() {
        // Returns the position of the first entry whose channel id equals the switch detail
        // bean's, or 0 when there is no switch bean, the list is null, or nothing matches.
        int position = 0;
        ChannelDetailBean playingBean = LiveDataInstance.getInstance().getSwitchDetailBean();
        if (playingBean == null) return position;
        ChannelDetailBean playingDetailBean = LiveDataInstance.getInstance().getSwitchDetailBean();
        if (getList() != null) {
            for (int i = 0; i < getList().size(); i++) {
                ChannelDetailBean detailBean = getList().get(i);
                if (playingDetailBean != null && playingDetailBean.getChannelId().equals(detailBean.getChannelId())) {
                    position = i;
                    break;
                }

            }
        }
        return position;
    }

    public ChannelDetailBean getSelectItem() {
        // Returns null for an index outside the list, e.g. -1, or 5 on a five-entry list.
        if (selectIndex < 0 || selectIndex > getList().size() - 1) return null;
        return getList().get(selectIndex);
    }


    class ChannelFirstViewHolder extends BaseViewHolder {
        private final ASTextView tvChannelInfo;
        private final GonImageView ivChannelType;
        private final GonLottieAnimationView ivPlayingState;
        private final ASTextView tvChannelInfoNum;
        private final ASTextView tvProgramName;

        public ChannelFirstViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_second_menu_item_layout, parent, false));
            ivPlayingState = itemView.findViewById(R.id.iv_playing_state);
            tvChannelInfo = itemView.findViewById(R.id.tv_channel_name);
            ivChannelType = itemView.findViewById(R.id.iv_channel_type);
            tvChannelInfoNum = itemView.findViewById(R.id.tv_channel_num);
            tvProgramName = itemView.findViewById(R.id.tv_program_name);
            //修改播放的默认图
            ivPlayingState.setImageAssetsFolder(LottieHelper.getLottieImageFolder());
            ivPlayingState.setAnimation(LottieHelper.loadLottieFile("playing.json"));
            // Loops the playing animation; each bind starts or pauses it.
            ivPlayingState.setRepeatCount(Integer.MAX_VALUE);

        }


        @Override
        public void onBindViewHolder(BaseViewHolder holder, final SeizePosition position) {
            int subSourcePosition = position.getSubSourcePosition();
            itemView.setTag(subSourcePosition);
            final ChannelDetailBean detailBean = getItem(subSourcePosition);
            if (!TextUtils.isEmpty(detailBean.getName())) {
                tvChannelInfo.setText(detailBean.getName());
            }
            if (!TextUtils.isEmpty(String.valueOf(detailBean.getNum()))) {
                tvChannelInfoNum.setText(LivePlayUtil.formatChannelNum(detailBean.getNum()));
            }
            // Today's date, formatted by DateFormatUtil.getYearMonthDay, selects the day whose
            // program is queried.
            long time = System.currentTimeMillis();
            // Tags the program view with the channel id so the asynchronous callbacks can tell
            // whether the row has since been rebound to another channel.
            tvProgramName.setTag(detailBean.getChannelId());
            // Two lookups run one after the other, first the current program name by channel and
            // date, then a single current EPG name from the database; the text is applied only
            // once both have answered.
            LiveDBCacheUtil.getInstance().getCurrentProgramBeanName((RxAppCompatActivity) mContext, detailBean.getChannelId(), DateFormatUtil.getYearMonthDay(time), new OnNextObserver<String>() {
                @Override
                public void OnNextCompat(final String epgProgramName) {
                    LiveDBCacheUtil.getInstance().getSingleCurrentEPGNameFromDB((RxAppCompatActivity) mContext, detailBean.getChannelId(), new OnNextObserver<String>() {
                        @Override
                        public void OnNextCompat(String listProgramName) {
                            // Drops the result when the view now shows a different channel, so a
                            // slow reply for a recycled row cannot overwrite newer text.
                            if (!detailBean.getChannelId().equals(tvProgramName.getTag())) {
                                return;
                            }
                            // Prefers the first lookup's name, falls back to the second, and hides
                            // the view when both are empty.
                            if (TextUtil.isNotEmpty(epgProgramName)) {
                                tvProgramName.setVisibility(View.VISIBLE);
                                tvProgramName.setText(epgProgramName);
                                Log.d(TAG, "epgProgram 不为空");
                            } else if (TextUtil.isNotEmpty(listProgramName)) {
                                tvProgramName.setVisibility(View.VISIBLE);
                                tvProgramName.setText(listProgramName);
                                Log.d(TAG, "listProgramName 不为空");
                            } else {
                                tvProgramName.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });

            // With no switch detail bean, the indicator keeps whatever state the view had from its
            // previous bind.
            if (LiveDataInstance.getInstance().getSwitchDetailBean() != null) {
                ChannelDetailBean switchDetailBean = LiveDataInstance.getInstance().getSwitchDetailBean();
                if (switchDetailBean != null) {
                    if (switchDetailBean.getChannelId().equals(detailBean.getChannelId())) {
                        ivPlayingState.playAnimation();
                        ivPlayingState.setVisibility(View.VISIBLE);
                    } else {
                        ivPlayingState.pauseAnimation();
                        ivPlayingState.setVisibility(View.INVISIBLE);
                    }
                }
            }

            //加载频道类型
            if (LiveJudgeUtil.isFreeChannel(detailBean) && !LiveJudgeUtil.isVip()) {
                // A badge loaded from the channel's watch-right URL is shown for free channels
                // when the user is not VIP, and for channels that support trial viewing; otherwise
                // the badge is removed from the layout.
                GlideUtils.loadUrl(mContext, detailBean.getChannelWatchRightUrl(), ivChannelType);
                ivChannelType.setVisibility(View.VISIBLE);
            } else if (LiveJudgeUtil.supportTrySee(detailBean)) {
                GlideUtils.loadUrl(mContext, detailBean.getChannelWatchRightUrl(), ivChannelType);
                ivChannelType.setVisibility(View.VISIBLE);
            } else {
                ivChannelType.setVisibility(View.GONE);
            }
            //频道切换
            itemView.setOnClickListener(v -> {
                switchChannel(detailBean);
            });
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    // The position is read from the SeizePosition when focus arrives, not from the
                    // value captured at bind time.
                    selectIndex = position.getSubSourcePosition();
                    if (isRequestData) {
                        // Cancelling before posting means only a row that keeps focus for 400 ms
                        // triggers a fetch, e.g. focusing three rows 100 ms apart sends one
                        // request, for the third.
                        removeRequestDataCallBack();
                        // The runnable reads this field when it runs, so it has to be assigned
                        // before the post.
                        channelDataParam = new FullOperateParam(FullOperateParam.GET_PROGRAM_LIST, detailBean);
                        recyclerView.postDelayed(delayRequestProgramRunnable, 400);
                    } else {
                        // A false flag uses up this focus gain without a request and rearms the
                        // request for the next one.
                        setRequestData(true);
                    }
                    // Sent at once, unlike the delayed program request.
                    playViewModel.setChannelSecondSelect(detailBean);
                }
                if(hasFocus){
                    tvChannelInfo.startMarquee();
                } else {
                    tvChannelInfo.stopMarquee();
                }
                // Runs on both gain and loss, passing the last recorded selectIndex.
                LiveFocusUtil.setSelectRecyclerChildView(recyclerView, selectIndex,mIsLeft);
            });


        }
    }

    private FullOperateParam channelDataParam;
    /**
     * Shared by all rows; when it runs, it sends whatever channelDataParam holds at that moment.
     */
    public Runnable delayRequestProgramRunnable = new Runnable() {
        @Override
        public void run() {
            playViewModel.setLiveDataFullOperate(channelDataParam);
        }
    };

    /**
     * Public so that callers can cancel a pending program request; removing a runnable that is not
     * queued has no effect.
     */
    public void removeRequestDataCallBack() {
        recyclerView.removeCallbacks(delayRequestProgramRunnable);
    }

    public void setRequestData(boolean requestData) {
        isRequestData = requestData;
    }

    public void setIsLeft(boolean left){
        this.mIsLeft = left;
    }
}
