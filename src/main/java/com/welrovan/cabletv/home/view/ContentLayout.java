/*
 * A vertical scroller that holds one TabLayout page for each CellsInfo entry inside the inner
 * R.id.layout LinearLayout, followed by a spacer TabLayout. updateData stores the list and
 * updateView rebuilds the pages from it. When a CellLayout gains focus, requestChildFocus finds
 * its page, asks nearby pages to scroll, and posts a sticky ContentSelectEvent through EventBus
 * whenever the page changes. Scroll callbacks mark a scroll start, and a polling Runnable marks
 * the end once no scroll has happened for longer than mDelayMillis. Start and end tell PlayManager
 * that the player can stop or play.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.control.PlayManager;
import com.welrovan.cabletv.home.interfaces.IContent;
import com.welrovan.cabletv.home.interfaces.IView;
import com.welrovan.cabletv.home.model.CellsInfo;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.model.event.ContentSelectEvent;
import com.welrovan.cabletv.home.view.cell.CellLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContentLayout extends VScrollView implements IContent<List<CellsInfo>> {

    private List<CellsInfo> mCellsInfo;
    private LinearLayout mLayout;
    /**
     * Page index that was last reported in a ContentSelectEvent, or -1 before the first one.
     */
    private int mSelectPosition = -1;
    private static final int mMarginTop = 150;
    private int mCurrentTabPosition = -1;
    private static final int mBottomGap = 100;
    private long mDelayMillis = 100L;
    
    /**
     * Time of the last scroll change, or sScrollUpdateInit (-1) while no scroll is in progress.
     */
    private long mCurrentScrollUpdate = sScrollUpdateInit;
    private long mLastScrollUpdate = sScrollUpdateInit;
    private static final int sScrollUpdateInit = -1;
    
    /**
     * Last focused cell. It is used to tell whether focus moved to a different plate, and to send
     * focus back into the content. resetView and smoothToTab clear it.
     */
    private CellLayout mLastFocusView;
    
    public ContentLayout(Context context){
        this(context, null);
    }
    
    public ContentLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }
    
    public ContentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }
    
    @Override
    public long getKeyEventDelayTime(){
        return mDelayMillis;
    }

    @Override
    public void initView(){
        mLayout = (LinearLayout)findViewById(R.id.layout);
        mLayout.setFocusable(false);
        mLayout.setFocusableInTouchMode(false);
    }

    @Override
    public void updateData(List<CellsInfo> tabDatas) {
        if(tabDatas != null){
            // A null list is ignored, so the previous data stays in place.
            mCellsInfo = tabDatas;
        }
    }

    @Override
    public void updateSingleData(CellsInfo info){
        
    }

    @Override
    public void updateView() {

        if(mCellsInfo == null)
            return;
        
        final int count = mCellsInfo.size();
        if(count == 0)
            return;
         
        // Old pages are removed before new ones are added, because each page is inserted at its
        // list index.
        resetView();
        
        for(int index = 0; index < count; index ++){
            TabLayout tabLayout = new TabLayout(getContext());
            tabLayout.setPageIndex(index);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mDisplay[0], LinearLayout.LayoutParams.MATCH_PARENT);
            if(index != 0){
                // Every page except the first is offset from the one above by SystemParams' tab
                // gap minus 50.
                lp.topMargin = SystemParams.getInstance().getTabGap() - 50;
            }
            tabLayout.updateData(mCellsInfo.get(index));
            tabLayout.updateView();
            mLayout.addView(tabLayout, index, lp);
        }
        // A spacer of mBottomGap (100) height is added after the pages. It has no page index, and
        // the navigation code counts it when it checks bounds.
        TabLayout tabLayout = new TabLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mBottomGap);
        mLayout.addView(tabLayout, count, lp);
        
    }

    @Override
    public void hotUpdateView() {
        
    }

    private void resetView() {
        mLastFocusView = null;
        mLayout.removeAllViewsInLayout();
    }

    @Override
    public void destroyView() {

    }
    

    @Override
    public void refreshView(){
        
    }

    @Override
    public void smoothToTarget(CellLayout search){
        
    }
    
    @Override
    public void smoothToTab(int index){
        if(index < 0){
            return;
        }
        
        int count = mLayout.getChildCount();
        if(index >= count){
            return;
        }

        TabLayout tabLayout = (TabLayout)mLayout.getChildAt(index);
        TabLayout firstLayout = (TabLayout)mLayout.getChildAt(0);
        // The scroll target is the page's offset from the first page. The distance returned by
        // smoothScrollTo is passed to the page so it can scroll along with it.
        float moveBy = tabLayout.getY() - firstLayout.getY();
        LogUtils.i(TAG, "smoothToTab, index = " + index + " ; count = " + count + " ; moveBy = " + moveBy);
        tabLayout.preSmoothScrollFromTab();
        int distance = smoothScrollTo(0, (int)moveBy);
        tabLayout.smoothScrollFromTab(distance);
        
        // Clearing the last focus means the next focused cell counts as a new plate and starts
        // smoothFromSelf.
        mLastFocusView = null;
        
    }

    @Override
    protected TabLayout findNextTabLayout(int direction, TabLayout focusTabLayout){
        int nextPosition = focusTabLayout.getPageIndex();
        int count = mLayout.getChildCount();
        // Any value other than KeyEvent.KEYCODE_DPAD_DOWN is treated as up. With 3 pages plus the
        // spacer, down from page 2 returns null.
        if(KeyEvent.KEYCODE_DPAD_DOWN == direction){
            if(nextPosition < count - 2){
                return (TabLayout)mLayout.getChildAt(nextPosition + 1);
            }
            return null;
        }else{
            if(nextPosition > 0){
                return (TabLayout)mLayout.getChildAt(nextPosition - 1);
            }
            return null;
        }
    }
    
    protected void smoothFromSelf(int direction, int position){
        int count = mLayout.getChildCount();
        TabLayout layout = (TabLayout)mLayout.getChildAt(position);
        // The current page scrolls, along with the neighbour in the given direction, which is the
        // previous page for FOCUS_UP and the next page for FOCUS_DOWN, when that neighbour exists.
        layout.smoothScrollFromMainBody();

        if(View.FOCUS_UP == direction){
            if(position > 0){
                layout = (TabLayout)mLayout.getChildAt(position - 1);
                layout.smoothScrollFromMainBody();
            }
        }else if(View.FOCUS_DOWN == direction){
            if(position < count - 1){
                layout = (TabLayout)mLayout.getChildAt(position + 1);
                layout.smoothScrollFromMainBody();
            }
        }
    }
    
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    	if(focused instanceof CellLayout){
    	    CellLayout focusedCell = (CellLayout)focused;
    	    mCurrentTabPosition = focusedCell.getTabLayoutPosition();
    	    // A higher previous page means focus moved up. Example: mSelectPosition 2 and focus on
    	    // page 1 give FOCUS_UP. An equal or lower previous page, including the initial -1,
    	    // gives FOCUS_DOWN.
    	    int direction = (mSelectPosition > mCurrentTabPosition) ?  View.FOCUS_UP : View.FOCUS_DOWN; 
    		if(!focusedCell.isInSameParentPlate(mLastFocusView)){
        		smoothFromSelf(direction, mCurrentTabPosition);
        	}
    		
    		mLastFocusView = focusedCell;
    		
    		// When the page changes, the pages scroll again and a sticky event with the new page
    		// and direction is posted, so subscribers that register later still receive the latest
    		// selection.
    		if(mSelectPosition != mCurrentTabPosition){
                LogUtils.i(TAG, "requestChildFocus mCurrentTabPosition  = " + mCurrentTabPosition);
                ContentSelectEvent event = new ContentSelectEvent();
                event.setDirection(direction);
                mSelectPosition = mCurrentTabPosition;
                smoothFromSelf(event.getDirection(), mSelectPosition);
                event.setSelectPosition(mSelectPosition);
                EventBus.getDefault().postSticky(event);
            }
    	}else{
    		LogUtils.i(TAG, "requestChildFocus not CellLayout  = " + focused);
    	}
    }
    
    
	@Override
	protected boolean onRequestFocusInDescendants(int direction,
			Rect previouslyFocusedRect) {
		// Returning false means a focus request on this view is never passed to a child.
		return false;
	}

	@Override
	public boolean isLeftMost(View view) {
	    
	    // The answer is false unless a page currently holds focus. Otherwise the focused page
	    // decides.
	    if(!hasFocus()){
	        return false;
	    }

	    TabLayout tabLayout = (TabLayout)mLayout.getFocusedChild();
	    if(tabLayout == null){
	        return false;
	    }

		return tabLayout.isLeftMostCellFocused();
	}
    
    @Override
    public boolean isTopMost() {
        if(!hasFocus()){
            return false;
        }

        TabLayout tabLayout = (TabLayout)mLayout.getFocusedChild();
        if(tabLayout == null){
            return false;
        }

        return tabLayout.isTopMostCellFocused();
    }

    @Override
    public boolean isInPager(View view) {
        return false;
    }

    @Override
    public boolean isShouldLeftMostCellFocused(int position) {

       if(mLastFocusView != null){
           // When a cell was focused before, focus goes back to it. A synthetic DPAD_RIGHT is sent
           // to it first, and if that key is not consumed, focus is requested on the cell
           // directly.
           KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
           if(mLastFocusView.dispatchKeyEvent(event)){
               return true;
           }
           return mLastFocusView.requestFocus();
       }

       // With no remembered cell, the page at the given position decides, and an out-of-range
       // position returns false.
       if(position < 0 || position >= mLayout.getChildCount()){
           return false;
       }

       TabLayout tabLayout = (TabLayout)mLayout.getChildAt(position);
       if(tabLayout == null){
           return false;
       }
       return tabLayout.isShouldLeftMostCellFocused();
    }
    
    @Override
    public boolean isShouldTopMostCellFocused(int position){
        return false;
    }

    @Override
    public boolean isTheSameTopMostCellFocused(int position){
        return false;
    }

    @Override
    public int getViewType(){
        return 0;
    }

    @Override
    public boolean isShouldSmooth(int direction){
        return false;
    }

    @Override
    public String getViewParam(){
        return null;
    }
    
    @Override
    public void pageInit(IView.PageType pageType){
        
    }
    
    @Override
    public void smoothToTarget(int targetPosition, String target){
        
    }
    
    @Override
    public void setBroadcastContent(int direction){
        
    }

	@Override
	public void moveLeft() {
	}

	@Override
	public void moveRight() {
	}
	
	@Override
	public boolean isScrollInScreen(){
	    return true;
	}
	
	@Override
	public boolean isScrollInScreenRect(Rect rect) {
		return false;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only the first change of a scroll starts the poll. Later changes just refresh the
		// timestamp.
		if(mLastScrollUpdate == sScrollUpdateInit){
		    onScrollStart();
		    postDelayed(mScrollerTask, mDelayMillis);
		}
		mLastScrollUpdate = SystemClock.elapsedRealtime();
	}
	
   @Override
   protected void onScrollStart(){
       super.onScrollStart();
       LogUtils.i(TAG, "----------onScrollStart--------");
       PlayManager.getInstance().notifyPlayerCanStop();
   }
    
    @Override
    protected void onScrollEnd(){
        super.onScrollEnd();
        LogUtils.i(TAG, "----------onScrollEnd--------");
        PlayManager.getInstance().notifyPlayerCanPlay();
    }
    

    private Runnable mScrollerTask = new Runnable() {
        public void run() {
            mCurrentScrollUpdate = SystemClock.elapsedRealtime();
            // The scroll ends once more than mDelayMillis has passed since the last change.
            // Example with 100 ms: changes at t=0 and t=50; the check at 100 sees 50 and reposts;
            // the check at 200 sees 150, ends the scroll and resets the timestamp to -1.
            if (mCurrentScrollUpdate - mLastScrollUpdate > mDelayMillis) {
                mLastScrollUpdate = sScrollUpdateInit;
                onScrollEnd();// 滑动停止的处理逻辑
            }else{
                postDelayed(this, mDelayMillis);
            }
        }
    };
   
}
