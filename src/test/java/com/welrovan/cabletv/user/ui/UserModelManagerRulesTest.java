/*
 * Checks how UserModelManager turns the auth server's answers into VIP-state codes and login
 * changes, against the local server that UserPages starts. Each test makes a user with a made-up
 * token current through user(). It then reads refreshUserVipState(false), either through
 * vipState() or through its own subscription, and polls with waitFor. authAnswers replaces
 * ModelManager's httpInterface field by reflection so that only the play interactor fails with a
 * chosen code. The @After hook sets that field back to null after each test.
 */
package com.welrovan.cabletv.user.ui;

import static com.welrovan.cabletv.user.UserPages.waitFor;
import static com.welrovan.cabletv.user.ui.login.LoginActivityTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.cabletv.base.dialog.OfflineDialog;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.HttpInterface;
import com.welrovan.cabletv.mode.http.business.PlayInteractor;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.UserPages;
import com.welrovan.cabletv.user.bean.UserBean;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the user pages rest on: how UserModelManager takes the auth server's answers. */
@RunWith(RobolectricTestRunner.class)
public class UserModelManagerRulesTest {

    /**
     * The one-element array lets the lambda store the answer. Zero stands for "no answer yet", so
     * an answer of 0 would not end the wait.
     */
    private static int vipState() {
        int[] state = {0};
        UserModelManager.INSTANCE.refreshUserVipState(false).subscribe(answer -> state[0] = answer);
        waitFor(() -> state[0] != 0);
        return state[0];
    }

    /**
     * The user id is "u" plus PHONE, and the refresh token is the token with "r" in front
     * ("tunknown1" gives "rtunknown1"). switchUser makes this user current before any refresh
     * runs.
     */
    private static UserBean user(String token) {
        UserBean user = new UserBean("u" + PHONE);
        user.setPhone(PHONE);
        user.setToken(token);
        user.setRefreshToken("r" + token);
        UserManager.switchUser(user);
        return user;
    }

    /** The operator's auth answers codes the local server has no case for: a kicked session, its own network error. */
    private static void authAnswers(String code) throws Exception {
        // getDeclaredField plus setAccessible lets set() write the field whatever its access
        // modifier is.
        Field field = ModelManager.class.getDeclaredField("httpInterface");
        field.setAccessible(true);
        // A null code clears the field rather than installing a fake.
        if (code == null) {
            field.set(ModelManager.getInstance(), null);
            return;
        }
        // The real interface is read before the swap, so every call except playInteractor can be
        // passed on to it.
        HttpInterface real = ModelManager.getInstance().getHttpInterface();
        // Every method of this PlayInteractor returns an Observable that fails with an
        // RxCompatException carrying the code; code "2154" gives the message "auth 2154".
        PlayInteractor play = (PlayInteractor) Proxy.newProxyInstance(PlayInteractor.class.getClassLoader(),
                new Class<?>[]{PlayInteractor.class}, (proxy, method, args) -> Observable.error(new RxCompatException(code, "auth " + code)));
        // playInteractor answers with the failing proxy. Any other method is invoked on the real
        // interface with the same arguments.
        Object fake = Proxy.newProxyInstance(HttpInterface.class.getClassLoader(), new Class<?>[]{HttpInterface.class},
                (proxy, method, args) -> method.getName().equals("playInteractor") ? play : method.invoke(real, args));
        field.set(ModelManager.getInstance(), fake);
    }

    @After
    public void realAuthAgain() throws Exception {
        authAnswers(null);
    }

    @Test
    public void anInvalidTokenIsRefreshedAndAnExpiredSessionLogsOut() {
        UserPages.start();
        user("tunknown1");
        // KEY_IS_TOKEN_INVALID comes back first. The logout that follows is checked afterwards by
        // polling the latest toast.
        assertEquals(UserModelManager.KEY_IS_TOKEN_INVALID, vipState());
        // The refresh token is unknown too (40303) and this was a code login: back to visitor.
        waitFor(() -> "用户信息已失效，请重新登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void aKickedSessionLogsOutAndANetworkErrorKeepsTheUser() throws Exception {
        UserPages.start();
        UserPages.open(FragmentActivity.class);
        authAnswers("2154");
        user("tkicked01");
        int[] state = {0};
        // The test subscribes directly instead of calling vipState, because it has to check the
        // answer while the dialog is still open.
        UserModelManager.INSTANCE.refreshUserVipState(false).subscribe(answer -> state[0] = answer);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OfflineDialog);
        assertFalse(UserManager.getInstance().isLogin());
        // state[0] is still 0 here, so the refresh holds back its answer while the offline dialog
        // shows. Dismissing the dialog lets KEY_IS_OUT through.
        assertEquals("the answer waits for the offline dialog", 0, state[0]);
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(() -> state[0] != 0);
        assertEquals(UserModelManager.KEY_IS_OUT, state[0]);

        // In the second case the failing code changes and a new user is switched in. This time
        // vipState gives 4 and the user stays logged in.
        authAnswers("10061874");
        user("tnetwork1");
        assertEquals(4, vipState());
        assertTrue(UserManager.getInstance().isLogin());
    }
}
