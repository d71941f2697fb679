package com.welrovan.cabletv.host;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.SchedulerBridge;

import localserver.LocalServer;
import localserver.UpdateArea;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app (Robolectric stands in for the TV box): the Application from
 * the manifest has run its start-up; this starts the launcher activity from the manifest, or the
 * activity class named by -Dstart (a cable:// route is opened from the screen the launcher brings
 * up) and lets the launcher's first second pass, feeds the
 * remote-control keys named by -Dkeys ("DOWN DOWN ENTER BACK"; SMS types the verification code
 * last sent, WAITn waits n real seconds), and after each step prints every window (visible views,
 * their texts, the focused view, the step's toast) and writes a PNG of it to target/screens. The
 * box's audio reports music while one of the app's players plays.
 * Run it with: mvn -q test -Dtest=Host -Dstart=... -Dkeys="..." (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int step;
    private int toasts;

    @Test
    public void run() throws Exception {
        DeviceLog.attach();
        // The operator's servers are the local server here; it points the app's requests at itself.
        LocalServer.start();
        // -Drelease="2 log": the update server publishes that newer release (version, log).
        String[] release = System.getProperty("release", "").trim().split(" ", 2);
        if (!release[0].isEmpty()) {
            UpdateArea.publish(Integer.parseInt(release[0]), release.length > 1 ? release[1] : "", "0");
        }
        Application app = RuntimeEnvironment.getApplication();
        // The box grants the launcher the permissions its manifest asks for.
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
        // A box with animations off: endless loading and "playing" animations stand still, so each
        // step's frames come to an end and the page settles.
        ValueAnimator.setDurationScale(0);
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // A TV box has no touch screen: its windows are never in touch mode, so a view that asks
        // for focus when its page opens gets it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        String start = System.getProperty("start", "");
        Intent first = startIntent(app, start.startsWith("cable://") ? "" : start);
        if (first != null) {
            launch(first);
            // The user looks at the screen first: the first key or route comes once the
            // launcher's first second has passed (home fills a tab's page a second after it is picked).
            waitSeconds(1);
        }
        if (start.startsWith("cable://")) {
            // Routes belong to the app's router: the screen on top (home, after the launcher)
            // opens the route, as a cell or button of the app does.
            Object stuff = Class.forName("com.wangjie.rapidrouter.core.RapidRouter")
                    .getMethod("with", android.content.Context.class).invoke(null, stack.isEmpty() ? app : stack.peek().get());
            stuff = stuff.getClass().getMethod("uri", String.class).invoke(stuff, start);
            stuff.getClass().getMethod("go").invoke(stuff);
        }
        settle();
        show("start");
        for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
            if (key.isEmpty()) {
                continue;
            }
            if (key.toUpperCase().startsWith("WAIT")) {
                waitSeconds(Integer.parseInt(key.substring(4)));
            } else if (key.equalsIgnoreCase("SMS")) {
                typeSmsCode();
            } else {
                press(keyCode(key));
            }
            show(key);
        }
    }

    private Intent startIntent(Application app, String start) throws Exception {
        if (!start.isEmpty()) {
            return new Intent(app, Class.forName(start));
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        return found.isEmpty() ? null : main.setClassName(app, found.get(0).activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true));
    }

    private void press(int code) {
        View target = focusedWindow();
        if (target != null) {
            press(target, code);
        }
        settle();
    }

    /** WAITn: n seconds of real time pass with the looper running, as the user waits in front of the box. */
    private void waitSeconds(int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            hearPlayers();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        settle();
    }

    /** SMS: types the verification code the local server last sent, as the user reads it on their phone. */
    private void typeSmsCode() {
        String code = "";
        for (String line : LocalServer.get().log()) {
            if (line.startsWith("SMS code for ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        for (char digit : code.toCharArray()) {
            press(keyCode(String.valueOf(digit)));
        }
    }

    /**
     * Forgets the times that earlier tests' clocks left in statics, as each test's clock starts
     * anew: the app's last click time (a first click would count as too fast) and AnimationUtils'
     * last animation time, kept per thread (scrolls and animations would wait for the clock to
     * catch up, then one idle ran it minutes on).
     */
    public static void forgetEarlierClocks() {
        ReflectionHelpers.setStaticField(com.welrovan.cabletv.utils.FastClickUtil.class, "sLastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.<ThreadLocal<?>>getStaticField(android.view.animation.AnimationUtils.class, "sAnimationState").remove();
    }

    /** The button of the activity with this label. */
    public static Button button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
                return (Button) view;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Gives the activity this network (null: none), as the system broadcasts a change. */
    public static void network(Activity activity, android.net.NetworkInfo network) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(network);
        activity.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Whether the base activity's no-network panel stands over the screen. */
    public static boolean showsNetworkError(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof com.welrovan.cabletv.base.view.live.NetWorkErrorView) {
                return true;
            }
        }
        return false;
    }

    /**
     * Presses a key on a window as the device does: an activity's window through its
     * ViewRootImpl, out of touch mode and with window focus, so that a D-pad key that no view
     * takes moves the focus; a plain overlay window gets the key on its root view.
     */
    public static void press(View root, int code) {
        ViewRootImpl viewRoot = root.getContext() instanceof Activity || root.getClass().getSimpleName().equals("DecorView")
                ? root.getViewRootImpl() : null;
        if (viewRoot != null) {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            if (!root.hasWindowFocus()) {
                ((ShadowViewRootImpl) Shadow.extract(viewRoot)).callWindowFocusChanged(true);
            }
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(now, now, action, code, 0);
            if (viewRoot != null) {
                viewRoot.dispatchInputEvent(event);
            } else {
                root.dispatchKeyEvent(event);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Lets 300 ms pass (a remote's pace), runs what is due, and follows activities that were
     * started or finished, as the system would: those started together come up in the order
     * they were started, the last on top. Then it goes on, the clock with real time, until for
     * 300 ms no request of the app has been under way and neither the app's worker threads nor
     * activities have brought the main thread anything (5 s at most): the page has settled.
     */
    private void settle() {
        try {
            hearPlayers();
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            long quiet = System.currentTimeMillis();
            long end = quiet + 5_000;
            while (System.currentTimeMillis() - quiet < 300 && System.currentTimeMillis() < end) {
                hearPlayers();
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Application app = RuntimeEnvironment.getApplication();
                // Robolectric hands out the last started first.
                Deque<Intent> started = new ArrayDeque<>();
                for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                    started.push(next);
                }
                if (!started.isEmpty() || !stack.isEmpty() && stack.peek().get().isFinishing()) {
                    quiet = System.currentTimeMillis();
                }
                while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    stack.pop().pause().stop().destroy();
                    if (!stack.isEmpty()) {
                        stack.peek().restart().resume();
                    }
                }
                for (Intent next : started) {
                    if (next.getComponent() == null) {
                        // An implicit intent goes to the activity whose filter takes it, as the system resolves it.
                        ResolveInfo found = app.getPackageManager().resolveActivity(next, 0);
                        if (found == null) {
                            continue;
                        }
                        next.setClassName(app, found.activityInfo.name);
                    }
                    if (!stack.isEmpty()) {
                        stack.peek().pause().stop();
                    }
                    launch(next);
                }
                Thread.sleep(20);
                if (!shadowOf(Looper.getMainLooper()).isIdle()
                        || ((ThreadPoolExecutor) SchedulerBridge.THREAD_POOL_EXECUTOR_NETWORK).getActiveCount() > 0) {
                    quiet = System.currentTimeMillis();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The box's audio reports music playing while one of the app's players plays (its sound). */
    private static void hearPlayers() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setIsMusicActive(BaseInternalPlayer.isAnyStarted());
    }

    private static int keyCode(String name) {
        switch (name.toUpperCase()) {
            case "OK":
            case "ENTER":
                return KeyEvent.KEYCODE_DPAD_CENTER;
            case "UP":
            case "DOWN":
            case "LEFT":
            case "RIGHT":
                return KeyEvent.keyCodeFromString("KEYCODE_DPAD_" + name.toUpperCase());
            default:
                return KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase());
        }
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The top window that takes keys. */
    private static View focusedWindow() {
        List<View> all = windows();
        for (int i = all.size() - 1; i >= 0; i--) {
            View root = all.get(i);
            ViewGroup.LayoutParams params = root.getLayoutParams();
            boolean focusable = !(params instanceof WindowManager.LayoutParams)
                    || (((WindowManager.LayoutParams) params).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0;
            if (root.isShown() && focusable) {
                return root;
            }
        }
        return null;
    }

    private void show(String what) throws Exception {
        System.out.println("=== " + (step++) + ": " + what + " ===");
        File dir = new File("target/screens");
        dir.mkdirs();
        int index = 0;
        for (View root : windows()) {
            if (!root.isShown()) {
                continue;
            }
            System.out.println("window " + index + " " + root.getClass().getSimpleName() + " " + root.getWidth() + "x" + root.getHeight());
            print(root, "  ");
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File(dir, "step" + (step - 1) + "-window" + index + ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("  png: " + png.getPath());
            }
            index++;
        }
        // A toast is a window of its own on the box; the latest one of this step.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        if (view.isFocused()) {
            line.append("  <== focus");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
