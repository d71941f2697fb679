/*
 * Hosts the VIP purchase web page for live or on-demand playback and turns the page's payment
 * result into a VIP state update. onCreate builds the payment URL from the current user's phone
 * and a package id, then creates a VipPresenter. The page reports its result through
 * vipPaymentResult, or through a return address that onBackPressed(String) picks up. A result of
 * "200" asks the presenter to refresh VIP info, and the presenter calls back onRequestResult,
 * which either finishes with result code 21 or 22 or reloads the payment page. Backing out before
 * any result refreshes VIP state first and shows a loading dialog until that refresh ends.
 */
package com.welrovan.cabletv.user.ui.vip;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.welrovan.cabletv.base.dialog.ASLoadingDialog;
import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.business.impl.PlayInteractorImpl;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.bean.UserBean;
import com.welrovan.cabletv.user.ui.R;
import com.welrovan.cabletv.user.ui.UserModelManager;
import com.welrovan.cabletv.utils.AdaptScreenUtils;
import com.welrovan.cabletv.utils.HandlerUtil;
import com.welrovan.cabletv.web.HtmlActivity;
import com.welrovan.support.bridge.compat.RxCompatObserver;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 开通vip，点播、直播开通vip界面
 */
@RRUri(
        uri = "cable://com.cable.tv.vip",
        params = {@RRParam(name = "combold"), @RRParam(name = "source"), @RRParam(name = "close", type = Boolean.class)}
)
public class VipActivity extends HtmlActivity implements VipContract.IView {
    private final String TAG = VipActivity.class.getSimpleName();

    // Package id used as the fallback in debug HTTP mode when the combold extra is missing or not
    // a number.
    private static final int defaultCombold = 63;

    // Defaults to "source_live"; only "source_dibbling" switches the presenter and the VIP refresh
    // to on-demand mode.
    private String sourceType;
    // Read from the "close" extra. When true, a payment outcome ends the activity with a result
    // code instead of reloading the page.
    private boolean endAutoMatically;//H5支付自动结束
    private ASLoadingDialog loadingDialog;
    // Set once the presenter has returned a refresh result, so a later back press skips its own
    // refresh.
    private boolean isPay;
    private VipContract.IPresenter presenter;
    // Time of the last accepted vipPaymentResult call, used for the one-second debounce.
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //点播跳转携带点播标志
        sourceType = getIntent().getStringExtra("source");
        // A missing or empty extra is treated as live.
        if (TextUtils.isEmpty(sourceType)) sourceType = "source_live";

        String combold = getIntent().getStringExtra("combold");
        int comboldVal;
        // An empty or unparseable combold falls back: debug HTTP mode uses defaultCombold, and
        // otherwise the OTT-out flag picks one of two fixed ids. For example, "abc" throws
        // NumberFormatException and takes the fallback, while "77" is used as is.
        if (TextUtils.isEmpty(combold)) {
            comboldVal = ModelManager.getInstance().isHttpIsDebug() ? defaultCombold : (ModelConstant.Web.isOTTOut() ? 441 : 442);
        } else {
            try {
                comboldVal = Integer.parseInt(combold);
            } catch (NumberFormatException ex) {
                comboldVal = ModelManager.getInstance().isHttpIsDebug() ? defaultCombold : (ModelConstant.Web.isOTTOut() ? 441 : 442);
            }
        }

        String url = ModelManager.getInstance().getHttpInterface().vipInteractor().startVip(UserManager.getInstance().getCurrentUser().getPhone(), comboldVal);
        Log.d(TAG, "url== " + url);
        // Stored in the intent before super.onCreate, so the URL is already there when the
        // parent's creation runs.
        getIntent().putExtra("url", url);

