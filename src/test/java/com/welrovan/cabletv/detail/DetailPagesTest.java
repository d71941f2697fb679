/*
 * Opens the actor and introduction pages with Robolectric against the local server started by
 * UserPages.start and stopped after each test, then checks the text and views they show. start
 * builds an activity with its class set on the intent, runs setup and gives it window focus.
 * waitFor lets the asynchronous loads finish by idling the main looper between checks of a
 * condition. find collects the shown views of one type from a view tree, and texts joins their
 * text; DetailPlayTest uses these two helpers as well.
 */
package com.welrovan.cabletv.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drake.statelayout.StateLayout;
import com.drake.statelayout.Status;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.actor.ActorActivity;
import com.welrovan.cabletv.detail.business.ui.introduction.IntroductionActivity;
import com.welrovan.cabletv.host.Waits;
import com.welrovan.cabletv.statalayout.ErrorView;
import com.welrovan.cabletv.ui.business.UiModeView;
import com.welrovan.cabletv.user.UserPages;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The detail part's pages against the local server: actor and introduction. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class DetailPagesTest {

    @Before
    public void setUp() {
        UserPages.start();
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass points the intent at the requested type; window focus is given so code that
        // waits for focus also runs.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type))
                .setup().windowFocusChanged(true).get();
    }

    /**
     * The condition is checked again after each idle of the main looper; the tests assert the
     * result is true.
     */
    static boolean waitFor(Activity activity, java.util.function.BooleanSupplier done) throws InterruptedException {
        return Waits.until(done, ShadowLooper::idleMainLooper);
    }

    static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        // Only views that are shown count, so hidden layers add no text or cards; the root goes in
        // before its children.
        if (type.isInstance(root) && root.isShown()) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    static String texts(View root) {
        StringBuilder s = new StringBuilder();
        for (TextView t : find(root, TextView.class)) {
            // Each text is followed by '|', so two views "A" and "B" give "A|B|", the form
            // DetailPlayTest matches as "|1-10|11-12|".
            s.append(t.getText()).append('|');
        }
        return s.toString();
    }

    @Test
    public void actorShowsHeadTitleAndWorks() throws Exception {
        ActorActivity activity = start(ActorActivity.class, new Intent().putExtra("actor_id", "a01"));
        View root = activity.getWindow().getDecorView();
        // The actor's name appears only once the server's answer has been shown.
        assertTrue(waitFor(activity, () -> texts(root).contains("林一")));
        String shown = texts(root);
        assertTrue(shown, shown.contains("演员，代表作《山城往事》《长江边》。"));
        assertTrue(shown, shown.contains(activity.getString(R.string.detail_actor_works)));
        // a01 acts in three works of the catalogue: one row of cards
        List<UiModeView> cards = find(root, UiModeView.class);
        assertEquals(3, cards.size());
        assertTrue(shown, shown.contains("山城往事") && shown.contains("长江边") && shown.contains("雾都疑云"));
    }

    @Test
    public void unknownActorShowsTheError() throws Exception {
        ActorActivity unknown = start(ActorActivity.class, new Intent().putExtra("actor_id", "nobody"));
        StateLayout state = unknown.findViewById(R.id.state_layout);
        // An actor id the server does not know is expected to end in the ERROR status.
        assertTrue(waitFor(unknown, () -> state.getStatus() == Status.ERROR));
        // Exactly one error view is shown, and no work cards.
        assertEquals(1, find(state, ErrorView.class).size());
        assertTrue(find(state, UiModeView.class).isEmpty());
    }

    @Test
    public void introductionShowsTheTextOfTheAsset() throws Exception {
        IntroductionActivity activity = start(IntroductionActivity.class, new Intent().putExtra("introduction_id", "v1001"));
        TextView name = activity.findViewById(R.id.activity_introduction_name_tv);
        TextView summary = activity.findViewById(R.id.activity_introduction_introduction_tv);
        // contentEquals, because getText returns a CharSequence and not necessarily a String.
        assertTrue(waitFor(activity, () -> "山城往事".contentEquals(name.getText())));
        assertTrue(summary.getText().toString(), summary.getText().toString().contains("一座山城里三代人的悲欢离合。"));
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("林一") && shown.contains("周晓"));
    }
}
