/*
 * Tab page that turns a CellsInfo into positioned CellLayout children and answers edge-of-page
 * focus questions for the host. Callers pass content through updateData, then call updateView to
 * build the children. destroyView removes the children again. Once built, the scroll helpers fan
 * the call out to every child, and the focus queries use the focused child together with
 * MFocusFinder. Every child must be a CellLayout, because each child is cast to that type without
 * a check.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.control.CellFactory;
import com.welrovan.cabletv.home.control.MFocusFinder;
import com.welrovan.cabletv.home.interfaces.CellInterface;
import com.welrovan.cabletv.home.interfaces.IView;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.CellsInfo;
import com.welrovan.cabletv.home.view.cell.CellLayout;

import java.util.List;

/**
 * @desc Tab 页面布局
 *
 */
public class TabLayout extends RelativeLayout implements IView<CellsInfo>,
        View.OnClickListener
{
    /**
     * isOut is never read or written by any method shown here.
     */
    private int isOut = 0;

    protected CellsInfo mTabContent;

    /**
     * TAG is static, so each construction overwrites it with the class name of the newest
     * instance, and all instances and subclasses share that value.
     */
    protected static String TAG;
    /**
     * Tab index stamped onto every cell built by updateView. Set it before updateView, because
     * cells that already exist keep the old value.
     */
    protected int pageIndex;

    public void setPageIndex(int index)
    {
        pageIndex = index;
    }

    public int getPageIndex()
    {
        return pageIndex;
    }

    public TabLayout(Context context)
    {
        this(context,null);
    }

    public TabLayout(Context context,
                     AttributeSet attrs)
    {
        this(context,attrs,0);
    }

    public TabLayout(Context context,
                     AttributeSet attrs,
                     int defStyleAttr)
    {
        super(context,attrs,defStyleAttr);
        TAG = "[module_ui]" + getClass().getSimpleName();
        initView();
        initData();
    }

    @Override
    public void initView()
    {
        // Layout settings only: the page itself never takes focus, and clipping is turned off so
        // children can draw beyond this layout's bounds and padding.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setClipChildren(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            setClipToOutline(false);
        }
        setClipToPadding(false);
    }

    private void initData()
    {
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v)
    {
        v.performClick();
    }

    @Override
    public void updateData(CellsInfo origin)
    {
        // A null argument is ignored, so the previously stored content stays in effect.
        if (null == origin)
        {
            return;
        }
        mTabContent = origin;
    }

    @Override
    public void updateView()
    {
        // Returns without adding anything when there is no content or no cell list. New children
        // are appended to whatever is already present, and only destroyView removes them.
        if (null == mTabContent)
        {
            return;
        }

        List<Cell> cells = mTabContent.getTabCell();
        if (cells == null)
        {
            return;
        }

        int childTabCount = cells.size();

        LogUtils.i(TAG,
                "updateTabLayout :[" + pageIndex + " ] isBuildIn = "
                        + mTabContent.isBuildIn() + " ; isPixelsPlan = "
                        + mTabContent.isPixelsPlan() + " ; " + "child size = "
                        + childTabCount);

        /////////////  init Child    ////////////////////////
        Context ctx = getContext();
        for (Cell cell : cells)
        {
            LogUtils.i("tabLayoutUpdateView", "cellId : "+cell.getCellId()+" ; tabId: "+cell.getTabId());
            int mediaType = cell.getMediaType();
            // Every cell inherits the page-wide layout type before its view is built.
            cell.setLayoutType(mTabContent.getLayoutType());
            // Media types 22 and 23 may expand into several CellLayouts, keyed by the cell's hash.
            // A null list skips the cell. These layouts get no plate geometry here.
            if (23 == mediaType || 22 == mediaType)
            {
                List<CellLayout> cellLayouts = CellFactory.obtainCells(ctx,cell,cell.hashCode());
                if (cellLayouts == null)
                {
                    continue;
                }
                for (CellLayout template : cellLayouts)
                {
                    template.setTabPosition(pageIndex);
                    template.updateView();
                    addView(template);
                }
            }
            else
            {
                CellLayout cellLayout = CellFactory.obtainCell(ctx,cell);
                cellLayout.setTabPosition(pageIndex);

                // Places the single cell on this page's plate, identified by this layout's
                // hashCode, using its grid position and span.
                cellLayout.updatePlate(hashCode(),cell.getCellX(),cell.getCellY(),cell.getSpanX(),cell.getSpanY());

                cellLayout.setClickable(true);

                cellLayout.updateView();
                addView(cellLayout);
            }
        }

    }

    @Override
    public void hotUpdateView()
    {

    }

    @Override
    public void refreshView()
    {

    }

    /**
     * The three scroll helpers forward the call to each child in child order.
     * smoothScrollFromMainBody always passes index 0.
     */
    public void preSmoothScrollFromTab()
    {
        int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            CellLayout child = (CellLayout)getChildAt(i);
            child.preSmoothScrollFromTab();
        }
    }

    public void smoothScrollFromTab(int index)
    {
        int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            CellLayout child = (CellLayout)getChildAt(i);
            child.delaySmoothScrollFromTab(index);
        }
    }

    public void smoothScrollFromMainBody()
    {
        int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            CellLayout child = (CellLayout)getChildAt(i);
            child.delaySmoothScrollFromMainBody(0);
        }
    }

    @Override
    public void destroyView()
    {
        removeAllViewsInLayout();
    }

    @Override
    public void moveLeft()
    {

    }

    @Override
    public void moveRight()
    {

    }

    /**
     * Returns true only when both checks fail to find a left target: MFocusFinder finds no
     * neighbour to the left of the focused cell in this page, and the focused cell cannot move
     * focus left inside itself. With no focused child the answer is false.
     */
    public boolean isLeftMostCellFocused()
    {

        View focusView = getFocusedChild();
        if (focusView == null)
        {
            return false;
        }
        boolean isFirst = true;
        CellLayout layout = (CellLayout)focusView;
        View views = MFocusFinder.getInstance().findCanFocusInTabLayout(KeyEvent.KEYCODE_DPAD_LEFT,
                this,(CellLayout)focusView);
        if (views != null)
        {
            isFirst = false;
        }
        //////  模板不是最左 view     ///////
        else
        {
            isFirst = !layout.findCanFocusInLayout(KeyEvent.KEYCODE_DPAD_LEFT);
        }

        return isFirst;
    }

    /**
     * Same test as isLeftMostCellFocused for the up direction, but the inner check runs only when
     * no neighbour was found above. It also logs the focused cell's name and parent indices.
     */
    public boolean isTopMostCellFocused()
    {
        View focusView = getFocusedChild();
        if (focusView == null)
        {
            LogUtils.e(TAG,"isTopMostCellFocused : not found focus cell .  ");
            return false;
        }

        boolean isTop = true;
        CellLayout layout = (CellLayout)focusView;
        LogUtils.i(TAG,"isTopMostCellFocused : "+layout.getName());

        LogUtils.i(TAG,"isTopMostCellFocused : "+layout.getParentIndex()+"  "+layout.getParentPlateId());
        View views = MFocusFinder.getInstance().findCanFocusInTabLayout(KeyEvent.KEYCODE_DPAD_UP,
                this,(CellLayout)focusView);
        if (views != null)
        {
            isTop = false;
        }
        LogUtils.i(TAG,"isTopMostCellFocused : isTop = "+isTop);
        //////  模板不是最上 view     ///////
        if (isTop && layout.findCanFocusInLayout(KeyEvent.KEYCODE_DPAD_UP))
        {
            LogUtils.i(TAG,"isTopMostCellFocused : findCanFocusInLayout ");
            isTop = false;
        }

        return isTop;
    }

    /**
     * Actually moves focus, not just a query. It picks the first focusable cell that MFocusFinder
     * finds within the screen height, falling back to child 0. It sends that cell a synthetic
     * DPAD_RIGHT press; if the press is not consumed, it requests focus in the right direction.
     * The result says whether either step took effect. An empty page returns false.
     */
    public boolean isShouldLeftMostCellFocused()
    {
        View focusView = null;
        if (getChildCount() == 0){
            return false;
        }

        CellLayout firstFocusInTabLayout = MFocusFinder.getInstance().findFirstFocusInTabLayout(this,
                MyApplication.getApplication().getScreenHeight());
        if (firstFocusInTabLayout == null) {
            firstFocusInTabLayout = (CellLayout) getChildAt(0);
        }
        focusView = firstFocusInTabLayout;
        boolean isDispath = focusView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT));
        if (!isDispath)
        {
            isDispath = focusView.requestFocus(View.FOCUS_RIGHT);
        }
        return isDispath;
    }

    /**
     * Same as isShouldLeftMostCellFocused, but it uses DPAD_DOWN and FOCUS_DOWN.
     */
    public boolean isShouldTopMostCellFocused()
    {
        View focusView = null;
        if (getChildCount() == 0){
            return false;
        }

        CellLayout firstFocusInTabLayout = MFocusFinder.getInstance().findFirstFocusInTabLayout(this,
                MyApplication.getApplication().getScreenHeight());
        if (firstFocusInTabLayout == null){
            firstFocusInTabLayout = (CellLayout)getChildAt(0);
        }
        focusView = firstFocusInTabLayout;

        boolean isDispath = focusView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN));
        LogUtils.i(TAG,"isShouldTopMostCellFocused : "+
                ((CellLayout)focusView).getName()+" ; isDispath = "+isDispath);
        if (!isDispath)
        {
            isDispath = focusView.requestFocus(View.FOCUS_DOWN);
        }
        return isDispath;
    }

    /**
     * 判断获得焦点的 cell 的 viewType 是否为 21（标签标题）。
     */

    public boolean isInLabelTitleCell()
    {

        // getFocusedChild returns the direct child that holds or contains focus, so a focused view
        // nested inside a cell still counts as that cell.
        View focusView = getFocusedChild();
        if (focusView == null)
        {
            LogUtils.e(TAG,"isInLabelTitleCell : not found focus cell .  ");
            return false;
        }
        CellLayout cellLayout = (CellLayout) focusView;
        LogUtils.i(TAG,"cellLayout.getViewType() is: "+ cellLayout.getViewType());
        return (cellLayout.getViewType() == CellInterface.cell_multi_label_title);
    }

    /**
     * Returns true when the focused cell's view type equals CellInterface.cell_multi_label, and
     * false when nothing is focused.
     */
    public boolean isInLabelCell()
    {

        View focusView = getFocusedChild();
        if (focusView == null)
        {
            LogUtils.e(TAG,"isInLabelCell : not found focus cell .  ");
            return false;
        }
        CellLayout cellLayout = (CellLayout) focusView;
        LogUtils.i(TAG,"cellLayout.getViewType() is: "+ cellLayout.getViewType());
        return (cellLayout.getViewType() == CellInterface.cell_multi_label);
    }
    /**
     * Returns the focused cell whatever its view type; the type is only logged. Returns null when
     * nothing is focused.
     */
    public CellLayout getInLabelTitleCell()
    {

        View focusView = getFocusedChild();
        if (focusView == null)
        {
            LogUtils.e(TAG,"isInLabelTitleCell : not found focus cell .  ");
            return null;
        }
        CellLayout cellLayout = (CellLayout) focusView;
        LogUtils.i(TAG,"cellLayout.getViewType() is: "+ cellLayout.getViewType());
        return cellLayout;
    }

    @Override
    public boolean isScrollInScreen()
    {
        return false;
    }

    @Override
    public boolean isScrollInScreenRect(Rect rc)
    {
        return false;
    }

    /**
     * Returning true without touching the region reports that no part of this page is opaque to
     * the window's transparent-region calculation.
     */
    @Override
    public boolean gatherTransparentRegion(Region region)
    {
        return true;
    }

    public int getLastChildToVerticalEdgeDistance()
    {
        return 0;
    }

    @Override
    public int getViewType()
    {
        return 0;
    }

    @Override
    public String getViewParam()
    {
        return null;
    }
}
