/*
 * Observer callback that writes each received string into the activity's activityListLeftTypeName
 * text view.
 */
package com.welrovan.cabletv.list_business.list

import kotlin.jvm.internal.Lambda

class SetCategoryNameText(private val activity: ListActivity) : Lambda<Unit>(1),
    Function1<String, Unit> {

    override fun invoke(it: String) {
        activity.mViewBinding.activityListLeftTypeName.text = it
    }

}
