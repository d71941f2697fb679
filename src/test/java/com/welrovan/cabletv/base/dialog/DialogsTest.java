/*
 * Shows each base-layer dialog over a fresh Robolectric activity and drives it with down key
 * events, clicks and looper time. The tests then assert whether the dialog is still showing, what
 * text it carries and which listener calls arrived. The video tip is expected to close itself on a
 * timer, while the code error dialog in manual mode is not. The offline dialog focuses its button,
 * the live-tips dialog changes its button and key handling with the code it is given, and the
 * loading dialog spins while it is shown.
 */
package com.welrovan.cabletv.base.dialog;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welrovan.cabletv.dailog.DialogLiveTips;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.view.LoadingView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dialogs of the base layer, shown over a screen and driven by keys and time. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A TV box has no touch screen: key focus works as on the box.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Only down events are ever built; the dialogs are expected to react to the down alone, with
     * no up sent after it.
     */
    private static KeyEvent down(int keyCode) {
        return new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
    }

    @Test
    public void tipDialogsCloseAfterTenSecondsUnlessManual() {
        List<String> calls = new ArrayList<>();
        // With 10000 passed, the tip must still show at 9.9 s and be gone by 10.1 s. The Kotlin
        // listener type needs Unit returned.
        VideoTipDialog tip = new VideoTipDialog("播放失败", true, 10000, activity)
                .addCountDownListener(() -> { calls.add("countdown"); return kotlin.Unit.INSTANCE; });
        tip.show();
        assertEquals("播放失败", ((TextView) tip.findViewById(R.id.dialog_video_tip_item_title)).getText().toString());
        ShadowLooper.idleMainLooper(9_900, TimeUnit.MILLISECONDS);
        assertTrue(tip.isShowing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(tip.isShowing());
        // The countdown listener is expected to run exactly once, when the timer closes the tip.
        assertEquals(List.of("countdown"), calls);

        // Manual mode: Back goes to the listener, the dialog stays, and no countdown closes it.
        CodeErrorDialog error = new CodeErrorDialog("code 2154", false, activity)
                .addBackListener(() -> { calls.add("back"); return kotlin.Unit.INSTANCE; });
        error.show();
        // true means the dialog consumed Back instead of letting it dismiss the window.
        assertTrue(error.dispatchKeyEvent(down(KeyEvent.KEYCODE_BACK)));
        // 11 s is longer than the tip's ten seconds, so any countdown would already have closed
        // it.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertTrue(error.isShowing());
        // calls is shared by both dialogs, so the tip's entry comes before the Back entry.
        assertEquals(List.of("countdown", "back"), calls);
    }

    @Test
    public void offlineDialogButtonHasFocusAndCloses() {
        OfflineDialog dialog = new OfflineDialog(activity);
        dialog.show();
        // Runs posted work such as a deferred focus request before focus is checked.
        ShadowLooper.idleMainLooper();
        View button = dialog.findViewById(R.id.dialog_offline_btn);
        assertTrue(button.isFocused());
        button.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void liveTipsTellTheCodeAndReportUpDown() {
        List<String> calls = new ArrayList<>();
        // 4001 is the code that must appear in the content text; with it the retry button is
        // expected to stay hidden.
        DialogLiveTips tips = new DialogLiveTips(activity, 4001);
        tips.setOnClickSingleButtonListener(new DialogLiveTips.OnClickSingleButtonListener() {
            @Override public void onClick() { calls.add("click"); }
            @Override public void keyUp() { calls.add("up"); }
            @Override public void keyDown() { calls.add("down"); }
        });
        tips.showDialog();
        String text = ((TextView) tips.findViewById(R.id.tv_dialog_live_error_tips_content)).getText().toString();
        // Expected text: the connection message, a newline, then a full-width parenthesis holding
        // the reminder label and the code.
        assertEquals(activity.getString(R.string.live_connect_exception) + "\n（"
                + activity.getString(R.string.remind_code) + " 4001）", text);
        assertEquals(View.GONE, tips.findViewById(R.id.tv_dialog_live_error_tips_single_click).getVisibility());
        // For this code, Up is expected to close the dialog and report "up" to the listener.
        tips.dispatchKeyEvent(down(KeyEvent.KEYCODE_DPAD_UP));
        assertFalse(tips.isShowing());

        // Code 2 offers the retry button, and other keys reach it instead of closing the dialog.
        DialogLiveTips retry = new DialogLiveTips(activity, 2);
        // Reuses the first dialog's listener, so both dialogs add to the same list.
        retry.setOnClickSingleButtonListener(tips.onClickSingleButtonListener);
        retry.showDialog();
        View button = retry.findViewById(R.id.tv_dialog_live_error_tips_single_click);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Menu is not expected to close a dialog that has the retry button.
        retry.dispatchKeyEvent(down(KeyEvent.KEYCODE_MENU));
        assertTrue(retry.isShowing());
        button.performClick();
        assertFalse(retry.isShowing());
        // Shown again after the click closed it, so that Down reaches the listener; the final
        // order is up, click, down.
        retry.showDialog();
        retry.dispatchKeyEvent(down(KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(List.of("up", "click", "down"), calls);
    }

    @Test
    public void loadingDialogSpinsWhileShown() {
        ASLoadingDialog loading = new ASLoadingDialog(activity, R.style.FullDialog);
        loading.showLoading();
        LoadingView view = loading.findViewById(R.id.layout_loading_view);
        // Half a second of looper time lets the spinner's animation raise the view's rotation
        // above zero.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(loading.isShowing());
        assertTrue(view.getRotation() > 0f);
        loading.dismissLoading();
        assertFalse(loading.isShowing());
    }
}
