/*
 * A view group that lays children out in a grid of ROWS_COUNT columns, filling row by row. It
 * spaces the rows LINE_HEIGHT pixels apart. Every cell takes the size of the first child, captured
 * at the first layout that has children.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixroria.log.LogUtils;

public class SortViewGroup extends ViewGroup {
    public static final String TAG = "SortViewGroup";
    /**
     * Vertical gap in pixels added between consecutive rows.
     */
    public static final int LINE_HEIGHT = 20;
    // 列的数量
    public static final int ROWS_COUNT = 7;
    /**
     * Cached on the first layout with children and never reset, so later size changes of the first
     * child are not picked up.
     */
    private int childWidth = 0;
    private int childHeight = 0;

    public SortViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SortViewGroup(Context context) {
        this(context, null);
    }

    public SortViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtils.i("SortViewGroup", "onMeasure");
        // 获取viewGroup宽度的大小（系统给予的）
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight() - this.getPaddingLeft();
        // 获取ViewGroup高度的大小（系统给予的）
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        // 获取宽度的测量模型（系统给予的）
        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        // 获取高度的测量模型（系统给予的）
        int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 获取childView的个数
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child may use up to the padded parent size: an EXACTLY spec becomes AT_MOST,
            // and other modes pass through unchanged.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(sizeWidth, parentWidthMode != MeasureSpec.EXACTLY ? parentWidthMode : MeasureSpec.AT_MOST);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(sizeHeight, parentHeightMode != MeasureSpec.EXACTLY ? parentHeightMode : MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, childHeightSpec);
        }

        // 设置当前布局的宽高
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtils.i("SortViewGroup", "onLayout");

        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        // 假设列宽相等 获取子view的宽度
        if (childWidth == 0) {
            childWidth = getChildAt(0).getMeasuredWidth();
        }

        // 假设行高一样 获取子view的高度
        if (childHeight == 0) {
            childHeight = getChildAt(0).getMeasuredHeight();
        }

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // 获取坐标
            int left = ((i % ROWS_COUNT) * childWidth);
            int top = (i / ROWS_COUNT) * (childHeight + LINE_HEIGHT);
            int right = left + childWidth;
            int bottom = top + childHeight;
            // 设置子View布局
            childView.layout(left, top, right, bottom);
        }
    }

    // 影响子View的layout参数
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning MarginLayoutParams lets children declare margins in XML.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
