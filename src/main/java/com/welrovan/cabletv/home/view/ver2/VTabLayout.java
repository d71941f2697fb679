/*
 * Builds this tab's cell views from the tab content's cells and adds them to the layout one at a
 * time through a delayed handler, so a long list is spread over many main-loop turns. updateView
 * turns each Cell into one or more CellLayouts, registers this view with the handler and hands it
 * the whole list. The handler adds the first item per message and reschedules itself until the
 * list is empty, then calls refreshView. refreshView shows or hides each child's cover view
 * depending on whether it lies on screen. destroyView drops pending messages and the handler's
 * reference, which ends any queued adding.
 */
package com.welrovan.cabletv.home.view.ver2;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.control.CellFactory;
import com.welrovan.cabletv.home.control.LocalDataSource;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.MediaType;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.utils.Utils;
import com.welrovan.cabletv.home.view.TabLayout;
import com.welrovan.cabletv.home.view.cell.CellLayout;
import com.welrovan.cabletv.utils.AdaptScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VTabLayout extends TabLayout {

    /**
     * Read once from the application in the constructor; when set, covers are always shown and
     * refreshView does nothing.
     */
    protected boolean mHighPerformance;

    /**
     * Corner radius passed to every cell layout built by updateView and the setup helpers.
     */
    protected static final int sRadius = AdaptScreenUtils.homePx(8);

    protected static final int sBottomCell_SpanX = 541;
    protected static final int sBottomCell_SpanY = 42;
    protected static final int sBottomCell_Gap = AdaptScreenUtils.homePx(100);
    protected static int sBottomCell_TTILE_BAR_HEIGHT = AdaptScreenUtils.homePx(90);
    protected static int sBottomCell_BAR_HEIGHT = AdaptScreenUtils.homePx(80);

    /**
     * Holds only a weak reference to this view, so a pending delayed message does not keep a
     * destroyed tab alive.
     */
    private MHandler mHandler = new MHandler();

    /**
     * Full-screen rectangle captured at construction; refreshView tests each child against it, so
     * later screen-size changes are not seen.
     */
    private Rect mTargetRect;

    public VTabLayout(Context context) {
        this(context, null);
    }

    public VTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MyApplication application = MyApplication.getApplication();
        mHighPerformance = application.isHighPerformance();
        mTargetRect = new Rect(0, 0,
                application.getScreenWidth(), application.getScreenHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void syncAddView(CellLayout layout) {
        // Outside high-performance mode the cover starts hidden and is turned on later by
        // refreshView only for children inside the screen rect.
        if (mHighPerformance) {
            // if high performance mode, don't hide view
            layout.setShowCoverView(true);
        } else {
            layout.setShowCoverView(false);
        }
        layout.updateView();
        addView(layout);
    }

    @Override
    public void refreshView() {
        if (mHighPerformance) {
            // if high performance mode, don't hide view
            return;
        }
        // Every child is cast to CellLayout, so only CellLayouts may be added to this view.
        int count = getChildCount();
        if (count == 0) {
            LogUtils.e(TAG, "refreshView : count = 0");
            return;
        }
        for (int i = 0; i < count; i++) {
            CellLayout layout = (CellLayout) getChildAt(i);
            if (!layout.isScrollInScreenRect(mTargetRect)) {
                layout.setShowCoverView(false);
                layout.updateCoverView();
            } else {
                layout.setShowCoverView(true);
                layout.updateCoverView();
            }
        }
    }

    @Override
    public boolean isScrollInScreen() {
        // Only the x position from the window is used; the top is fixed at 0 and the size comes
        // from the shared content-layout dimensions, so this reports horizontal overlap with the
        // screen.
        int[] location = new int[2];
        getLocationInWindow(location);
        Rect lastRect = new Rect(location[0], 0,
                location[0] + SystemParams.getInstance().getContentLayoutWidth(),
                SystemParams.getInstance().getContentLayoutHeight());
        return lastRect.intersects(0, 0,
                MyApplication.getApplication().getScreenWidth(),
                MyApplication.getApplication().getScreenHeight());
    }


    @Override
    public void destroyView() {
        // Clearing the handler first stops queued messages from adding views after the children
        // are removed.
        mHandler.release();
        removeAllViewsInLayout();
    }

    @Override
    public int getLastChildToVerticalEdgeDistance() {
        // Sum of the bottom cell's gap, its unscaled height and its title-bar height.
        return sBottomCell_Gap + sBottomCell_SpanY + sBottomCell_TTILE_BAR_HEIGHT;
    }

    @Override
    public void updateView() {
        if (mTabContent == null) {
            return;
        }

        List<Cell> cellList = mTabContent.getTabCell();
        if (cellList == null) {
            return;
        }

        // Registering on every call points the handler at this view again after destroyView
        // cleared its reference.
        if (mHandler == null) {
            mHandler = new MHandler();
        }
        mHandler.register(this);

        int childSize = cellList.size();
        LogUtils.i(TAG, "updateTabLayout :[" + pageIndex + " ]"
                + " isBuildIn = " + mTabContent.isBuildIn() +
                " ; isPixelsPlan = " + mTabContent.isPixelsPlan()
                + " ; child size = " + childSize);

        Context context = getContext();

        List<CellLayout> viewList = new ArrayList<>(childSize);
        // Incremented only after a group from media type 22 or 23, so single cells get the index
        // of the next group: singles before the first group share 0 with that group, and singles
        // after it get 1.
        int parentId = 0;
        // Tracks the lowest bottom edge (cellY + spanY) of all layouts; here it is only logged.
        int maxY = 0;
        for (Cell cell : cellList) {
            LogUtils.i("tabLayoutUpdateView", "cellId : " + cell.getCellId() + " ; tabId: " + cell.getTabId());
            int mediaType = cell.getMediaType();
            cell.setLayoutType(mTabContent.getLayoutType());

            List<CellLayout> layoutList;
            // media types 22 and 23 expand into several cell layouts
            if (23 == mediaType
                    || 22 == mediaType) {
                layoutList = CellFactory.obtainCells(context, cell, cell.hashCode());
                // A group that yields no layouts is skipped without advancing parentId.
                if (layoutList == null) {
                    continue;
                }
                for (CellLayout layout : layoutList) {
                    layout.setTabPosition(pageIndex);
                    layout.setRadius(sRadius);
                    layout.setParentIndex(parentId);
                    viewList.add(layout);
                    int y = layout.mCell.getCellY() + layout.mCell.getSpanY();
                    if (y > maxY) {
                        maxY = y;
                    }
                }
                ++parentId;
            } else {
                CellLayout layout = CellFactory.obtainCell(context, cell);
                layout.setTabPosition(pageIndex);
                // Single cells use this view's hash code as the plate id, unlike groups, whose id
                // comes from the cell's hash code.
                layout.updatePlate(hashCode(),
                        cell.getCellX(),
                        cell.getCellY(),
                        cell.getSpanX(),
                        cell.getSpanY());
                layout.setClickable(true);
                layout.setRadius(sRadius);
                layout.setParentIndex(parentId);
                viewList.add(layout);
                int y = layout.mCell.getCellY() + layout.mCell.getSpanY();
                if (y > maxY) {
                    maxY = y;
                }
            }
        }

        Log.e("vvvvvvvvvvvvv", "update view maxY : " + maxY);
        // Any list still being added from an earlier call is dropped when this one is scheduled.
        mHandler.sendMsgSyncAddView(viewList, pageIndex);
    }

    /**
     * Builds a non-focusable, non-clickable layout that takes its size from the child cell and its
     * poster from the default image.
     */
    private CellLayout setupDefaultCellLayout(Context context,
                                              Cell cell,
                                              int parentId) {
        Cell childCell = cell.getChildCell();
        cell.setSpanX(childCell.getSpanX());
        cell.setSpanY(childCell.getSpanY());
        cell.setPixelsPlan(true);
        cell.setPosterUrl(cell.getDefaultImg());
        CellLayout layout = CellFactory.obtainCell(context, cell);
        if (cell.getFont() != null) {
            int heightPlate;
            if (cell.getFont() != null) {
                heightPlate = cell.getFont().getY();
            } else {
                heightPlate = 0;
            }
            int width = childCell.getSpanX();
            int height = childCell.getSpanY();

            LogUtils.i(TAG, cell.getAssetName() + " mFontType : " + cell.getFont().getType() +
                    " ; parentId = " + parentId +
                    " plateX = 0" + " ; plateY = 15 ; marginOriginY = " + heightPlate +
                    " plateWidth = " + width + " ; plateHeight = " + height);
            // Font types 0 and 2 shift the plate up by the font's y offset from 15, types 1 and 3
            // keep it at 15, and any other type leaves the plate unchanged; the call after the
            // switch then sets the plate to the cell's own position.
            switch (cell.getFont().getType()) {
                case 0:
                    layout.updatePlate(parentId, 0, 15 - heightPlate, width, height);
                    break;
                case 1:
                case 3:
                    layout.updatePlate(parentId, 0, 15, width, height);
                    break;
                case 2:
                    layout.updatePlate(parentId, 0, 15 - heightPlate, width, height);
                    break;
            }
        }
        layout.updatePlate(parentId, cell.getCellX(), cell.getCellY(), cell.getSpanX(), cell.getSpanY());
        layout.setTabPosition(pageIndex);
        layout.setRadius(sRadius);
        layout.setClickable(false);
        layout.setFocusable(false);
        layout.setFocusableInTouchMode(false);
        return layout;
    }

    /**
     * Builds the non-focusable "back to top" footer cell, placed sBottomCell_Gap below the y value
     * it is given.
     */
    private CellLayout setupBottomCellLayout(Context context, int y, int parentId) {
        Cell cell = new Cell();
        cell.setAssetName(getResources().getString(R.string.cell_back_to_top));
        cell.setMediaType(MediaType.BOTTOM_INFO.ordinal());
        cell.setSpanX(sBottomCell_SpanX);
        cell.setSpanY(sBottomCell_SpanY);
        cell.setPixelsPlan(true);
        cell.setCellY(sBottomCell_Gap + y);
        cell.setPostUrlResourceId(R.mipmap.bottom_note);

        // centre horizontally
        int preCellX = 960 - cell.getSpanX() / 2;
        Log.e("vvvvvvvvvvvvv", "update view cellX : " + preCellX + " ; width : " + MyApplication.getApplication().getScreenWidth());
        cell.setCellX(preCellX);

        CellLayout layout = CellFactory.obtainCell(context, cell);
        layout.updatePlateRelease(parentId, cell.getCellX(), cell.getCellY(), cell.getSpanX(), cell.getSpanY());
        layout.setTabPosition(pageIndex);
        layout.setTitleBarHeight(sBottomCell_BAR_HEIGHT);
        layout.setClickable(false);
        layout.setFocusable(false);
        layout.setFocusableInTouchMode(false);

        // String concatenation appends y and the gap as text, so y = 500 logs "500" followed by
        // the gap digits, not their sum.
        Log.e("vvvvvvvvvvvvv", "update view cellY : " + y + sBottomCell_Gap);

        return layout;
    }

    /**
     * Static so it holds no implicit reference to the outer view; all access goes through mLayout.
     */
    private static class MHandler extends Handler {

        private static final int MSG_SYNC_ADD_VIEW = 1;

        /**
         * While more than this many layouts remain, refreshView runs after each block of this many
         * additions.
         */
        private static final int VIEW_COUNT = 10;

        private static final int VIEW_INDEX_ONE_DELAY_TIME = 120;
        private static final int VIEW_INDEX_ALL_DELAY_TIME = 400;
        private static final int VIEW_INDEX_ALL_DELAY_TIME_REBOT = 50;
        private static final int VIEW_INDEX_ONE_DELAY_TIME_REBOT = 20;
        private static final int VIEW_INDEX_ONE_DELAY_TIME_BACKGROUND = 2000;
        private static final int VIEW_INDEX_ALL_DELAY_TIME_BACKGROUND = 6000;

        private static final int MSG_SYNC_ADD_VIEW_DELAYTIME = 10;
        private static final int MSG_SYNC_ADD_ALL_VIEW_DELAYTIME = 200;
        private WeakReference<VTabLayout> mLayout;

        protected void register(VTabLayout layout) {
            mLayout = new WeakReference<>(layout);
        }

        void removeAllMessage() {
            removeCallbacksAndMessages(null);
        }

        public void release() {
            removeAllMessage();
            if (mLayout != null) {
                mLayout.clear();
            }
        }

        /**
         * Only one adding chain runs at a time: a pending chain is cancelled before the new list
         * is scheduled.
         */
        void sendMsgSyncAddView(List<CellLayout> layout, int pageIndex) {
            if (hasMessages(MSG_SYNC_ADD_VIEW)) {
                removeMessages(MSG_SYNC_ADD_VIEW);
            }
            int syncAllTime;
            // Example for a delayed page at index 3 on first boot in the foreground: 400 * 3 + 200
            // = 1400 ms.
            if (pageIndex > 0
                    && pageIndex != SystemParams.getInstance().getBootTabPosition()
                    && pageIndex != SystemParams.getInstance().getHomeTabPosition()
                    && LocalDataSource.getInstance().isShouldDelayUpdate()) {
                syncAllTime = VIEW_INDEX_ALL_DELAY_TIME * pageIndex + MSG_SYNC_ADD_ALL_VIEW_DELAYTIME;
            } else {
                syncAllTime = MSG_SYNC_ADD_ALL_VIEW_DELAYTIME;
            }

            // This overrides the choice above: when not first boot, index 3 gives 200 + 50 * 3 =
            // 350 ms. On first boot in the background with no ad showing, it gives 200 + 6000 * 3
            // = 18200 ms.
            if (!Utils.isFirstBoot()) {
                LogUtils.i(VTabLayout.TAG, "sendMsgSyncAddView ; not isFirstBoot");
                syncAllTime = MSG_SYNC_ADD_ALL_VIEW_DELAYTIME
                        + VIEW_INDEX_ALL_DELAY_TIME_REBOT * pageIndex;
            } else if (!MyApplication.getApplication().isForeground() && !MyApplication.getApplication().isShowAd()) {
                LogUtils.i(VTabLayout.TAG, "sendMsgSyncAddView ; background");
                syncAllTime = MSG_SYNC_ADD_ALL_VIEW_DELAYTIME
                        + VIEW_INDEX_ALL_DELAY_TIME_BACKGROUND * pageIndex;
            }
            LogUtils.i(VTabLayout.TAG, "sendMsgSyncAddView ; pageIndex = " + pageIndex + " ; syncAllTime = " + syncAllTime);

            Message msg = obtainMessage();
            msg.obj = layout;
            msg.what = MSG_SYNC_ADD_VIEW;
            sendMessageDelayed(msg, syncAllTime);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void dispatchMessage(Message msg) {
            // After release() clears the reference this returns early, so leftover messages do
            // nothing.
            VTabLayout layout = mLayout.get();
            if (layout == null) {
                return;
            }
            if (msg.what == MSG_SYNC_ADD_VIEW) {
                List<CellLayout> childList = (List<CellLayout>) msg.obj;
                if (childList == null || childList.isEmpty()) {
                    LogUtils.i(VTabLayout.TAG, " MSG_SYNC_ADD_VIEW over, page index : " + mLayout.get().getPageIndex()
                            + " ; child count : " + mLayout.get().getChildCount());
                    layout.refreshView();
                    return;
                }

                // Removing from the shared list both consumes the item and carries the shrinking
                // list into the next message.
                layout.syncAddView(childList.remove(0));
                // With 30 left this refreshes, but with exactly 10 it does not, because size must
                // exceed VIEW_COUNT.
                if (childList.size() > VIEW_COUNT && childList.size() % VIEW_COUNT == 0) {
                    layout.refreshView();
                }

                Message next = obtainMessage();
                next.what = MSG_SYNC_ADD_VIEW;
                next.obj = childList;

                int addViewTime;
                // The per-view delay follows the same rules as the first message with smaller
                // steps. At index 3 this gives 120 * 3 + 10 = 370 ms, 10 + 20 * 3 = 70 ms when not
                // first boot, or 10 + 2000 * 3 = 6010 ms in the background.
                if (layout.getPageIndex() > 0
                        && layout.getPageIndex() != SystemParams.getInstance().getBootTabPosition()
                        && layout.getPageIndex() != SystemParams.getInstance().getHomeTabPosition()
                        && LocalDataSource.getInstance().isShouldDelayUpdate()) {
                    addViewTime = VIEW_INDEX_ONE_DELAY_TIME * layout.getPageIndex() + MSG_SYNC_ADD_VIEW_DELAYTIME;
                } else {
                    addViewTime = MSG_SYNC_ADD_VIEW_DELAYTIME;
                }

                if (!Utils.isFirstBoot()) {
                    LogUtils.i(VTabLayout.TAG, "sendMsgSyncAddView ; not isFirstBoot");
                    addViewTime = MSG_SYNC_ADD_VIEW_DELAYTIME
                            + VIEW_INDEX_ONE_DELAY_TIME_REBOT * layout.getPageIndex();
                } else if (!MyApplication.getApplication().isForeground() && !MyApplication.getApplication().isShowAd()) {
                    LogUtils.i(VTabLayout.TAG, "sendMsgSyncAddView ; background");
                    addViewTime = MSG_SYNC_ADD_VIEW_DELAYTIME
                            + VIEW_INDEX_ONE_DELAY_TIME_BACKGROUND * layout.getPageIndex();
                }
                LogUtils.i(VTabLayout.TAG, "sendMsgSyncAddView ; addViewTime : " + addViewTime);

                sendMessageDelayed(next, addViewTime);
            }
        }
    }

}
