/*
 * Binds a HiddenSwitchModel's three MutableLiveData<String> values (isTest, layoutVersion,
 * layoutName) to the text of three buttons. Changes are recorded as bits in mDirtyFlags: setModel,
 * invalidateAll and LiveData change callbacks set bits and request a rebind, and executeBindings
 * later snapshots and clears the mask under a lock, re-reads only the affected values and writes
 * them into the buttons. Each LiveData is registered in its own slot (0, 1, 2), so onFieldChange
 * can map a slot back to its dirty bit.
 */
package com.welrovan.cabletv.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrovan.cabletv.home.BR;

public class HiddenSwitchActivityBindingImpl extends HiddenSwitchActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings finds every view through its
        // binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with all bits set, so the mask is non-zero until the constructor's invalidateAll
     * replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    public HiddenSwitchActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a four-slot array: slot 0 is the root
        // ConstraintLayout and slots 1 to 3 are the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HiddenSwitchActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots used by updateLiveDataRegistration below; the button
        // order must match the base constructor: slot 1 test button, slot 2 name, slot 3 version.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find each view.
        this.hiddenSwitchTestButton.setTag(null);
        this.hiddenSwitchTestName.setTag(null);
        this.hiddenSwitchTestVersion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all three buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit; every mask tested in executeBindings (0x19, 0x1a,
                // 0x1c, 0x1f) contains it, so a full invalidation refreshes all three buttons.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from a LiveData change that has not
            // been executed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is recognised; any other id returns false and leaves the binding
        // unchanged.
        if (BR.model == variableId) {
            setModel((com.welrovan.cabletv.home.activity.model.HiddenSwitchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.welrovan.cabletv.home.activity.model.HiddenSwitchModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 lies in all three masks, so a new model, or null, makes executeBindings
            // re-read every LiveData and move the observers onto the new instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 isTest, 1
        // layoutVersion, 2 layoutName; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsTest((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelLayoutVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelLayoutName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsTest(androidx.lifecycle.MutableLiveData<java.lang.String> ModelIsTest, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit; returning true tells ViewDataBinding
        // to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLayoutVersion(androidx.lifecycle.MutableLiveData<java.lang.String> ModelLayoutVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLayoutName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelLayoutName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while the rest of this
            // method runs sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringModelIsTest = null;
        java.lang.String modelLayoutVersionGetValue = null;
        com.welrovan.cabletv.home.activity.model.HiddenSwitchModel model = mModel;
        java.lang.String javaLangStringModelLayoutName = null;
        java.lang.String modelIsTestGetValueToString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelLayoutVersion = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelIsTest = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelLayoutName = null;

        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x19 is isTest (0x1) plus model (0x8) plus all (0x10); a change to isTest alone
                // gives dirtyFlags 0x1, which passes 0x19 but not 0x1a or 0x1c, so only the test
                // button is rewritten.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (model != null) {
                            // read model.isTest
                            modelIsTest = model.isTest();
                        }
                        // Runs even when modelIsTest is null, so slot 0 drops its old observer
                        // when the model or its LiveData is gone.
                        updateLiveDataRegistration(0, modelIsTest);


                        if (modelIsTest != null) {
                            // read model.isTest.getValue()
                            javaLangStringModelIsTest = modelIsTest.getValue();
                        }


                        // A null value leaves modelIsTestGetValueToString null, and the button is
                        // then handed null text.
                        if (javaLangStringModelIsTest != null) {
                            // read model.isTest.getValue().toString()
                            modelIsTestGetValueToString = javaLangStringModelIsTest.toString();
                        }
                }
                // 0x1a is layoutVersion (0x2) plus model plus all.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (model != null) {
                            // read model.layoutVersion
                            modelLayoutVersion = model.getLayoutVersion();
                        }
                        updateLiveDataRegistration(1, modelLayoutVersion);


                        if (modelLayoutVersion != null) {
                            // read model.layoutVersion.getValue()
                            modelLayoutVersionGetValue = modelLayoutVersion.getValue();
                        }
                }
                // 0x1c is layoutName (0x4) plus model plus all.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (model != null) {
                            // read model.layoutName
                            modelLayoutName = model.getLayoutName();
                        }
                        updateLiveDataRegistration(2, modelLayoutName);


                        if (modelLayoutName != null) {
                            // read model.layoutName.getValue()
                            javaLangStringModelLayoutName = modelLayoutName.getValue();
                        }
                }
        }
        // All reads finish before any view is written; each button is set only when its own mask
        // matched, using the values read above.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hiddenSwitchTestButton, modelIsTestGetValueToString);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hiddenSwitchTestName, javaLangStringModelLayoutName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hiddenSwitchTestVersion, modelLayoutVersionGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.isTest
        flag 1 (0x2L): model.layoutVersion
        flag 2 (0x4L): model.layoutName
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
