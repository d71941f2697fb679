/*
 * Shows a web page inside a home-screen cell and falls back to a background image whenever the
 * network or the page is reported down. updateView configures the WebView and loads either a
 * system-property URL or the cell's link. After that, page errors, titles and the page's own
 * onStatus calls drive mH5State, while Ethernet events drive mNetworkState. When the page is
 * marked down, notifyState schedules reloads with growing delays. While the page is live, D-pad
 * presses go to page functions through javascript: URLs. The page reports through the "bridge"
 * object which edges its focus sits on, and that report decides whether a key or a focus search
 * leaves the cell.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.event.EthEvent;
import com.welrovan.cabletv.home.utils.ClickManager;
import com.welrovan.cabletv.home.utils.PropertisUtils;
import com.welrovan.cabletv.home.utils.Utils;
import com.welrovan.cabletv.home.view.HaloImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SportCellLayout extends CellLayout {

    /**
     * Edge flags in the order left, top, right, bottom. The page writes them through
     * jsToJavaNotifyFocusPosition, and they are cleared on focus loss. Both replace the whole
     * array, and the field is volatile, so the UI thread sees the bridge thread's latest report.
     */
    volatile int[] mEdgePosition = new int[]{0,0,0,0};


    /**
     * These constants name functions in the page that loadUrl invokes: focus entry, focus exit,
     * key down and window size.
     */
    public static final String METHOD_ON_ENTER = "onEnter";
    public static final String METHOD_ON_OUT = "onOut";
    public static final String METHOD_ON_KEY_DOWN_EVENT = "onKeyDownEvent";
    private static String METHOD_ON_WINDOW_SIZE = "onWindowSize";

    private WebView mWebView;

    private boolean mH5State = false;
    private boolean mNetworkState = true;
    private int currentKeyCode;
    /**
     * Holds the current retry multiplier, which starts at 2 and doubles on each retry. An Ethernet
     * change resets it to 2.
     */
    private int mReTryCount = 2;
    /**
     * This is written on the UI thread when a page starts loading and read on the bridge thread by
     * javaJump, hence volatile.
     */
    private volatile String mPageUrl;
    /**
     * The last scheduled retry is kept so it can be removed before a new one is posted, leaving at
     * most one reload pending.
     */
    private Runnable mRetryRunnable;


    public SportCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SportCellLayout(Context context) {
        this(context, null);
    }

    public SportCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public void initView() {
        LogUtils.i(TAG, "------ init View ------");
        mSelf = this;
        LayoutInflater.from(getContext()).inflate(R.layout.web_cell, this, true);
        mWebView = (WebView) findViewById(R.id.webview);
        mBg = (HaloImageView) findViewById(R.id.bg);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSavePassword(false);

    }

    @Override
    public void updateView() {
        LogUtils.i(TAG, "--------updateView---------");
        // The order matters: the size is set before the poster load, so the image request sees the
        // final mWidth and mHeight.
        if (mCell == null) return;

        setupPosition();
        setupPostImage(mCell);
        calculateAspectRatio();

        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);

        // 清除网页缓存
        mWebView.clearCache(true);
        // 清除浏览过的历史记录
        mWebView.clearHistory();
        // The page reaches the AndroidToJs methods under the name "bridge". The link must be
        // non-null, because startsWith is called on it directly.
        mWebView.addJavascriptInterface(new AndroidToJs(), "bridge");
        final String linkUrl = mCell.getLinkUrl();
        if (linkUrl.startsWith("file://")) {
            mWebView.getSettings().setJavaScriptEnabled(false);
        } else {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
        LogUtils.i(TAG, "linkUrl : " + linkUrl);
        // A non-empty "sys.webview.url" property overrides the cell's link. That page is marked
        // live at once, and the method returns without calling refreshView.
        String proUrl = PropertisUtils.getProperities("sys.webview.url", "");
        if (proUrl.startsWith("file://")) {
            mWebView.getSettings().setJavaScriptEnabled(false);
        } else if (!TextUtils.isEmpty(proUrl)) {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
        if (!TextUtils.isEmpty(proUrl)) {
            LogUtils.e(TAG, "--- loading prop webview url ! url : " + proUrl + " ---");
            mWebView.loadUrl(proUrl);

            mH5State = true;
            notifyState();
            return;
        }

        // When the link is loaded, mH5State is not set here; it stays false until the page calls
        // onStatus(1). A link that Utils.isHtmlUrl rejects shows the background and starts the
        // retry cycle.
        if (Utils.isHtmlUrl(linkUrl)) {
            mWebView.loadUrl(linkUrl);
        } else {
            mH5State = false;
            notifyState();
        }
        refreshView();
    }

    private void notifyState() {
        // The WebView is shown only when both the network and the page are up, and the background
        // image is shown in every other case.
        mWebView.setVisibility(mNetworkState && mH5State ? VISIBLE : GONE);
        mBg.setVisibility(mNetworkState && mH5State ? GONE : VISIBLE);
        LogUtils.e(TAG, "notifyState ; mReTryCount = " + mReTryCount);

        // Retries run while bit 0x10 is clear. The multiplier is 2, then 4, then 8, giving delays
        // of 40, 80 and 160 seconds. Each run doubles it before reloading, so once it reaches 16
        // no further retry is posted.
        if (!mH5State && (mReTryCount & 0x10) == 0 && mHandler != null
                && mWebView != null && mCell != null) {
            if (mRetryRunnable != null) mHandler.removeCallbacks(mRetryRunnable);
            mRetryRunnable = new Runnable() {
                @Override
                public void run() {
                    LogUtils.e(TAG, "mReTryCount = " + mReTryCount);
                    mReTryCount = mReTryCount << 1;
                    mWebView.loadUrl(mCell.getLinkUrl());
                }
            };
            mHandler.postDelayed(mRetryRunnable, mReTryCount * 20 * 1000);
        }

    }

    @Subscribe(priority = 2,threadMode = ThreadMode.MAIN)
    public void onEventUpdateEth(EthEvent event) {
        if (event == null) {
            return;
        }

        LogUtils.i(TAG, "onEventUpdateEth : isEthOn ? " + event.isEthOn());

        // Only a real change of Ethernet state is acted on, and a change restarts the retry cycle
        // from the 40-second delay.
        if (mNetworkState != event.isEthOn()) {
            mNetworkState = event.isEthOn();
            mReTryCount = 2;
            notifyState();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i(TAG, "------- onAttachedToWindow ---");
        MyApplication.getApplication().subscribeProxy(this);
        // EventBus rejects a second registration of the same subscriber, so the check lets
        // repeated attaches pass.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void refreshView() {
        LogUtils.i(TAG, "-------- refreshView ---------");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!mNetworkState || !mH5State) {
            return super.dispatchKeyEvent(event);
        }

        // Key-up events are consumed so that only the key-down reaches the page.
        if (KeyEvent.ACTION_UP == event.getAction()) {//拦截所有up事件
            return true;
        }
        if (!isFocused()) requestFocus();

        // The last key code is remembered so the delayed onEnter and onOut calls can tell the page
        // which key moved focus.
        currentKeyCode = event.getKeyCode();
        //判断当前的button是不是处于边缘位置
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isTopEdge()) {
                    // Returning false at a reported edge lets the framework move focus out of the
                    // cell. Otherwise the key is sent to the page's onKeyDownEvent and consumed.
                    return false;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isBottomEdge()) {
                    return false;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isLeftEdge()) {
                    return false;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isRightEdge()) {
                    return false;
                }
                break;
        }
        LogUtils.i(TAG, "dispatchKeyEvent name : "+getName()
                +" action = ACTION_DOWN ,key = "+event.getKeyCode()+" ; start call js");
        loadUrl(METHOD_ON_KEY_DOWN_EVENT, event.getAction() + "", event.getKeyCode() + "");
        return true;
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.e(TAG, "------ onReceivedError ;" + errorCode + " ; " + description + " ; " + failingUrl);
            mH5State = false;
            notifyState();
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.e(TAG, "------ onReceivedSslError ------");
            // On a certificate error the load is cancelled rather than continued.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.i(TAG, "------ shouldOverrideUrlLoading ------");
            // Every navigation is loaded in this same WebView, and returning true keeps the system
            // from handling it elsewhere.
            view.loadUrl(url);
            return true;
        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.i(TAG, "onReceivedTitle ; title = " + title);
            // Any title containing "40" followed by a digit, such as "404 Not Found", marks the
            // page down and triggers a retry.
            Pattern p = Pattern.compile("40[0-9]");
            Matcher m = p.matcher(title);
            if (m.find()) {
                LogUtils.e(TAG, "title includes 40X");
                mH5State = false;
                notifyState();
            }
        }
    };


    private void loadUrl(String methodName, String... para) {
        LogUtils.w(TAG, "loadUrl : " + Utils.getWebViewurl(methodName, para));
        mWebView.loadUrl(Utils.getWebViewurl(methodName, para));
    }

    private void loadJsonObject(JSONObject obj) {
        // The JSON object's string form is passed as the argument of the page's onResponse
        // function.
        mWebView.loadUrl("javascript:onResponse(" + obj + ")");
    }

    /**
     * Accepts a page URL only if it shares scheme, host and port with the cell's link or with the
     * "sys.webview.url" property.
     */
    private boolean isConfiguredOrigin(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String linkUrl = mCell != null ? mCell.getLinkUrl() : null;
        return sameOrigin(url, linkUrl)
                || sameOrigin(url, PropertisUtils.getProperities("sys.webview.url", ""));
    }

    private static boolean sameOrigin(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) return false;
        Uri ua = Uri.parse(a);
        Uri ub = Uri.parse(b);
        // Scheme and host are compared case-insensitively, and ports must match exactly. A link
        // with no explicit port gives -1, so it does not match the same host written with :443.
        return ua.getScheme() != null && ua.getScheme().equalsIgnoreCase(ub.getScheme())
                && ua.getHost() != null && ua.getHost().equalsIgnoreCase(ub.getHost())
                && ua.getPort() == ub.getPort();
    }


    // Edge flags are reported by the page; a positive value means focus sits on that edge
    private boolean isLeftEdge() {
        return mEdgePosition[0] > 0;
    }

    private boolean isTopEdge() {
        return mEdgePosition[1] > 0;
    }

    private boolean isRightEdge() {
        return mEdgePosition[2] > 0;
    }

    private boolean isBottomEdge() {
        return mEdgePosition[3] > 0;
    }


    @Override
    protected void executeFocusChanged(boolean gainFocus, int direction) {
        LogUtils.i(TAG, getName()+" executeFocusChanged  :gainFocus = " + gainFocus + " ; direction = " + direction);
        // When the page is not live, the cell behaves like an ordinary cell.
        if (!mNetworkState || !mH5State) {
            super.executeFocusChanged(gainFocus, direction);
            return;
        }

        if (gainFocus) {
            // The page is told about entry and exit 100 ms later, on the handler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadUrl(METHOD_ON_ENTER, currentKeyCode + "");
                }
            }, 100);
        } else {
            exceFocusBg(false);
            // Clearing the edges on exit means a stale edge report cannot block keys the next time
            // focus enters.
            mEdgePosition = new int[]{0,0,0,0};
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadUrl(METHOD_ON_OUT, currentKeyCode + "");
                }
            }, 100);
        }
    }


    @Override
    public boolean findCanFocusInLayout(int direction) {

        LogUtils.i(TAG, "findCanFocusInLayout direction :" + direction
                +" , edge = "+mEdgePosition[0]+" , "+mEdgePosition[1]+" , "+mEdgePosition[2]+" , "+mEdgePosition[3]);
        if (!mNetworkState || !mH5State) {
            return super.findCanFocusInLayout(direction);
        }

        //判断当前的button是不是处于边缘位置
        switch (direction) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isTopEdge()) {
                    return false;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isBottomEdge()) {
                    return false;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isLeftEdge()) {
                    return false;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isRightEdge()) {
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    public void setupPosition() {
        super.setupPosition();
        if(mWebView != null) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)mWebView.getLayoutParams();
            // Keeps the WebView the same size as the cell.
            rlp.width = mWidth;
            rlp.height = mHeight;
            mWebView.setLayoutParams(rlp);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The WebView is destroyed on detach, and the EventBus registration is undone so no events
        // reach a detached view.
        if (mWebView != null) mWebView.destroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public int getViewType() {
        return cell_sport;
    }

    /**
     * WebView calls these methods on its own background thread, so any UI work is posted to
     * mHandler.
     */
    private class AndroidToJs {

        @JavascriptInterface
        public void jsToJavaNotifyFocusPosition(int left, int top, int right, int bottom) {
            // A new array is assigned in one write, so readers see either the old four flags or
            // the new four, never a mix.
            mEdgePosition = new int[]{left, top, right, bottom};
            LogUtils.i(TAG, "jsToJavaNotifyFocusPosition : edge = " + left + " , " + top + " , " + right + " , " + bottom);
        }

        @JavascriptInterface
        public void jsLogcat(String msg) {
            LogUtils.i(TAG, "jsLogcat : " + msg);
        }

        @JavascriptInterface
        public void requestHttp(String msg) {
            // This only logs; it issues no request.
            LogUtils.i(TAG, "requestHttp : " + msg);

            if (mH5State && !MyApplication.getApplication().isForeground() && !MyApplication.getApplication().isShowAd()) {
                LogUtils.w(TAG, "requestHttp ; background ! ");
            }

        }

        @JavascriptInterface
        public void javaJump(int jumpType, String content) {
            LogUtils.i(TAG, "javaJump : " + jumpType + " ; " + content);
            // A jump is run only when the current page comes from the configured link or property
            // origin.
            if (!isConfiguredOrigin(mPageUrl)) {
                LogUtils.w(TAG, "javaJump ignored ; page = " + mPageUrl);
                return;
            }
            ClickManager.getInstance().handleJump(jumpType, content);
        }

        @JavascriptInterface
        public void getWindowSize() {
            LogUtils.i(TAG, "getWindowSize ; ");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCell == null) {
                        loadUrl(METHOD_ON_WINDOW_SIZE, "0", "0");
                        return;
                    }

                    // The reply gives the cell's span in grid units, or 0 and 0 when there is no
                    // cell.
                    loadUrl(METHOD_ON_WINDOW_SIZE, mCell.getSpanX() + "", mCell.getSpanY() + "");
                }
            });
        }

        @JavascriptInterface
        public void onStatus(int state) {
            LogUtils.i(TAG, "onStatus : " + state);
            // A status of 1 means the page is live. Any other value hides the WebView and starts a
            // retry through notifyState.
            mH5State = state == 1;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyState();
                }
            });
        }

    }
}
