package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host of the home screen: keeps the tab specs, puts each tab's indicator into the TabWidget
 * (android.R.id.tabs) and tells the listener when the current tab changes. There is no content
 * area: the pages are shown by the content layout.
 */
public class BaseTabHost extends FrameLayout {
    protected String TAG = "[module_ui]BaseTabHost";

    protected TabWidget mTabWidget;
    protected int mCurrentTab = -1;

    private final List<TabSpec> mTabSpecs = new ArrayList<>(2);
    private OnTabChangeListener mOnTabChangeListener;

    public BaseTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Finds the TabWidget (android.R.id.tabs) and follows its selection: focus or click on an
     * indicator makes that tab the current one.
     */
    public void setup() {
        mTabWidget = findViewById(android.R.id.tabs);
        if (mTabWidget == null) {
            throw new RuntimeException("Your TabHost must have a TabWidget whose id attribute is 'android.R.id.tabs'");
        }
        mTabWidget.setTabSelectionListener(new BaseTabWidget.OnTabSelectionChanged() {
            @Override
            public void onTabSelectionChanged(int tabIndex, boolean clicked) {
                setCurrentTab(tabIndex, false);
            }
        });
    }

    public TabSpec newTabSpec(String tag) {
        return new TabSpec(tag);
    }

    /**
     * Adds the tab's indicator to the widget. The first tab added becomes the current one.
     */
    public void addTab(TabSpec tabSpec) {
        if (tabSpec.mIndicatorView == null) {
            throw new IllegalArgumentException("you must specify a way to create the tab indicator.");
        }
        mTabWidget.addView(tabSpec.mIndicatorView);
        mTabSpecs.add(tabSpec);
        if (mCurrentTab == -1) {
            setCurrentTab(0, false);
        }
    }

    public void clearAllTabs() {
        mTabWidget.removeAllViews();
        mTabSpecs.clear();
        mCurrentTab = -1;
        requestLayout();
        invalidate();
    }

    public TabWidget getTabWidget() {
        return mTabWidget;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public View getCurrentTabView() {
        if (mCurrentTab >= 0 && mCurrentTab < mTabSpecs.size()) {
            return mTabWidget.getChildTabViewAt(mCurrentTab);
        }
        return null;
    }

    /**
     * Makes the tab at index the current one and tells the listener; with requestFocus the tab's
     * indicator also takes the focus.
     */
    public void setCurrentTab(int index, boolean requestFocus) {
        if (index < 0 || index >= mTabSpecs.size()) {
            return;
        }
        if (index == mCurrentTab) {
            if (requestFocus) {
                mTabWidget.focusCurrentTab(index);
            }
            return;
        }
        mCurrentTab = index;
        if (requestFocus) {
            mTabWidget.focusCurrentTab(index);
        } else {
            mTabWidget.setCurrentTab(index);
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(mTabSpecs.get(index).mTag);
        }
    }

    /**
     * Marks the tab at position as selected. Subclasses return the selected indicator.
     */
    public View updateSelected(int position) {
        mTabWidget.setCurrentTab(position);
        return mTabWidget.getChildTabViewAt(position);
    }

    public void setOnTabChangedListener(OnTabChangeListener listener) {
        mOnTabChangeListener = listener;
    }

    public interface OnTabChangeListener {
        void onTabChanged(String tabId);
    }

    public interface TabContentFactory {
        View createTabContent(String tag);
    }

    /**
     * A tab: its tag, the indicator view shown in the widget and the factory of its content.
     */
    public class TabSpec {
        private final String mTag;
        private View mIndicatorView;
        private TabContentFactory mContentFactory;

        private TabSpec(String tag) {
            mTag = tag;
        }

        public TabSpec setIndicator(View view) {
            mIndicatorView = view;
            return this;
        }

        public TabSpec setContent(TabContentFactory contentFactory) {
            mContentFactory = contentFactory;
            return this;
        }
    }
}
