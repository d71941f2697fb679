/*
 * Shows a category list beside the channel list of the focused category, together with an
 * empty-state text, a left arrow and a playback date view that swap visibility as focus moves.
 * Focusing a category posts a channel-list request on EventBus, and the host hands the result to
 * setChannelListData. That method scrolls to the playing channel and may restore focus. Key
 * listeners move focus between the lists: right from a category enters the channels, left from a
 * channel returns to its category, and right from a channel posts the third-list state. The
 * context must be a FragmentActivity so that LiveViewModel can be obtained.
 */
package com.ant.standard.live.view.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ant.gonzalez.GonScreenAdapter;
import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.gonzalez.layout.GonFrameLayout;
import com.ant.gonzalez.layout.GonLinearLayout;
import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.ant.standard.live.R;
import com.ant.standard.live.activity.mvp.LiveViewModel;
import com.ant.standard.live.adapter.CateListAdapter;
import com.ant.standard.live.adapter.ChannelListAdapter;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.db.table.CommonCategoryListBean;
import com.ant.standard.live.event.play.FullOperateParam;
import com.ant.standard.live.instance.LiveDataInstance;
import com.ant.standard.live.util.live.LiveFocusUtil;
import com.ant.standard.live.util.live.LiveJudgeUtil;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.view.CommonRecyclerAdapter;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CateAndChannelPageView extends GonConstraintLayout {


    private DBVerticalRecyclerView rlvCateList;//分类
    private GonFrameLayout flChannelList;//频道列表容器
    private DBVerticalRecyclerView rlvChannelList;//频道
    private ASTextView viewEmpty;//列表为空界面
    private GonFrameLayout flLeftArrow;//左箭头
    private GonLinearLayout llPlayBackDateView;//回播日期
    private LiveViewModel liveViewModel;


    private CateListAdapter cateListAdapter;
    private ChannelListAdapter channelListAdapter;
    /**
     * Cleared when left moves focus back to a category, so that focus gain does not request
     * channels again; the focus listener skips one request and then sets it back.
     */
    private boolean isRequestData = true;
    /**
     * False when the last focus restore found no child to focus; setChannelListData then retries
     * after the new data is laid out.
     */
    private boolean isGainFocus = true;
    /**
     * True after left moves focus from the channels to the categories, and sent with the
     * first-view focus event.
     */
    private boolean isLeft = false;

    public CateAndChannelPageView(Context context) {
        this(context, null);
    }

    public CateAndChannelPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers on EventBus before building the views. initView must run before initListener,
     * because the listeners use the adapters created in initRecyclerView.
     */
    public CateAndChannelPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_cate_and_channel_page_view, this, true);
        rlvCateList = findViewById(R.id.video_rlv_cate_list);
        flChannelList = findViewById(R.id.video_fl_channel);
        rlvChannelList = findViewById(R.id.video_rlv_channel_list);
        viewEmpty = findViewById(R.id.view_channel_no_data);
        flLeftArrow = findViewById(R.id.fl_left_img);
        llPlayBackDateView = findViewById(R.id.ll_back_play_date_view);
        // The cast throws if the context is not a FragmentActivity; the ViewModel is scoped to
        // that activity.
        liveViewModel = ViewModelProviders.of(((FragmentActivity) context)).get(LiveViewModel.class);
        initRecyclerView(context);
    }

    /**
     * In both branches extraData1 must be a non-null Boolean, or the cast fails. A false
     * third-list state returns focus to the selected channel without falling back to the playing
     * index. Hiding the category list drops the channel adapter's pending request callback and
     * clears the category selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FullOperateParam operateParam) {
        if (operateParam.getCommand() == FullOperateParam.CHANNEL_THIRD_LIST_STATE_EVENT) {
            boolean isFocus = (boolean) operateParam.getExtraData1();
            //失去焦点时恢复频道列表焦点
            if (rlvChannelList != null && !isFocus) {
                recoverChannelSecondListFocus(false, false);
            }
        } else if (operateParam.getCommand() == FullOperateParam.CATE_LIST_SHOW_OR_HIDE_EVENT) {
            if (!(boolean) operateParam.getExtraData1()) {
                channelListAdapter.removeRequestDataCallBack();
                LiveFocusUtil.clearSelectRecyclerView(rlvCateList);
            }
        }
    }

    /**
     * Returns true when any listed channel has the id of LiveDataInstance's switch detail bean,
     * and false for an empty list or when that bean is null.
     */
    public boolean hasPlayingChannel() {
        for (ChannelDetailBean itemData : channelListAdapter.getList()) {
            if (LiveDataInstance.getInstance().getSwitchDetailBean() != null && TextUtils.equals(itemData.getChannelId(), LiveDataInstance.getInstance().getSwitchDetailBean().getChannelId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 频道、分类初始化
     *
     * @param context
     */
    private void initRecyclerView(Context context) {
        rlvCateList.setGravity(Gravity.CENTER);//居中显示
        // This 20-unit spacing matches the 20 per gap counted in setCateList's height.
        rlvCateList.setVerticalSpacing(GonScreenAdapter.getInstance().scaleY(20));
        rlvChannelList.setGravity(Gravity.CENTER);//居中显示
        //设置适配器
        if (cateListAdapter == null) {
            cateListAdapter = new CateListAdapter(rlvCateList);
        }
        CommonRecyclerAdapter cateAdapter = CommonRecyclerAdapter.single(cateListAdapter);
        rlvCateList.setAdapter(cateAdapter);
        if (channelListAdapter == null) {
            channelListAdapter = new ChannelListAdapter(context, rlvChannelList);
        }
        final BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter();
        baseRecyclerAdapter.setSeizeAdapters(channelListAdapter);
        rlvChannelList.setAdapter(baseRecyclerAdapter);


        // With no item animators, list refreshes redraw without change animations.
        rlvCateList.setItemAnimator(null);
        rlvChannelList.setItemAnimator(null);
    }

    private void initListener() {
        // Right on a category moves into the channel list and lets the adapter request the
        // playback list. If nothing is selected and the playing channel is in the list, focus
        // jumps to it. The key is not consumed.
        rlvCateList.setOnRecyclerViewPalaomenListener((keyCode, event) -> {
            //按右键时焦点移到频道列表
            if (KeyCodeHelper.isRight(keyCode)) {
                isLeft = false;
                recoverChannelSecondListFocus(hasPlayingChannel(), true);
            }
            return false;
        });

        //分类
        cateListAdapter.setChannelMenuFocusListener((isFocus, nvsChannelMenu) -> {
            if (isFocus) {
                //分类获得焦点时发送该分类的事件
                if (isRequestData && !rlvChannelList.isComputingLayout()) {
                    FullOperateParam requestChannelList = new FullOperateParam(FullOperateParam.GET_CATE_lIST_EVENT, nvsChannelMenu.getCateId());
                    EventBus.getDefault().post(requestChannelList);
                    EventBus.getDefault().post(new FullOperateParam(FullOperateParam.CHANNEL_FIRST_VIEW_GET_FOCUS, isLeft));
                } else {
                    isRequestData = true;
                }

            }

        });

        rlvChannelList.setOnRecyclerViewPalaomenListener((keyCode, event) -> {
            // Right is consumed only when channels exist: it shows the arrow, stores whether the
            // selected channel supports playback, and posts the third-list state as true.
            if (channelListAdapter.getItemCount() > 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                isLeft = false;
                cateListShowSet(true);
                liveViewModel.setSupportPlayBack(LiveJudgeUtil.isSupportPlayBack(channelListAdapter.getList().get(channelListAdapter.getSelectIndex())));
                EventBus.getDefault().post(new FullOperateParam(FullOperateParam.CHANNEL_THIRD_LIST_STATE_EVENT, true));
                channelListAdapter.setIsLeft(false);
                return true;
            } else if (KeyCodeHelper.isLeft(keyCode)) {
                // Left shows the date view and suppresses the channel request that the category's
                // focus gain would trigger.
                cateListShowSet(false);
                channelListAdapter.setIsLeft(true);
                isLeft = true;
                isRequestData = false;
                // Turns the selected category's adapter index into a child index; e.g. selected 7
                // with first visible 4 gives child 3, which is focused only if it lies among the
                // current children.
                int postion = cateListAdapter.getSelectIndex() - rlvCateList.getFirstVisibleIndex();
                if (postion >= 0 && postion <= rlvCateList.getChildCount() - 1) {
                    rlvCateList.getChildAt(postion).requestFocus();
                }
            } else {
                isLeft = false;
                channelListAdapter.setIsLeft(false);
            }
            return false;
        });

    }

    /**
     * 显示二级频道列表，通过频道的分类ID
     */
    public void showSecondChannelListByCateId() {
        if (rlvChannelList != null) {
            // Posted so it runs after the pending layout; true lets the restore fall back to the
            // playing channel when none is selected.
            rlvChannelList.post(() -> recoverChannelSecondListFocus(true, false));
        }
    }


    /**
     * true shows the left arrow and hides the playback date view; false does the opposite.
     */
    public void cateListShowSet(boolean state) {
        llPlayBackDateView.setVisibility(state ? GONE : VISIBLE);
        flLeftArrow.setVisibility(state ? VISIBLE : GONE);
    }

    /**
     * 设置分类数据
     *
     * @param playCateId
     * @param data
     */
    public void setCateList(String playCateId, List<CommonCategoryListBean> data) {
        if (data != null && data.size() > 0) {
            for (CommonCategoryListBean itemData : data) {
                setPlayState(playCateId, itemData);
            }
        }
        cateListAdapter.setList(data);
        // Each item counts 90, plus a 20 gap between items; e.g. 5 categories give 5*90 + 4*20 =
        // 530, and zero gives -20.
        int height = cateListAdapter.getList().size() * 90 + (cateListAdapter.getList().size() - 1) * 20;
        // Posted so the height and centering apply after the current layout pass.
        rlvCateList.post(() -> {
            rlvCateList.setGravity(Gravity.CENTER);//居中显示
            rlvCateList.setGonHeight(height);
        });

        cateListAdapter.notifyDataSetChanged();
    }

    /**
     * 设置分类播放状态
     *
     * @param playCateId
     * @param nvsChannelMenu
     */
    private void setPlayState(String playCateId, CommonCategoryListBean nvsChannelMenu) {
        // Updates only when both ids are non-empty; otherwise the item keeps its earlier play
        // flag.
        if (!TextUtils.isEmpty(playCateId) && !TextUtils.isEmpty(nvsChannelMenu.getCateId())) {
            nvsChannelMenu.setPlay(playCateId.equals(nvsChannelMenu.getCateId()));
        }
    }

    /**
     * 设置频道数据
     * 1、当前分类下无直播频道时显示空界面
     */
    public void setChannelListData(List<ChannelDetailBean> data) {
        //当前频道列表显示
        if (CollectionUtil.isEmpty(data)) {
            // Null or empty data shows the placeholder and hides the list, and is replaced by an
            // empty list so the adapter never gets null.
            viewEmpty.setVisibility(VISIBLE);
            rlvChannelList.setVisibility(GONE);
            data = new ArrayList<>();
        } else {
            viewEmpty.setVisibility(GONE);
            rlvChannelList.setVisibility(VISIBLE);
        }
        // With the selection cleared to -1, later restores with isModifyTitle true use the playing
        // index.
        channelListAdapter.setSelectIndex(-1);
        channelListAdapter.setList(data);
        channelListAdapter.notifyDataSetChanged();

        //滚动到当前播放位置
        if (rlvChannelList != null) {
            rlvChannelList.scrollToPosition(channelListAdapter.getPlayIndex());
            rlvChannelList.post(() -> {
                // Retries the focus restore after layout only if the previous attempt found no
                // child.
                if (!isGainFocus) {
                    recoverChannelSecondListFocus(true, false);
                }
            });
        }
    }


    /***
     * 恢复二级列表焦点
     */
    public void recoverChannelSecondListFocus(boolean isModifyTitle, boolean isNeedRequestPlayBackList) {
        cateListShowSet(false);
        int selectPosition = channelListAdapter.getSelectIndex();
        // The selected index wins; the playing index is used only when isModifyTitle is true and
        // nothing is selected.
        if (isModifyTitle && channelListAdapter.getSelectIndex() == -1) {
            selectPosition = channelListAdapter.getPlayIndex();
        }
        rlvChannelList.scrollToPosition(selectPosition);
        int finalSelectPosition = selectPosition;
        // Runs after the scroll's layout. E.g. position 12 with first visible 8 and 6 children
        // focuses child 4. A position of -1, or one off screen, falls back to the first visible
        // child. The adapter is told whether to request the playback list only when a child takes
        // focus.
        rlvChannelList.post(() -> {
            if (rlvChannelList != null) {
                int firstVisibleIndex = rlvChannelList.getFirstVisibleIndex();
                if (finalSelectPosition >= 0 && finalSelectPosition >= firstVisibleIndex && finalSelectPosition - firstVisibleIndex <= rlvChannelList.getChildCount() - 1) {
                    channelListAdapter.setRequestData(isNeedRequestPlayBackList);
                    View selectChild = rlvChannelList.getChildAt(finalSelectPosition - firstVisibleIndex);
                    if (selectChild != null) {
                        selectChild.requestFocus();
                        isGainFocus = true;
                    } else {
                        isGainFocus = false;
                    }
                } else {
                    if (rlvChannelList.getChildCount() > 0) {
                        channelListAdapter.setRequestData(isNeedRequestPlayBackList);
                        rlvChannelList.getChildAt(0).requestFocus();
                        isGainFocus = true;
                    } else {
                        isGainFocus = false;
                    }
                }
            }
        });
    }


    /**
     * Does nothing while the category list is empty. Otherwise it scrolls to cateId's category,
     * then selects and focuses its child; getChildAt gives null outside the visible range, and the
     * list itself takes focus then.
     */
    public void recoverCateListPlayingFocus(String cateId) {
        cateListShowSet(false);
        if (rlvCateList != null && cateListAdapter.getItemCount() > 0) {
            int playIndex = cateListAdapter.getCurrentPlayIndex(cateId);
            rlvCateList.scrollToPosition(playIndex);
            rlvCateList.post(() -> {
                int firstShowIndex = rlvCateList.getFirstVisibleIndex();
                cateListAdapter.setSelectIndex(playIndex);
                View viewByPosition = rlvCateList.getChildAt(playIndex - firstShowIndex);
                if (viewByPosition != null) {
                    viewByPosition.requestFocus();
                } else {
                    rlvCateList.requestFocus();
                }
            });
        }
    }

    public boolean isHaveCateData() {
        return cateListAdapter != null && cateListAdapter.getItemCount() > 0;
    }

    /**
     * 更新播放状态
     *
     * @param cateId
     */
    public void refreshPlayState(String cateId) {
        // Recomputes each category's play flag against cateId, then sets the same list again and
        // redraws without reloading.
        if (cateListAdapter.getList() != null && cateListAdapter.getList().size() > 0) {
            for (CommonCategoryListBean itemData : cateListAdapter.getList()) {
                setPlayState(cateId, itemData);
            }
        }
        cateListAdapter.setList(cateListAdapter.getList());
        cateListAdapter.notifyDataSetChanged();
    }

    public CommonCategoryListBean getCurrentChannelSort() {
        return cateListAdapter.getCurrentItem();
    }

    /**
     * The constructor already registers, so this matters when the view is attached again after a
     * detach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Stops event delivery once detached, and isRegistered keeps it from unregistering twice.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * 设置是否显示播放菜单
     *
     * @param show
     */
    public void setShowPlayMenuView(boolean show) {
        cateListAdapter.setShowPlayMenuView(show);
    }


    public DBVerticalRecyclerView getChannelRlv() {
        return rlvChannelList;
    }

}
