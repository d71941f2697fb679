/*
 * Wires activity_search's views to binding fields and passes searchModel and owner to the response
 * view. Each setter records a dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits under the object lock and, if any bit is set, calls bindingModel with both
 * current values. invalidateAll marks everything so that one full pass runs.
 */
package com.welrovan.cabletv.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrovan.cabletv.search.BR;
import com.welrovan.cabletv.search.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 and 3 are found by view id. Slots 0 and 1 hold the root and the tagged response
        // view, which is why mapBindings gets an array size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 2);
        sViewsWithIds.put(R.id.search_content, 3);
    }

    @NonNull
    private final com.welrovan.cabletv.search.view.SearchResponseView mboundView1;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (com.drake.statelayout.StateLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.welrovan.cabletv.search.view.SearchContentView) bindings[3]
            );
        this.stateLayout.setTag(null);
        this.mboundView1 = (com.welrovan.cabletv.search.view.SearchResponseView) bindings[1];
        // This clears the marker tags that mapBindings used to locate these views.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4, so the first executeBindings does one
        // complete bind. That pass uses whatever model and owner are set by then, possibly null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are 0x1 when searchModel changes, 0x2 when owner changes and 0x4 for a
                // full invalidation. executeBindings masks with 0x7 to test for any of them.
                mDirtyFlags = 0x4L;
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
        // Dispatches by variable id. Any other id returns false, so the caller learns this layout
        // has no such variable. An object of the wrong type fails the cast with
        // ClassCastException.
        if (BR.searchModel == variableId) {
            setSearchModel((com.welrovan.cabletv.search.viewmodel.SearchViewModel) variable);
        }
        else if (BR.owner == variableId) {
            setOwner((androidx.lifecycle.LifecycleOwner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchModel(@Nullable com.welrovan.cabletv.search.viewmodel.SearchViewModel SearchModel) {
        this.mSearchModel = SearchModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchModel);
        // For example, setSearchModel(m) then setOwner(o) before the pending rebind runs leave
        // flags 0x3 and cause one rebind, in which bindingModel sees both m and o.
        super.requestRebind();
    }

    public void setOwner(@Nullable androidx.lifecycle.LifecycleOwner Owner) {
        this.mOwner = Owner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.owner);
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
            // Copying and then zeroing under the lock means a setter that runs during binding sets
            // a fresh bit and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        com.welrovan.cabletv.search.viewmodel.SearchViewModel searchModel = mSearchModel;
        androidx.lifecycle.LifecycleOwner owner = mOwner;
        // Any of the three bits leads to bindingModel being called with both values, so a change
        // to the owner alone still resends the model.
        if ((dirtyFlags & 0x7L) != 0) {
            // app:model="@{searchModel}" app:owner="@{owner}" on the response view
            com.welrovan.cabletv.search.binding.ViewBindingKtKt.bindingModel(mboundView1, searchModel, owner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
