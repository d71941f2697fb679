/*
 * Contract for home-screen views bound to data of type T. It covers initializing, loading data,
 * adding views, hot and full refresh, and destroying. It also covers left and right moves and
 * checks for whether the view is on screen. The int constants 1 to 9 are distinct codes.
 * ANIMATION_START_DELAYTIME, at 200, sits apart from that range.
 */
package com.welrovan.cabletv.home.interfaces;

import android.graphics.Rect;

/**
 * 首页基础接口类
 */

public interface IView<T> {

    /**
     * Tells a refresh whether to touch all child views or only the focused one.
     */
    enum PageType {
        ALL_PAGE,  //刷新所有子view
        FOCUS_PAGE //仅刷新焦点所在子view
    }

    /**
     * Values 1 to 9 below never repeat, so one switch can tell every code apart.
     */
    int ANIMATION_START = 1;

    int ANIMATION_STOP = 2;

    int ANIMATION_ING = 3;

    int ANIMATION_OVER = 4;

    /**
     * 200 is a delay value, not a code, and lies outside the 1 to 9 range used by the codes.
     */
    int ANIMATION_START_DELAYTIME = 200;

    int SMOOTH_FROM_SWITCH_TAB = 5;

    int SMOOTH_FROM_SWITCH_MAIN_BODY = 6;

    int CLEAR_BACK_CELL_INFO = 7;

    int ENABLE_KEY_FLAG = 8;

    int REFRESH_POSTER_FLAG = 9;

    /**
     * 初始同时重新布局
     */
    void initView();

    /**
     * 初始化数据
     *
     * @param data 数据
     */
    void updateData(T data);

    /**
     * 添加视图或布局
     */
    void updateView();

    /**
     * 视图热更新，不添加视图或布局
     */
    void hotUpdateView();

    /**
     * 更新视图
     */
    void refreshView();

    /**
     * 销毁释放视图
     */
    void destroyView();

    /**
     * 获取viewType标识
     *
     * @return data.getViewType();
     */
    int getViewType();

    /**
     * 获取view参数
     */
    String getViewParam();

    /**
     * 左移
     */
    void moveLeft();

    /**
     * 右移
     */
    void moveRight();

    /**
     * 获取当前view在屏幕内的位置
     * @param r 区域
     */
    boolean isScrollInScreenRect(Rect r);

    /**
     * 当前view是否在屏幕内
     */
    boolean isScrollInScreen();
}
