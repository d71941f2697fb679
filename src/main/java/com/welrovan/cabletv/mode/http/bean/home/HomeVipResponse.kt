/*
 * A serializable ArrayList of HomeVipStateResponse entries, usable wherever a list is.
 */
package com.welrovan.cabletv.mode.http.bean.home

import java.io.Serializable

class HomeVipResponse : ArrayList<HomeVipStateResponse>(), Serializable
