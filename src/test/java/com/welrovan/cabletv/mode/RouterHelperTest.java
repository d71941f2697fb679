/*
 * Checks routing by registering one route before each test and reading started intents from the
 * Robolectric shadows. The route maps one URI to PageActivity and declares a type only for
 * "close", so the tests see how declared and undeclared parameters end up in the intent. Starts
 * are posted to the main looper, so each check idles it before reading. The app-link case
 * registers a launcher activity with the shadow package manager instead of a route, and the
 * bad-link case compares the exact toast texts the helper shows.
 */
package com.welrovan.cabletv.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.config.DefaultRapidRouterConfiguration;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * RouterHelper and JumpConfig start the mapped activity with the link's parameters (typed as
 * the mapping declares, results handed back to the caller); bad links get the code's toasts; an
 * app link launches the package.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterHelperTest {
    /** Stands for a page of the checked-in Cable*RouterMapping classes. */
    public static class PageActivity extends Activity {
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ModelTestSupport.freshModel(app);
        RapidRouter.addConfiguration(new DefaultRapidRouterConfiguration() {
            @Override
            public RapidRouterMapping getConfigMapping() {
                return new RapidRouterMapping() {
                    @Override
                    public HashMap<String, RouterTarget> calcSimpleRouterMapper(HashMap<String, RouterTarget> mapper) {
                        // Only "close" gets a declared type, so the helper turns its string "true"
                        // into a boolean extra, while the undeclared "video_id" stays a string
                        // extra.
                        HashMap<String, Class> params = new HashMap<>();
                        params.put("close", Boolean.class);
                        mapper.put("cable://com.cable.tv.page", new RouterTarget(PageActivity.class, params));
                        return mapper;
                    }

                    @Override
                    public HashMap<String, RouterTarget> calcRegRouterMapper(HashMap<String, RouterTarget> regMapper) {
                        return regMapper;
                    }
                };
            }
        });
    }

    /**
     * Starts are posted to the main looper, so it is idled before the next started intent is read;
     * null comes back when nothing was started.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aLinkStartsItsActivityWithTheParametersAndHandsTheResultBack() {
        RouterHelper.startActivity(app, new JumpConfig("cable://com.cable.tv.page")
                .addParameter("video_id", "v1001").addParameter("close", "true"));
        Intent intent = nextStarted();
        assertEquals(PageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v1001", intent.getStringExtra("video_id"));
        assertTrue(intent.getBooleanExtra("close", false));

        // The caller is built and set up as a FragmentActivity so that it can start an activity
        // for result and later receive that result.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array because the lambda may only capture effectively final locals; it
        // holds the result code the callback receives.
        int[] result = {0};
        RouterHelper.startActivityForResult(caller, new JumpConfig("cable://com.cable.tv.page"),
                (requestCode, resultCode, data) -> result[0] = resultCode);
        shadowOf(Looper.getMainLooper()).idle();
        Intent forResult = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Delivering RESULT_OK for the started intent must reach the callback given to
        // startActivityForResult.
        shadowOf(caller).receiveResult(forResult, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, result[0]);
    }

    @Test
    public void badLinksGetTheCodesToasts() {
        JumpConfig unknownType = new JumpConfig("cable://com.cable.tv.page");
        // With type 7 the helper shows a toast instead of starting anything, and the test compares
        // that toast's exact text.
        unknownType.setType(7);
        RouterHelper.startActivity(app, unknownType);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("跳转类型未知", ShadowToast.getTextOfLatestToast());

        // A link with an empty URI gets a toast of its own.
        RouterHelper.startActivity(app, new JumpConfig(""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("跳转参数为空", ShadowToast.getTextOfLatestToast());

        JumpConfig newer = new JumpConfig("cable://com.cable.tv.page");
        // Integer.MAX_VALUE as required version is above any installed version, so nothing starts
        // and a third toast is shown.
        newer.setVersionCode(Integer.MAX_VALUE);
        RouterHelper.startActivity(app, newer);
        assertNull(nextStarted());
        assertEquals("当前版本不支持该跳转", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAppLinkLaunchesThePackage() {
        // The helper looks up the package's launcher activity, so the shadow package manager gets
        // a ResolveInfo for the launcher intent limited to that package.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.other.music";
        launcher.activityInfo.name = "com.other.music.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.other.music"), launcher);

        // In this Intent-URI form the S. prefix makes packageName a string extra; the started
        // component's package must match it.
        RouterHelper.startActivityByAdapterIntent(app, "#Intent;action=android.intent.action.MAIN;S.packageName=com.other.music;end");
        assertEquals("com.other.music", nextStarted().getComponent().getPackageName());
    }
}
