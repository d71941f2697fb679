/*
 * A horizontal panel in the live play menu that shows a column of playback dates beside the
 * program list for the chosen date. When a date row gains focus, the panel sends the LiveViewModel
 * a program request for that channel and date. setChannelThirdListData fills the program list and
 * marks each program as subscribed or not against the view model's local subscription list.
 * EventBus messages, handled on the main thread, fade the panel in or out and flip one program's
 * subscribed flag. Left and right keys move focus between the two lists, and the isProgramLeft and
 * isRequestingProgram flags decide when a date focus sends a new request and when the right key
 * may enter the program list.
 */
package com.ant.standard.live.view.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.ant.gonzalez.layout.GonLinearLayout;
import com.ant.standard.live.R;
import com.ant.standard.live.activity.mvp.LiveViewModel;
import com.ant.standard.live.adapter.PlayBackDateListAdapter;
import com.ant.standard.live.adapter.ProgramListAdapter;
import com.ant.standard.live.animation.LiveAnimationListener;
import com.ant.standard.live.constant.CommonConstant;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.db.table.LocalChannelSubScribeBean;
import com.ant.standard.live.event.play.FullOperateParam;
import com.ant.standard.live.event.play.UserSubscribeEvent;
import com.ant.standard.live.instance.LiveDataInstance;
import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;
import com.ant.standard.live.view.EmptyView;
import com.ant.standard.live.view.LiveVerticalRecyclerView;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.application.config.scaleUtil.ScreenAdapter;
import com.welrovan.cabletv.mode.utils.CalendarUtil;
import com.tv.leanback.GridLayoutManager;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 频道列表选择
 */
public class ChannelListThirdView extends GonLinearLayout {


    private static final String TAG2 = "ChannelListThirdView";
    private static final String TAG = ChannelListThirdView.class.getSimpleName();
    private final Context context;

    private LiveVerticalRecyclerView rvChannelThirdList;
    private LiveVerticalRecyclerView rvProgramBackDate;
    private EmptyView ivEmpty;
    //是否上一个左键是否返回左边，下一次右键回来，防止滚动太快
    private boolean isProgramLeft = false;

    private ProgramListAdapter programListAdapter;
    private PlayBackDateListAdapter backDateAdapter;
    private LiveViewModel playViewModel;
    private ViewPropertyAnimator propertyAnimator;
    /**
     * Show flag from the last CHANNEL_THIRD_LIST_STATE_EVENT; the key handlers and every focus
     * request act only while it is true.
     */
    private boolean isPlayMenuShowing;
    /**
     * Date row to focus, computed in setProgramPlayDateFocus and read again inside its posted
     * runnable.
     */
    private int datePlayIndex;
    /**
     * Set when a date focus sends a program request and cleared when setChannelThirdListData
     * delivers data; while set, the right key does not move into the program list.
     */
    private boolean isRequestingProgram;
    /**
     * Program row to focus, computed in setPlayChannelThirdListFocus and read again inside its
     * posted runnable.
     */
    private int recoverFocusIndex;

