/*
 * Observer callback for the image string of the left type header. A non-empty value shows the
 * image view, hides the text name and loads the image with GlideUtils. An empty value hides the
 * image and shows the text, and the first time that happens it starts observing mCategoryName on
 * the same LiveData through CategoryNameProperty, so SetCategoryNameText fills in the text.
 */
package com.welrovan.cabletv.list_business.list

import android.text.TextUtils
import android.view.View
import com.welrovan.cable.mvi.observeState
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils
import androidx.lifecycle.LiveData
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty1

class SetLeftTypeNameImage(private val activity: ListActivity,private val state: LiveData<MediaAssetsInfoViewState>) : Lambda<Unit>(1),
    Function1<String, Unit> {

    /**
     * Set once and never reset, so repeated empty values do not add a second category-name
     * observer, and later non-empty values leave the observer in place.
     */
    private var categoryNameObserved = false

    override fun invoke(it: String) {
        if(!TextUtils.isEmpty(it)){
            activity.mViewBinding.activityListLeftTypeNameIv.visibility = View.VISIBLE
            activity.mViewBinding.activityListLeftTypeName.visibility = View.GONE
            GlideUtils.loadImageViewDefault(it, activity.mViewBinding.activityListLeftTypeNameIv)
        }else{
            activity.mViewBinding.activityListLeftTypeNameIv.visibility = View.GONE
            activity.mViewBinding.activityListLeftTypeName.visibility = View.VISIBLE
            if (!categoryNameObserved) {
                categoryNameObserved = true
                // The cast gives CategoryNameProperty the KProperty1 type that observeState needs;
                // its get returns mCategoryName.
                @Suppress("UNCHECKED_CAST")
                state.observeState(activity, CategoryNameProperty as KProperty1<MediaAssetsInfoViewState, String>, SetCategoryNameText(activity))
            }
        }
    }

}
