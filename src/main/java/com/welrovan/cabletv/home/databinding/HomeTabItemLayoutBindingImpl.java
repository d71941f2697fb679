/*
 * Concrete binding for home_tab_item_layout that only locates views: the root becomes
 * homeTabContent, and the icon and title are found by id, while no expression updates any view.
 * setOwner only stores the owner, onFieldChange reports no change, and executeBindings just clears
 * the dirty mask, so invalidateAll and the constructor's rebind request change nothing on screen.
 */
package com.welrovan.cabletv.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrovan.cabletv.home.BR;
import com.welrovan.cabletv.home.R;

public class HomeTabItemLayoutBindingImpl extends HomeTabItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for mapBindings: icon to 1, title to 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_tab_icon, 1);
        sViewsWithIds.put(R.id.home_tab_title, 2);
    }

    private long mDirtyFlags = -1L;
    public HomeTabItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeTabItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing is watched.
        super(bindingComponent, root, 0
            , (com.welrovan.cabletv.base.baseview.ASConstraintLayout) bindings[0]
            , (com.ant.gonzalez.view.GonImageView) bindings[1]
            , (com.welrovan.cabletv.base.baseview.ASTextView) bindings[2]
            );
        // Clears only the root's binding tag; the icon and title were found by id.
        this.homeTabContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit in use; it keeps hasPendingBindings true until
                // executeBindings runs.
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
        if (BR.owner == variableId) {
            setOwner((androidx.lifecycle.LifecycleOwner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOwner(@Nullable androidx.lifecycle.LifecycleOwner Owner) {
        // Only stores the owner; no dirty bit, rebind or property notification follows.
        this.mOwner = Owner;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): null
    flag mapping end*/
}
