/*
 * Chooses the next focusable cell on a tab page for D-pad keys, and whether focus may leave the
 * page. Focusable CellLayout children are sorted by position and cached per page index as weak
 * references. _findCanFocusInTabLayout loads that cached list into mTempCellList, then a
 * left/right or up/down finder returns an index into it. Rectangles built from cell coordinates
 * (and, for up/down, on-screen x) decide which cells lie in the searched area. The isOut counter
 * and inLabelChild flag are only stored here for callers, who reach the shared instance through
 * getInstance.
 */
package com.welrovan.cabletv.home.control;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.view.TabLayout;
import com.welrovan.cabletv.home.view.cell.CellLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.windward.android.awt.Rectangle;

public class MFocusFinder {
	/**
	 * Kept within 0..2 by setIsOut and setOut; isOut() reports true only at 0.
	 */
	private int isOut = 0; //0 isOut    >0 can't focus out

	private boolean inLabelChild = false;

	/**
	 * Working list read by all three line finders; _findCanFocusInTabLayout replaces it with the
	 * cached list of the page being searched, so the finders must run after that call for the
	 * right page.
	 */
	private List<WeakReference<CellLayout>> mTempCellList = new ArrayList<WeakReference<CellLayout>>();
	private int mGap;

	/**
	 * Sorted focusable cells per page, keyed "page_" plus the page index; weak references let
	 * removed cells be collected, and isStale then notices the cleared entries.
	 */
	private HashMap<String, List<WeakReference<CellLayout>>> mCellList = new HashMap<String, List<WeakReference<CellLayout>>>();
	/**
	 * Primary sort of the cached lists: by cellY, and by cellX within one row, except for cells
	 * whose bottoms are aligned while their tops differ.
	 */
	private Comparator<WeakReference<CellLayout>> mComparator = new Comparator<WeakReference<CellLayout>>() {
		@Override
		public int compare(WeakReference<CellLayout> o1, WeakReference<CellLayout> o2) {
			if (o1 == null || o1.get() == null)
				return 0;
			if (o2 == null || o2.get() == null) {
				return 0;
			}
			int num1, num2;
			// Same top: order left to right by cellX.
			if (o1.get().getCellY() == o2.get().getCellY()) {
				num1 = o1.get().getCellX();
				num2 = o2.get().getCellX();
			} else {
				// 底边对齐但顶边相差较大时，按顶边倒序排列
				if(Math.abs(o1.get().getCellY()+o1.get().getSpanY()
						- o2.get().getCellY()-o2.get().getSpanY()) < 10
						&& Math.abs(o1.get().getCellY()
						- o2.get().getCellY()) > 10) {
					// E.g. A at cellY 0 with spanY 400 and B at cellY 200 with spanY 200 both end
					// at 400, so compare(A, B) returns 200 - 0 and B, the shorter cell, sorts
					// before A.
					num1 = o2.get().getCellY();
					num2 = o1.get().getCellY();
				} else {
					num1 = o1.get().getCellY();
					num2 = o2.get().getCellY();
				}
			}
			return num1 - num2;
		}
	};

    /**
     * Orders only pairs whose bottoms lie within 10 of each other and whose tops differ, larger
     * cellY first; every other pair compares equal.
     */
    private Comparator<WeakReference<CellLayout>> mComparator2 = new Comparator<WeakReference<CellLayout>>() {
        @Override
        public int compare(WeakReference<CellLayout> o1, WeakReference<CellLayout> o2) {
            if (o1 == null || o1.get() == null)
                return 0;
            if (o2 == null || o2.get() == null) {
                return 0;
            }
            int num1, num2;
			if(Math.abs(o1.get().getCellY()+o1.get().getSpanY()
					- o2.get().getCellY()-o2.get().getSpanY()) < 10
						&& o1.get().getCellY()
					!= o2.get().getCellY()) {
					num1 = o1.get().getCellY();
					num2 = o2.get().getCellY();
					return num2 - num1;
				} else {
                return 0;
            }
        }
    };

	private String TAG =  "[module_scroll]"+ this.getClass().getSimpleName();

	public MFocusFinder() {
	}

