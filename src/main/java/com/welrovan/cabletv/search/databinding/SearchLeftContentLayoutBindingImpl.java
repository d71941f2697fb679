/*
 * Maps the left search panel's views into the binding. Five views are found by id into slots 1 to
 * 5, and the root sits in slot 0. setModel stores the model, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the object
 * lock.
 */
package com.welrovan.cabletv.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrovan.cabletv.search.BR;
import com.welrovan.cabletv.search.R;

public class SearchLeftContentLayoutBindingImpl extends SearchLeftContentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers match the casts in the constructor: title 1, clear 2, delete 3,
        // keyboard 4 and recommend list 5. Slot 0 is the root, which gives size 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_content_title, 1);
        sViewsWithIds.put(R.id.search_content_clear, 2);
        sViewsWithIds.put(R.id.search_content_delete, 3);
        sViewsWithIds.put(R.id.search_content_keyboard, 4);
        sViewsWithIds.put(R.id.search_content_recommend_list, 5);
    }
    @NonNull
    private final View mboundView0;

    public SearchLeftContentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The casts assume each id's view has the matching type in the layout. A mismatch fails here,
     * at construction, with ClassCastException.
     */
    private SearchLeftContentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.welrovan.cabletv.base.baseview.ASTextView) bindings[1]
            , (com.welrovan.cabletv.base.baseview.ASTextView) bindings[2]
            , (com.welrovan.cabletv.base.baseview.ASTextView) bindings[3]
            , (com.welrovan.cabletv.search.view.KeyBoardView) bindings[4]
            , (com.ant.palaemon.layout.DBVerticalRecyclerView) bindings[5]
            );
        this.mboundView0 = (View) bindings[0];
        // Clears the marker tag on the root. The other five views were found through sViewsWithIds
        // instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass. Because bit 0x2 is set, hasPendingBindings reports true until that
        // pass runs.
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
        // Only BR.model is accepted. Other ids return false, and an argument that is not a
        // SearchViewModel throws ClassCastException.
        if (BR.model == variableId) {
            setModel((com.welrovan.cabletv.search.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.welrovan.cabletv.search.viewmodel.SearchViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // Several setModel calls made before the pending rebind runs collapse into one
        // executeBindings with bit 0x1 set.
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
            // Zeroing under the same lock the setters use means a setModel made during binding
            // marks bit 0x1 again for a later pass.
            mDirtyFlags = 0;
        }
        com.welrovan.cabletv.search.viewmodel.SearchViewModel model = mModel;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
