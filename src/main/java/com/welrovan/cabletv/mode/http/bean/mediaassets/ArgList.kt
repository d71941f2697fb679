/*
 * Holds the category list; each entry may carry nested child categories.
 */
package com.welrovan.cabletv.mode.http.bean.mediaassets

data class ArgList(
    val category_list: List<Category>
)