	/**
	 * Rebuilds when this page has no cached list, or when the cached list no longer matches the
	 * tab's focusable children.
	 */
	public List<WeakReference<CellLayout>> getSortableCellList(TabLayout tabLayout){
		// Same key format as updateSortableCellList, so both address one cache entry.
		String key = "page_"+tabLayout.getPageIndex();
		List<WeakReference<CellLayout>> list = mCellList.get(key);
        LogUtils.i("keycode-down|up",  "cellList size="+mCellList.size()+",page="+key);
		if(list == null || isStale(list, tabLayout)){
			updateSortableCellList(tabLayout);
		}
		// Re-read after a possible rebuild; updateSortableCellList always stores a list under this
		// key, so a list is returned.
		return mCellList.get(key);
	}

	/**
	 * The list is stale if the count of focusable children differs from its size, or if any
	 * reference is cleared or points to a cell whose parent is no longer this tab. E.g. 6 children
	 * with 4 focusable against 4 live cached cells of this tab is fresh. Positions are not
	 * compared, so a cell that only moves keeps its cached place.
	 */
	private boolean isStale(List<WeakReference<CellLayout>> list, TabLayout tabLayout) {
		int count = 0;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			// Every child is cast to CellLayout, here and in the other scans, so a child of
			// another type throws ClassCastException.
			if (((CellLayout) tabLayout.getChildAt(i)).isCanFocus()) count++;
		}
		if (count != list.size()) return true;
		for (WeakReference<CellLayout> wr : list) {
			CellLayout c = wr.get();
			if (c == null || c.getParent() != tabLayout) return true;
		}
		return false;
	}

	public boolean isInLabelChild() {
		return inLabelChild;
	}

	public void setInLabelChild(boolean inLabelChild) {
		this.inLabelChild = inLabelChild;
	}

	/**
	 * 按位置排序并缓存该页可获焦的Cell
	 * @param tabLayout
     */
	public void updateSortableCellList(TabLayout tabLayout){
		List<WeakReference<CellLayout>> cellLayoutList = null;
		int count = tabLayout.getChildCount();
		cellLayoutList = new ArrayList<WeakReference<CellLayout>>();
		CellLayout layout ;
		for (int i = 0; i < count; i++) {
			layout = (CellLayout) tabLayout.getChildAt(i);
			LogUtils.i("cellist-->child",  layout.getName()
					+";cellX:"+layout.getCellX()+",cellY:"+layout.getCellY()
					+";spanX:"+layout.getSpanX()+";spanY:"+layout.getSpanY() );
			// Non-focusable children are logged but left out, so list indices count focusable
			// cells only.
			if(layout.isCanFocus()){
				cellLayoutList.add(new WeakReference<CellLayout>(layout));
			}
		}
		// Sorted in place with mComparator, then stored, replacing any earlier list for this page.
		Collections.sort(cellLayoutList, mComparator);
		String key = "page_"+tabLayout.getPageIndex();
		mCellList.put(key,cellLayoutList);
	}

	/**
	 * 增减isOut计数，范围0~2
	 * @param isIncrease
     */
	public void setIsOut(boolean isIncrease) {
		// Increasing at 2 or decreasing at 0 leaves the value unchanged, so extra calls cannot
		// push it out of range.
		if(isIncrease && isOut < 2) {
			isOut++;
		} else if(!isIncrease && isOut > 0){
			isOut--;
		}
	}


	public boolean isOut() {
		LogUtils.i(TAG,"isOut "+isOut);
		return isOut==0;
	}

	public int getIsOut(){
		LogUtils.i(TAG,"isOut :" +isOut);
		return this.isOut;
	}

	public void setOut(int out){
		// Values outside 0..2 are ignored, but the current value is still logged.
		if(out>=0 && out<=2) {
			this.isOut = out;
		}
		LogUtils.i(TAG,"setOut :" +this.isOut);
	}


	/**
	 * The holder class is initialized on the first call, so the shared instance is built lazily
	 * and once, under the JVM's class-initialization locking.
	 */
	public static MFocusFinder getInstance() {
		return MFocusFinderHolder.instance;
	}

	private static class MFocusFinderHolder {
		private static final MFocusFinder instance = new MFocusFinder();
	}

	/**
	 * Returns the last focusable child, in child order, whose cell rectangle meets the top band of
	 * the tab: full width and half the smaller of tab height and topHeight. E.g. tab height 1080
	 * and topHeight 600 give a band 300 high, so a cell at cellY 250 can qualify and one at cellY
	 * 320 cannot. Null when nothing matches.
	 */
	public CellLayout findFirstFocusInTabLayout(TabLayout tabLayout, int topHeight) {

		LogUtils.d("Focus======>>findFirstFocusInTabLayout>>>",
				tabLayout.toString());

		if (tabLayout == null)
			return null;
		CellLayout currentCellLayout = null;

		int childCount = tabLayout.getChildCount();
		int height = tabLayout.getHeight() > topHeight ? topHeight
				: tabLayout.getHeight();
		Rectangle rectangle = new Rectangle(0, 0, tabLayout.getWidth(),
				height / 2);

		for (int i = 0; i < childCount; i++) {
			CellLayout cellLayout = (CellLayout) tabLayout.getChildAt(i);
			if (!cellLayout.isCanFocus())
				continue;
			Rectangle rectangle1 = new Rectangle(cellLayout.getCellX(),
					cellLayout.getCellY(), cellLayout.getSpanX(),
					cellLayout.getSpanY());
			if (rectangle.intersects(rectangle1)) {
				// Skips cells lying wholly at negative coordinates.
				if (cellLayout.getCellX() + cellLayout.getSpanX() >= 0
						&& cellLayout.getCellY() + cellLayout.getSpanY() >= 0) {
					if (currentCellLayout != null) {
						if (Math.abs(mGap = (cellLayout.getCellX() - currentCellLayout
										.getCellX())) <= 50) {
							mGap = cellLayout.getCellY()
									- currentCellLayout.getCellY();
						}
					}

					currentCellLayout = cellLayout;
				}
			}
		}
		return currentCellLayout;
	}

	/**
	 * Only DPAD_DOWN is checked: the cell is at the edge unless a focusable cell with another
	 * origin meets the area below it, as wide as the cell and as tall as the tab. Other keys
	 * return the initial true; a null tab or cell returns false.
	 */
	public boolean findCellLayoutAtEdgeOfTabLayout(int keyCode,
			TabLayout tabLayout, CellLayout currentCellLayout) {
		boolean atEdge = true;
		if (tabLayout == null)
			return false;
		if (currentCellLayout == null)
			return false;
		int childCount = tabLayout.getChildCount();
		CellLayout cellLayout;

		LogUtils.i(
				TAG,
				"findCellLayoutAtEdgeOfTabLayout : current : "
						+ currentCellLayout.getName() + " ; x = "
						+ currentCellLayout.getCellX() + " ; y = "
						+ currentCellLayout.getCellY() + " ; width = "
						+ currentCellLayout.getSpanX() + " ; height = "
						+ currentCellLayout.getSpanY());

		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_DOWN:

			// The area starts one past the current bottom: cellY 100 with spanY 200 gives y 301.
			Rectangle rectangle = new Rectangle(currentCellLayout.getCellX(),
					currentCellLayout.getCellY()
							+ currentCellLayout.getSpanY() + 1,
					currentCellLayout.getSpanX(), tabLayout.getHeight());

			atEdge = true;
			for (int i = 0; i < childCount; i++) {
				cellLayout = (CellLayout) tabLayout.getChildAt(i);
				if (!cellLayout.isCanFocus())
					continue;
				Rectangle rectangle2 = new Rectangle(cellLayout.getCellX(),
						cellLayout.getCellY(), cellLayout.getSpanX(),
						cellLayout.getSpanY());
				if (rectangle.intersects(rectangle2)) {
					// Comparing origins keeps the current cell, or any cell at the same origin,
					// from counting as a neighbour.
					if (currentCellLayout.getCellX() != cellLayout.getCellX()
							|| currentCellLayout.getCellY() != cellLayout
									.getCellY()) {
						atEdge = false;
						break;
					}
				}
			}
			break;

		case KeyEvent.KEYCODE_DPAD_UP:

			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:

			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:

			break;

		default:
			break;
		}

		return atEdge;
	}

	/**
	 * Finds the current cell in mTempCellList, then returns the neighbouring index, clamped at
	 * both ends, without checking that the neighbour is on the same row. Returns -1 if the cell is
	 * not found or the key is neither left nor right. The log line needs cellView to have a parent
	 * and a grandparent.
	 */
	public int findCanFocusInLRLineAutoWrap(int keyCode, CellLayout cellView) {

		LogUtils.i("keycode-left|right","parent="+cellView.getParent().toString()+
				",pparent="+cellView.getParent().getParent().toString());
		int focusIndex = -1;
		int size = this.mTempCellList.size();
		WeakReference<CellLayout> wr = null;
		LogUtils.i("keycode-left|right","");
		for (int i = 0; i < size; i++) {
			wr = mTempCellList.get(i);
			CellLayout _cellLayout = wr.get();
			if(_cellLayout == null) continue;
			// Matching is by position and span, not identity; if several cells share them, the
			// last match decides.
			if(_cellLayout.getSpanY() == cellView.getSpanY() && _cellLayout.getSpanX() == cellView.getSpanX()
					&& _cellLayout.getCellY() == cellView.getCellY()&& _cellLayout.getCellX() == cellView.getCellX()){
				LogUtils.i("keycode-left|right","currentFocusIndex="+i);
				if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT) {
					focusIndex = i == 0 ?  i : i - 1;
				} else if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT) {
					focusIndex = i == (size-1) ?   i : i + 1 ;
				}
			}
		}
		LogUtils.i("keycode-left|right","nextFocusIndex="+focusIndex);
		return focusIndex;
	}

	/**
	 * 左右移动，目标不在同一行时保持当前位置
	 * @param keyCode
	 * @param cellView
     * @return
     */
	public int findCanFocusInLRLine(int keyCode, CellLayout cellView) {

		LogUtils.i("keycode-left|right","parent="+cellView.getParent().toString()+
				",pparent="+cellView.getParent().getParent().toString());
		int focusIndex = -1;
		int size = this.mTempCellList.size();
		WeakReference<CellLayout> wr = null;
		LogUtils.i("keycode-left|right","");
		for (int i = 0; i < size; i++) {
			wr = mTempCellList.get(i);
			CellLayout _cellLayout = wr.get();
			if(_cellLayout == null) continue;
			if(_cellLayout.getSpanY() == cellView.getSpanY() && _cellLayout.getSpanX() == cellView.getSpanX()
					&& _cellLayout.getCellY() == cellView.getCellY()&& _cellLayout.getCellX() == cellView.getCellX()){
				LogUtils.i("keycode-left|right","currentFocusIndex="+i);
				if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT) {
					// Clamped at the list ends: left on index 0 returns 0.
					focusIndex = i == 0 ? i : i - 1;
				} else if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT) {
					focusIndex = i == size-1 ?  i : i + 1;
				}
				// The caller passes only left or right, so focusIndex is a valid index here. E.g.
				// index 3 at cellY 120 with RIGHT and index 4 at cellY 400: the difference 280
				// exceeds 10, so 3 is returned and focus stays; a cleared neighbour also keeps i.
				CellLayout _next = mTempCellList.get(focusIndex).get();
				focusIndex = _next == null || Math.abs(_next.getCellY() -
						_cellLayout.getCellY()) > 10 ? i : focusIndex;
			}
		}
		LogUtils.i("keycode-left|right","nextFocusIndex="+focusIndex);
		return focusIndex;
	}

	/**
	 * 上下移动，在当前Cell上方或下方的区域内查找可获焦的Cell
	 * @param keyCode
	 * @param tabLayout
	 * @param cellView
     * @return
     */
	public int findCanFocusInUDLine(int keyCode, TabLayout tabLayout, CellLayout cellView) {

		LogUtils.i("keycode-down|up",""+keyCode);

		int focusIndex = -1;
		int currentFocusIndex = -1;
		int size = this.mTempCellList.size();
		int lastIndex = 0;
		WeakReference<CellLayout> wr = null;
		for (int i = 0; i < size; i++) {
			wr = mTempCellList.get(i);
			CellLayout _cellLayout = wr.get();
			if(_cellLayout == null) continue;
			// Locates the current cell by position and span, as in the left/right finders.
			if(_cellLayout.getSpanY() == cellView.getSpanY() && _cellLayout.getSpanX() == cellView.getSpanX()
					&& _cellLayout.getCellY() == cellView.getCellY()&& _cellLayout.getCellX() == cellView.getCellX()){
				currentFocusIndex = i;
			}
		}
		LogUtils.i("keycode-down|up","tabLayout->width="+tabLayout.getWidth()+",tabLayout->height="+tabLayout.getHeight()
				+",this.mTempCellList size="+ this.mTempCellList.size() +" ,currentFocusIndex="+currentFocusIndex);
		// -1 when the current cell is not in the cached list, for example because it is not
		// focusable.
		if(currentFocusIndex<0) return -1;
		Rectangle rectangle = null;
		int[] xy = new int[2];
		// Search areas use on-screen x for horizontal bounds but cell coordinates for vertical
		// ones; candidate rectangles are built the same way so the two stay comparable.
		cellView.getLocationOnScreen(xy);
		LogUtils.i("keycode-down|up","cell location X="+xy[0]+"，location Y="+xy[1]
				+", screenWidth="+MyApplication.getApplication().getScreenWidth());
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
	            // UP scans indices 0 through the one before the current cell (only 0 when already
	            // first), over an area from the page top down to the current cell's top.
	            currentFocusIndex = currentFocusIndex != 0 ? currentFocusIndex-1 : currentFocusIndex;
				lastIndex = currentFocusIndex;
				currentFocusIndex = 0;
				rectangle = new Rectangle(xy[0], 0,	cellView.getSpanX(), cellView.getCellY());
				break;
			default:
				// Any key other than UP is handled as down: scan from the next index to the end,
				// over an area starting one past the current bottom and as tall as tab height
				// minus cellY.
				lastIndex = size - 1;
				currentFocusIndex = currentFocusIndex != lastIndex ? currentFocusIndex+1 : currentFocusIndex;
				rectangle = new Rectangle(xy[0], cellView.getCellY() + cellView.getSpanY() + 1,
						cellView.getSpanX(), tabLayout.getHeight() - cellView.getCellY());
				break;
		}
		List<Integer> matchListIndexs = new ArrayList<Integer>();
		int[] location2 ;
		CellLayout _focusCellView;
		for (int i = currentFocusIndex; i <= lastIndex; i++) {
			wr = mTempCellList.get(i);
			_focusCellView = wr.get();
			if(_focusCellView == null) continue;
			//判断改Cell是否在Y轴范围内
			location2 = new int[2];
			_focusCellView.getLocationOnScreen(location2);
			LogUtils.i("keycode-down|up--rect","location2 x="+location2[0]+", y="+location2[1]+",name="+_focusCellView.getName());
			Rectangle rectangle2 = new Rectangle(location2[0], _focusCellView.getCellY(),
					_focusCellView.getSpanX(), _focusCellView.getSpanY());
			LogUtils.i("keycode-down|up--rect",rectangle2.toString()+"  rectangle="+rectangle.toString()
			+", visible="+_focusCellView.getVisibility()+",name="+_focusCellView.getName()+",x="+_focusCellView.getX());
			// GONE cells are skipped, but INVISIBLE ones can still match.
			if (rectangle.intersects(rectangle2)
					&& _focusCellView.getVisibility() != View.GONE) {
				matchListIndexs.add(i);
			}
		}
		LogUtils.i("keycode-down|up",
                "matchListIndexs="+matchListIndexs.toString());
		if (matchListIndexs.size()>0){
			if(keyCode==KeyEvent.KEYCODE_DPAD_UP){
				LogUtils.i("keycode-up", matchListIndexs.toString());
				// For UP the last match in list order wins, unless the last two have tops within 5
				// of each other, when the earlier is taken. E.g. matches [2, 5] at cellY 300 and
				// 302 give 2; at 300 and 340 they give 5.
				if(matchListIndexs.size()>=2){
					int focusIndex1 = matchListIndexs.get(matchListIndexs.size()-1);
					int focusIndex2 = matchListIndexs.get(matchListIndexs.size()-2);
					CellLayout _cellLayout1 = mTempCellList.get(focusIndex1).get();
					CellLayout _cellLayout2 = mTempCellList.get(focusIndex2).get();
					if(Math.abs(_cellLayout1.getCellY() - _cellLayout2.getCellY())<5){
						focusIndex = focusIndex2;
					}else {
						focusIndex = focusIndex1;
					}
				}else {
					focusIndex = matchListIndexs.get(matchListIndexs.size()-1);
				}
			}else {
                LogUtils.i("keycode-down", matchListIndexs.toString());
                // For down, the first match in list order wins.
                focusIndex = matchListIndexs.get(0);
			}
			return focusIndex;
		}else {
			return -1;
		}
	}


	/**
	 * Loads the page's cached list into mTempCellList before dispatching, since the finders index
	 * into it; left and right go to findCanFocusInLRLine, every other key to the up/down search.
	 * The result is null when no index is found or its weak reference is cleared.
	 */
	public CellLayout _findCanFocusInTabLayout(int keyCode,
                                               TabLayout tabLayout, CellLayout cellView) {
		LogUtils.i("keycode-down|up", keyCode+" 1");
		if (tabLayout == null)
			return null;
		if (cellView == null)
			return null;

		mTempCellList = getSortableCellList(tabLayout);
        int focusIndex = -1;
		LogUtils.i("keycode-down|up", keyCode+" 2,tabLayout=page_"+tabLayout.getPageIndex()+", list size="+mTempCellList.size()+",tabLayout count="+tabLayout.getChildCount());
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				focusIndex = findCanFocusInLRLine(keyCode, cellView);
				break;
			default:
				focusIndex = findCanFocusInUDLine(keyCode, tabLayout, cellView);
				break;
		}
		if(focusIndex>-1){
			return mTempCellList.get(focusIndex).get();
		}else{
			return null;
		}
	}

	public CellLayout findCanFocusInTabLayout(int keyCode, TabLayout tabLayout,
                                              CellLayout currentCellLayout) {
		LogUtils.d("Focus======>>findCanFocusInTabLayout>>>",
				tabLayout.toString());

		return _findCanFocusInTabLayout(keyCode, tabLayout, currentCellLayout);
	}



	/**
	 * Every key builds the same column: the current cell's x and width over the next tab's full
	 * height. Among focusable, VISIBLE children meeting it and not sharing the current cell's
	 * origin, the last in child order is returned, or null if none.
	 */
	public CellLayout findFocusInNextTabLayout(int keyCode,
			TabLayout nextTabLayout, CellLayout currentCellLayout) {

		LogUtils.d("Focus======>>findFocusInNextTabLayout>>>",
				nextTabLayout.toString());

		if (nextTabLayout == null)
			return null;
		if (currentCellLayout == null)
			return null;

		int childCount = nextTabLayout.getChildCount();
		CellLayout focusCellView = null;
		int index = 0;
		Rectangle rectangle = null;
		CellLayout cellLayout;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_DOWN:
			rectangle = new Rectangle(currentCellLayout.getCellX(), 0,
					currentCellLayout.getSpanX(), nextTabLayout.getHeight());
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			rectangle = new Rectangle(currentCellLayout.getCellX(), 0,
					currentCellLayout.getSpanX(), nextTabLayout.getHeight());
			break;
		default:
			rectangle = new Rectangle(currentCellLayout.getCellX(), 0,
					currentCellLayout.getSpanX(), nextTabLayout.getHeight());
			break;
		}

		index = 0;

		for (int i = index; i < childCount; i++) {
			cellLayout = (CellLayout) nextTabLayout.getChildAt(i);
			if (!cellLayout.isCanFocus())
				continue;

			if (cellLayout.getVisibility() != View.VISIBLE) {
				continue;
			}
			Rectangle rectangle2 = new Rectangle(cellLayout.getCellX(),
					cellLayout.getCellY(), cellLayout.getSpanX(),
					cellLayout.getSpanY());
			if (!rectangle.intersects(rectangle2)) {
				continue;
			}

			if (currentCellLayout.getCellX() != cellLayout.getCellX()
					|| currentCellLayout.getCellY() != cellLayout.getCellY()) {
				if (focusCellView != null) {

					mGap = ((cellLayout.getCellY() + cellLayout.getSpanY()) - (focusCellView
							.getCellY() + focusCellView.getSpanY()));

					if (Math.abs(mGap) <= 50) {
						mGap = cellLayout.getCellX()
								- focusCellView.getCellX();
					}
				}

				focusCellView = cellLayout;
			}
		}

		if (keyCode != KeyEvent.KEYCODE_DPAD_UP && focusCellView != null)
			LogUtils.i(TAG,
					"next focus name : " + focusCellView.getName());

		return focusCellView;

	}


	/**
	 * Left gives true if any child of window has a smaller x than currentView, right if any has a
	 * larger x; x is View.getX, the position in the parent plus translation. Other keys give
	 * false, as does a null argument.
	 */
	public boolean findCanFocusInTabHost(int keyCode, ViewGroup window,
                                         View currentView) {
		boolean found = false;
		if (window == null)
			return false;
		if (currentView == null)
			return false;

		int childCount = window.getChildCount();
		float[] f = new float[] { currentView.getX(), currentView.getY() };
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			found = false;
			for (int i = 0; i < childCount; i++) {
				if (f[0] > window.getChildAt(i).getX()) {
					found = true;
				}
			}
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			found = false;
			for (int i = 0; i < childCount; i++) {
				if (f[0] < window.getChildAt(i).getX()) {
					found = true;
				}
			}
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:

			break;

		case KeyEvent.KEYCODE_DPAD_UP:

			break;

		default:
			break;
		}

		return found;

	}

}
