package com.welrovan.cabletv.home.activity

import android.content.Context
import androidx.fragment.app.FragmentActivity

class HomeActivity : FragmentActivity() {
    companion object {
        @JvmStatic
        fun startHome(context: Context) {
        }
    }
}
