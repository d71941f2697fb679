/*
 * Uploads the captured logcat file and then records the returned server path for the current user,
 * as one RxJava chain started by updateLog. The chain waits three seconds, uploads the file to get
 * a path string, then sends that path with the user ID and receives a Boolean. The msg field
 * carries the path from the upload step to the final handler. Toasts go through
 * HandlerUtil.runOnUiThread because the delay moves later steps off the main thread. The
 * subscription's Disposable is attached to the base presenter.
 */
package com.welrovan.cabletv;

import android.text.TextUtils;
import android.util.Log;

import com.welrovan.cabletv.base.presenter.RxBasePresenter;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.utils.HandlerUtil;
import com.welrovan.cabletv.utils.NetUtil;
import com.welrovan.cabletv.utils.ToastUtils;
import com.welrovan.cabletv.utils.Utils;
import com.welrovan.support.bridge.compat.RxCompatObserver;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.zenderex.logcollector.LogCollectors;
import com.zenderex.logcollector.LogcatHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public class DebugPresenter extends RxBasePresenter {
    /**
     * Path returned by the upload step. It is set in doOnNext, read in onNextCompat to log the
     * final URL, and overwritten by each updateLog call.
     */
    private String msg;

    /**
     * Returns early with a toast when there is no network. When the logcat file is null or
     * missing, nothing happens and no toast is shown.
     */
    void updateLog() {
        if (!NetUtil.isNetworkAvailable()) {
            ToastUtils.showShort("网络不可用");
            return;
        }
        File cacheFile = LogcatHelper.getInstance().getFile();
        if (cacheFile != null && cacheFile.exists()) {
            Log.i("openLogState", "上报路径=" + cacheFile.getAbsolutePath());
            // A single dummy value exists only to carry the delay. RxJava's delay emits on the
            // computation scheduler, so every later step runs off the UI thread.
            Observable.just("")
                    .delay(3, TimeUnit.SECONDS)
                    .flatMap(new Function<String, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(String s) throws Exception {
                            return ModelManager.getInstance().getHttpInterface().commonUseInteractor().requestGetLogPath(cacheFile);
                        }
                    }).doOnNext(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // Success is shown as soon as the upload returns a path, before the update
                    // step below runs and even when that path is empty.
                    HandlerUtil.runOnUiThread(() -> ToastUtils.showShort("上报成功"));
                    msg = s;
                }
            }).flatMap(new Function<String, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(String uploadLogPath) throws Exception {
                    // An empty or null path skips the update request and emits false, so
                    // onNextCompat does nothing.
                    if (!TextUtils.isEmpty(uploadLogPath)) {
                        //并更新日志路径
                        return ModelManager.getInstance().getHttpInterface().commonUseInteractor().requestUpdateLog(uploadLogPath, UserManager.getInstance().getCurrentUser().getId());
                    }
                    return Observable.just(false);
                }
            }).subscribe(new RxCompatObserver<Boolean>() {
                @Override
                public void onSubscribeCompat(Disposable disposable) {
                    // Hands the disposable to the base presenter so the chain can be released with
                    // it.
                    attachDisposable(disposable);
                }

                @Override
                public void onErrorCompat(RxCompatException e) {
                    super.onErrorCompat(e);
                    // An error caused by ProtocolException gets a server-error toast; any other
                    // error gets a generic upload-failure toast.
                    if (e.getCause() instanceof ProtocolException) {
                        HandlerUtil.runOnUiThread(() -> ToastUtils.showShort("服务器异常"));
                    } else {
                        HandlerUtil.runOnUiThread(() -> ToastUtils.showShort("上报失败"));
                    }
                }

                @Override
                public void onNextCompat(Boolean s) {
                    // Only a true result stops the log collector and logs the full path built from
                    // msg.
                    if (s) {
                        LogCollectors.getInstance(Utils.getApp()).stop();
                        Log.i("openLogState", "上报成功路径=" + "http://203.0.113.10:8081/" + msg);
                    }
                }
            });
        }
    }
}
