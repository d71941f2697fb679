/*
 * Opens the protocol page from the login screen's link and checks the WebView's URL, the down and
 * up buttons, UP focus handling and closing. The WebView here draws nothing, so the page gets a
 * 20,000 px minimum height. The ScrollView is then re-measured and laid out so that it has room to
 * scroll. The asserts expect each press to move the scroll by one hundredth of the page height. On
 * a 20,000 px page, two downs give 400 and one up then gives 200.
 */
package com.welrovan.cabletv.user.ui.login;

import static com.welrovan.cabletv.user.UserPages.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.welrovan.cabletv.user.UserPages;
import com.welrovan.cabletv.user.ui.R;
import com.welrovan.cabletv.user.ui.login.dialog.ProtocolDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The protocol page from the login screen: its WebView, page down and page up. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolDialogTest {

    @Test
    public void theProtocolPagesDownAndUp() {
        UserPages.start();
        Activity login = UserPages.open(LoginActivity.class);
        login.findViewById(R.id.login_protocol_tv).performClick();
        Activity protocol = UserPages.next().get();
        assertTrue(protocol instanceof ProtocolDialog);

        WebView page = protocol.findViewById(R.id.dialog_protocol_tv);
        assertEquals("http://update.example/protocol/protocol.html", shadowOf(page).getLastLoadedUrl());
        // The page has loaded a long text (the WebView here draws none).
        page.setMinimumHeight(20_000);
        ScrollView scroll = protocol.findViewById(R.id.dialog_protocol_content_fl);
        // The ScrollView is measured at exactly its current size, so only its child grows. layout
        // then applies the new child height.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(scroll.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(scroll.getHeight(), View.MeasureSpec.EXACTLY));
        scroll.layout(scroll.getLeft(), scroll.getTop(), scroll.getRight(), scroll.getBottom());

        View down = protocol.findViewById(R.id.dialog_protocol_down);
        down.performClick();
        down.performClick();
        // Idling the main looper for a second lets the scrolling started by the clicks settle
        // before scrollY is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int afterDown = scroll.getScrollY();
        assertEquals(2 * (page.getHeight() / 100), afterDown);
        protocol.findViewById(R.id.dialog_protocol_up).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(afterDown - page.getHeight() / 100, scroll.getScrollY());

        down.requestFocus();
        // UP on the down button leaves focus where it is.
        press(protocol, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue("UP is kept on the buttons", down.isFocused());
        // Clicking the view with id login_phone_tv on this page finishes it.
        protocol.findViewById(R.id.login_phone_tv).performClick();
        assertTrue(protocol.isFinishing());
    }
}
