/*
 * Shows the home content as a horizontal pager with one VScrollLayout page per CellsInfo tab, fed
 * by a ContentLayoutAdapter. Its height is the screen height minus a role-dependent top margin,
 * and these sizes are written to the shared SystemParams. Focus questions (left-most, top-most,
 * label cell) go to the focused page, whose first child is cast to TabLayout. The last focused
 * CellLayout is kept to restore focus, and each tab change clears it. Horizontal scrolling stops
 * playback at the first change and refreshes pages and resumes playback after a quiet period;
 * vertical scrolling of the broadcast page is debounced through handler H to collect visible
 * cells. Callers must call updateData before updateView, which rebuilds the pages.
 */
package com.welrovan.cabletv.home.view.ver2;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.control.LocalDataSource;
import com.welrovan.cabletv.home.control.PlayManager;
import com.welrovan.cabletv.home.interfaces.IContent;
import com.welrovan.cabletv.home.interfaces.IView;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.CellsInfo;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.model.event.VoiceInfoEvent;
import com.welrovan.cabletv.home.view.TabLayout;
import com.welrovan.cabletv.home.view.cell.CellLayout;
import com.welrovan.cabletv.home.view.pager.LazyViewPager;
import com.welrovan.cabletv.home.view.pager.adapter.ContentLayoutAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HContentLayout extends LazyViewPager implements IContent<List<CellsInfo>> {
    /**
     * Message code for the debounced visible-cell refresh; the scroll listener removes any pending
     * one first, so only the latest scroll leads to a refresh.
     */
    private static final int MSG_UPDATE_VOICE = 1;
    /**
     * Milliseconds returned by getKeyEventDelayTime.
     */
    private static final long mKeyEventDelayTime = 120;
    /**
     * Sentinel for "no scroll in progress"; onScrollChanged treats a change seen while this value
     * is set as the start of a new scroll.
     */
    private static final int sScrollUpdateInit = -1;
    /**
     * Shallow snapshot of the tab list applied by the last successful updateView, refilled on each
     * rebuild.
     */
    private final List<CellsInfo> mLastCellsInfo = new ArrayList<>();
    /**
     * Index 0 holds the screen width and index 1 the screen height, both read once in initData.
     */
    private final int[] mDisplay = new int[ 2 ];
    /**
     * Quiet period in milliseconds after the last scroll change before onScrollEnd runs.
     */
    private final long mDelayMillis = 200;
    /**
     * One list instance for the whole life of the view: VoiceBroadcastHandler clears and refills
     * it, and getVisibleCells hands out this same list, so callers see later refills.
     */
    private final List<Cell> mVisibleCells;
    /**
     * Null until the first non-null updateData; updateView builds the pages from it.
     */
    private List<CellsInfo> mCellsInfo;
    /**
     * Screen height minus the top margin; onMeasure forces the pager to exactly this height.
     */
    private int mContentHeight;
    /**
     * Last CellLayout that took focus inside the pager; pageInit, smoothToTab, both smoothToTarget
     * overloads and destroyView set it back to null.
     */
    private CellLayout mLastFocusView;
    /**
     * elapsedRealtime of the latest scroll change, or the sentinel when no scroll is running.
     */
    private long mLastScrollUpdate = sScrollUpdateInit;
    /**
     * Fires onScrollEnd once mDelayMillis has passed with no scroll change. Example: the last
     * change is at 1150 and the task runs at 1200. It reposts for 150 ms, then runs again until the
     * gap reaches 200.
     */
    private final Runnable mScrollerTask = new Runnable() {
        public void run() {
            long currentTime = SystemClock.elapsedRealtime();
            if ((currentTime - mLastScrollUpdate) >= mDelayMillis) {
                // Reset before onScrollEnd so the next scroll change is seen as a new start and
                // posts the task again.
                mLastScrollUpdate = sScrollUpdateInit;
                onScrollEnd();
            } else {
                postDelayed(this, mDelayMillis - (currentTime - mLastScrollUpdate));
            }
        }
    };

    private final String TAG = "[module_ui]" + getClass().getSimpleName();
    /**
     * Supplies the pages; most queries below return false while its count is below one.
     */
    private final ContentLayoutAdapter mAdapter;

    public HContentLayout(Context context) {
        this(context, null);
    }

    public HContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVisibleCells = new ArrayList<>();
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        mAdapter = new ContentLayoutAdapter(fm);
        // The handler is created before initData and uses the looper of the thread running the
        // constructor.
        mH = new H(this);
        initData();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        LogUtils.i(TAG, "------requestFocus-------- ,direction = " + direction);
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public void initData() {
        mDisplay[ 0 ] = (MyApplication.getApplication().getScreenWidth());
        mDisplay[ 1 ] = (MyApplication.getApplication().getScreenHeight());
        // The pager itself takes no focus, so focus lands on the cells inside its pages.
        setFocusable(false);
        setFocusableInTouchMode(false);
        // Read only for the log line below.
        int mMarginEdgeGap = (int) getResources().getDimension(R.dimen.contont_marginTop);

        int marginTop = (int) getResources().getDimension(R.dimen.h_content_margin_top);
        String roleId = LocalDataSource.getInstance().getCurrentRoleId();
        // Role "role_102" and role "103" each get their own margin; any other role id, including
        // null, keeps the default. For example, a 1080 px screen with a 120 px margin gives a
        // content height of 960.
        if ("role_102".equals(roleId)) {
            marginTop = (int) getResources().getDimension(R.dimen.h_content_margin_top_child);
        } else if ("103".equals(roleId)) {
            marginTop = (int) getResources().getDimension(R.dimen.h_content_margin_top_elder);
        }
        mContentHeight = mDisplay[ 1 ] - marginTop;

        // Writes to the SystemParams singleton, so each call to initData overwrites the values
        // other views read.
        SystemParams systemParams = SystemParams.getInstance();
        systemParams.setContentLayoutWidth(mDisplay[ 0 ]);
        systemParams.setcontentLayoutHeight(mContentHeight);
        systemParams.setContentLayoutMarginTop(marginTop);

        LogUtils.i(TAG, "display: " + mDisplay[ 0 ] + '*' + mDisplay[ 1 ] + " ; mMinMarginEdgeGap = " + mMarginEdgeGap
                + " ; contentLayoutWidth = " + systemParams.getContentLayoutWidth() + " ; mContentHeight = " + systemParams.getContentLayoutHeight());
    }

    /**
     * 初始化 页面位置
     *
     * @param type ALL_PAGE：初始化所有页面；FOCUS_PAGE：仅初始化获得焦点的页面
     */
    @Override
    public void pageInit(IView.PageType type) {
        // ALL_PAGE resets every page now attached to the pager, not every page in the adapter;
        // each child must be a VScrollLayout, or the cast throws.
        switch (type) {
            case ALL_PAGE:
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    ((VScrollLayout) getChildAt(i)).initPosition();
                }
                break;
            case FOCUS_PAGE:
                View child = getFocusedChild();
                if (child == null) {
                    LogUtils.w(TAG, "pageInit ; child is null");
                    return;
                }
                // Forgetting the stored cell stops isShouldTopMostCellFocused from sending focus
                // back to a cell on the page that was just reset.
                mLastFocusView = null;
                LogUtils.i(TAG, "pageInit ; child = " + child.toString());
                ((VScrollLayout) child).initPosition();
                break;
            default:
                break;
        }
    }

    @Override
    public void smoothToTab(int tabIndex) {
        if (tabIndex < 0) return;
        // Jumps without animation.
        setCurrentItem(tabIndex, false);
        mLastFocusView = null;
    }

    @Override
    public boolean isInPager(View view) {
        // Only a CellLayout can count. The walk climbs parents until it meets any HContentLayout,
        // not necessarily this one, and stops with false at a parent that is null or not a View,
        // such as the view root.
        boolean isCell = (view instanceof CellLayout);
        if (!isCell) {
            return false;
        }
        boolean isParent = false;
        while (!isParent) {
            if (!(view.getParent() instanceof View)) {
                break;
            }
            View parent = (View) view.getParent();
            if (parent == null) {
                break;
            }
            if (parent instanceof HContentLayout) {
                isParent = true;
                break;
            }
            view = parent;
        }
        return isParent;
    }

    @Override
    public boolean isLeftMost(View currentFocus) {
        // The currentFocus argument is not consulted; the answer comes from the TabLayout of the
        // page holding focus.
        if (mAdapter.getCount() < 1) return false;
        VScrollLayout child = (VScrollLayout) getFocusedChild();
        if (child == null) {
            LogUtils.e(TAG, "isLeftMost , not found currentFocus child .");
            return false;
        }
        // Relies on the first child of each page being a TabLayout.
        return ((TabLayout) child.getChildAt(0)).isLeftMostCellFocused();
    }

    @Override
    public boolean isTopMost() {
        if (mAdapter.getCount() < 1) {
            LogUtils.e(TAG, "isTopMost, mAdapter.getCount() < 1 .");
            return false;
        }
        // Same lookup as isLeftMost, but every failed guard is logged.
        VScrollLayout child = (VScrollLayout) getFocusedChild();
        if (child == null) {
            LogUtils.e(TAG, "isTopMost, not found currentFocus child .");
            return false;
        }
        return ((TabLayout) child.getChildAt(0)).isTopMostCellFocused();
    }

    public boolean isInLabelTitleCell() {
        if (mAdapter.getCount() < 1) return false;
        VScrollLayout child = (VScrollLayout) getFocusedChild();
        // Same lookup as isInLabelCell, without logging.
        if (child == null) return false;
        return ((TabLayout) child.getChildAt(0)).isInLabelTitleCell();
    }

    public boolean isInLabelCell() {
        if (mAdapter.getCount() < 1) {
            LogUtils.e(TAG, "isInLabelCell, mAdapter.getCount() < 1 .");
            return false;
        }
        VScrollLayout child = (VScrollLayout) getFocusedChild();
        if (child == null) {
            LogUtils.e(TAG, "isInLabelCell, not found currentFocus child .");
            return false;
        }
        return ((TabLayout) child.getChildAt(0)).isInLabelCell();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Logs every key, up and down, at error level, then dispatches normally.
        LogUtils.e(TAG, "HContentLayout dispatchKeyEvent keycode : " + event.getKeyCode());

        return super.dispatchKeyEvent(event);
    }

    public boolean isShouldDispatchKey(int keyCode) {
        if (mAdapter.getCount() < 1) {
            LogUtils.e(TAG, "isInLabelTitleCell222, mAdapter.getCount() < 1 .");
            return false;
        }
        // keyCode is not consulted, and every path returns false.
        VScrollLayout child = (VScrollLayout) getFocusedChild();
        if (child == null) {
            LogUtils.e(TAG, "isInLabelTitleCell222, not found currentFocus child .");
            return false;
        }
        // 标题坑位的判断结果不影响返回值
        ((TabLayout) child.getChildAt(0)).isInLabelTitleCell();
        return false;
    }

    /**
     * 执行按键事件 .
     *
     * @param event event
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtils.i(TAG, "executeKeyEvent : event == " + event);
        }
        // Only key-down events act. Left and right move one page; TAB with no modifier moves
        // forward and with any modifier backward. Before Honeycomb, TAB falls through to false, as
        // do all other keys, so the caller can handle them.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return arrowScroll(FOCUS_LEFT);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return arrowScroll(FOCUS_RIGHT);
                case KeyEvent.KEYCODE_TAB:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        if (event.hasNoModifiers()) {
                            return arrowScroll(FOCUS_FORWARD);
                        } else {
                            return arrowScroll(FOCUS_BACKWARD);
                        }
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public boolean isShouldLeftMostCellFocused(int viewPos) {
        // Always false, whatever viewPos is.
        return false;
    }

    @Override
    public boolean isShouldTopMostCellFocused(int viewPos) {
        // When a cell is remembered, it first gets a synthetic DPAD_DOWN; if that key is not
        // consumed, focus is requested on the cell itself. Without a remembered cell, a position
        // inside the adapter's range switches the pager to that page (through getVScrollLayout)
        // and asks its TabLayout; any other position returns false.
        if (mLastFocusView != null) {
            LogUtils.i(TAG, "isShouldTopMostCellFocused : " + viewPos + " ; mLastFocusView = " + mLastFocusView);
            KeyEvent event = new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
            if (mLastFocusView.dispatchKeyEvent(event)) {

                return true;
            } else {
                return mLastFocusView.requestFocus();
            }
        } else if (viewPos >= 0 && viewPos < mAdapter.getCount()) {
            VScrollLayout child = getVScrollLayout(viewPos);
            if (child == null) {
                LogUtils.e(TAG, "isShouldTopMostCellFocused : not found child  !");
                return false;
            }
            return ((TabLayout) child.getChildAt(0)).isShouldTopMostCellFocused();
        } else {
            LogUtils.e(TAG, "isShouldTopMostCellFocused : tab erro ! tab =  " + viewPos);
        }
        return false;
    }

    @Override
    public boolean isTheSameTopMostCellFocused(int viewPos) {
        // Switches the pager to viewPos as a side effect of getVScrollLayout before asking whether
        // that page's top-most cell has focus.
        if (viewPos >= 0 && viewPos < mAdapter.getCount()) {
            VScrollLayout child = getVScrollLayout(viewPos);
            if (child == null) {
                LogUtils.e(TAG, "isShouldTopMostCellFocused : not found child  !");
                return false;
            }
            return ((TabLayout) child.getChildAt(0)).isTopMostCellFocused();
        } else {
            LogUtils.e(TAG, "isShouldTopMostCellFocused : tab erro ! tab =  " + viewPos);
        }
        return false;
    }

    @Override
    public void smoothToTarget(CellLayout view) {
        // Nothing happens when no page has focus or view is null.
        View child = getFocusedChild();
        if (child == null || view == null) return;
        mLastFocusView = null;
        LogUtils.i(TAG, "smoothToTarget ; child = " + child);
        ((VScrollLayout) child).arrowScroll(view);
    }

    @Override
    public void smoothToTarget(int viewPos, String cellId) {
        LogUtils.i(TAG, "smoothToTarget ; tabPos = " + viewPos + " ; cellId = " + cellId);
        // The lookup also makes viewPos the current page; the page then scrolls to the cell with
        // the given id.
        VScrollLayout child = getVScrollLayout(viewPos);
        if (child == null) {
            LogUtils.i(TAG, "smoothToTarget ; null == child ");
            return;
        }
        mLastFocusView = null;
        LogUtils.i(TAG, "smoothToTarget ; child = " + child);
        child.arrowScroll(cellId);
    }

    /**
     * Fills mVisibleCells with the Cell models of the tab's children that show at least one pixel,
     * then posts a sticky event of type TAB_CONTENT_VOICE. The event carries only its type, so
     * subscribers read the cells through getVisibleCells; being sticky, it also reaches
     * subscribers that register later.
     */
    private void VoiceBroadcastHandler(VScrollLayout child) {
        if (mVisibleCells == null || child == null) {
            LogUtils.e(TAG, "mVisibleCells or child is null");
            return;
        }
        // The list is cleared before the tab layout check, so a missing tab layout leaves it
        // empty.
        mVisibleCells.clear();
        Rect r = new Rect();
        VTabLayout vTabLayout = child.getmTabLayout();
        if (vTabLayout == null) {
            LogUtils.e(TAG, "vTabLayout is null");
            return;
        }
        // r is then overwritten as the output of getLocalVisibleRect for each cell.
        child.getHitRect(r);
        for (int i = 0; i < vTabLayout.getChildCount(); i++) {
            // Every child of the VTabLayout must be a CellLayout, or the cast throws.
            CellLayout cell = (CellLayout) vTabLayout.getChildAt(i);
            if (cell.getLocalVisibleRect(r)) {
                LogUtils.i(TAG, "this cellLayout name is :" + cell.getName());
                mVisibleCells.add(cell.mCell);
            }
        }
        LogUtils.i(TAG, "mVisibleCells :" + mVisibleCells.size());
        VoiceInfoEvent voiceInfoEvent = new VoiceInfoEvent();
        voiceInfoEvent.setVoiceType(VoiceInfoEvent.VoiceType.TAB_CONTENT_VOICE);
        EventBus.getDefault().postSticky(voiceInfoEvent);
    }


    /**
     * Page currently watched for vertical scrolling; the listener puts it into each message it
     * sends.
     */
    private VScrollLayout mVScrollLayout;
    /**
     * Created once by setListener; updateView and hotUpdateView detach it and set it to null.
     */
    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener;

    @Override
    public void setBroadcastContent(int position) {
        LogUtils.i(TAG, "start setBroadcastContent and position is " + position);
        mVScrollLayout = getVScrollLayout(position);
        if (mVScrollLayout == null) {
            LogUtils.i(TAG, "this VScrollLayout is null");
            return;
        }
        VoiceBroadcastHandler(mVScrollLayout);
        setListener();
        mVScrollLayout.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        mVScrollLayout.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
    }

    private void setListener() {
        // The listener reads mVScrollLayout each time it fires, so one instance follows whichever
        // page was set last.
        if (onScrollChangedListener != null) {
            return;
        }
        onScrollChangedListener = () -> {
            if (mH == null) {
                return;
            }
            // Debounce: each scroll change cancels the pending message and schedules a new one
            // 1500 ms later. For example, changes at 0, 400 and 900 ms give one refresh at about
            // 2400 ms.
            if (mH.hasMessages(MSG_UPDATE_VOICE)) {
                mH.removeMessages(MSG_UPDATE_VOICE);
            }
            Message message = mH.obtainMessage();
            message.obj = mVScrollLayout;
            message.what = MSG_UPDATE_VOICE;
            mH.sendMessageDelayed(message, 1500);
        };
    }

    @Override
    public boolean isShouldSmooth(int tabPos) {
        // True only when tabPos is in the hot-update index list kept by LocalDataSource; a null or
        // empty list gives false.
        List<Integer> updateTabIndex = LocalDataSource.getInstance().getHotUpdateTabIndex();
        if (updateTabIndex != null && updateTabIndex.size() > 0) {
            if (updateTabIndex.contains(tabPos)) {
                LogUtils.w(TAG, "isLastTabLayoutInList " + tabPos + " is in list : " + updateTabIndex.toString());
                return true;
            }
        }
        return false;
    }

    /**
     * 切换到 pos 对应的页面，并从 adapter 中取出该页面的布局
     *
     * @param pos 页面位置
     */
    private VScrollLayout getVScrollLayout(int pos) {
        int viewPos = pos;

        int childCount = getChildCount();
        LogUtils.i(TAG, "viewPos = " + viewPos + " count : " + childCount);

        // The switch happens before the negative check, so even a negative pos reaches
        // setCurrentItem. Every lookup therefore changes the visible page.
        setCurrentItem(viewPos, false);
        LogUtils.i(TAG, "setCurrentItem " + viewPos);

        if (viewPos < 0) {
            return null;
        }
        return mAdapter.getChild(viewPos);

    }

    protected void onScrollStart() {
        LogUtils.i(TAG, "----------onScrollStart--------");
        // Lets the player stop while pages move; onScrollEnd lets it play again.
        PlayManager.getInstance().notifyPlayerCanStop();
    }

    protected void onScrollEnd() {
        LogUtils.i(TAG, "----------onScrollEnd--------");

        int count = getChildCount();
        // Only pages now attached to the pager are refreshed, and each must be a VScrollLayout.
        for (int i = 0; i < count; i++) {
            VScrollLayout child = (VScrollLayout) getChildAt(i);
            child.refreshView();
        }
        PlayManager.getInstance().notifyPlayerCanPlay();
    }

    @Override
    public boolean isScrollInScreen() {
        // Always false.
        return false;
    }

    @Override
    public boolean isScrollInScreenRect(Rect mInScreenRect) {
        // Always false; the rect is not read.
        return false;
    }

    @Override
    public void moveLeft() {

    }

    @Override
    public void moveRight() {

    }

    public List<CellsInfo> getCellList() {
        // Returns the same list given to updateData, not a copy.
        return mCellsInfo;
    }

    @Override
    public void updateData(List<CellsInfo> cellsInfos) {
        // Null is ignored and the previous list is kept; the list is only stored, and the pages do
        // not change until updateView.
        if (cellsInfos == null) return;
        mCellsInfo = cellsInfos;
    }

    @Override
    public void updateSingleData(CellsInfo data) {

    }

    @Override
    public void updateView() {
        if (mCellsInfo == null) {
            LogUtils.e("updateView", "mCellsInfo = null");
            return;
        }
        LogUtils.e("updateView", "mCellsInfo not null");

        // Pending voice messages and the scroll listener are dropped first, so none fire for pages
        // about to be replaced. An empty list returns right after this cleanup and keeps the
        // current pages.
        if (mH != null) {
            mH.removeCallbacksAndMessages(null);
        }
        if (mVScrollLayout != null && onScrollChangedListener != null) {
            mVScrollLayout.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        }
        mVScrollLayout = null;
        onScrollChangedListener = null;
        List<CellsInfo> list = mCellsInfo;
        if (list.size() == 0) return;
        destroyView();
        FragmentActivity activity = (FragmentActivity) getContext();
        activity.getSupportFragmentManager();

        // The adapter is emptied and set again before the new data goes in, so the pager rebuilds
        // its pages.
        mAdapter.clearDatas();
        setAdapter(mAdapter);
        mAdapter.setPageDatas(list);
        mAdapter.notifyDataSetChanged();
        requestLayout();

        // Snapshot of the list just applied.
        mLastCellsInfo.clear();
        mLastCellsInfo.addAll(mCellsInfo);
        // Opens at the boot tab from SystemParams, without animation.
        setCurrentItem(SystemParams.getInstance().getBootTabPosition(), false);
    }

    @Override
    public void hotUpdateView() {
        if (mH != null) {
            mH.removeCallbacksAndMessages(null);
        }
        if (mVScrollLayout != null && onScrollChangedListener != null) {
            mVScrollLayout.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        }
        mVScrollLayout = null;
        onScrollChangedListener = null;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void initView() {
    }

    @Override
    public void destroyView() {
        // Only forgets the remembered focus cell.
        mLastFocusView = null;
    }

    @Override
    public String getViewParam() {
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(mDisplay[ 0 ], View.MeasureSpec.makeMeasureSpec(mContentHeight, View.MeasureSpec.UNSPECIFIED));// 进行测量
            int measuredHeight = child.getMeasuredHeight();
            if (measuredHeight > maxHeight) {
                maxHeight = measuredHeight;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(mContentHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int getViewType() {
        return 0;
    }


    @Override
    public long getKeyEventDelayTime() {
        return mKeyEventDelayTime;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (focused instanceof CellLayout) {
            mLastFocusView = (CellLayout) focused;
        } else {
            LogUtils.i(TAG, "requestChildFocus not CellLayout  = " + focused);

        }
    }

    /**
     * 滚动位置变化时，记录滚动时间并在首次滚动时开始监听滚动结束。
     *
     * @param l         Current horizontal scroll origin.
     * @param t         Current vertical scroll origin.
     * @param oldl      Previous horizontal scroll origin.
     * @param oldt      Previous vertical scroll origin.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The task is posted only at the start; later changes just move the timestamp forward, and
        // the task reposts itself until the quiet period has passed.
        if (mLastScrollUpdate == sScrollUpdateInit) {
            onScrollStart();
            postDelayed(mScrollerTask, mDelayMillis);
        }
        mLastScrollUpdate = SystemClock.elapsedRealtime();
    }

    public List<Cell> getVisibleCells() {
        // Same instance VoiceBroadcastHandler refills; see the field.
        return mVisibleCells;
    }

    /**
     * Holds the layout only through a weak reference, so queued messages do not keep it alive; a
     * message that arrives after the layout has been collected is dropped.
     */
    private static class H extends Handler {

        WeakReference<HContentLayout> mref;

        H(HContentLayout layout) {
            mref = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mref != null && mref.get() != null) {
                if (msg.what == MSG_UPDATE_VOICE) {
                    // Drops any duplicate still queued before handling this one.
                    removeMessages(MSG_UPDATE_VOICE);
                    // Uses the page captured when the message was sent, which may differ from the
                    // page watched now.
                    VScrollLayout layout = (VScrollLayout) msg.obj;
                    mref.get().VoiceBroadcastHandler(layout);
                }
            }
        }
    }

    /**
     * Final; set once in the constructor.
     */
    private final H mH;

}
