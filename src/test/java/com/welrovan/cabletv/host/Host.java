package com.welrovan.cabletv.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app (Robolectric stands in for the TV box): the Application from
 * the manifest has run its start-up; this starts the launcher activity from the manifest, or the
 * activity class named by -Dstart (a cable:// route is opened from the screen the launcher brings
 * up), feeds the
 * remote-control keys named by -Dkeys ("DOWN DOWN ENTER BACK"), and after each step prints every
 * window (visible views, their texts, the focused view) and writes a PNG of it to target/screens.
 * Run it with: mvn -q test -Dtest=Host -Dstart=... -Dkeys="..." (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int step;

    @Test
    public void run() throws Exception {
        DeviceLog.attach();
        // The operator's servers are the local server here; it points the app's requests at itself.
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The box grants the launcher the permissions its manifest asks for.
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
        String start = System.getProperty("start", "");
        Intent first = startIntent(app, start.startsWith("cable://") ? "" : start);
        if (first != null) {
            launch(first);
        }
        if (start.startsWith("cable://")) {
            // Routes belong to the app's router: the screen on top (home, after the launcher)
            // opens the route, as a cell or button of the app does.
            settle();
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
            press(keyCode(key));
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
     * started or finished, as the system would.
     */
    private void settle() {
        try {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            for (int round = 0; round < 5; round++) {
                ShadowLooper.idleMainLooper();
                Application app = RuntimeEnvironment.getApplication();
                Intent next = shadowOf(app).getNextStartedActivity();
                while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    stack.pop().pause().stop().destroy();
                    if (!stack.isEmpty()) {
                        stack.peek().restart().resume();
                    }
                }
                if (next == null || next.getComponent() == null) {
                    continue;
                }
                if (!stack.isEmpty()) {
                    stack.peek().pause().stop();
                }
                launch(next);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
