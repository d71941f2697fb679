/*
 * Two singleton markers telling the collect and history view-more targets apart.
 */
package com.welrovan.cabletv.user.ui.my

sealed class ViewMoreType {
    object view_more_collect : ViewMoreType()
    object view_more_history : ViewMoreType()
}
