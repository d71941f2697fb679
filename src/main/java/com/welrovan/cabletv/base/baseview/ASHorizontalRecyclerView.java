/*
 * Horizontal list with a fixed scroll time factor. In touch mode with a LinearLayoutManager, its
 * item spacing is also applied as an item decoration.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ant.palaemon.layout.DBHorizontalRecyclerView;
import com.welrovan.cabletv.base.baseview.helper.SpacesItemDecoration;
import com.welrovan.cabletv.utils.ResUtil;

public class ASHorizontalRecyclerView extends DBHorizontalRecyclerView {

    public ASHorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public ASHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, HORIZONTAL);
    }

    public ASHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScrollTimeFactor(5.0f);
    }

    @Override
    public void setItemSpacing(int itemSpacing) {
        super.setItemSpacing(itemSpacing);
        // The layout manager must be set before this call for the decoration to be added; each
        // call adds a new decoration without removing earlier ones.
        if (ResUtil.isInTouchMode() &&getLayoutManager()!=null && getLayoutManager() instanceof LinearLayoutManager) {
            addItemDecoration(new SpacesItemDecoration(itemSpacing, LinearLayoutManager.HORIZONTAL));
        }
        requestLayout();
    }
}
