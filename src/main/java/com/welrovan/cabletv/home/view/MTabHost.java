/*
 * An abstract home-screen tab host that keeps the tab model list and tracks which widget child is
 * selected. It publishes tab switches as sticky EventBus events. The constructor registers the
 * host as its own tab-change listener, so every tab switch reaches onTabChanged. That method turns
 * the current index into an event position. Subclasses provide initTab and findShouldFocusCell,
 * and initFocus and resetLastFocus both route through initTab. Widget indices run one ahead of
 * event positions: initFocus adds 1 to the boot position, and onTabChanged subtracts 1.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.control.LocalDataSource;
import com.welrovan.cabletv.home.interfaces.CellInterface;
import com.welrovan.cabletv.home.interfaces.IView;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.model.Tab;
import com.welrovan.cabletv.home.model.event.TabSelectedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面的TabHost
 */
public abstract class MTabHost extends BaseTabHost implements IView<List<Tab>>, CellInterface, BaseTabHost.OnTabChangeListener {
    protected static int sChildHeight = 100;
    protected static int sChildPadingGap = -66;
    protected static int sDefaultChildGap = 66;

    protected List<Tab> mTabs;
    /**
     * Seeded from the boot position at construction and overwritten by initFocus with that
     * position plus 1.
     */
    protected int sInitPosition = SystemParams.getInstance().getBootTabPosition();

    protected List<Tab> mLastTab = new ArrayList<>();

    protected int sChildWidth = 252; //Cell的大小
    protected int mWidth = sChildWidth;
    protected int tab = 1;

    public MTabHost(Context context) {
        this(context, null);
    }

