/*
 * Keeps selection highlighting in a RecyclerView in step with focus. While any direct child holds
 * focus, every child is deselected; otherwise the child whose tag equals the chosen position is
 * marked selected. Each child's tag must hold an Integer, because it is cast to int.
 */
package com.ant.standard.live.util.live;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LiveFocusUtil {
    /**
     * 获取焦点所属布局 孩子有焦点 有焦点为TRUE 反之FALSE
     */
    public static boolean getChildHaveFocus(ViewGroup viewGroup) {
        boolean isHasFocus = false;
        // Scans every child with no early exit. View.hasFocus is also true when a descendant of
        // that child holds focus.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view.hasFocus()) {
                isHasFocus = true;
            }
        }
        return isHasFocus;
    }

    /**
     * 设置RecyclerView recyclerView 选择器中item 控件 selectedPosition 对应position 保持焦点状态
     *
     * @param recyclerView     指定适配器
     * @param selectedPosition 高亮子view position
     */
    public static void setSelectRecyclerChildView(RecyclerView recyclerView, int selectedPosition) {
        boolean childHaveFocus = getChildHaveFocus(recyclerView);
        // A negative position changes nothing. Example: with position 2, no focused child and tags
        // 0 to 4, only the view tagged 2 ends up selected.
        if (selectedPosition >= 0) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                if (childHaveFocus) {
                    view.setSelected(false);
                } else {
                    int viewTag = (int) view.getTag();
                    view.setSelected(viewTag == selectedPosition);
                }
            }
        }
    }

    /**
     * 设置选中状态 可指定清除全部选中
     *
     * @param recyclerView 列表
     * @param selectedPosition 当前选中位置
     * @param clearSelect 是否清除全部选中状态
     */
    public static void setSelectRecyclerChildView(RecyclerView recyclerView, int selectedPosition, boolean clearSelect) {
        boolean childHaveFocus = getChildHaveFocus(recyclerView);
        if (selectedPosition >= 0) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                if (childHaveFocus) {
                    view.setSelected(false);
                } else {
                    // clearSelect only matters when no child has focus, since a focused list is
                    // cleared anyway. It still needs a non-negative position to take effect.
                    if (clearSelect) {
                        view.setSelected(false);
                    } else {
                        int viewTag = (int) view.getTag();
                        view.setSelected(viewTag == selectedPosition);
                    }
                }
            }
        }
    }

    /**
     * Unlike the setters, this ignores focus and position and deselects every attached child.
     */
    public static void clearSelectRecyclerView(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            view.setSelected(false);
        }
    }
}
