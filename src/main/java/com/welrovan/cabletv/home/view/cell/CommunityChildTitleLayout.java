/*
 * Child tab title cell for community screens: data binding and view setup are left to
 * ChildTabTitleCellLayout, the cell and the parent index are logged, and the community cell type
 * is reported. refreshView does nothing here. updateTitle writes non-empty text into both the
 * cell's asset name and the visible title.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.model.Cell;

public class CommunityChildTitleLayout extends ChildTabTitleCellLayout {

    public CommunityChildTitleLayout(Context context) {
        this(context, null);
    }

    public CommunityChildTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityChildTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateData(Cell cell) {
        super.updateData(cell);
        LogUtils.e(TAG, "index : " + cell);
    }

    @Override
    public void updateView() {
        super.updateView();
        // refreshView is empty in this class, so the title stays as the base update set it.
        refreshView();
        LogUtils.e(TAG, "parentIndex : " + getParentIndex());
    }

    private void updateTitle(String text) {
        // Empty or null text leaves both the cell and the title unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mCell.setAssetName(text);
        if (mTitle.getVisibility() != View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }
        mTitle.setText(text);
        LogUtils.i(TAG, "updateTitle : " + text);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public int getViewType() {
        return cell_type_community;
    }
}
