/*
 * Pauses Glide image requests while this horizontal list is being dragged or is settling, and
 * resumes them when scrolling stops. It works through the request manager Glide returns for the
 * view's context. Other loads through that same manager therefore pause and resume with the list.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.palaemon.layout.DBHorizontalRecyclerView;
import com.bumptech.glide.Glide;

public class ASDBHorizontalRecyclerView  extends DBHorizontalRecyclerView {
    public ASDBHorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public ASDBHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ASDBHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // 滚动时暂停图片加载，停止后恢复
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle always resumes, whatever the previous state was.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Glide.with throws for an activity that is already destroyed; catching the
                    // exception keeps a late scroll callback from crashing the app.
                    try {
                        if (getContext()!= null){
                            Glide.with(getContext()).resumeRequests();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    try {
                        // Checking isPaused avoids pausing again on a DRAGGING to SETTLING change,
                        // when requests are already paused.
                        if (getContext() != null && !Glide.with(getContext()).isPaused()) {
                            Glide.with(getContext()).pauseRequests();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
}
