/*
 * Locates the layout's views and tracks pending work through a dirty-flag word. mapBindings fills
 * an eight-slot array: slot 0 is the root FrameLayout and slots 1 to 7 are the views listed in
 * sViewsWithIds. The private constructor then casts each slot into the parent's fields. The only
 * variable accepted is viewModel, and executeBindings just clears the flags without writing to any
 * view.
 */
package com.welrovan.cabletv.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrovan.cabletv.search.BR;
import com.welrovan.cabletv.search.R;

public class SearchResponseLayoutBindingImpl extends SearchResponseLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; these numbers must match the
        // indices cast in the private constructor, or views land in the wrong fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_response_state, 1);
        sViewsWithIds.put(R.id.search_response_recommend_list, 2);
        sViewsWithIds.put(R.id.search_result_type_state, 3);
        sViewsWithIds.put(R.id.search_recommend_title, 4);
        sViewsWithIds.put(R.id.search_response_category_list, 5);
        sViewsWithIds.put(R.id.search_result_state, 6);
        sViewsWithIds.put(R.id.search_response_result_list, 7);
    }

    public SearchResponseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at index 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchResponseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.welrovan.cabletv.base.baseview.ASTextView) bindings[4]
            , (com.tv.leanback.HorizontalGridView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (com.ant.palaemon.layout.DBVerticalRecyclerView) bindings[2]
            , (com.ant.palaemon.layout.DBVerticalRecyclerView) bindings[7]
            , (com.drake.statelayout.StateLayout) bindings[1]
            , (com.drake.statelayout.StateLayout) bindings[6]
            , (com.drake.statelayout.StateLayout) bindings[3]
            );
        this.searchResponseContent.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the value set here replaces the all-ones starting
        // value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps flag writes and reads consistent when bindings are invalidated and
        // executed on different threads.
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
        // Any other id leaves the binding unchanged and returns false; a value that is not a
        // SearchViewModel makes the cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((com.welrovan.cabletv.search.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welrovan.cabletv.search.viewmodel.SearchViewModel ViewModel) {
        // Only stores the reference: no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
