/*
 * Vertical list built on DBVerticalRecyclerView that enables touch scrolling. It pauses Glide
 * image requests while the list is dragged or settling and resumes them once it is idle, so loads
 * requested during motion wait until scrolling stops. In touch mode, setting the item spacing also
 * adds a one-time spacing decoration.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.bumptech.glide.Glide;
import com.welrovan.cabletv.base.baseview.helper.SpacesItemDecoration;
import com.welrovan.cabletv.utils.ResUtil;

public class ASVerticalRecyclerView extends DBVerticalRecyclerView {
    public ASVerticalRecyclerView(Context context) {
        this(context, null);
    }

    public ASVerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ASVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setSupportTouchScroll(true);
        setScrollTimeFactor(5);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each state reaches Glide only through getContext(); any exception from Glide is
                // printed and swallowed so a scroll callback cannot crash the list.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 滚动停止
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).resumeRequests();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 手指拖动
                        try {
                            if (getContext() != null) {
                                // Checking isPaused first avoids pausing again when one gesture
                                // produces DRAGGING and then SETTLING, as a drag followed by a
                                // fling does.
                                if (!Glide.with(getContext()).isPaused()) {
                                    Glide.with(getContext()).pauseRequests();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 惯性滚动
                        try {
                            if (getContext() != null) {
                                if (!Glide.with(getContext()).isPaused()) {
                                    Glide.with(getContext()).pauseRequests();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Created by the first qualifying setItemSpacing call and kept afterwards, so the decoration
     * is never added twice.
     */
    private SpacesItemDecoration decoration = null;

    @Override
    public void setItemSpacing(int itemSpacing) {
        super.setItemSpacing(itemSpacing);
        // The decoration is added only in touch mode with a LinearLayoutManager already attached,
        // and a later call can still add it if the manager is set afterwards. Because it is
        // created once, setItemSpacing(10) followed by setItemSpacing(20) leaves the decoration at
        // 10.
        if (ResUtil.isInTouchMode()) {
            if (getLayoutManager() != null && getLayoutManager() instanceof LinearLayoutManager) {
                if (decoration == null) {
                    decoration = new SpacesItemDecoration(itemSpacing, RecyclerView.VERTICAL);
                    addItemDecoration(decoration);
                }
            }
        }
        // Requested on every call so the new spacing is applied even when no decoration was added.
        requestLayout();
    }
}
