package com.welrovan.cabletv.user.ui.vip;

import static com.welrovan.cabletv.user.UserPages.press;
import static com.welrovan.cabletv.user.UserPages.type;
import static com.welrovan.cabletv.user.UserPages.waitFor;
import static com.welrovan.cabletv.user.ui.login.LoginActivityTest.PHONE;
import static com.welrovan.cabletv.user.ui.login.LoginActivityTest.askForCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.cabletv.R;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.UserPages;
import com.welrovan.cabletv.user.ui.UserApplicationConfig;
import com.welrovan.cabletv.user.ui.login.LoginWithPriceActivity;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * cable://com.cable.tv.vip, first through the login page with the price while
 * logged out; the order page answers as the billing does here: unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Test
    public void theOrderPageLeavesTheUserUnpaid() {
        LocalServer server = UserPages.start();
        FragmentActivity home = UserPages.open(FragmentActivity.class);
        Boolean[] vip = {null};
        UserApplicationConfig.INSTANCE.startVip(home, true, isVip -> vip[0] = isVip);
        Activity login = UserPages.startedForResult(home).get();
        assertTrue("logged out, the login page with the price comes first", login instanceof LoginWithPriceActivity);
        askForCode(login, PHONE);
        type(login, server.smsCode(PHONE));
        waitFor(login::isFinishing);
        UserPages.returnResult(home, login);

        Activity order = UserPages.startedForResult(home).get();
        assertTrue(order instanceof VipActivity);
        WebView page = order.findViewById(R.id.activity_html_webView);
        ShadowWebView web = shadowOf(page);
        assertTrue(web.getLastLoadedUrl().startsWith("https://ubms.operator.example/ccn-ubms/html/order.html?encrypt="));
        // After paying, the order page goes to the return URL with its code; the app asks the
        // server, which has no payment: the page closes with "failed" and the user is no VIP.
        web.getWebViewClient().onPageFinished(page, "http://update.operator.example/backurl/index.html?code=200");
        waitFor(order::isFinishing);
        assertEquals(22, shadowOf(order).getResultCode());
        UserPages.returnResult(home, order);
        assertEquals(Boolean.FALSE, vip[0]);
        assertFalse(UserManager.getInstance().isVip());

        // Back on the order page re-checks the VIP state before it closes.
        UserApplicationConfig.INSTANCE.startVip(home, false, isVip -> vip[0] = isVip);
        Activity again = UserPages.startedForResult(home).get();
        press(again, KeyEvent.KEYCODE_BACK);
        waitFor(again::isFinishing);
        assertFalse(UserManager.getInstance().isVip());
    }
}
