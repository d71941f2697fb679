/*
 * Runs an in-app update check through one shared instance: UpdateBuilder validates its settings,
 * and build() installs them on the singleton. startUpdate reads the installed version code and
 * asks UpdateHttpManager for update data, and toUpdateDialog decides from that data whether to
 * start a download. showDialog later opens UpdateActivity with the stored UpdateInfo and a
 * DownloadInfo, and dismissUpdateDialog closes it. The manager also implements UpdateCallback,
 * relaying update and dialog events, plus install and exit events, to whichever listeners the
 * builder supplied and skipping any that are null. build() must run before startUpdate, since it
 * creates the HTTP helper and sets the builder.
 */
package com.welrovan.cable.update.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.welrovan.cable.update.download.DownloadInfo;
import com.welrovan.cable.update.update.bean.UpdateInfo;
import com.welrovan.cable.update.update.util.LogUtil;
import com.welrovan.cable.update.update.util.PackageUtil;
import com.welrovan.cabletv.utils.ActivityUtils;
import com.welrovan.cabletv.utils.AppUtils;
import com.welrovan.cabletv.utils.Utils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public final class UpdateManager implements UpdateCallback {
    public static final String KEY_IS_SYSTEM_APP="IS_SYSTEM_APP";
    private static UpdateManager instance;
    private UpdateBuilder builder;
    /**
     * Installed version code, refreshed by each startUpdate; until then it is 9999, so
     * toUpdateDialog treats any server code up to 9999 as not newer.
     */
    private int vCode = 9999;
    private UpdateHttpManager updateHttpManager;
    private UpdateCallback updateCallback;
    private InstallCallback installCallback;
    private ExitCallback exitCallback;
    public String channel = "";
    /**
     * Last update data given to toUpdateDialog, kept so showDialog can pass it to UpdateActivity.
     */
    UpdateInfo apkMessage;
    /**
     * Set by startUpdate; when true, a version code already found in the "isSkip" preference text
     * is offered again.
     */
    private boolean always = false;

    private UpdateManager() {
    }

    /**
     * Called only from UpdateBuilder.build(); each call makes a new UpdateHttpManager and replaces
     * every listener, so building again reconfigures the same shared instance.
     */
    private UpdateManager setUpdateBuilder(UpdateBuilder builder) {
        updateHttpManager = new UpdateHttpManager();
        this.builder = builder;
        showLog(builder.showLog);
        setChannel(builder.channel);
        setUpdateListener(builder.updateCallback);
        setInstallListener(builder.installCallback);
        setExitListener(builder.exitCallback);
        return this;
    }


    /**
     * 检查版本
     */
    public void startUpdate(boolean always) {
        // The permission check and version lookup run before the builder check, so a call made
        // before build() still does both and then throws.
        this.always = always;
        PackageUtil.checkPermission(Utils.getApp());
        vCode = AppUtils.getAppVersionCode();
        if (builder == null) {
            throw new NullPointerException("builder 不能为空");
        } else {
             // The installed version code goes to the server as text, e.g. 12 becomes "12".
             updateHttpManager.getMessage(builder, String.valueOf(vCode));
            LogUtil.e("SDK_INT:" + Build.VERSION.SDK_INT);
            LogUtil.e("targetSdkVersion:" + Utils.getApp().getApplicationInfo().targetSdkVersion);
        }
    }

    /**
     * 更新信息获取成功，下载更新
     */
    public void toUpdateDialog(UpdateInfo apkMessage) {
        this.apkMessage = apkMessage;
        // Version codes are looked up in this preference text by substring; an empty string means
        // nothing is skipped and selects the first branch below.
        SharedPreferences share = Utils.getApp().getSharedPreferences("isSkip", Context.MODE_PRIVATE);
        String isSkip = "";
        if (share != null) {
            isSkip = share.getString("isSkip", "");
        }else {
            LogUtil.i("toUpdateDialog share==null");
        }

        LogUtil.i("onClick","toUpdateDialog"+isSkip+":vCode="+vCode);
        // An update is offered only if the server code, parsed with Integer.parseInt, is above
        // vCode and update is exactly "Yes". A non-numeric code throws NumberFormatException, and
        // a null update throws NullPointerException.
        if (Integer.parseInt(apkMessage.getCode()) > vCode && (apkMessage.getUpdate().equals("Yes")) && isSkip.length() == 0) {
            // Outside the foreground, neither the download nor any whetherUpdate callback happens.
            if (AppUtils.isAppForeground()){
                updateHttpManager.down(apkMessage);
                whetherUpdate(true);
            }
        } else if (Integer.parseInt(apkMessage.getCode()) > vCode && (apkMessage.getUpdate().equals("Yes")) && (!isSkip.contains(String.valueOf(apkMessage.getCode())) || always)) {
            if (AppUtils.isAppForeground()){
                updateHttpManager.down(apkMessage);
                whetherUpdate(true);
            }
        } else {
            // Reached when there is no newer code, when update is not "Yes", or when the code is
            // skipped and always is false.
            whetherUpdate(false);
        }
    }

    /**
     * 显示更新提示
     */
    public void showDialog(DownloadInfo downloadInfo) {
        LogUtil.i("showDialog");
        if (AppUtils.isAppForeground()) {
            LogUtil.i("isAppForeground");
            Intent intent = new Intent(Utils.getApp(), UpdateActivity.class);
            // The activity is started from the application context, which Android only allows with
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            // Both objects travel as Serializable extras; apkMessage is null if toUpdateDialog has
            // not run.
            bundle.putSerializable("apkMessage", apkMessage);
            bundle.putSerializable("downloadInfo", downloadInfo);
            intent.putExtras(bundle);
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     *销毁EventBus占用资源
     */
    public void release() {
        // Unregisters only the current updateHttpManager; a helper replaced by a later build() is
        // not touched.
        EventBus.getDefault().unregister(updateHttpManager);
    }

    /**
     * 关闭升级提示框
     */
    public void dismissUpdateDialog() {
        try {
            // Any failure while closing UpdateActivity is printed and swallowed, so callers never
            // see it.
            ActivityUtils.finishActivity(UpdateActivity.class);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void showLog(Boolean show) {
        LogUtil.setDebug(show);
    }


    /**
     * Lazily creates the single shared instance on the first call; build() returns this same
     * object.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }


    private void setChannel(String channel) {
        this.channel = channel;
    }

    public void exit() {
        if (exitCallback != null) {
            exitCallback.exit();
        }
    }

    private void setUpdateListener(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public void installSuccess() {
        if (installCallback != null) {
            installCallback.installSuccess();
        }
    }

    public void installFail() {
        if (installCallback != null) {
            installCallback.installFail();
        }
    }

    @Override
    public void whetherUpdate(boolean isUpdate) {
        // Forwards to the builder's listener; with none set, the result is dropped.
        if (updateCallback != null) {
            updateCallback.whetherUpdate(isUpdate);
        }
    }

    @Override
    public void onUpdateDialogShow() {
        if (updateCallback != null) {
            updateCallback.onUpdateDialogShow();
        }
    }

    @Override
    public void onUpdateDialogDismiss() {
        if (updateCallback != null) {
            updateCallback.onUpdateDialogDismiss();
        }
    }

    private void setInstallListener(InstallCallback installCallback) {
        this.installCallback = installCallback;
    }

    private void setExitListener(ExitCallback exitCallback) {
        this.exitCallback = exitCallback;
    }

    /**
     * Collects settings, a weakly held Context and listeners; only build() checks them.
     */
    public static class UpdateBuilder {
        public String appKey; //APPKEY
        public String uid; //用户账号uid
        public String out_deviceEid; //用户账号的eid
        public String mac; //机顶盒的mac地址
        public WeakReference<Context> weakReference;
        public boolean showLog;
        public String channel;
        public InstallCallback installCallback;
        public UpdateCallback updateCallback;
        public ExitCallback exitCallback;

        public static UpdateBuilder updateBuilder() {
            return new UpdateBuilder();
        }



        public UpdateBuilder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public UpdateBuilder setOut_deviceEid(String out_deviceEid) {
            this.out_deviceEid = out_deviceEid;
            return this;
        }

        public UpdateBuilder setMac(String mac) {
            this.mac = mac;
            return this;
        }

        public UpdateBuilder setContext(Context context) {
            // Held weakly so the builder does not keep the Context alive; build() fails if the
            // Context has been collected.
            this.weakReference = new WeakReference<>(context);
            return this;
        }

        private UpdateBuilder() {
        }

        public UpdateBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public UpdateBuilder setUpdateCallback(UpdateCallback updateCallback) {
            this.updateCallback = updateCallback;
            return this;
        }

        public UpdateBuilder setInstallCallback(InstallCallback installCallback) {
            this.installCallback = installCallback;
            return this;
        }

        public UpdateBuilder setExitCallback(ExitCallback exitCallback) {
            this.exitCallback = exitCallback;
            return this;
        }

        public UpdateBuilder setShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public UpdateBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }


        /**
         * Requires a live Context plus a non-empty appKey and channel, and throws
         * NullPointerException otherwise, even for an empty string. uid, out_deviceEid, mac and
         * showLog are not checked.
         */
        public UpdateManager build() {
            if (weakReference == null || weakReference.get() == null) {
                throw new NullPointerException("context 不能为空");
            }
            if (TextUtils.isEmpty(appKey)) {
                throw new NullPointerException("appKey 不能为空");
            }
            if (TextUtils.isEmpty(channel)) {
                throw new NullPointerException("channel 不能为空");
            }
            return UpdateManager.getInstance().setUpdateBuilder(this);
        }


    }

}
