/*
 * Shows a slide-in channel menu for live playback, made of a category/channel page and a
 * third-level program list. Its EventBus subscription reacts to FullOperateParam commands: a
 * third-list state event resizes the root layout and slides the menu left or back, and a
 * first-view focus event not coming from the third list loads the second channel list.
 * setPlayMenuVisibility animates translation and alpha, sets the final visibility when the
 * animation ends, and posts a sticky event with the new state. While visible, every key event
 * restarts a ten-second timer that hides the menu.
 */
package com.ant.standard.live.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import com.ant.gonzalez.GonScreenAdapter;
import com.ant.gonzalez.layout.GonRelativeLayout;
import com.ant.standard.live.R;
import com.ant.standard.live.animation.LiveAnimationListener;
import com.ant.standard.live.constant.CommonConstant;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.db.table.CommonCategoryListBean;
import com.ant.standard.live.event.play.FullOperateParam;
import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播播放界面菜单
 * Channel Menu
 */
public class PlayMenuView extends LinearLayout {
    private static final String TAG = PlayMenuView.class.getSimpleName();
    /**
     * Milliseconds without key input before the menu hides itself.
     */
    private static final int NO_OPERATE_HIDE_MENU_TIME = 10 * 1000;

    private CateAndChannelPageView channelMenuPageView;
    private ChannelListThirdView menuThirdView;

    // channel root layout
    private GonRelativeLayout rootLayout;
    /**
     * One animator slot shared by the show/hide and third-list animations.
     */
    private ViewPropertyAnimator propertyAnimator;

    public PlayMenuView(Context context) {
        this(context, null);
    }

