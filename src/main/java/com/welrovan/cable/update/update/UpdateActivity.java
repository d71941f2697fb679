/*
 * Shows a full-screen update prompt with the update log, which it reads from the launching
 * intent's serialized extras. It checks the install permission and the network through install(),
 * then runs a 10-second countdown that hands the downloaded APK to PackageUtil.install when it
 * ends. Forced updates (update_mdl "1") ignore Back and restart the countdown each time the screen
 * returns to the foreground. Normal updates exit on Back and close once the installer has been
 * launched and the screen resumes. UpdateManager is told when the prompt shows and is dismissed,
 * and it is released in onDestroy.
 */
package com.welrovan.cable.update.update;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrovan.cable.update.R;
import com.welrovan.cable.update.download.Constant;
import com.welrovan.cable.update.download.DownloadInfo;
import com.welrovan.cable.update.update.bean.UpdateInfo;
import com.welrovan.cable.update.update.util.LogUtil;
import com.welrovan.cable.update.update.util.PackageUtil;
import com.welrovan.cabletv.base.AdapterBaseActivity;
import com.welrovan.cabletv.utils.HandlerUtil;
import com.welrovan.cabletv.utils.NetUtil;
import com.welrovan.cabletv.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class UpdateActivity extends AdapterBaseActivity {
    /**
     * Replaced by the intent extra in initData, so it is null whenever the launching intent lacks
     * "apkMessage".
     */
    private UpdateInfo apkMessage = new UpdateInfo();
    private DownloadInfo downloadInfo;
    private Boolean isCompel;
    private TextView mUpdateUiCountDown;
    /**
     * Set when the countdown completes and the installer is launched; for a normal update,
     * onResume finishes the screen once this is true.
     */
    private boolean isRunInstall;
    /**
     * Lets onResume skip its first call, because onCreate has already run the checks and started
     * the countdown.
     */
    private boolean isFist = true;
    /**
     * Remembers that the unknown-sources settings page could not be opened, so later install()
     * calls skip straight to the network check.
     */
    private boolean devicesNotUnknowActivity = false;
    private Disposable disposable;//倒计时任务


    public static void start(Context context) {
        Intent intent = new Intent(context, UpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag exists from API 19, hence the KITKAT guard; it is set before
        // super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_ui);
        TextView mExplanation = (TextView) findViewById(R.id.update_ui_explanation);
        mUpdateUiCountDown = (TextView) findViewById(R.id.update_ui_countdown);
        initData();
        // Finishing before setText avoids using a missing apkMessage; onDestroy still runs and
        // reports a dismiss.
        if (apkMessage == null) {
            finish();
            return;
        }
        mExplanation.setText(apkMessage.getUpdate_log());
        UpdateManager.getInstance().onUpdateDialogShow();
        // A true result means an error toast has been shown, so no countdown is started.
        if (install()) {
            return;
        }
        startCountdown();
    }

    /**
     * Returns true only when the caller must not start the countdown. On O and above, when
     * setInstallPermission is true, the settings page is tried first. NORMAL and NO_ACTIVITY both
     * return false straight away without checking the network. ERROR shows a toast and returns
     * true. The network check is reached only before O, when setInstallPermission is false, once
     * devicesNotUnknowActivity is set, or through the default case.
     */
    private boolean install() {
        if (PackageUtil.setInstallPermission(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!devicesNotUnknowActivity) {
                    PackageUtil.UnKnownAppType unknownApp = PackageUtil.startInstallPermissionSettingActivity(this);
                    switch (unknownApp) {
                        case NORMAL:
                            return false;
                        case NO_ACTIVITY:
                            devicesNotUnknowActivity = true;
                            return false;
                        case ERROR:
                            ToastUtils.showShort(getString(R.string.dbup_download_permission_install_err));
                            return true;
                        default:
                            break;
                    }
                }
            }
        }
        if (!NetUtil.isNetworkAvailable()) {
            showNetError();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("isFist=" + isFist + ":isCompel=" + isCompel + "：isRunInstall=" + isRunInstall);
        if (isFist) {
            isFist = false;
        } else if (isCompel) {
            if (install()) {
                return;
            }
            isRunInstall = false;
            //要强制更新的时候，开启倒数
            startCountdown();
        } else {
            //普通升级，点击安装，需要关闭当前页面
            if (isRunInstall) {
                finish();
            }
        }
        LogUtil.i("onResume");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When coming back from settings, onResume also follows for a forced update; because
        // startCountdown disposes any running timer first, only one countdown survives.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("onActivityResult=requestCode：" + requestCode + ":resultCode=" + resultCode);
        //从安装未知来源权限设置页返回
        if (requestCode == 10086) {
            if (install()) {
                return;
            }
            startCountdown();
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountdown() {
        // Disposing first ensures that only one timer drives the label and the install.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        int countdown = 10;
        // interval(0, 1s).take(10) emits 0 through 9 at seconds 0 through 9, then completes and
        // installs. interval runs on RxJava's computation scheduler, so the UI work is posted
        // through HandlerUtil. Errors are swallowed by the empty consumer.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdown)
                .subscribe(aLong -> HandlerUtil.runOnUiThread(() -> {
                    // Shows the remaining seconds: aLong 0 gives 10 and aLong 9 gives 1, so the
                    // label never reads 0.
                    long i = (countdown - aLong);
                    mUpdateUiCountDown.setText(String.format(getString(R.string.will_update_automatically), String.valueOf(i)));
                }), a -> {
                }, () -> {
                    HandlerUtil.runOnUiThread(() -> {
                        // The APK is expected at Constant.getDownPath() joined with the download's
                        // file name, so downloadInfo must have come in the intent.
                        PackageUtil.install(UpdateActivity.this, new File(Constant.getDownPath(), downloadInfo.getFileName()));
                        mUpdateUiCountDown.setText("正在安装");
                    });
                    // This is set on the timer thread, not inside the UI-thread block above.
                    isRunInstall = true;
                });
    }

    private void initData() {
        Intent intent = getIntent();
        apkMessage = (UpdateInfo) intent.getSerializableExtra("apkMessage");
        downloadInfo = (DownloadInfo) intent.getSerializableExtra("downloadInfo");
        if (apkMessage == null) {
            return;
        }
        //更新模式（0：一般更新，1：强制更新）
        String update_mdl = apkMessage.getUpdate_mdl();
        // Mapping "0" to false and "1" to true decides the Back, onResume and onStop behaviour.
        switch (update_mdl) {
            case "0"://一般更新
                isCompel = false;
                break;
            case "1"://强制更新
                isCompel = true;
                break;
            default:
                break;
        }

    }

    /**
     * 显示网络异常提示
     */
    private void showNetError() {
        ToastUtils.showShort(getString(R.string.dbup_download_err));
    }

    // 监听back键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled. A forced update consumes Back and stays open; a normal
        // update tells UpdateManager to exit and closes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (!isCompel) {
                HandlerUtil.runOnUiThread(() -> UpdateManager.getInstance().exit());
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only forced updates stop the countdown while hidden, so nothing installs in the
        // background. A normal update keeps counting after onStop.
        if (isCompel) {
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy");
        UpdateManager.getInstance().onUpdateDialogDismiss();
        // Stops a pending countdown so the install cannot fire after the screen is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        devicesNotUnknowActivity = false;
        UpdateManager.getInstance().release();
    }

}
