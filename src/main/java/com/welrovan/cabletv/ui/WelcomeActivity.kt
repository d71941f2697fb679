/*
 * Serves as a launch screen that shows its layout, checks the storage write permission, and then
 * hands off to the home module. On API 23 and above without that permission, it requests it with
 * code 1 and waits for onRequestPermissionsResult. Otherwise it opens home and runs the update
 * setup at once. Every path ends in start, which finishes this activity.
 */
package com.welrovan.cabletv.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.WindowManager
import com.welrovan.cabletv.CableTvModelManager
import com.welrovan.cabletv.LauncherInitHelper
import com.welrovan.cabletv.R
import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.bridgemanager.protocol.IHomeProtocol
import com.welrovan.cabletv.databinding.ActivityWelcomeBinding
import com.welrovan.cabletv.utils.PermissionUtils
import com.welrovan.cabletv.utils.ToastUtils

class WelcomeActivity : AdapterBaseActivity() {
    lateinit var mViewBinding: ActivityWelcomeBinding
    private val TAG = WelcomeActivity::class.java.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityWelcomeBinding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)
        // getDisplaySize only logs the default display size and changes no state.
        getDisplaySize()
        permissionCheck()
    }

    private fun getDisplaySize() {
        val windowManager: WindowManager = getWindowManager()
        val display: Display =windowManager.getDefaultDisplay()
        val point = Point()
        display.getSize(point)
        val width = point.x
        val height = point.y
        Log.d("999999999", "getDisplay: height====$height width==$width")
    }

    fun permissionCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Here start runs before initUpdate, whereas the result callback runs initUpdate
                // first.
                start()
                LauncherInitHelper.initUpdate()
                Log.d(TAG, "PermissionUtils:有存储权限")
            } else {
                Log.d(TAG, "PermissionUtils:无存储权限")
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            }
        } else {
            Log.d(TAG, "PermissionUtils: 安卓版本 < 6.0")
            start()
            LauncherInitHelper.initUpdate()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,grantResults:IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions,grantResults)
        // Update setup runs only when request 1 returns a non-empty result whose first entry is
        // granted; an empty array from a cancelled request counts as denied.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LauncherInitHelper.initUpdate()
            Log.d(TAG, "onRequestPermissionsResult:存储权限申请成功")
        } else {
            ToastUtils.showShort(R.string.do_not_have_permission)
        }
        // Home opens whether or not permission was granted, so a denial only shows a toast and
        // skips the update setup.
        start()
    }

    private fun start() {
        val moduleHomeProtocol: IHomeProtocol? = CableTvModelManager.getModuleHomeProtocol()
        moduleHomeProtocol?.startHome(this)
        // If no home protocol is returned, nothing opens, but the activity still finishes.
        finish()
    }

}