    public PlayMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_play_menu_layout, this);
        channelMenuPageView = findViewById(R.id.menu_channel_menu_page_view);
        menuThirdView = findViewById(R.id.menu_third_view);
        rootLayout = findViewById(R.id.menu_layout);

        // Registration is also attempted in onAttachedToWindow; the isRegistered check matters
        // because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FullOperateParam fullOperateParam) {
        if (fullOperateParam.getCommand() == FullOperateParam.CHANNEL_THIRD_LIST_STATE_EVENT) {
            // Extra data must be a Boolean; unboxing a null would throw.
            boolean haveEpg = (boolean) fullOperateParam.getExtraData1();
            if (haveEpg) {
                // The root is wider when the program list is present and returns to the narrower
                // width when it is not.
                rootLayout.setGonWidth(1620);
            } else {
                rootLayout.setGonWidth(1048);
            }
            thirdListAnimation(haveEpg);
        }
        if (fullOperateParam.getCommand() == FullOperateParam.CHANNEL_FIRST_VIEW_GET_FOCUS) {
            boolean isFromThird = (boolean) fullOperateParam.getExtraData1();
            if (!isFromThird) {
                showSecondChannelListByCateId();
            }
        }
    }

    public void showSecondChannelListByCateId() {
        if (channelMenuPageView.getChannelRlv() != null) {
            channelMenuPageView.showSecondChannelListByCateId();
        }
    }

    /**
     * 副列表 显示隐藏 三级菜单 显示隐藏动画
     */
    private void thirdListAnimation(boolean showThirdListMenu) {
        if (showThirdListMenu) {
            // 三级 要出现 做移动
            float moveLocation = GonScreenAdapter.getInstance().scaleX(-250);
            propertyAnimator = animate().translationX(moveLocation)//移动的位置
                    .setDuration(CommonConstant.AnimationTime.PLAY_MENU_TIME);//移动的时间的
        } else {
            // The category list is told to hide before the menu slides back to its resting
            // position.
            channelMenuPageView.cateListShowSet(false);
            propertyAnimator = animate().translationX(0f)
                    .setDuration(CommonConstant.AnimationTime.PLAY_MENU_TIME);
        }
        propertyAnimator.start();

    }


    public void refreshPlayState(String cateId) {
        channelMenuPageView.refreshPlayState(cateId);
    }


    public void setPlayMenuVisibility(String cateId, boolean isShow) {
        // A show request always proceeds, but a hide request does nothing when the menu is already
        // not visible; each call restores the narrow width.
        if (isShow || isShowing()) {
            channelMenuPageView.setShowPlayMenuView(isShow);
            rootLayout.setGonWidth(1048);

            executePlayMenuAnimation(isShow);

            // Focus is restored only once categories are loaded and the page does not already hold
            // focus.
            if (isShow && channelMenuPageView.isHaveCateData() && !channelMenuPageView.hasFocus()) {
                // 恢复分类列表的播放焦点
                channelMenuPageView.recoverCateListPlayingFocus(cateId);
            }
            // Sticky, so subscribers registered later still receive the latest show/hide state
            // with its category id.
            EventBus.getDefault().postSticky(new FullOperateParam(FullOperateParam.CATE_LIST_SHOW_OR_HIDE_EVENT, isShow, cateId));
        }
    }


    private void executePlayMenuAnimation(boolean isShow) {
        cancelAnimation();

        // Hiding slides left by the page width while fading out; showing returns to offset 0 at
        // full opacity.
        propertyAnimator = animate().translationX(isShow ? 0f : -channelMenuPageView.getWidth())
                .alpha(isShow ? (1f) : 0)
                .setDuration(CommonConstant.AnimationTime.PLAY_MENU_TIME)
                .setListener(new LiveAnimationListener() {
                    @Override
                    protected void animationStart() {
                    }

                    @Override
                    protected void animationEnd() {
                        // Visibility is applied only when the animation ends: hiding sets GONE and
                        // cancels the auto-hide, showing sets VISIBLE and starts the countdown.
                        if (!isShow) {
                            setVisibility(GONE);
                            removeDelayHideMenuRunnable();
                        } else {
                            setVisibility(VISIBLE);
                            startHidePlayMenuTimer();
                        }
                    }
                });
        propertyAnimator.start();
    }


    private void cancelAnimation() {
        if (propertyAnimator != null) {
            propertyAnimator.cancel();
        }
    }

    /**
     * 是否正在显示
     * whether show
     */
    public boolean isShowChannelList() {
        return getVisibility() == VISIBLE;
    }

    public boolean isShowing() {
        return (getVisibility() == VISIBLE);
    }

    public String getCurrentCateId() {
        if (channelMenuPageView.getCurrentChannelSort() != null) {
            return channelMenuPageView.getCurrentChannelSort().getCateId();
        } else {
            return "";
        }
    }

    public String getCurrentCateName() {
        if (channelMenuPageView.getCurrentChannelSort() != null) {
            return channelMenuPageView.getCurrentChannelSort().getName();
        } else {
            return "";
        }
    }

    /**
     * Hides the menu using whichever category is current when it fires.
     */
    Runnable delayHideMenuRunnable = () -> setPlayMenuVisibility(getCurrentCateId(), false);

    public void startHidePlayMenuTimer() {
        // Removing before posting leaves at most one pending hide, so each call restarts the full
        // ten seconds.
        removeCallbacks(delayHideMenuRunnable);
        postDelayed(delayHideMenuRunnable, NO_OPERATE_HIDE_MENU_TIME);
    }


    /**
     * 分发按键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs before the key is dispatched to children, so even keys they consume keep the menu
        // open.
        if (isShowing()) {
            startHidePlayMenuTimer();
        }
        return super.dispatchKeyEvent(event);
    }


    @Subscribe
    public void removeDelayHideMenuRunnable() {
        removeCallbacks(delayHideMenuRunnable);
    }


    public void setCateListData(String playCateId, List<CommonCategoryListBean> cateList) {
        channelMenuPageView.setCateList(playCateId, cateList);
    }

    public void setChannelListData(List<ChannelDetailBean> channelList) {
        channelMenuPageView.setChannelListData(channelList);
    }

    public void setProgramListData(List<CommonChannelProgramBean> epgList) {
        menuThirdView.setChannelThirdListData(epgList);
    }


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
        // Stops any running animation and pending hide so neither touches the view after it leaves
        // the window.
        cancelAnimation();
        removeDelayHideMenuRunnable();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
