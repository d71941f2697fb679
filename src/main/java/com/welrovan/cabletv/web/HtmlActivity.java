/*
 * Shows a web page in a full-screen WebView, reached through the router URI with a url parameter,
 * which start builds. onCreate checks the URL, applies the WebView provider hook, shows a loading
 * state, configures the WebView, loads the page and exposes this activity to page scripts as
 * mHtmlActivity. MyWebViewClient swaps the loading state for the content when a page finishes, or
 * tears the WebView down and shows the error state when the main frame fails. dispatchKeyEvent
 * decides what the back key does from the back/forward history, and unregisterWebView releases the
 * WebView on destroy or error.
 */
package com.welrovan.cabletv.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.bean.UserBean;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The uri and the url parameter name are the same strings that CableWebRouterMapping registers and
 * that start puts into its JumpConfig.
 */
@RRUri(
        uri = "cable://com.cable.tv.html",
        params = {
                @RRParam(name = "url"),
        }
)
public class HtmlActivity extends FragmentActivity {
    protected static final String TAG = "HtmlActivity";
    // Transition page; back presses on it are throttled
    private static final String baseUrl = "http://update-ott.cable.example/backurl/index.html";

    private StateLayout stateLayout;
    protected WebView webView;
    protected String url;
    // This is a one-shot flag read in doUpdateVisitedHistory. When it is true, the next history
    // update clears the back list and resets the flag; it starts out false.
    protected boolean hasClearhistry;
    // Holds the epoch seconds at which a page whose URL contains baseUrl last finished loading.
    // For example, if it finished at 1000, a back press at 1003 is ignored because 3 is not
    // greater than 3, while one at 1004 leaves the activity.
    private long timestamp;


