package com.welrovan.cabletv.home.interfaces;

import android.view.View;

import com.welrovan.cabletv.home.model.CellsInfo;
import com.welrovan.cabletv.home.view.cell.CellLayout;

/**
 * 首页基础接口类
 */

public interface IContent<T> extends IView<T> {

    /**
     * 当前页是否在最上层
     *
     * @return true
     */
    boolean isTopMost();

    /**
     * 是否在左侧第一项
     *
     * @return true
     */
    boolean isLeftMost(View view);

    /**
     * 改变看点数据
     *
     * @param data data
     */
    void updateSingleData(CellsInfo data);

    /**
     * 判断当前View是否在屏幕内
     *
     * @param params -1 上面, 1 下面
     * @return true
     */
    boolean isShouldSmooth(int params);

    /**
     * 判断左侧第一项焦点View是否可聚焦
     *
     * @param params -1 上面, 1 下面
     * @return true
     */
    boolean isShouldLeftMostCellFocused(int params);

    /**
     * 判断上面第一行Cell是否可聚焦
     *
     * @param params 2->第一行 , 3-> 第二行, -1 上面, 1 下面
     * @return true
     */
    boolean isShouldTopMostCellFocused(int params);

    /**
     * 判断上面第一行Cell是否可聚焦
     *
     * @param params 2->第一行 , 3-> 第二行, -1 上面, 1 下面
     * @return true
     */
    boolean isTheSameTopMostCellFocused(int params);

    /**
     * 判断焦点view是否存在在当前类中
     *
     * @param params 是否可见
     * @return true
     */
    boolean isInPager(View params);

    /**
     * view初始化
     *
     * @param isFocusPage 是否需要对焦点view进行动画
     */
    void pageInit(PageType isFocusPage);

    /**
     * 界面滚动到指定item的view
     * @param state 数据的状态
     * @param route 传递的参数 [tabIndex,colIndex,cId]
     */
    void smoothToTarget(int state, String route);

    /**
     * 刷新当前TabIndex的数据
     * @param cellLayout tabCellLayout
     */
    void smoothToTarget(CellLayout cellLayout);

    /**
     * 看点比例
     * @param defaultFavoritePatio 比例
     */
    void setBroadcastContent(int defaultFavoritePatio);

    /**
     * 固定onSmoothToTab
     */
    void smoothToTab(int position);

    /**
     * 保证按键事件响应频率
     */
    long getKeyEventDelayTime();
}
