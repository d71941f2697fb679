/*
 * Wraps a nullable list of HeadLineInfo items held in the field il.
 */
package com.welrovan.cabletv.mode.http.bean.home

data class HeadLineData(val il: List<HeadLineInfo>?)
