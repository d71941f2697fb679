/*
 * Base class for focusable status-bar icon cells: it inflates a layout holding one ImageView and
 * swaps its image between a normal and a focused drawable as focus moves. Subclasses provide the
 * two drawable ids through mIconResource and mIconFocusResource, and onFocusChanged reads them on
 * every focus change. The IView and CellInterface methods here are empty or return fixed values,
 * so these cells hold no Tab data and report view type 0.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.interfaces.CellInterface;
import com.welrovan.cabletv.home.interfaces.IView;
import com.welrovan.cabletv.home.model.Tab;

/**
 * * 状态栏*
 */
public abstract class StatusHost extends RelativeLayout implements IView<Tab>, CellInterface {

    /**
     * Built from the runtime class, so log lines carry the concrete subclass name rather than
     * StatusHost.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected int mIconResource;
    protected int mIconFocusResource;
    protected ImageView mIcon;

    /**
     * Instantiates a new status host.
     *
     * @param context the context
     */
    public StatusHost(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new status host.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public StatusHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new status host.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public StatusHost(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // initView runs inside this constructor, before any subclass constructor body has
        // executed, so it sees whatever mIconResource holds at that moment.
        this.initView();
    }

    @Override
    public void initView() {
        // The cell is made focusable by key and in touch mode, so remote-control navigation can
        // land on it and trigger onFocusChanged.
        setFocusableInTouchMode(true);
        setFocusable(true);
        setClickable(true);
        LayoutInflater.from(getContext()).inflate(R.layout.status_host_cell, this, true);

        mIcon = (ImageView) this.findViewById(R.id.iv_status_host);
        // The icon fields are read again on every focus change, so values a subclass assigns after
        // construction still take effect on the first focus gain or loss.
        mIcon.setImageResource(mIconResource);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        LogUtils.i(TAG, "----------------onFocusChanged--- : " + gainFocus);
        if (gainFocus) {
            mIcon.setImageResource(mIconFocusResource);
        } else {
            mIcon.setImageResource(mIconResource);
        }
    }

    @Override
    public int getViewType() {
        // Status cells report type 0, while TabHostCell reports 1.
        return 0;
    }

    @Override
    public String getViewParam() {
        return null;
    }

    @Override
    public void updateData(Tab data) {

    }

    @Override
    public void updateView() {

    }

    @Override
    public void destroyView() {

    }

    @Override
    public boolean isScrollInScreen() {
        return false;
    }

    @Override
    public void refreshView() {

    }

    public void moveLeft() {
    }

    public void moveRight() {
    }
}
