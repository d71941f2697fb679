/*
 * A cell that copies a dynamic key and URL from its Cell model and exposes them as a JSON
 * parameter string. updateData stores both values. updateView and refreshView run the parent's
 * logic and then setupDynamic, which makes the cell visible and focusable. getViewParam builds its
 * JSON from the two stored fields, so it reflects whatever the last updateData call left there.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.model.Cell;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicDefaultCellLayout extends CellLayout {

    private String mDyKey;
    private String mDyUrl;


    public DynamicDefaultCellLayout(Context context) {
        super(context);
    }

    public DynamicDefaultCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicDefaultCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtils.i(TAG, "ChildTabDefaultCellLayout");

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void setupPosition() {
        super.setupPosition();
    }


    @Override
    public void updateData(Cell cell) {
        super.updateData(cell);
        // These fields are read only by getViewParam, so a cell that never received updateData
        // reports an empty parameter.
        mDyKey = cell.getDyKey();
        mDyUrl = cell.getDyUrl();
        LogUtils.d(TAG, "mDyKey = " + mDyKey + " cellDyNode = " + cell.getCellDyNode() + " dyNode = ");
        LogUtils.d(TAG, "dyUrl = " + mDyUrl);
    }


    @Override
    public void refreshView() {
        super.refreshView();
        setupDynamic();
    }

    private void setupDynamic() {
        LogUtils.d(TAG, "dynamicHistoryBean is null");
        // Each refresh forces the cell visible and focusable, whatever the parent's refresh set
        // before.
        setVisibility(VISIBLE);
        setFocusable(true);
    }

    @Override
    public void updateView() {
        super.updateView();
        refreshView();
    }

    @Override
    public String getViewParam() {
        LogUtils.i(TAG, "getViewParam");
        JSONObject jsonObject = null;
        // Both values must be non-empty; otherwise no object is built and the method returns "".
        // For example, dyUrl "a" and dyKey "b" give an object with the two keys dyUrl and dyKey.
        if (!TextUtils.isEmpty(mDyUrl) && !TextUtils.isEmpty(mDyKey)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("dyUrl", mDyUrl);
                jsonObject.put("dyKey", mDyKey);
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.e(TAG, e.toString());
            }
        }
        // If put throws, the object built so far is still turned into a string rather than
        // dropped.
        return jsonObject != null ? jsonObject.toString() : "";
    }

    @Override
    public int getViewType() {
        return cell_type_dynamic;
    }


}
