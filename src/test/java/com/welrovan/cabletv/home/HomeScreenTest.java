/*
 * Robolectric tests that run HomeActivity fed by the local server. setUp builds the activity and
 * keeps its tab widget and content pager. It then waits until three tabs exist and a cell named
 * 雾都疑云 has appeared; tearDown closes the controller. Tests act like a remote control: press sends
 * key down and key up and moves focus itself when no view takes an arrow key, then idles the
 * looper and draws a frame. Cells are found by name with a depth-first walk of the window's views.
 * route maps router URIs to HomeActivity, so starts can be read from the shadow application, and
 * waitFor polls with the looper idled between checks.
 */
package com.welrovan.cabletv.home;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welrovan.cabletv.home.activity.HomeActivity;
import com.welrovan.cabletv.home.model.event.MarqueeEvent;
import com.welrovan.cabletv.home.utils.ClickManager;
import com.welrovan.cabletv.home.view.TabHostCell;
import com.welrovan.cabletv.home.view.TabWidget;
import com.welrovan.cabletv.home.view.cell.CellLayout;
import com.welrovan.cabletv.home.view.ver2.HContentLayout;
import com.welrovan.cabletv.host.Waits;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.config.DefaultRapidRouterConfiguration;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HomeScreenTest {
    private Application app;
    /**
     * Kept for tearDown and for recreate in exitDialogSurvivesRecreation.
     */
    private org.robolectric.android.controller.ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private TabWidget tabs;
    /**
     * The pager whose current item is the index of the page on show.
     */
    private HContentLayout content;

    @Before
    public void setUp() throws Exception {
        app = HomeTestSupport.fresh();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        tabs = activity.findViewById(android.R.id.tabs);
        content = activity.findViewById(R.id.content_layout);
        // A null from cell() means the cell isn't built yet, so the wait ends only once the first
        // page has content.
        waitFor("tabs and the first page", () -> tabs.getChildCount() == 3 && cell("雾都疑云") != null);
    }

    @org.junit.After
    public void tearDown() throws Exception {
        HomeTestSupport.close(controller);
    }

    /** Tabs and cells load; the page follows the tab; DOWN enters the cells; a long page scrolls. */
    @Test
    public void tabsPagesAndFocus() throws Exception {
        assertEquals("推荐", ((TabHostCell) tabs.getChildAt(0)).getTab().getTabName());
        // Focus starts on the first tab.
        assertTrue(focus() == tabs.getChildAt(0));
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(focus() == tabs.getChildAt(1));
        assertEquals("the focused tab's background", View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.bg_tab).getVisibility());
        // The page follows the focused tab only after the looper has run, hence the wait rather
        // than a plain assertion.
        waitFor("page 2", () -> content.getCurrentItem() == 1);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        waitFor("page 1", () -> content.getCurrentItem() == 0);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("山城往事", name(focus()));
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("头条", name(focus()));
        // The cell's grandparent is taken as the scrolling page, whose scrollY is checked at the
        // end.
        View page = (View) cell("雾都疑云").getParent().getParent();
        // Four DOWN presses reach a cell low enough in the page that the page must scroll to show
        // it.
        for (int i = 0; i < 4; i++) {
            press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals("热播推荐", name(focus()));
        assertTrue("the page scrolled", page.getScrollY() > 0);
    }

    /** OK opens the page the cell names; a cell that needs auth only shows the toast. */
    @Test
    public void cellClicks() throws Exception {
        // Maps the detail and live URIs to HomeActivity, so the starts that clicks make are
        // recorded by the shadow application.
        route("cable://com.cable.tv.detail", "cable://com.cable.tv.live");
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // After DOWN, focus is on the first cell, 山城往事; OK on it starts the detail page with video
        // id v1001.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("v1001", detail.getStringExtra("video_id"));
        // Clicks the cell directly, with no focus move, and expects the live page with channel
        // ch3.
        cell("重庆卫视").performClick();
        assertEquals("ch3", shadowOf(app).getNextStartedActivity().getStringExtra("channelId"));
        cell("系统设置").performClick();
        assertEquals(app.getString(R.string.auth_toast), ShadowToast.getTextOfLatestToast());
        // The auth cell shows only the toast; no start is recorded.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A cell's am command whose integer extra is not a number starts nothing, and the click lives.
        ClickManager.getInstance().handleCustomType("am start -a com.cw.webapp.start --ei page one");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The headline (300/301), weather (310/311) and focus-watch (314/315) cells fill in from the server. */
    @Test
    public void cellsAskTheServer() throws Exception {
        // Each wait gives the cell time to get its server answer before its views are checked.
        ViewFlipper headlines = cell("头条").findViewById(R.id.body_layout);
        waitFor("headlines", () -> headlines.getChildCount() > 0);
        TextView weather = cell("天气").findViewById(R.id.weather_today).findViewById(R.id.tv_state);
        waitFor("weather", () -> "多云".equals(weather.getText().toString()));
        CellLayout watch = cell("雾都疑云");
        waitFor("focus watch", () -> !((TextView) watch.findViewById(R.id.scroll_title)).getText().toString().isEmpty());
    }

    /** Live tab: it plays its channel behind the page (305/306) and its operation cells fill their slots (303/304). */
    @Test
    public void liveTab() throws Exception {
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        ViewGroup player = activity.findViewById(R.id.live_tab_content);
        // Playing needs both a child in the player container and the HomeListPlayer singleton
        // reporting that it plays.
        waitFor("the channel plays", () -> player.getChildCount() > 0 && com.welrovan.cabletv.player.HomeListPlayer.get().isPlaying());
        waitFor("operation slots", () -> cell("今晚直播") != null
                && ((TextView) cell("今晚直播").findViewById(R.id.operation_title)).getText().toString().startsWith("今晚直播"));
    }

    /** The top bar's my, search and open-VIP buttons open their pages through the module protocols. */
    @Test
    public void topBar() throws Exception {
        // The returned list collects, in order, the module protocol calls made from here on.
        List<String> calls = HomeTestSupport.recordProtocols();
        for (int id : new int[]{R.id.home_tab_my, R.id.home_tab_search, R.id.home_tab_open_vip}) {
            // Each click goes to the inner content view, in my, search, VIP order, which the
            // expected list follows.
            activity.findViewById(id).findViewById(R.id.home_tab_content).performClick();
        }
        assertEquals(java.util.Arrays.asList("startMy", "startSearch", "startVip"), calls);
    }

    /** The marquee runs the notice at its speed (60 px/s) and repeats it twice more. */
    @Test
    public void marquee() throws Exception {
        View marquee = activity.findViewById(R.id.marquee_id);
        waitFor("marquee shown", () -> marquee.getVisibility() == View.VISIBLE);
        // Reads the TextView's field named mAnimator, the animator that drives the marquee.
        android.animation.ValueAnimator animator = HomeTestSupport.get(activity.findViewById(R.id.marquee), "mAnimator");
        // A repeat count of 2 shows the notice three times in all.
        assertEquals(2, animator.getRepeatCount());
        TextView text = activity.findViewById(R.id.marquee);
        int width = (int) text.getPaint().measureText(text.getText().toString());
        // The duration is the time to cross the text's width at 60 px/s, but never under 3000 ms:
        // a width of 600 gives 10000 ms, while 120 gives 2000 and so 3000.
        assertEquals(Math.max(3000, 1000 * width / 60), animator.getDuration());
    }

    /** BACK on the tab bar asks with the server's recommendation; the poster opens it, confirming exits. */
    @Test
    public void exitDialog() throws Exception {
        route("cable://com.cable.tv.detail");
        // Focus starts on the tab bar, so BACK shows the dialog tagged AppExitDialog.
        press(KeyEvent.KEYCODE_BACK);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("AppExitDialog");
        View poster = dialog.getView().findViewById(R.id.app_exit_content);
        // The poster gets a click listener only once the recommendation has arrived.
        waitFor("recommendation", poster::hasOnClickListeners);
        poster.performClick();
        assertEquals("v1001", shadowOf(app).getNextStartedActivity().getStringExtra("video_id"));
        // BACK is pressed again before the exit button is checked on the dialog found by its tag.
        press(KeyEvent.KEYCODE_BACK);
        exitThroughTheDialog();
    }

    /** The exit dialog comes back when the home screen is recreated; its exit button then closes the home screen. */
    @Test
    public void exitDialogSurvivesRecreation() throws Exception {
        press(KeyEvent.KEYCODE_BACK);
        // The field now points to the recreated activity, so the dialog is looked up in the new
        // fragment manager.
        activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        exitThroughTheDialog();
    }

    /** Presses 退出 in the exit dialog that is showing; the home screen then finishes. */
    private void exitThroughTheDialog() throws Exception {
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("AppExitDialog");
        View confirm = dialog.getView().findViewById(R.id.app_exit_bt);
        // The exit button is clicked only once a listener is attached.
        waitFor("buttons", confirm::hasOnClickListeners);
        confirm.performClick();
        assertTrue(activity.isFinishing());
    }

    /** A second home screen, started while the first is up, takes the marquee without a subscriber failing and shows it. */
    @Test
    public void secondHomeShowsTheMarquee() throws Exception {
        // The first home screen is still up while the second is built.
        org.robolectric.android.controller.ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup();
        // EventBus logs an exception of a subscriber as an error instead of throwing it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
            // Any EventBus error that names MarqueeEvent fails the test.
            assertFalse(item.msg, item.type == android.util.Log.ERROR && item.msg.contains(MarqueeEvent.class.getName()));
        }
        View marquee = second.get().findViewById(R.id.marquee_id);
        android.animation.ValueAnimator animator = HomeTestSupport.get(second.get().findViewById(R.id.marquee), "mAnimator");
        // The marquee must be visible and its animator started.
        waitFor("second marquee shown", () -> marquee.getVisibility() == View.VISIBLE && animator.isStarted());
        HomeTestSupport.close(second);
    }

    private void route(String... uris) {
        // Adds one configuration whose plain mapping sends each given URI to HomeActivity.
        RapidRouter.addConfiguration(new DefaultRapidRouterConfiguration() {
            @Override
            public RapidRouterMapping getConfigMapping() {
                return new RapidRouterMapping() {
                    @Override
                    public HashMap<String, RouterTarget> calcSimpleRouterMapper(HashMap<String, RouterTarget> mapper) {
                        for (String uri : uris) {
                            mapper.put(uri, new RouterTarget(HomeActivity.class, null));
                        }
                        // The same map comes back with the test URIs added.
                        return mapper;
                    }

                    @Override
                    public HashMap<String, RouterTarget> calcRegRouterMapper(HashMap<String, RouterTarget> regMapper) {
                        // The pattern mapping is returned unchanged.
                        return regMapper;
                    }
                };
            }
        });
    }

    private CellLayout cell(String name) {
        List<CellLayout> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), name, found);
        // The first match of a depth-first walk, or null when no cell has that name yet, which
        // waitFor conditions rely on.
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, String name, List<CellLayout> found) {
        // A ViewGroup is checked before its children, so an outer cell with the name comes before
        // an inner one.
        if (view instanceof CellLayout && name.equals(((CellLayout) view).getName())) {
            found.add((CellLayout) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), name, found);
            }
        }
    }

    private static String name(View view) {
        // Views that aren't cells are shown by toString, so a failed name assertion still tells
        // what held focus.
        return view instanceof CellLayout ? ((CellLayout) view).getName() : String.valueOf(view);
    }

    private void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // until's false result fails with the given label; the lambda idles the looper 500 ms
        // between checks.
        assertTrue(what, Waits.until(done, () -> ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)));
    }

    private View focus() {
        // Null when nothing in the window has focus.
        return activity.getWindow().getDecorView().findFocus();
    }

    /** A key press as the box delivers it: an arrow nobody takes moves the focus (ViewRootImpl's part), then a frame is drawn. */
    private void press(int keyCode) throws InterruptedException {
        // MyApplication.isFastClick drops a key within 50 ms (wall clock) of the previous one.
        Thread.sleep(60);
        View decor = activity.getWindow().getDecorView();
        // Only an arrow that no view consumed moves the focus here; for any other key the
        // direction stays 0 and nothing moves.
        if (!decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode))) {
            int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                    : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                    : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                    : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
            View focused = decor.findFocus();
            // With no focus or no direction there is nothing to search from.
            View next = direction == 0 || focused == null ? null : focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        // Key up is sent even when key down was consumed, as on a device.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // 300 ms of idling lets the work posted by the key run.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Drawing a full 1920 by 1080 frame runs any work done during drawing before the next
        // assertion.
        decor.draw(new Canvas(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888)));
    }
}
