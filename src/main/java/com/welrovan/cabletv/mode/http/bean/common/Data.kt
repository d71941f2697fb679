/*
 * Wraps a nullable IpResult, so callers must null-check result before reading it.
 */
package com.welrovan.cabletv.mode.http.bean.common

data class Data(val result: IpResult?)
