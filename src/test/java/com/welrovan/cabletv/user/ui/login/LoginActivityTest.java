/*
 * Walks the code login on LoginActivity. The phone is typed and a code is requested. The code the
 * local server recorded is read back with smsCode and typed in, and then the page finishes. The
 * first test starts the login through UserApplicationConfig.startLogin and passes the result back
 * with returnResult, so the callback receives true. The second test checks the toast for a
 * five-digit phone and the error dialog for a wrong code. PHONE and askForCode are reused by the
 * other user-page tests.
 */
package com.welrovan.cabletv.user.ui.login;

import static com.welrovan.cabletv.user.UserPages.press;
import static com.welrovan.cabletv.user.UserPages.type;
import static com.welrovan.cabletv.user.UserPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.cabletv.base.dialog.CodeErrorDialog;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.UserPages;
import com.welrovan.cabletv.user.ui.R;
import com.welrovan.cabletv.user.ui.UserApplicationConfig;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** cable://com.cable.tv.login as a new user: phone, the code the server sent, logged in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Other tests use this as the logged-in phone and build the user id as "u" plus it.
     */
    public static final String PHONE = "13800138000";

    /** Types the phone, asks for the code and waits for the code boxes. */
    public static void askForCode(Activity login, String phone) {
        type(login, phone);
        login.findViewById(R.id.login_phone_num_post).performClick();
        // The code entry row turning visible shows that the request for a code went through.
        waitFor(() -> login.findViewById(R.id.login_phone_code_content).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNewUserLogsInWithTheCodeTheServerSent() {
        LocalServer server = UserPages.start();
        FragmentActivity home = UserPages.open(FragmentActivity.class);
        // Boxed so that null can tell "callback never ran" apart from false.
        Boolean[] loggedIn = {null};
        UserApplicationConfig.INSTANCE.startLogin(home, isLogin -> loggedIn[0] = isLogin);
        // The login page is the activity the host started for a result.
        Activity login = UserPages.startedForResult(home).get();
        assertTrue(login instanceof LoginActivity);

        askForCode(login, PHONE);
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.login_phone_tv)).getText().toString());
        String code = server.smsCode(PHONE);
        assertEquals(6, code.length());
        // Nothing is clicked after the six digits are typed; the test only waits for the page to
        // finish.
        type(login, code);
        waitFor(login::isFinishing);

        // returnResult hands the login page's result back to the host. Only after that is the
        // callback expected to have set true.
        UserPages.returnResult(home, login);
        assertEquals(Boolean.TRUE, loggedIn[0]);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(PHONE, UserManager.getInstance().getCurrentUser().getPhone());
        // The local billing answers unpaid, so a fresh login is not VIP.
        assertFalse("billing answers unpaid", UserManager.getInstance().isVip());
    }

    @Test
    public void aShortPhoneAndAWrongCodeShowTheCodesErrors() {
        LocalServer server = UserPages.start();
        Activity login = UserPages.open(LoginActivity.class);
        type(login, "12345");
        login.findViewById(R.id.login_phone_num_post).performClick();
        // A five-digit phone fails the format check, which shows as a toast.
        waitFor(() -> "手机号码格式错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // The clear button empties the phone field before the real phone is typed.
        login.findViewById(R.id.login_phone_num_clear).performClick();
        askForCode(login, PHONE);
        // Picks a code that always differs from the real one: 000000, or 111111 when the server
        // sent 000000.
        String wrong = server.smsCode(PHONE).equals("000000") ? "111111" : "000000";
        type(login, wrong);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CodeErrorDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("验证码错误，请重新输入", ((TextView) dialog.findViewById(com.welrovan.cabletv.R.id.login_phone_item_title)).getText().toString());
        // After the error, the first code box is empty again.
        assertEquals("", ((TextView) login.findViewById(R.id.login_phone_code_1)).getText().toString());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
