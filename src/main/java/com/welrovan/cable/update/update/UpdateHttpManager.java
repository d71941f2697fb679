/*
 * Asks the update server for version information and drives the APK download. getMessage builds a
 * request map whose fields are each encoded by SpiderDesHelper, adds an MD5 token, and sends it
 * through UrlConnectionManagers with a DataBeanParser. A parsed UpdateInfo goes to
 * UpdateManager.toUpdateDialog, while a null result, a failure or an error reports
 * whetherUpdate(false). down subscribes this object to the default EventBus and starts
 * DownloadManager on apk_url. update then receives DownloadInfo events on the main thread, so
 * events reach it only after down has registered.
 */
package com.welrovan.cable.update.update;

import android.os.Build;
import android.text.TextUtils;

import com.welrovan.cable.update.download.DownloadInfo;
import com.welrovan.cable.update.download.DownloadManager;
import com.welrovan.cable.update.update.bean.UpdateInfo;
import com.welrovan.cable.update.update.http.UrlConnectionManagers;
import com.welrovan.cable.update.update.http.parsers.DataBeanParser;
import com.welrovan.cable.update.update.util.DeviceUtils;
import com.welrovan.cable.update.update.util.LogUtil;
import com.welrovan.cabletv.utils.MD5Util;
import com.welrovan.cabletv.utils.SpiderDesHelper;
import com.welrovan.cabletv.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateHttpManager {

    protected void getMessage(UpdateManager.UpdateBuilder builder, String version) {
        Map<String, String> params = new HashMap<>();
        // If any encode in this block throws, the error is logged and the remaining fields here
        // are skipped, but the request is still sent. The uid, out_deviceEid and mac fields are
        // added only when they are non-empty.
        try {
            params.put("appkey", SpiderDesHelper.getInstance().encode(builder.appKey));
            params.put("code", SpiderDesHelper.getInstance().encode(version));
            params.put("channel", SpiderDesHelper.getInstance().encode(builder.channel));
            params.put("sdkversion", SpiderDesHelper.getInstance().encode("1.0"));
            if (!TextUtils.isEmpty(builder.uid)) {
                params.put("uid", SpiderDesHelper.getInstance().encode(builder.uid));
            }
            if (!TextUtils.isEmpty(builder.out_deviceEid)) {
                params.put("out_deviceEid", SpiderDesHelper.getInstance().encode(builder.out_deviceEid));
            }
            if (!TextUtils.isEmpty(builder.mac)) {
                params.put("mac", SpiderDesHelper.getInstance().encode(builder.mac));
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        // A separate try block, so the device id and model are still attempted after a failure
        // above.
        try {
            params.put("deviceEid", SpiderDesHelper.getInstance().encode(DeviceUtils.getDeviceId(Utils.getApp())));
            params.put("model", SpiderDesHelper.getInstance().encode(Build.MODEL));
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        // The token hashes the plain, unencoded values joined together: appKey "k", version "2"
        // and channel "c" give md5("k2c").
        params.put("token",
                MD5Util.md5(builder.appKey + version + builder.channel));
        String url="http://update.example/api/updated";
        UrlConnectionManagers.request(url, params, new UrlConnectionManagers.Callback() {
                @Override
                public <T> void onSuccess(T result) {
                    // An empty parse result is treated the same as having no update.
                    if (result == null) {
                        UpdateManager.getInstance().whetherUpdate(false);
                        LogUtil.e("更新信息为空");
                        return;
                    }
                    // The cast relies on DataBeanParser producing an UpdateInfo.
                    UpdateManager.getInstance().toUpdateDialog((UpdateInfo) result);
                }

                @Override
                public void onFail(String err) {
                    UpdateManager.getInstance().whetherUpdate(false);
                }

                @Override
                public void onErr(String err) {
                    LogUtil.e("获取更新信息 err:" + err);
                    UpdateManager.getInstance().whetherUpdate(false);
                }

                @Override
                public void onResponse(String response) {
                    // The raw body is only logged; the parsed value arrives through onSuccess.
                    LogUtil.e("获取更新信息 response:" + response);
                }
            }, new DataBeanParser());
    }

    protected void down(UpdateInfo mApkMessage) {
        // EventBus throws when a subscriber is registered twice, so repeated downloads check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DownloadManager.getInstance().download(mApkMessage.apk_url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo downloadInfo) {
        // Only "over" is acted on: the finished download is passed to UpdateManager.showDialog,
        // and every other status is ignored.
        if ("download".equals(downloadInfo.getDownloadStatus())) {

        } else if ("over".equals(downloadInfo.getDownloadStatus())) {
            UpdateManager.getInstance().showDialog(downloadInfo);
        } else if ("pause".equals(downloadInfo.getDownloadStatus())) {

        } else if ("cancel".equals(downloadInfo.getDownloadStatus())) {

        } else if ("wait".equals(downloadInfo.getDownloadStatus())) {

        } else if ("error".equals(downloadInfo.getDownloadStatus())) {

        }
    }
}
