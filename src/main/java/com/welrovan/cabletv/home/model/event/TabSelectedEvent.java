/*
 * Bundles a selected Tab, its TabHostCell view and an int position, each filled by its own setter
 * and null or 0 until then.
 */
package com.welrovan.cabletv.home.model.event;

import com.welrovan.cabletv.home.model.Tab;
import com.welrovan.cabletv.home.view.TabHostCell;

public class TabSelectedEvent {

    private Tab tab;

    private TabHostCell tabView;

    /**
     * Defaults to 0 when setPosition is never called, which cannot be told apart from an explicit
     * 0.
     */
    private int position;

    public TabHostCell getTabView() {
        return tabView;
    }

    public void setTabView(TabHostCell tabView) {
        this.tabView = tabView;
    }

    public Tab getTab() {
        return tab;
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
