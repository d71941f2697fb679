package com.welrovan.cabletv.list_business;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.welrovan.cabletv.DebugActivity;
import com.welrovan.cabletv.host.Host;
import com.welrovan.cabletv.list_business.databinding.ActivityListBinding;
import com.welrovan.cabletv.list_business.databinding.ActivityTopic2Binding;
import com.welrovan.cabletv.list_business.databinding.ActivityTopic4Binding;
import com.welrovan.cabletv.list_business.list.ListActivity;
import com.welrovan.cabletv.list_business.topic.Topic2Activity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.RuntimeEnvironment;


import static com.welrovan.cabletv.list_business.ListPages.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list and topic pages from their routes against the local server (type 1000064001: 1000002156108104014071 has 45 assets). */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    @Before
    public void setUp() throws Exception {
        ListPages.start();
    }

    @After
    public void tearDown() {
        ListPages.stop();
    }

    @Test
    public void listShowsCategoriesAndPagesTheGrid() throws Exception {
        ListActivity activity = ListPages.route("cable://com.cable.tv.list?type_id=1000064001");
        ActivityListBinding b = activity.mViewBinding;
        // The filter tab first, then the type's categories; the first real one is shown.
        ListPages.await(() -> count(b.activityListRightContentRv) == 20);
        assertEquals(3, count(b.activityListLeftTypeList));
        assertEquals(1, b.activityListLeftTypeList.getSelectedPosition());
        // From the categories into the grid and down: within two rows of the end the next page comes; the grid keeps the focus.
        b.activityListLeftTypeList.requestFocus();
        Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_RIGHT);
        ListPages.await(() -> {
            ListPages.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_DOWN);
            return count(b.activityListRightContentRv) == 45;
        });
        assertTrue(b.activityListRightContentRv.hasFocus());
        // On to the last row: the page after the last one has nothing, the grid stays as it is.
        for (int i = 0; i < 4; i++) {
            ListPages.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_DOWN);
        }
        int columns = b.activityListRightContentRv.getNumColumns();
        assertEquals(44 / columns, b.activityListRightContentRv.getSelectedPosition() / columns);
        assertEquals(45, count(b.activityListRightContentRv));
        // Back to the categories, away and back again at once: the same category starts over at its first page
        // (the first page again, not the page after the last one loaded, and its page requests still answered).
        Host.press(b.getRoot(), KeyEvent.KEYCODE_BACK);
        Host.press(b.getRoot(), KeyEvent.KEYCODE_BACK);
        assertTrue(b.activityListLeftTypeList.hasFocus());
        Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_UP);
        Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_DOWN);
        ListPages.await(() -> count(b.activityListRightContentRv) == 20);
    }

    @Test
    public void listFilterLabelsFilterTheGridAndAnAssetOpensItsDetail() throws Exception {
        ListActivity activity = ListPages.route("cable://com.cable.tv.list?type_id=1000062007");
        ActivityListBinding b = activity.mViewBinding;
        ListPages.await(() -> count(b.activityListRightContentRv) == 3);
        // Up to the filter tab: its label rows show and the unfiltered type's assets fill the grid.
        b.activityListLeftTypeList.requestFocus();
        Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_UP);
        ListPages.await(() -> count(b.activityListFilterRv) == 3 && count(b.activityListRightContentRv) == 8);
        // Into the first row (类型), on to 悬疑 and choose it: only that kind is left.
        Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < 4; i++) {
            Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_CENTER);
        ListPages.await(() -> count(b.activityListRightContentRv) == 1);
        assertTrue(b.activityListFilterResult.getText().toString().startsWith("悬疑"));
        // Down past the last row collapses the rows into the summary and focuses the grid; OK opens the asset.
        ListPages.await(() -> {
            Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_DOWN);
            return b.activityListRightContentRv.hasFocus();
        });
        Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_CENTER);
        android.content.Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("v1006", detail.getStringExtra("video_id"));
    }

    @Test
    public void topic2ShowsTheCategoryCardsAndPagesOn() throws Exception {
        Topic2Activity activity = ListPages.route("cable://com.cable.tv.topic2?category_id=1000002156108104014071");
        ActivityTopic2Binding b = ListPages.field(activity, "mViewBinding");
        ListPages.await(() -> count(b.activityTopic2Rv) == 20);
        ListPages.await(() -> {
            Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_RIGHT);
            return count(b.activityTopic2Rv) == 45;
        });
        assertTrue(b.activityTopic2Rv.getSelectedPosition() > 10);
        // OK opens the chosen card's detail.
        int chosen = b.activityTopic2Rv.getSelectedPosition();
        Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(new String[]{"v1001", "v1002", "024SEAST120018611246zjyh", "322815319094132736wbct", "v1005", "v1006", "v1007", "v1008"}[chosen % 8],
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("video_id"));
    }

    /** The debug screen's buttons open the list and topics with the ids its code names: the server holds them. */
    @Test
    public void debugScreenButtonsOpenTheirListAndTopicsWithContent() throws Exception {
        DebugActivity debug = ListPages.open(new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class));
        ListActivity list = ListPages.open(click(debug, "综艺列表"));
        ListPages.await(() -> count(list.mViewBinding.activityListRightContentRv) == 2);
        ActivityTopic2Binding topic2 = ListPages.field(ListPages.open(click(debug, "专题2")), "mViewBinding");
        ListPages.await(() -> count(topic2.activityTopic2Rv) == 20);
        ActivityTopic4Binding topic4 = ListPages.field(ListPages.open(click(debug, "专题4")), "mBinding");
        ListPages.await(() -> count(topic4.activityTopic4ProgramList) == 2);
    }

    /** Clicks the button with this label; the intent it started. */
    private static Intent click(Activity activity, String label) {
        Host.button(activity, label).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
