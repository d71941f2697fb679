package com.welrovan.cabletv.list_business;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrovan.cabletv.list_business.databinding.ActivityTopic1Binding;
import com.welrovan.cabletv.list_business.databinding.ActivityTopic3Binding;
import com.welrovan.cabletv.list_business.databinding.ActivityTopic4Binding;
import com.welrovan.cabletv.list_business.databinding.ActivityTopic5Binding;
import com.welrovan.cabletv.list_business.topic.Topic3Activity;
import com.welrovan.cabletv.list_business.topic1.Topic1Activity;
import com.welrovan.cabletv.list_business.topic4.Topic4Activity;
import com.welrovan.cabletv.list_business.topic5.Topic5Activity;
import com.welrovan.cabletv.player.PlayerHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.welrovan.cabletv.list_business.ListPages.count;
import static com.welrovan.cabletv.list_business.ListPages.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topic pages from their routes against the local server (type 1000064001: 1000002156108104014071 has 45 assets, v1001 to v1008 over and over). */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {
    @Before
    public void setUp() throws Exception {
        ListPages.start();
    }

    @After
    public void tearDown() {
        ListPages.stop();
    }

    /** The text of a view in the list's row at the position (the rows' names the holders bind). */
    private static String text(ViewGroup list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void topic1PlaysTheChosenItemPagesOnAndGoesFullScreenOnOk() throws Exception {
        Topic1Activity activity = ListPages.route("cable://com.cable.tv.topic1?type_id=1000064001");
        ActivityTopic1Binding b = ListPages.field(activity, "mViewBinding");
        View root = b.getRoot();
        ListPages.await(() -> count(b.activityListLeftTopicsList) == 2 && count(b.activityTopicContentRv) == 20
                && playing(b.activityDetailFullVideoMediaAssert).contains("vod/v1001_"));
        assertEquals("山城往事", text(b.activityTopicContentRv, 0, R.id.item_head_lines_content_name_tv));
        // From the categories into the names, down one: the small window plays that item.
        b.activityListLeftTopicsList.requestFocus();
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_RIGHT);
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_DOWN);
        ListPages.await(() -> playing(b.activityDetailFullVideoMediaAssert).contains("vod/v1002_"));
        // Near the end the next page comes.
        ListPages.await(() -> {
            ListPages.press(root, KeyEvent.KEYCODE_DPAD_DOWN);
            return count(b.activityTopicContentRv) == 40;
        });
        // Right to the video frame, OK: full screen.
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(b.itemTopic1VideoFrameV.hasFocus());
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(PlayerHelper.Companion.getInstance().isFullScreen());
    }

    @Test
    public void topic3ShowsTheGridAndOkOpensTheDetail() throws Exception {
        Topic3Activity activity = ListPages.route("cable://com.cable.tv.topic3?category_id=1000002156108104014071");
        ActivityTopic3Binding b = ListPages.field(activity, "mViewBinding");
        ListPages.await(() -> count(b.activityTopic3Rv) == 20);
        b.activityTopic3Rv.requestFocus();
        ListPages.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_RIGHT);
        ListPages.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("v1002", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("video_id"));
    }

    @Test
    public void topic4PlaysTheChosenItemPagesOnAndGoesFullScreenOnOk() throws Exception {
        Topic4Activity activity = ListPages.route("cable://com.cable.tv.topic4?category_id=1000002156108104014071");
        ActivityTopic4Binding b = ListPages.field(activity, "mBinding");
        View root = b.getRoot();
        ListPages.await(() -> count(b.activityTopic4ProgramList) == 20 && playing(b.listPlayContainer).contains("vod/v1001_"));
        assertEquals("山城往事", text(b.activityTopic4ProgramList, 0, R.id.item_topic_4_content_tv));
        assertEquals("山城往事", text(b.activityTopic4VideoList, 0, R.id.item_topic_4_title_tv));
        // Down the programme list: the video list follows and plays that item.
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_DOWN);
        ListPages.await(() -> playing(b.listPlayContainer).contains("vod/v1002_") && b.activityTopic4VideoList.getSelectedPosition() == 1);
        // Near the end the next page comes, to both lists once.
        ListPages.await(() -> {
            ListPages.press(root, KeyEvent.KEYCODE_DPAD_DOWN);
            return count(b.activityTopic4ProgramList) == 40;
        });
        assertEquals(40, count(b.activityTopic4VideoList));
        // Left to the video, OK: full screen.
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_LEFT);
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(PlayerHelper.Companion.getInstance().isFullScreen());
    }

    @Test
    public void topic5ShowsTheColumnsPlaysTheChosenProgrammeAndGoesFullScreenOnOk() throws Exception {
        // 1000064005: one title (1000002156108104013069) whose child columns are 1000002156108104014071 and 1000002156105100.
        Topic5Activity activity = ListPages.route("cable://com.cable.tv.topic5?type_id=1000064005");
        ActivityTopic5Binding b = ListPages.field(activity, "mViewBinding");
        View root = b.getRoot();
        ListPages.await(() -> count(b.activityTopic5TitleRv) == 1 && count(b.activityTopic5ChildContentRv) == 2
                && count(b.activityTopic5ProgramRv) == 20 && playing(b.activityTopic5VideoView).contains("vod/v1001_"));
        // From the titles down to the second column: its programmes, the first playing.
        b.activityTopic5TitleRv.requestFocus();
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_DOWN);
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_RIGHT);
        ListPages.await(() -> count(b.activityTopic5ProgramRv) == 3 && playing(b.activityTopic5VideoView).contains("vod/322815319094132736wbct_"));
        // Down into the programmes and on: the next plays.
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_DOWN);
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_DOWN);
        ListPages.await(() -> playing(b.activityTopic5VideoView).contains("vod/v1008_"));
        // Right to the video frame, OK: full screen.
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_RIGHT);
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(PlayerHelper.Companion.getInstance().isFullScreen());
    }
}
