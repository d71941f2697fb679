/*
 * One exit recommendation with a title, an image string and an id, each nullable.
 */
package com.welrovan.cabletv.home.model

data class ExitRecommendInfo(val title: String?, val image: String?, val id: String?)
