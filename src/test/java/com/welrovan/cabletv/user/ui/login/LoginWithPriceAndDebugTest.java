/*
 * Covers two other login pages. LoginWithPriceActivity is started through startLoginWithPrice. The
 * test waits for its phone item to show, logs in with the server's code as on LoginActivity, and
 * the callback receives true. DebugLoginActivity is started without a callback and picked up with
 * next(). Its password tab fails with a toast. Its code tab, reached by focus, logs in with a code
 * and finishes with result code 11.
 */
package com.welrovan.cabletv.user.ui.login;

import static com.welrovan.cabletv.user.UserPages.press;
import static com.welrovan.cabletv.user.UserPages.type;
import static com.welrovan.cabletv.user.UserPages.waitFor;
import static com.welrovan.cabletv.user.ui.login.LoginActivityTest.PHONE;
import static com.welrovan.cabletv.user.ui.login.LoginActivityTest.askForCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.UserPages;
import com.welrovan.cabletv.user.ui.R;
import com.welrovan.cabletv.user.ui.UserApplicationConfig;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** cable://com.cable.tv.login2 with the server's advert; the debug login's two tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginWithPriceAndDebugTest {

    @Test
    public void loginWithPriceShowsTheAdvertAndLogsIn() {
        LocalServer server = UserPages.start();
        FragmentActivity home = UserPages.open(FragmentActivity.class);
        Boolean[] loggedIn = {null};
        // Boxed so that null means the callback never ran.
        UserApplicationConfig.INSTANCE.startLoginWithPrice(home, isLogin -> loggedIn[0] = isLogin);
        Activity login = UserPages.startedForResult(home).get();
        assertTrue(login instanceof LoginWithPriceActivity);
        // The phone item is not visible at once, so the test waits for it before typing.
        waitFor(() -> login.findViewById(R.id.login_phone_item).getVisibility() == View.VISIBLE);

        askForCode(login, PHONE);
        type(login, server.smsCode(PHONE));
        waitFor(login::isFinishing);
        UserPages.returnResult(home, login);
        assertEquals(Boolean.TRUE, loggedIn[0]);
    }

    @Test
    public void debugLoginTriesThePasswordThenLogsInWithACode() {
        LocalServer server = UserPages.start();
        FragmentActivity home = UserPages.open(FragmentActivity.class);
        UserApplicationConfig.INSTANCE.startDebugLogin(home);
        // The debug page is picked up with next(), not as a result started by the host.
        Activity login = UserPages.next().get();
        assertTrue(login instanceof DebugLoginActivity);

        // Password tab: digits go to the focused field.
        type(login, PHONE);
        // Moving focus to the password field sends the next digits there, so the account field
        // keeps only the phone.
        login.findViewById(R.id.login_edit_text_psw).requestFocus();
        type(login, "123456");
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.login_edit_text_account)).getText().toString());
        login.findViewById(R.id.login_tv_psw_login).performClick();
        // The password is 3DES-encoded with the operator's secret, a placeholder here: the request
        // fails before it is sent, and the code shows its toast.
        waitFor(() -> "登录失败，请稍后重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Code tab: focus on it shows the code login, RIGHT goes into the keypad.
        View codeTab = login.findViewById(R.id.cons_login_code_item);
        // Focusing the tab is enough to show the code login; no click is needed.
        codeTab.requestFocus();
        assertEquals(View.VISIBLE, login.findViewById(R.id.cons_code_login_layout).getVisibility());
        // From the focused code tab, RIGHT moves focus into the first phone digit box.
        press(login, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(login.findViewById(R.id.login_phone_num_1).isFocused());
        askForCode(login, PHONE);
        type(login, server.smsCode(PHONE));
        waitFor(login::isFinishing);
        // The debug page finishes with result code 11 after a code login.
        assertEquals(11, shadowOf(login).getResultCode());
        assertTrue(UserManager.getInstance().isLogin());
    }
}
