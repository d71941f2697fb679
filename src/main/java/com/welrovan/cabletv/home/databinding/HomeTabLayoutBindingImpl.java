/*
 * Concrete binding for home_tab_layout that finds the seven tab-bar views by id, places them in
 * fixed array slots and passes them to the base class; it binds no expressions. The dirty mask
 * only records whether a rebind is pending, executeBindings just clears it, and setOwner stores
 * the owner without triggering anything.
 */
package com.welrovan.cabletv.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrovan.cabletv.home.BR;
import com.welrovan.cabletv.home.R;

public class HomeTabLayoutBindingImpl extends HomeTabLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for mapBindings, from home_tab_tip at 1 to home_tab_network at 7; slot 0 is
        // the root ConstraintLayout, and the constructor must read the same slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_tab_tip, 1);
        sViewsWithIds.put(R.id.home_tab_my, 2);
        sViewsWithIds.put(R.id.home_tab_search, 3);
        sViewsWithIds.put(R.id.home_tab_open_vip, 4);
        sViewsWithIds.put(R.id.home_tab_setting, 5);
        sViewsWithIds.put(R.id.home_tab_timer, 6);
        sViewsWithIds.put(R.id.home_tab_network, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public HomeTabLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeTabLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base constructor, so homeTabMy comes from slot 2 and
        // homeTabNetwork from slot 7; swapping two slots would wire the wrong view or fail the
        // cast.
        super(bindingComponent, root, 0
            , (com.welrovan.cabletv.home.view.HomeTabView) bindings[2]
            , (com.ant.gonzalez.view.GonImageView) bindings[7]
            , (com.welrovan.cabletv.home.view.HomeTabView) bindings[4]
            , (com.welrovan.cabletv.home.view.HomeTabView) bindings[3]
            , (com.welrovan.cabletv.home.view.HomeTabView) bindings[5]
            , (com.ant.gonzalez.view.GonTextView) bindings[6]
            , (com.welrovan.cabletv.base.baseview.ASImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root has its binding tag cleared; the other views were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit in use; it keeps hasPendingBindings true until executeBindings
                // runs.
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
        // Stored only, with no rebind, because executeBindings never reads the owner.
        this.mOwner = Owner;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every change callback is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the mask ends the pending state.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): null
    flag mapping end*/
}