    public MTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Set before initView so that subclass overrides running from the constructor already log
        // under the concrete class name.
        TAG = "[module_ui]" + getClass().getSimpleName();
        initView();
        setOnTabChangedListener(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public String getViewParam() {
        return null;
    }

    public void initFocus() {
        // Adds 1 to the configured boot position. For example, boot position 2 selects widget
        // child 3, which onTabChanged later reports as position 2.
        initTab(sInitPosition = SystemParams.getInstance().getBootTabPosition() + 1);
    }

    /**
     * True only when the hot-update index list from LocalDataSource is non-empty and contains
     * mCurrentTab. A null or empty list yields false.
     */
    private boolean isLastTabInList() {
        List<Integer> hotUpdateTabIndex = LocalDataSource.getInstance().getHotUpdateTabIndex();
        if (hotUpdateTabIndex != null && hotUpdateTabIndex.size() > 0 && hotUpdateTabIndex.contains(mCurrentTab)) {
            LogUtils.w(TAG, mCurrentTab + " is in list : " + hotUpdateTabIndex.toString());
            return true;
        }
        return false;
    }

    public abstract void initTab(int position);

    /**
     * 当前Tab在热更新列表中时，重新初始化该Tab
     */
    public void resetLastFocus() {
        LogUtils.i(TAG, "resetLastFocus ; ");
        if (isLastTabInList()) {
            initTab(mCurrentTab);
        }
    }

    public int getCurrentFocusTab() {
        return getCurrentTab();
    }

    /**
     * 当前Tab序号是否等于Tab数量，即位于列表之后的位置（如排序Tab）
     */
    public boolean isSortTab() {
        // With 5 tabs, true only when the current index is 5, one past the last model index. It is
        // false whenever the list is null or empty.
        return !(mTabs == null || mTabs.size() == 0) && getCurrentTab() == mTabs.size();
    }

    public List<Tab> getmTabs() {
        return mTabs;
    }

    @Override
    public void destroyView() {
    }

    @Override
    public boolean isScrollInScreen() {
        return true;
    }

    @Override
    public boolean isScrollInScreenRect(Rect rc) {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        String key = "UNKNOW  keyEvent";
        // Only the four D-pad keys get a readable name for the log, and any other key logs as the
        // UNKNOW placeholder.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                key = "KeyEvent.KEYCODE_DPAD_LEFT";
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                key = "KeyEvent.KEYCODE_DPAD_RIGHT";
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                key = "KeyEvent.KEYCODE_DPAD_UP";
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                key = "KeyEvent.KEYCODE_DPAD_DOWN";
                break;
            default:
                break;
        }

        // Every action other than ACTION_DOWN is logged as ACTION_UP. The event is always passed
        // on to super, whose result is returned.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //处理按下事件
            LogUtils.i(TAG, "action = ACTION_DOWN ,key = " + key);
        } else {
            //处理其他事件
            LogUtils.i(TAG, "action = ACTION_UP ,key = " + key);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void moveLeft() {
    }

    @Override
    public void moveRight() {
    }

    /**
     * 选中指定位置的Tab，其余Tab取消选中
     *
     * @param position
     */
    @Override
    public TabHostCell updateSelected(int position) {
        // Out-of-range positions return null and leave every cell's selection state untouched.
        if (position < 0) {
            return null;
        }

        final int count = mTabWidget.getChildCount();
        if (position >= count) {
            return null;
        }

        LogUtils.i("updateSelected", "count =" + count);
        TabHostCell targetChild = null;
        // Each widget child is cast to TabHostCell, so all children must be of that type.
        // mCurrentTab is written directly here.
        for (int i = 0; i < count; i++) {
            TabHostCell cell = (TabHostCell) mTabWidget.getChildAt(i);
            if (i != position) {
                cell.setSelected(false);
            } else {
                targetChild = cell;
                mCurrentTab = i;

                targetChild.setSelected(true);

            }
        }
        return targetChild;
    }

    @Override
    public void onTabChanged(String s) {
        final View view = getCurrentTabView();
        if (view == null) {
            return;
        }

        TabHostCell cell = (TabHostCell) view;
        // Cells that report no tab switch produce no event.
        if (!cell.isTabSwitch()) {
            return;
        }

        Tab tab = cell.getTab();
        final TabSelectedEvent ev = new TabSelectedEvent();
        ev.setTabView(cell);
        ev.setTab(tab);
        // Index 0 and index 1 both map to position 0, and higher indices map to index minus 1:
        // current tab 4 posts position 3.
        if (getCurrentTab() == 0) {
            ev.setPosition(0);
        } else {
            ev.setPosition(getCurrentTab() - 1);
        }

        // Posted as sticky so that subscribers registering later still receive the latest
        // selection.
        EventBus.getDefault().postSticky(ev);
    }

    public abstract boolean findShouldFocusCell();

    /*********************************************************************************************/
    @Override
    public void updateData(List<Tab> data) {
        // Null or empty data is ignored, so the previous list stays in place.
        if (data == null || data.isEmpty()) {
            return;
        }
        this.mTabs = data;
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void updateView() {
    }

    public Tab getCurrentTabModule() {
        if (mTabs == null || mTabs.isEmpty()) {
            return null;
        } else {
            // mCurrentTab is used as a direct list index here with no offset. Values outside
            // 0..size-1 return null.
            if (mCurrentTab > mTabs.size() - 1) {
                return null;
            }

            if (mCurrentTab < 0) {
                return null;
            }
            return mTabs.get(mCurrentTab);
        }
    }

    public String getTabNamesByList(List<Integer> positions) {
        if (positions == null || positions.size() < 1) {
            return "";
        }

        if (mTabs == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // An invalid position raises an exception that is only logged. The names gathered so far
        // are returned, possibly with a trailing separator. For positions [0, 2] over tabs A, B,
        // C, the result is "A , C".
        try {
            for (int i = 0; i < positions.size(); i++) {
                sb.append(mTabs.get(positions.get(i)).getTabName());
                if (i != (positions.size() - 1)) {
                    sb.append(" , ");
                }
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.getMessage());
        }
        return sb.toString();
    }

    public int findPositionById(String id) {
        if (mTabs != null && mTabs.size() > 0) {
            try {
                for (int j = 0; j < mTabs.size(); j++) {
                    // Every "tab_" occurrence is removed before parsing, so "tab_12" matches tab
                    // id 12. A null or non-numeric id throws, the exception is logged, and the
                    // result is -1.
                    if (mTabs.get(j).getTabId() == Integer.parseInt(id.replaceAll("tab_", ""))) {
                        return j;
                    }
                }
            } catch (Exception ex) {
                LogUtils.e(TAG, ex.getMessage());
            }
        }
        return -1;
    }

    /**
     * Builds the content for one tab from its Tab model. The view handed back is a zero-size,
     * non-focusable placeholder.
     */
    public class MTabContentFactory implements TabContentFactory {
        private Tab tab;

        public MTabContentFactory(Tab tab) {
            this.tab = tab;
        }

        @Override
        public View createTabContent(String tag) {
            final TabHostCell cell = new TabHostCell(getContext());
            cell.updateData(tab);
            cell.updateView();

            // Focus is disabled so that key navigation stays on the cells placed in the TabWidget.
            View view = new View(getContext());  //return an empty view,the real view is what we add to TabWidget from outside
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            view.setPadding(0, 0, 0, 0);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            return view;
        }
    }
}
