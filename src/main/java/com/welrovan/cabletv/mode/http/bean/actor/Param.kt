/*
 * Holds query parameters; the one-argument constructor sets page and pagesize to 0.
 */
package com.welrovan.cabletv.mode.http.bean.actor

/**
 * Describe: 查询参数
 */
data class Param(val wikiId: String = "", val page: Int = 0, val pagesize: Int = 0) {
    constructor(wikiId: String) : this(wikiId, 0, 0)
}