    public static void start(Context context, String url) {
        RouterHelper.startActivity(context, new JumpConfig("cable://com.cable.tv.html").addParameter("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an intent or a url there is nothing to show. Returning early skips all view
        // setup, and unregisterWebView, called from onDestroy, tolerates webView still being null.
        if (getIntent() == null) {
            finish();
            return;
        }
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // The hook runs before setContentView because inflating the layout creates the WebView, so
        // the provider instance must already be in place.
        hookWebView();
        setContentView(R.layout.activity_html);
        stateLayout = findViewById(R.id.activity_html_root_view);
        // The loading state stays until onPageFinished calls showContent or an error handler calls
        // showError.
        stateLayout.showLoading(null, true, true);
        webView = findViewById(R.id.activity_html_webView);
        webView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        webView.setBackgroundResource(android.R.color.transparent);
        webView.setFocusable(true);
        // The WebView is focusable for D-pad navigation but not in touch mode.
        webView.setFocusableInTouchMode(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop, so older releases skip it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);

        int density = getResources().getDisplayMetrics().densityDpi;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The initial scale is a percentage of the screen height. A height of 720 gives 100, and
        // 1080 gives 66 (integer division).
        webView.setInitialScale(72000 / height);
        WebSettings.ZoomDensity zoomDensity;
        // Medium-density screens get MEDIUM and low-density screens get CLOSE; every other density
        // falls to FAR.
        switch (density) {
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            default:
                zoomDensity = WebSettings.ZoomDensity.FAR;
        }
        webView.getSettings().setDefaultZoom(zoomDensity);
        MyWebViewClient webViewClient = new MyWebViewClient();
        // The client calls this callback after every page finish, not on a key press. It forwards
        // the URL to onBackPressed(String), which is empty here and public so subclasses can
        // override it.
        webViewClient.setFunction(new XFunction() {
            @Override
            public void onBackPressed(String url) {
                HtmlActivity.this.onBackPressed(url);
            }
        });
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
        // Page scripts reach the @JavascriptInterface methods of whatever addJavascriptInterface()
        // returns, which is this activity unless a subclass overrides it.
        webView.addJavascriptInterface(addJavascriptInterface(), "mHtmlActivity");
    }

    interface XFunction {
        void onBackPressed(String url);
    }


    private class MyWebViewClient extends WebViewClient {
        private XFunction xFunction;

        public void setFunction(XFunction xfunction) {
            xFunction = xfunction;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i(TAG, "onPageStarted:url=" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i(TAG, "onPageFinished:url=" + url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Calls the page's enable() function, using evaluateJavascript from KitKat on and
                // a javascript: URL before that.
                view.evaluateJavascript("enable();", null);
            } else {
                view.loadUrl("javascript:" + "enable();");
            }
            view.setVisibility(View.VISIBLE);
            stateLayout.showContent(null);
            webView.requestFocus();
            // Records when the throttled page finished loading, for the three-second check in
            // dispatchKeyEvent.
            if (url.contains(baseUrl)) {
                timestamp = System.currentTimeMillis() / 1000;
            }

            if (xFunction != null) {
                xFunction.onBackPressed(url);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // For each resource the page loads, this runs a script that hands the document's html
            // innerHTML, wrapped in head tags, to window.java_obj.getSource.
            view.loadUrl("javascript:window.java_obj.getSource('<head>'+" +
                    "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (hasClearhistry) {
                // The flag is reset before clearing, so only one history update is cleared per
                // time it is set.
                hasClearhistry = false;
                webView.clearHistory();
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling aborts the load on any certificate error instead of continuing.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);

            // On M and later, the newer overload below handles errors, and its super call routes
            // main-frame errors back into this method. Returning here keeps them from being
            // handled twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            if (HtmlActivity.this.webView.getParent() != null) {
                unregisterWebView();
            }
            stateLayout.showError(null);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Failures of subresources such as images or scripts are ignored; only a main-frame
            // failure shows the error state.
            if (!webResourceRequest.isForMainFrame()){
                return;
            }
            // unregisterWebView detaches the WebView from its parent, so this check lets only the
            // first error tear it down.
            if (HtmlActivity.this.webView.getParent() != null) {
                unregisterWebView();
            }
            stateLayout.showError(null);
        }

    }


    // This and the following methods are callable from page scripts. closePage only logs, and
    // setMediaType returns a fixed string.
    @JavascriptInterface
    public void closePage() {
        Log.i(TAG, "closePage");
    }

    @JavascriptInterface
    public UserBean getUserInfo() {
        Log.i(TAG, "getUserInfo");
        return UserManager.getInstance().getCurrentUser();
    }

    @JavascriptInterface
    public boolean isLogin() {
        Log.i(TAG, "isLogin");
        return UserManager.getInstance().isLogin();
    }

    @JavascriptInterface
    public String setMediaType() {
        Log.i(TAG, "setMediaType");
        return "iWatch";
    }


    @Override
    protected void onDestroy() {
        // The WebView is released before the activity finishes its own teardown.
        unregisterWebView();
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled here. With no back history, the
        // activity's standard onBackPressed closes the page.
        if (KeyCodeHelper.isActionDown(event) && KeyCodeHelper.isBack(event.getKeyCode())) {
            if (!webView.canGoBack()) {
                onBackPressed();
                return true;
            }
            WebBackForwardList history = webView.copyBackForwardList();
            if (history.getCurrentIndex() > 0) {
                String historyUrl = history.getCurrentItem().getUrl();
                Log.i("xxxxxxxxx", "url=" + historyUrl);
                // If the current page is the start url, only the order page closes the activity.
                // Any other start page falls through to the default key handling.
                if (!historyUrl.equals(url)) {
                    // Back on the order result page is swallowed and does nothing.
                    if (historyUrl.contains("ccn-ubms/html/order_result.html")) {
                        return true;
                    }

                    if (historyUrl.contains(baseUrl)) {
                        if ((System.currentTimeMillis() / 1000) - timestamp > 3) {
                            onBackPressed();
                        }
                        return true;
                    }

                    // This goes back only when the previous entry is not the start url. For
                    // example, with history [start, A, B] at B, back moves to A, while at A the
                    // key falls through to the default handling.
                    String nextHistoryUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
                    if (!nextHistoryUrl.equals(url)) {
                        webView.goBack();
                        return true;
                    }


                } else {
                    //xxxx/order.html
                    if (historyUrl.contains("ccn-ubms/html/order.html")) {
                        onBackPressed();
                        return true;
                    }
                }

            }

        }
        return super.dispatchKeyEvent(event);
    }

    // This runs from onDestroy and from the error handlers, so webView may be null after an early
    // finish in onCreate. The view is removed from its parent and stopped before destroy is
    // called.
    private void unregisterWebView() {
        if (webView != null) {
            webView.clearCache(true);
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.clearHistory();
            webView.getSettings().setJavaScriptEnabled(false);
            if (webView.getChildCount() > 0) {
                webView.removeAllViews();
            }
            webView.destroy();
        }
    }

    // Fills WebViewFactory's static cached provider through reflection so that later WebView
    // creation finds an instance already set. It returns at once for one build mode, when a
    // provider already exists, or below Lollipop MR1. Above MR1 it uses getProviderClass, and on
    // MR1 it uses getFactoryClass. The provider is built through its WebViewDelegate constructor,
    // using a delegate made with the hidden no-arg constructor. Field.set ignores its first
    // argument for a static field. Any reflection failure is printed and leaves WebView creation
    // on its normal path.
    public static void hookWebView() {
        if (TextUtils.equals(ModelManager.getInstance().getBuildMode(), "9H90_Q60")) {
            return;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            if (sProviderInstance != null) {
                return;
            }

            Method getProviderClassMethod;
            if (sdkInt > Build.VERSION_CODES.LOLLIPOP_MR1) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                return;
            }
            getProviderClassMethod.setAccessible(true);
            Class<?> factoryProviderClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> delegateConstructor = factoryProviderClass.getConstructor(delegateClass);
            if (delegateConstructor != null) {
                delegateConstructor.setAccessible(true);
                Constructor<?> provider = delegateClass.getDeclaredConstructor();
                provider.setAccessible(true);
                Object defaultProvider = delegateConstructor.newInstance(provider.newInstance());
                field.set("sProviderInstance", defaultProvider);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // This is an override point: the returned object is what scripts see as mHtmlActivity.
    protected Object addJavascriptInterface() {
        return this;
    }

    // The client calls this after each page finishes, with that page's URL; it does nothing here.
    public void onBackPressed(String url) {

    }
}
