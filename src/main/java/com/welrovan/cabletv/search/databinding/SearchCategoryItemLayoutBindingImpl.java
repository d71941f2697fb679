/*
 * Renders one search category as its title text. setCategoryInfo records bit 0x1 and requests a
 * rebind, and executeBindings builds the label from the item's name and count and writes it to the
 * root text view. invalidateAll sets bit 0x2 so the constructor forces a first pass, and the
 * object lock guards the flags.
 */
package com.welrovan.cabletv.search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrovan.cabletv.search.BR;

public class SearchCategoryItemLayoutBindingImpl extends SearchCategoryItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups are needed because the root text view is the single bound view, so
        // mapBindings gets size 1.
        sViewsWithIds = null;
    }

    public SearchCategoryItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchCategoryItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.welrovan.cabletv.base.baseview.ASTextView) bindings[0]
            );
        this.searchCategoryItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.categoryInfo is handled. Other ids return false, and a value of another type
        // throws ClassCastException in the cast.
        if (BR.categoryInfo == variableId) {
            setCategoryInfo((com.welrovan.cabletv.mode.http.bean.search.SearchHttpResponseDataList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategoryInfo(@Nullable com.welrovan.cabletv.mode.http.bean.search.SearchHttpResponseDataList CategoryInfo) {
        this.mCategoryInfo = CategoryInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.categoryInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets a setCategoryInfo made during
            // binding set its bit again for another pass.
            mDirtyFlags = 0;
        }
        com.welrovan.cabletv.mode.http.bean.search.SearchHttpResponseDataList categoryInfo = mCategoryInfo;
        // This stays null when no category is set, so the title is cleared rather than keeping old
        // text.
        java.lang.String categoryInfoText = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // For example, a name of Movies with count 12 gives the label Movies(12). Because
                // the string is concatenated, a null name shows as null(12).
                if (categoryInfo != null) {
                    // the category name with its number of results
                    categoryInfoText = categoryInfo.getView_type_name() + "(" + categoryInfo.getCount() + ")";
                }
        }
        // Any change to categoryInfo or a full invalidation passes the label to setText, and the
        // adapter skips the update when the text already matches.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.searchCategoryItemTitle, categoryInfoText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
