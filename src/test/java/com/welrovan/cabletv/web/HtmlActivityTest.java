package com.welrovan.cabletv.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.welrovan.cabletv.R;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.UserPages;
import com.welrovan.cabletv.user.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** cable://com.cable.tv.html loads its url and hands the user and login state to the page. */
@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

    @Test
    public void routeLoadsTheUrlAndTheBridgeTellsTheUser() {
        // The page url is built under the base url that UserPages.start() returns.
        String page = UserPages.start().baseUrl() + "/page/index.html";
        Activity from = UserPages.open(Activity.class);
        Activity html = UserPages.route(from, new JumpConfig("cable://com.cable.tv.html").addParameter("url", page)).get();

        assertTrue(html instanceof HtmlActivity);
        WebView webView = html.findViewById(R.id.activity_html_webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(page, shadow.getLastLoadedUrl());
        assertNull("nothing runs before the page is there", shadow.getLastEvaluatedJavascript());
        // Robolectric does not load pages, so the test calls the client's onPageFinished by hand;
        // only then does the activity run enable().
        shadow.getWebViewClient().onPageFinished(webView, page);
        assertEquals("enable();", shadow.getLastEvaluatedJavascript());
        HtmlActivity bridge = (HtmlActivity) shadow.getJavascriptInterface("mHtmlActivity");
        // No user has been switched in yet, so the bridge reports a visitor.
        assertFalse("a visitor", bridge.isLogin());

        UserBean user = new UserBean("u13800000000");
        user.setToken("t1");
        UserManager.switchUser(user);
        // The same bridge now reports a login, so it reads the user state when called, not when
        // the page loaded.
        assertTrue(bridge.isLogin());
        assertSame(user, bridge.getUserInfo());
    }

    @Test
    public void noUrlClosesThePage() {
        UserPages.start();
        Activity html = UserPages.open(HtmlActivity.class);
        // Without a url parameter the activity finishes at once.
        assertTrue(html.isFinishing());
    }
}
