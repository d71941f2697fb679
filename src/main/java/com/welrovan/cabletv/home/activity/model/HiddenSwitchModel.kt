/*
 * Builds display labels for the test-data switch, the home layout name and the layout version, and
 * lets the UI flip the test flag. The init block reads all three values once. After that, only the
 * test label changes, through switchTestRelease, which saves the new flag through
 * ModelConstant.Web and then posts the matching label.
 */
package com.welrovan.cabletv.home.activity.model

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.welrovan.cabletv.home.MyApplication
import com.welrovan.cabletv.mode.ModelConstant

class HiddenSwitchModel() : ViewModel() {

    /**
     * 数据显示切换
     */
    private val isTest: MutableLiveData<String> = MutableLiveData()

    /**
     * 布局名称
     */
    private val layoutName: MutableLiveData<String> = MutableLiveData()

    /**
     * 布局版本
     */
    private val layoutVersion: MutableLiveData<String> = MutableLiveData()

    init {
        val test = ModelConstant.Web.getTest()
        // Any value other than "0" shows the on label here.
        if (TextUtils.equals(test, "0")) {
            isTest.postValue("启用测试数据 : 关 ")
        } else {
            isTest.postValue("启用测试数据 : 开 ")
        }
        val name = MyApplication.getApplication().getHomeLayoutName()
        // An empty name posts nothing, so layoutName keeps no value and its observers receive
        // nothing.
        if (!TextUtils.isEmpty(name)) {
            layoutName.postValue("布局名称 : $name")
        }
        val version = MyApplication.getApplication().getHomeLayoutVersion()
        if (!TextUtils.isEmpty(version)) {
            layoutVersion.postValue("布局版本 : $version")
        }
    }

    /**
     * Returns the mutable instance itself, so observers share the same stream that
     * switchTestRelease posts to.
     */
    fun isTest(): MutableLiveData<String> {
        return isTest
    }

    fun getLayoutName(): MutableLiveData<String> {
        return layoutName
    }

    fun getLayoutVersion(): MutableLiveData<String> {
        return layoutVersion
    }

    fun switchTestRelease() {
        val test = ModelConstant.Web.getTest()
        // A value other than "1" or "0" is neither saved nor relabelled, although init shows it as
        // on.
        if (test == "1") {
            ModelConstant.Web.saveReleaseTest()
            isTest.postValue("启用测试数据 : 关 ")
        } else if (test == "0") {
            ModelConstant.Web.saveDebugTest()
            isTest.postValue("启用测试数据 : 开 ")
        }
    }

}
