/*
 * Holds the exit recommendation state as one of two list-carrying cases or NONE.
 */
package com.welrovan.cabletv.home.activity.model

import com.welrovan.cabletv.home.model.ExitRecommendInfo

sealed class ExitRecommend {

    class OttOutRecommend(var data: List<ExitRecommendInfo>) : ExitRecommend()

    class OttInRecommend(var data: List<ExitRecommendInfo>) : ExitRecommend()

    object NONE : ExitRecommend()

}
