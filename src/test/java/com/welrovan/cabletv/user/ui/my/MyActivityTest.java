package com.welrovan.cabletv.user.ui.my;

import static com.welrovan.cabletv.user.UserPages.findText;
import static com.welrovan.cabletv.user.UserPages.press;
import static com.welrovan.cabletv.user.UserPages.type;
import static com.welrovan.cabletv.user.UserPages.waitFor;
import static com.welrovan.cabletv.user.ui.login.LoginActivityTest.PHONE;
import static com.welrovan.cabletv.user.ui.login.LoginActivityTest.askForCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.event.RxBusHelper;
import com.welrovan.cabletv.mode.http.business.DetailInteractor;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.UserPages;
import com.welrovan.cabletv.user.ui.R;
import com.welrovan.cabletv.user.ui.history.HistoryActivity;
import com.welrovan.cabletv.user.ui.login.LoginActivity;
import com.welrovan.cabletv.utils.CommonSpUtil;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** cable://com.cable.tv.my, first through the login page while logged out. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    /**
     * The server user id that owns the seeded history and favourites.
     */
    private static final String USER = "u" + PHONE;

    @Test
    public void theRouteAsksForLoginThenShowsTheUsersRows() {
        LocalServer server = UserPages.start();
        DetailInteractor detail = ModelManager.getInstance().getHttpInterface().detailInteractor();
        // Six history entries, one more than the row shows, so the row ends in a view-more tile.
        // Each entry is recorded with progress 60,000.
        for (String id : new String[]{"v1001", "v1002", "024SEAST120018611246zjyh", "322815319094132736wbct", "v1005", "v1006"}) {
            detail.requestHistory(id, "", 1, 60_000, USER, true).blockingFirst();
        }
        detail.requestCollect("v1007", USER, true).blockingFirst();
        detail.requestCollect("v1008", USER, true).blockingFirst();

        FragmentActivity home = UserPages.open(FragmentActivity.class);
        // Routing while logged out puts the login page in front, started for a result from the
        // host.
        RouterHelper.startActivity(home, new JumpConfig("cable://com.cable.tv.my"));
        Activity login = UserPages.startedForResult(home).get();
        assertTrue("logged out, the login page comes first", login instanceof LoginActivity);
        askForCode(login, PHONE);
        type(login, server.smsCode(PHONE));
        waitFor(login::isFinishing);
        // Passing back the login result lets the route go on to MyActivity, which is picked up
        // with next().
        UserPages.returnResult(home, login);
        Activity my = UserPages.next().get();
        assertTrue(my instanceof MyActivity);

        View page = my.getWindow().getDecorView();
        // The favourites row title is waited for before the other texts are checked.
        waitFor(() -> findText(page, "收藏记录") != null);
        assertNotNull(findText(page, PHONE));
        assertNotNull("not VIP", findText(page, "开通会员"));
        // A user who is not VIP gets no VIP duration line.
        assertEquals(View.GONE, my.findViewById(R.id.activity_my_vip_duration).getVisibility());
        assertNotNull("history beyond five ends in a view-more tile", findText(page, "查看更多\n观看记录"));
        assertNotNull("two favourites, no tile", findText(page, "收藏记录"));

        // Removing a favourite (as the detail page does) updates the row from the server.
        detail.requestCollect("v1008", USER, false).blockingFirst();
        RxBusHelper.postCollectOperate("v1008", false);
        View collectRow = (View) findText(page, "收藏记录").getParent();
        waitFor(() -> ((android.view.ViewGroup) collectRow.findViewById(R.id.activity_my_history_rv)).getChildCount() == 1);

        ((View) findText(page, "查看更多\n观看记录").getParent()).performClick();
        assertTrue(UserPages.next().get() instanceof HistoryActivity);
    }

    @Test
    public void aPaidPasswordUserSeesTheVipDurationAndTheHiddenLogout() {
        LocalServer server = UserPages.start();
        // setPaid is called on the LocalServer class, not on this server instance.
        LocalServer.setPaid(true);
        UserPages.logIn(server, PHONE);
        // Login type 1 is stored after logIn and before the page opens.
        CommonSpUtil.putInt(CommonSpUtil.SpKey.LOGIN_TYPE, 1);
        Activity my = UserPages.route(UserPages.open(FragmentActivity.class),
                new JumpConfig("cable://com.cable.tv.my")).get();

        View page = my.getWindow().getDecorView();
        waitFor(() -> findText(page, "续费") != null);
        // The expected date is now plus 30 × 24 × 3,600,000 ms, formatted as year-month-day.
        String expiry = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 24 * 3600_000));
        assertEquals("会员有效期至：" + expiry, ((TextView) my.findViewById(R.id.activity_my_vip_duration)).getText().toString());
        View logout = my.findViewById(R.id.activity_my_login_state);
        assertEquals(View.INVISIBLE, logout.getVisibility());

        // Six MENU presses make the logout button visible and show a toast.
        for (int i = 0; i < 6; i++) {
            press(my, KeyEvent.KEYCODE_MENU);
        }
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertEquals("显示退登按钮", ShadowToast.getTextOfLatestToast());
        // Logging out finishes the page and leaves no user logged in.
        logout.performClick();
        waitFor(my::isFinishing);
        assertTrue(!UserManager.getInstance().isLogin());
    }

    @Test
    public void aVisitorSeesTheNotLoggedInState() {
        UserPages.start();
        Activity my = UserPages.open(MyActivity.class);
        waitFor(() -> findText(my.getWindow().getDecorView(), "未登录") != null);
    }
}