    /**
     * Order matters: initView inflates the recyclers before initAdapter attaches adapters, and
     * initListener needs backDateAdapter to exist. The context must be a FragmentActivity that is
     * also a LifecycleOwner, or the casts throw ClassCastException. playViewModel is first
     * obtained inside initProgramDateAdapter, and the later lookup returns it again.
     */
    public ChannelListThirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initAdapter();
        initListener();
        playViewModel = ViewModelProviders.of((FragmentActivity) context).get(LiveViewModel.class);
        // Each change to the local subscription list re-marks the programs, but only once programs
        // have been loaded.
        playViewModel.getLocalSubScribeList().observe((LifecycleOwner) context, localChannelSubScribeBeans -> {
            Log.d(TAG2, "localChannelSubScribeBeans.size==" + localChannelSubScribeBeans.size());
            if (programListAdapter.getList().size() > 0) {//如果有数据
                updateSubScribeInfo(localChannelSubScribeBeans);
            }

        });
    }

    private void initView() {

        // Guarded because EventBus throws if the same subscriber registers twice, and
        // onAttachedToWindow registers as well.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setDuplicateParentStateEnabled(true);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.channel_list_third_view_layout, this, true);
        rvChannelThirdList = findViewById(R.id.rv_channel_third_list);
        rvProgramBackDate = findViewById(R.id.rlv_program_back_date);
        ivEmpty = findViewById(R.id.channel_second_date_iv_empty);
        rvProgramBackDate.setGravity(Gravity.CENTER);
        rvProgramBackDate.setVerticalSpacing(ScreenAdapter.scaleY(20));
        // Starts hidden; startAnimation(true) makes it visible.
        setVisibility(GONE);
    }

    private void initAdapter() {
        programListAdapter = new ProgramListAdapter(context);
        BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter();
        baseRecyclerAdapter.setSeizeAdapters(programListAdapter);
        rvChannelThirdList.setAdapter(baseRecyclerAdapter);

        backDateAdapter = new PlayBackDateListAdapter(getContext(), rvProgramBackDate);
        BaseRecyclerAdapter baseRegBackAdapter = new BaseRecyclerAdapter();
        baseRegBackAdapter.setSeizeAdapters(backDateAdapter);
        rvProgramBackDate.setAdapter(baseRegBackAdapter);
        initProgramDateAdapter();

        // Left from the program list goes to the date list, and the right target is set to the
        // program list itself.
        rvChannelThirdList.setFocusLeftId(R.id.rlv_program_back_date);
        rvChannelThirdList.setFocusRightId(R.id.rv_channel_third_list);
    }

    /**
     * Rebuilds the date rows from CalendarUtil using the view model's playback-support flag, then
     * sets the date column's height.
     */
    private void initProgramDateAdapter() {
        if (playViewModel == null) {
            playViewModel = ViewModelProviders.of((FragmentActivity) context).get(LiveViewModel.class);
        }
        backDateAdapter.setList(CalendarUtil.generatePlayBackDateBean(playViewModel.getIsSupportPlayBack()));
        backDateAdapter.notifyDataSetChanged();
        int margin = 20;
        int height = 90;
        // Without playback the column fits its rows, for example 3 dates give
        // 90*(3+1)+20*(3-1)=400; with playback it takes the fixed height of 1080.
        int totalHeight = height * (backDateAdapter.getList().size() + 1) + margin * (backDateAdapter.getList().size() - 1);
        if (!playViewModel.getIsSupportPlayBack()) {//不支持回看
            // Posted so the height change runs from the view's message queue after the current
            // pass.
            rvProgramBackDate.post(() -> {
                rvProgramBackDate.setGravity(Gravity.CENTER);
                rvProgramBackDate.setGonHeight(totalHeight);
            });
        } else {
            rvProgramBackDate.post(() -> rvProgramBackDate.setGonHeight(1080));
        }
    }

    private void initListener() {
        // While the menu shows, the date list consumes left and right. Left posts the hide event
        // and resets isProgramLeft. Right moves into the program list only when no request is
        // pending and programs exist. Other keys, or any key while the menu is hidden, fall
        // through.
        rvProgramBackDate.setOnRecyclerViewPalaomenListener((code, event) -> {
            if (isPlayMenuShowing) {
                if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
                    sendChannelListStateEvent();
                    isProgramLeft = false;
                    return true;
                } else if (code == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (!isRequestingProgram && !CollectionUtil.isEmpty(programListAdapter.getList())) {
                        setPlayChannelThirdListFocus();
                    }
                    return true;
                }
            }
            return false;
        });

        // Marks that focus is leaving the program list leftwards. The key is not consumed, so
        // normal focus movement to the date list still happens.
        rvChannelThirdList.setOnRecyclerViewPalaomenListener((code, event) -> {
            if (isPlayMenuShowing) {
                if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
                    isProgramLeft = true;
                }
            }
            return false;
        });
        // A plain date focus requests that date's programs. A focus that comes right after leaving
        // the program list sends no request and clears both flags, so stepping back to the dates
        // does not reload the list.
        backDateAdapter.setDateFocusListener((channelDetailBean, playBackDateBean) -> {
            if (!isProgramLeft) {
                isRequestingProgram = true;
                playViewModel.setLiveDataFullOperate(new FullOperateParam(FullOperateParam.GET_PROGRAM_DATE_LIST_EVENT, channelDetailBean, playBackDateBean));
            } else {
                isRequestingProgram = false;
                isProgramLeft = false;
            }
        });
    }

    /**
     * onGetMessage in this view receives the false flag and hides the panel.
     */
    public void sendChannelListStateEvent() {
        EventBus.getDefault().post(new FullOperateParam(FullOperateParam.CHANNEL_THIRD_LIST_STATE_EVENT, false));
    }

    /**
     * 对比节目单
     *
     * @param localChannelSubScribeBeans
     */
    private boolean updateSubScribeInfo(List<LocalChannelSubScribeBean> localChannelSubScribeBeans) {
        // Returns false only when there are no programs or the local list is null. The caller then
        // does its own notify.
        List<CommonChannelProgramBean> commonChannelProgramBeans = programListAdapter.getList();
        if (CollectionUtil.isEmpty(commonChannelProgramBeans) || localChannelSubScribeBeans == null) {
            return false;
        }
        Log.d(TAG2, "localChannelSubScribeBeans.size2 ==" + localChannelSubScribeBeans.size());
        // Nested scan, programs times subscriptions. A program is marked when its non-empty epgId
        // equals any local epgId. For example, programs A, B and empty against local {B} give
        // false, true, false. An empty local list clears every flag.
        for (int i = 0; i < commonChannelProgramBeans.size(); i++) {
            CommonChannelProgramBean programBean = commonChannelProgramBeans.get(i);
            boolean found = false;
            for (int j = 0; j < localChannelSubScribeBeans.size(); j++) {
                LocalChannelSubScribeBean subScribeBean = localChannelSubScribeBeans.get(j);
                if (!TextUtils.isEmpty(programBean.getEpgId()) && programBean.getEpgId().equals(subScribeBean.getEpgId())) {
                    found = true;
                    break;
                }
            }
            programBean.setHasSub(found);
        }
        programListAdapter.notifyDataSetChanged();
        return true;
    }


    /**
     * Clears isRequestingProgram so the right key works again, then shows either the list or the
     * empty view.
     */
    public void setChannelThirdListData(List<CommonChannelProgramBean> datas) {
        isRequestingProgram = false;
        programListAdapter.setList(datas);
        if (!updateSubScribeInfo(playViewModel.getLocalSubScribeList().getValue())) {
            programListAdapter.notifyDataSetChanged();
        }
        boolean isEmpty = CollectionUtil.isEmpty(programListAdapter.getList());
        rvChannelThirdList.setVisibility(isEmpty ? GONE : VISIBLE);
        ivEmpty.setVisibility(isEmpty ? VISIBLE : GONE);
        if (rvChannelThirdList != null) {
            int programListPlayIndex = programListAdapter.getPlayIndex();
            // Without a playing program it scrolls to the middle row. For 9 programs that is
            // (9-1)/2=4, and for 0 programs (0-1)/2 is 0 because Java integer division truncates
            // toward zero.
            if (programListPlayIndex == -1) {
                programListPlayIndex = (programListAdapter.getList().size() - 1) / 2;
            }
            rvChannelThirdList.scrollToPosition(programListPlayIndex);
        }
    }

    /**
     * The state event carries a Boolean show flag in extraData1. Showing rebuilds the dates,
     * because the playback-support flag may have changed. A category-list hide event only fades
     * the panel and leaves isPlayMenuShowing unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FullOperateParam fullOperateParam) {
        if (fullOperateParam.getCommand() == FullOperateParam.CHANNEL_THIRD_LIST_STATE_EVENT) {
            isPlayMenuShowing = (boolean) fullOperateParam.getExtraData1();
            startAnimation(isPlayMenuShowing);
            if (isPlayMenuShowing) {
                initProgramDateAdapter();
            }

        }
        if (fullOperateParam.getCommand() == FullOperateParam.CATE_LIST_SHOW_OR_HIDE_EVENT) {
            if (!(boolean) fullOperateParam.getExtraData1()) {
                startAnimation(false);
            }
        }

    }

    /**
     * Updates only the first program whose non-empty epgId matches the event, setting hasSub to
     * the inverse of isSureSubscribe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeSuccess(UserSubscribeEvent userSubscribeEvent) {
        if (!CollectionUtil.isEmpty(programListAdapter.getList())) {
            for (CommonChannelProgramBean commonChannelProgramBean : programListAdapter.getList()) {
                if (!TextUtils.isEmpty(commonChannelProgramBean.getEpgId()) && commonChannelProgramBean.getEpgId().equals(userSubscribeEvent.getEpgId())) {
                    boolean hasSub = !userSubscribeEvent.isSureSubscribe();
                    commonChannelProgramBean.setHasSub(hasSub);
                    programListAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    /**
     * Any running fade is cancelled first, so a show and a hide never run at once.
     */
    public void startAnimation(final boolean isShow) {
        if (propertyAnimator != null) {
            propertyAnimator.cancel();
        }
        if (isShow) {
            // Made visible before the fade-in, so the fade is seen and the posted focus request
            // can land on laid-out rows.
            setVisibility(VISIBLE);
            propertyAnimator = this.animate().alpha(1).setDuration(CommonConstant.AnimationTime.PLAY_MENU_TIME)
                    .setListener(new LiveAnimationListener() {
                        @Override
                        protected void animationEnd() {
                            setVisibility(VISIBLE);
                        }

                        @Override
                        protected void animationStart() {
                        }
                    });

            // Posted so the date focus runs after the visibility change has been laid out; today's
            // date is preferred.
            post(() -> {
                if(rvProgramBackDate!=null) {
                    setProgramPlayDateFocus(true);
                }
            });

        } else {
            // Fade-out; when it ends the panel is GONE, the program list loses focus and
            // isProgramLeft resets for the next opening.
            propertyAnimator = this.animate().alpha(0).setDuration(CommonConstant.AnimationTime.PLAY_MENU_TIME)
                    .setListener(new LiveAnimationListener() {
                        @Override
                        protected void animationEnd() {
                            if (!isShow) {
                                setVisibility(GONE);
                                rvChannelThirdList.clearFocus();
                                isProgramLeft = false;
                            }
                        }

                        @Override
                        protected void animationStart() {
                        }
                    });
        }
        propertyAnimator.start();
    }

    /**
     * The date index comes from the current selection, or today when focusToday is true. If the
     * selected channel is the one being played back, the date of its current program wins over
     * both.
     */
    public void setProgramPlayDateFocus(boolean focusToday) {
        Log.i(TAG, "setProgramPlayDateFocus: recover Focus");
        // The date index defaults to the current selection.
        datePlayIndex = backDateAdapter.getSelectIndex();
        if (focusToday) {
            datePlayIndex = backDateAdapter.getPlayIndex(System.currentTimeMillis());
        }

        ChannelDetailBean backChannelBean = LiveDataInstance.getInstance().getSwitchDetailBean();
        ChannelDetailBean currentChannelBean = playViewModel.getChannelSecondSelect().getValue();
        // Applies only when the selected channel has the same id as the channel being played back
        // and that channel has a current EPG.
        if (currentChannelBean != null && backChannelBean != null && backChannelBean.getCurrentEpg() != null && currentChannelBean.getChannelId().equals(backChannelBean.getChannelId())) {
            datePlayIndex = backDateAdapter.getPlayIndex((backChannelBean.getCurrentEpg().getStartTimeStamp()));
        }
        // Scrolls first so the target row is laid out before the posted lookup.
        rvProgramBackDate.scrollToPosition(datePlayIndex);
        rvProgramBackDate.post(() -> {
            if (rvProgramBackDate == null) {
                return;
            }
            GridLayoutManager layoutManager = (GridLayoutManager) rvProgramBackDate.getLayoutManager();
            int firstPosition = layoutManager.getFirstVisibleIndex();
            // getChildAt counts only laid-out children, so the adapter position is shifted by the
            // first visible index. For example, date 5 with first visible 2 gives child 3. If that
            // child is missing, it falls back to child 0.
            View firstFocusView = rvProgramBackDate.getChildAt(datePlayIndex - firstPosition);
            if (isPlayMenuShowing && firstFocusView != null) {
                Log.i(TAG, "firstFocusView focus");
                firstFocusView.requestFocus();
            } else {
                firstFocusView = rvProgramBackDate.getChildAt(0);
                if (isPlayMenuShowing && firstFocusView != null) {
                    firstFocusView.requestFocus();

                }
            }
        });

    }

    /**
     * Focus target order: the selected program, then the playing program, then the middle row. For
     * example, 7 programs with neither give (7-1)/2=3.
     */
    private void setPlayChannelThirdListFocus() {
        int recoverFocusPosition = programListAdapter.getSelectIndex();
        if (recoverFocusPosition != -1) {
            recoverFocusIndex = recoverFocusPosition;
        } else {
            recoverFocusIndex = programListAdapter.getPlayIndex();
        }
        if (recoverFocusIndex == -1) {
            recoverFocusIndex = (programListAdapter.getList().size() - 1) / 2;
        }
        rvChannelThirdList.scrollToPosition(recoverFocusIndex);

        rvChannelThirdList.post(() -> {
            if (rvChannelThirdList == null) {
                return;
            }
            GridLayoutManager layoutManager = (GridLayoutManager) rvChannelThirdList.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int firstPosition = layoutManager.getFirstVisibleIndex();
            // Same position-to-child shift as for the dates. Unlike the date list, nothing is
            // focused when the row is not laid out.
            View firstFocusView = rvChannelThirdList.getChildAt(recoverFocusIndex - firstPosition);
            if (isPlayMenuShowing && firstFocusView != null) {
                Log.i(TAG, "setPlayChannelThirdListFocus focus");
                firstFocusView.requestFocus();
            }
        });

    }

    public void cancelAnimator() {
        if (propertyAnimator != null) {
            propertyAnimator.cancel();
        }
    }

    /**
     * Registers again after a detach and re-attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
