/*
 * Builds a horizontal strip of tab cells from the mTabs list and reports tab changes to the rest
 * of the home screen through EventBus. updateView and updateCommunity clear the strip and rebuild
 * one cell per Tab in list order. hotUpdateView instead refreshes the existing cells in place, and
 * falls back to a full rebuild when the tab names or sizes differ from the last build.
 * createHostCellByName derives each cell's width, margin, text size, color and alpha. Selection
 * and focus share mCurrentTab: updateSelected sets it, and findShouldFocusCell gives focus back to
 * the cell at that index.
 */
package com.welrovan.cabletv.home.view.ver2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.control.LocalDataSource;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.model.Tab;
import com.welrovan.cabletv.home.model.event.TabSelectedEvent;
import com.welrovan.cabletv.home.model.event.VoiceInfoEvent;
import com.welrovan.cabletv.home.view.MTabHost;
import com.welrovan.cabletv.home.view.SortTabHostCell;
import com.welrovan.cabletv.home.view.TabHostCell;
import com.welrovan.cabletv.home.view.TabWidget;
import com.welrovan.cabletv.utils.AdaptScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class HTabHost extends MTabHost {



    private static final int mDefaultTextSize = 37;
    private boolean IS_SHOW = false;

    public HTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts from the boot tab position in SystemParams, so the first initTab call knows which
        // cell to select.
        sInitPosition = SystemParams.getInstance().getBootTabPosition();
    }

    public HTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HTabHost(Context context) {
        this(context, null);
    }

    @Override
    public void initFocus() {
        // The boot position is read again on every call, not taken from the constructor, so the
        // latest value in SystemParams decides which tab is selected.
        sInitPosition = SystemParams.getInstance().getBootTabPosition();
        initTab(sInitPosition);
    }

    @Override
    public View focusSearch(int direction) {
        LogUtils.i(TAG,"------focusSearch-------- ,direction = " + direction);
        return super.focusSearch(direction);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        LogUtils.i(TAG,"------requestFocus-------- ,direction = " + direction);
        // A downward focus request is reported as handled without passing focus on, so moving down
        // onto the strip does not land on a cell this way.
        if ( direction == FOCUS_DOWN) {
            return true;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void initView() {
        // The layout must be inflated and set up before android.R.id.tabs can be found below;
        // otherwise mTabWidget would be null.
        inflate(getContext(), R.layout.h_host_layout,this);
        setup();
        mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
        mTabWidget.setOrientation(LinearLayout.HORIZONTAL);
        mTabWidget.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setFocusable(false);
        setFocusableInTouchMode(false);
        // Fixed cell metrics: sChildHeight and sDefaultChildGap both come to 76 (114 / 1.5
        // truncated), and with sChildPadingGap at -51 the default left margin between cells is -51
        // + 76 = 25.
        sChildWidth = 120;
        sChildHeight = (int) (114f/1.5);
        sChildPadingGap = -51;
        sDefaultChildGap = (int) (114f/1.5 );
        mWidth = (int)getResources().getDimension(R.dimen.tabhost_width);
        // Clipping is turned off for children, outline and padding, so cells may draw past the
        // host's bounds and padding.
        setClipChildren(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }
        setClipToPadding(false);
    }

    public void updateCommunity() {
        LogUtils.d(TAG,"update Community ; mCurrentTab = " + mCurrentTab);
        clearAllTabs();
        updateAllView();
        // The tab is refocused only when the old index still exists after the rebuild; for
        // example, index 5 is skipped once only 4 tabs remain.
        if (mCurrentTab != -1 && mCurrentTab < mTabs.size()) {
            mTabWidget.focusCurrentTab(mCurrentTab);
        }
    }

    private void updateAllView() {
        if (mTabs == null) {
            return;
        }

        // Records the list this strip was built from; hotUpdateView compares it with mTabs to
        // decide between an in-place refresh and a rebuild.
        mLastTab = mTabs;
        int count = mTabs.size();
        for (int i = 0; i < count; i++) {
            Tab tab = mTabs.get(i);
            String type = tab.getType();
            String communityName = SystemParams.getInstance().getCommunityTabName();
            // A tab of type "4" takes the community name from SystemParams when one is set. The
            // Tab object itself is renamed before its name is read, so the spec tag, the cell and
            // later comparisons all see the new name.
            if ("4".equals(type) && !TextUtils.isEmpty(communityName)) {
                LogUtils.d(TAG,"find communityName : " + communityName);
                tab.setTabName(communityName);
            }
            String name = tab.getTabName();
            TabSpec tabSpec = newTabSpec(name);
            // Cell index i decides the left margin: the first cell gets none.
            HTabHostCell cell = createHostCellByName(name, i, tab.getSpacing(), tab.getSize(),tab.getColor(),tab.getAlpha());
            cell.updateData(tab);
            tabSpec.setIndicator(cell);
            tabSpec.setContent(new MTabContentFactory(tab));
            addTab(tabSpec);
            // updateView runs after addTab, once the cell has its data and is attached as the
            // indicator.
            cell.updateView();
        }
        if (LocalDataSource.getInstance().isInCommonMode() && IS_SHOW ){
            Tab mSortTab = new Tab();
            mSortTab.setTabName("自定义排序");
            TabSpec tabSpec = newTabSpec("自定义排序");
            SortTabHostCell cell = createSortHostCell("自定义排序", count);
            cell.updateData(mSortTab);
            tabSpec.setIndicator(cell);
            tabSpec.setContent(new MTabContentFactory(mSortTab));
            addTab(tabSpec);
            cell.updateView();
        }



        VoiceInfoEvent voiceInfoEvent = new VoiceInfoEvent();
        voiceInfoEvent.setVoiceType(VoiceInfoEvent.VoiceType.TAB_VOICE);
        // Posted as a sticky event after every rebuild, so subscribers that register later still
        // receive the latest tab voice notice.
        EventBus.getDefault().postSticky(voiceInfoEvent);

    }


    @Override
    public void updateView() {
        LogUtils.d(TAG,"updateView ; ");
        clearAllTabs();
        updateAllView();
    }

    @Override
    public void hotUpdateView() {
        LogUtils.d(TAG, "hotUpdateView ; ");
        // A null or empty list leaves the current cells untouched.
        if (mTabs == null || mTabs.size() == 0) {
            return;
        }

        if (mLastTab == null || mLastTab.size() != mTabs.size()) {
            LogUtils.w(TAG,"mLastTab is null or size unmatched" );
            updateView();
            return;
        }

        boolean tabsUnchanged = true;
        for (int i = 0; i < mLastTab.size(); i++) {
            Tab lastTab = mLastTab.get(i);
            Tab newTab = mTabs.get(i);
            // Any empty old name, changed name or changed size counts as a structural change. For
            // example, renaming tab 2 from a 2-letter to a 3-letter name would need a different
            // cell width, so the whole strip is rebuilt.
            if ( TextUtils.isEmpty(lastTab.getTabName()) || !lastTab.getTabName().equals(newTab.getTabName()) || lastTab.getSize() != newTab.getSize()) {
                tabsUnchanged = false;
                break;
            }
        }
        if ( !tabsUnchanged) {
            LogUtils.w(TAG, "tab name changed ; is not hot update");
            updateView();
            return;
        }

        // The in-place path needs exactly one cell per tab. When the widget holds a different
        // number of children, the method returns without refreshing anything.
        if (mTabWidget == null || mTabWidget.getChildCount() != mTabs.size()) {
            LogUtils.e(TAG, "mTabWidget is null ");
            return;
        }

        int count = mTabs.size();
        for (int i = 0; i < count; i++) {
            Tab tab = mTabs.get(i);
            String type = tab.getType();
            String communityName = SystemParams.getInstance().getCommunityTabName();
            if ("4".equals(type) && !TextUtils.isEmpty(communityName)) {
                LogUtils.d(TAG,"find communityName : " + communityName);
                tab.setTabName(communityName);
            }
            // The cast assumes every child at these indices was created by createHostCellByName.
            HTabHostCell hTabHostCell = (HTabHostCell) mTabWidget.getChildAt(i);
            hTabHostCell.updateData(tab);
            hTabHostCell.updateView();
        }
        mLastTab = mTabs;
    }

    private SortTabHostCell createSortHostCell(String name, int position) {
        SortTabHostCell cell = new SortTabHostCell(getContext());
        int nameLength = name.length();
        // The width is 50 px per character of the name, so a five-character name gives 250; the
        // height is the shared 76.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50*nameLength, sChildHeight);
        if (position == 0) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = (sChildPadingGap + sDefaultChildGap);
        }
        layoutParams.gravity = Gravity.CENTER;
        cell.setLayoutParams(layoutParams);
        return cell;
    }

    /**
     * Builds one tab cell. A size of 0 or less falls back to 37. A color string that
     * Color.parseColor rejects is logged, and the cell keeps its default color. Alpha is used only
     * in 1..255 and is scaled to 0..1, so 128 gives about 0.50; 0 or larger values leave the
     * cell's alpha unchanged.
     */
    private HTabHostCell createHostCellByName(String name, int position, int spacing,int textSize,String txtColor,int alpha) {
        HTabHostCell cell = new HTabHostCell(getContext());
        textSize = textSize > 0 ? textSize : mDefaultTextSize;
        if (!TextUtils.isEmpty(txtColor)) {
            try {
                LogUtils.i(TAG,"createHostCell txtColor : " + txtColor);
                cell.setTextColor(Color.parseColor(txtColor));
            } catch (IllegalArgumentException ex) {
                LogUtils.e(TAG,"createHostCell : "+name+","+ex.getMessage());
            }

        }
        if (alpha > 0 && alpha <= 255) {
            try {
                cell.setAlpha((float) alpha / 255);

            } catch (Exception ex) {
                LogUtils.e(TAG,"createHostCell : "+name+","+ex.getMessage());
            }

        }
        cell.setTextSize(textSize);
        int nameLen = TextUtils.isEmpty(name) ? 0 : name.length();
        LinearLayout.LayoutParams layoutParams ;

        // cell width and focus background depend on the name length
        if ( nameLen <= 2) {
            // The width steps with name length: up to 2 characters (including an empty name) gives
            // homePx(132), 3 gives 180, 4 gives 200, and longer names get 50 per character, so 6
            // characters gives homePx(300). Names of 4 or more characters share the same focus
            // background.
            layoutParams = new LinearLayout.LayoutParams(AdaptScreenUtils.homePx(132), AdaptScreenUtils.homePx(sChildHeight));
            cell.setDefaultFocusSelectedResourceId(R.mipmap.cell_default_focus_selected_bg2);
        } else if ( nameLen <= 3) {
            layoutParams = new LinearLayout.LayoutParams(AdaptScreenUtils.homePx(180), AdaptScreenUtils.homePx(sChildHeight));
            cell.setDefaultFocusSelectedResourceId(R.mipmap.cell_default_focus_selected_bg3);
        } else if (nameLen <= 4) {
            layoutParams = new LinearLayout.LayoutParams(AdaptScreenUtils.homePx(200), AdaptScreenUtils.homePx(sChildHeight));
            cell.setDefaultFocusSelectedResourceId(R.mipmap.cell_default_focus_selected_bg4);
        } else {
            layoutParams = new LinearLayout.LayoutParams(AdaptScreenUtils.homePx(50*nameLen), AdaptScreenUtils.homePx(sChildHeight));
            cell.setDefaultFocusSelectedResourceId(R.mipmap.cell_default_focus_selected_bg4);
        }

        // The first cell has no left margin. With spacing 0 the margin is the raw 25 px (not
        // passed through homePx). Otherwise it is homePx(-51 + spacing), so a spacing of 40 gives
        // homePx(-11) and pulls the cell toward its neighbour.
        if (position == 0) {
            layoutParams.leftMargin = 0;
        } else if (spacing == 0) {
             layoutParams.leftMargin = (sChildPadingGap + sDefaultChildGap);
        } else {
             layoutParams.leftMargin = AdaptScreenUtils.homePx((sChildPadingGap + spacing));
        }
        layoutParams.gravity = Gravity.CENTER;
        cell.setLayoutParams(layoutParams);
        return cell;


    }


    @Override
    public void initTab(int tab) {
        int count = mTabWidget.getChildCount();
        LogUtils.i(TAG,"initTab tab =  [" + tab + "] count = [ " + count + " ]");
        // Without cells there is nothing to select, and mCurrentTab stays as it was.
        if (count == 0) {
            return;
        }

        // An out-of-range position falls back to the first tab; for example, position 6 with 4
        // cells selects tab 0.
        if (tab >= count) {
            tab = 0;
        }

        setCurrentTab(tab, true);
        LogUtils.i(TAG,"initFocus [" + tab + "]  == isok");
    }

    @Override
    public TabHostCell updateSelected(int selected) {
        LogUtils.i(TAG,"updateSelected ; selected = " + selected + " ; mCurrentTab = " + mCurrentTab);
        if (selected < 0) {
            return null;
        }

        int count = mTabWidget.getChildCount();
        if (selected >= count) {
            return null;
        }

        TabHostCell result = null;
        for (int i = 0; i < count; i ++) {
            TabHostCell child = (TabHostCell)mTabWidget.getChildAt(i);
            if (i == selected) {
                mCurrentTab = i;
                child.setSelected(true);
                result = child;
            } else {
                child.setSelected(false);
            }
        }
        return result;
    }

    @Override
    public void onTabChanged(String s) {
        LogUtils.i("onTabChanged","onTabChanged 。。。。");
        View currentTabView = getCurrentTabView();
        if (currentTabView == null) {
            LogUtils.i(TAG,"current no tab view " );
            return;
        }
        TabHostCell tabHostCell = (TabHostCell) currentTabView;

        // findShouldFocusCell clears the cell's tab-switch flag while it requests focus. When this
        // check fails, the strip is not moved and no TabSelectedEvent is posted.
        if (!tabHostCell.isTabSwitch()) {
            LogUtils.i(TAG,"TabHostCell : " + tabHostCell.getName() + "  is not tab switch");
            return;
        } else {
            LogUtils.i("onTabChanged","onTabChanged 11111111" );
        }
        Tab tab = tabHostCell.getTab();
        // The strip is scrolled using the selected cell's layout width as set in
        // createHostCellByName.
        mTabWidget.move(tabHostCell, tabHostCell.getLayoutParams().width);
        TabSelectedEvent tabSelectedEvent = new TabSelectedEvent();
        tabSelectedEvent.setTabView(tabHostCell);
        tabSelectedEvent.setTab(tab);
        tabSelectedEvent.setPosition(getCurrentTab());
        // Posted as a sticky event, so a subscriber that registers later still gets the current
        // tab view, Tab and position.
        EventBus.getDefault().postSticky(tabSelectedEvent);
    }

    @Override
    public boolean findShouldFocusCell(){
        int childCount = mTabWidget.getChildCount();
        LogUtils.i(TAG,"find focus cell count = " + childCount);
        if (childCount == 0) return  false;
        // -1 means no tab has been selected yet, so there is no cell to return focus to.
        if (mCurrentTab == -1) return false;
        // getChildAt returns null for an index beyond the current children, which the null check
        // below turns into false.
        TabHostCell hTabHostCell = (TabHostCell) mTabWidget.getChildAt(mCurrentTab);
        if (hTabHostCell == null) {
            LogUtils.e(TAG,"not find focus cell");
            return false;
        }
        LogUtils.i(TAG,"find focus cell name = " + hTabHostCell.getName());
        // The flag is cleared only for the duration of the focus request and is restored before
        // returning. The result is whether the cell actually took focus.
        hTabHostCell.setTabSwitch(false);
        boolean requestFocus = hTabHostCell.requestFocus();
        hTabHostCell.setTabSwitch(true);
        LogUtils.i(TAG,"find focus cell name = " + hTabHostCell.getName() + " ; requestFocus = " + requestFocus);
        return requestFocus;
    }
}