        super.onCreate(savedInstanceState);
        endAutoMatically = getIntent().getBooleanExtra("close", false);
        // The presenter is created only once, in live or on-demand mode according to sourceType.
        if (presenter == null) {
            presenter = new VipPresenter(this, TextUtils.equals(sourceType, "source_dibbling"));
        }
    }

    @Override
    public void onBackPressed(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Only the fixed return-page address is handled. Its code parameter is treated as the
            // payment result, the same as a direct call from the page.
            if (url.contains("http://update.operator.example/backurl/index.html")) {
                String verdeCode = getValueByName(url, "code");
                Log.i(TAG, "code== " + verdeCode);
                vipPaymentResult(verdeCode);
            }
        }
    }

    /**
     * get value by url key
     */
    public static String getValueByName(String str, String key) {
        // Takes the text after the first '?', or the whole string when there is none, and splits
        // it on '&'. It keeps the last part that contains key and removes "key=" from it. For
        // "a?x=1&code=200" with key "code" the result is "200"; with no match it returns the empty
        // string.
        String resultStr = "";
        String splitStr = str.substring(str.indexOf("?") + 1);
        String[] results = splitStr.split("\\&");
        for (String result : results) {
            if (result.contains(key)) {
                resultStr = result.replace(key + "=", "");
            }
        }

        return resultStr;
    }

    ///back Key pressed.
    @Override
    public void onBackPressed() {
        //更新vip状态
        PlayInteractorImpl.isVip = true;
        // No refresh result has been seen yet, so VIP state is refreshed before leaving. State 1
        // marks the user as VIP, and state 3 clears an existing VIP flag; these numbers equal
        // KEY_IS_VIP and KEY_NO_VIP in IUserProtocol.
        if (!isPay) {
            showLoadingMessageDialog("");
            UserModelManager.INSTANCE.refreshUserVipState(TextUtils.equals(sourceType, "source_dibbling"))
                    .doOnNext(state -> {
                        if (state == 1) {
                            UserBean currentUser = UserManager.getInstance().getCurrentUser();
                            currentUser.setVip(true);
                            UserManager.switchUser(currentUser);
                        } else if (state == 3) {
                            if (UserManager.getInstance().isVip()) {//未续费 更新为过期
                                UserBean currentUser = UserManager.getInstance().getCurrentUser();
                                currentUser.setVip(false);
                                UserManager.switchUser(currentUser);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxCompatObserver<Integer>() {
                        @Override
                        public void onSubscribeCompat(Disposable d) {

                        }

                        @Override
                        public void onNextCompat(Integer integer) {
                            // Leaving and dismissing the dialog happen on both success and error,
                            // so a failed refresh never blocks the back press.
                            VipActivity.super.onBackPressed();
                            cancelLoadingDialog();
                        }

                        @Override
                        public void onErrorCompat(RxCompatException e) {
                            super.onErrorCompat(e);
                            VipActivity.super.onBackPressed();
                            cancelLoadingDialog();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Resources getResources() {
        return AdaptScreenUtils.adaptWidth(super.getResources(), 1920);
    }

    @Override
    public void onRequestResult(boolean updateResult) {
        // Records that a result arrived, so a later back press goes straight to the parent.
        isPay = true;
        //点播跳转，支付状态处理（H5关闭自动返回结果）
        if (endAutoMatically) {
            //点播更新非会员信息
            if (updateResult) {
                // 21 reports success and 22 reports failure to the calling screen.
                setResult(21);
            } else {
                setResult(22);
            }
            finish(); //结束自己，返回详情比
        } else {
            // Without the close flag the payment page is loaded again.
            loadVipUrl();
        }
    }

    @Override
    protected Object addJavascriptInterface() {
        // The activity itself is returned, and it carries the @JavascriptInterface methods vipok,
        // closePage and vipPaymentResult.
        return this;
    }

    @JavascriptInterface
    public void vipok() {
        Log.i(TAG, "vipok");
    }

    @Override
    @JavascriptInterface
    public void closePage() {
        Log.i(TAG, "closePage ");
    }

    /**
     * 支付结果
     *
     * @param resultCode code = 200  支付成功 其它 支付失败
     */
    @JavascriptInterface
    public void vipPaymentResult(String resultCode) {
        Log.i(TAG, "vipPaymentResult code = " + resultCode);

        // Calls within 1000 ms of the last accepted call are dropped, and the timestamp moves only
        // on accepted calls. For calls at 0, 500 and 1200 ms, the second is dropped and the third
        // is accepted.
        if (System.currentTimeMillis() - lastClickTime < 1000) {//过滤快速多次点击重复回调支付成功
            return;
        } else {
            lastClickTime = System.currentTimeMillis();
        }

        //点播跳转，支付状态处理
        if (TextUtils.equals(resultCode, "200")) {
            // Only "200" counts as success; any other code, including null, takes the failure
            // path.
            presenter.updateUserVipInfo();
        } else {
            if (endAutoMatically) {//点播状态返回结果
                setResult(22);
                finish();//结束自己，返回详情界面
            } else {//直播加载支付页面
                // JavaScript interface calls arrive off the UI thread, so the WebView work is
                // posted to it.
                runOnUiThread(() -> {
                    webView.reload();
                    loadVipUrl();
                });
            }
        }
    }

    public void showLoadingMessageDialog(String message) {
        // The dialog is created lazily and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new ASLoadingDialog(this, R.style.FullDialog);
        }
        // The dialog is shown directly on the main thread and posted there from any other thread.
        if (HandlerUtil.isMainThread()) {
            loadingDialog.showLoading();
        } else {
            HandlerUtil.runOnUiThread(() -> loadingDialog.showLoading());
        }
    }

    public void cancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter its view is gone, then dismisses any open dialog.
        presenter.onViewerDestroy();
        cancelLoadingDialog();
    }

    private void loadVipUrl() {
        // Repeats onCreate's combold rules and URL build, and re-reads the close flag.
        String combold = getIntent().getStringExtra("combold");
        int comboldVal;
        if (TextUtils.isEmpty(combold)) {
            comboldVal = ModelManager.getInstance().isHttpIsDebug() ? defaultCombold : (ModelConstant.Web.isOTTOut() ? 441 : 442);
        } else {
            try {
                comboldVal = Integer.parseInt(combold);
            } catch (NumberFormatException ex) {
                comboldVal = ModelManager.getInstance().isHttpIsDebug() ? defaultCombold : (ModelConstant.Web.isOTTOut() ? 441 : 442);
            }
        }
        String s = ModelManager.getInstance().getHttpInterface().vipInteractor().startVip(UserManager.getInstance().getCurrentUser().getPhone(), comboldVal);
        Log.i("VipActivity", "s===" + " " + s);
        endAutoMatically = getIntent().getBooleanExtra("close", false);
        url = s;
        // Sets the inherited url and hasClearhistry fields to match the page about to load.
        hasClearhistry = true;
        Log.i("xxxxxxxxx2222", "url=" + s);
        webView.loadUrl(s);
        // Clearing is delayed by one second rather than done right after loadUrl, which gives the
        // new page time to enter the history first.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.clearHistory();
            }
        }, 1000);
    }
}
