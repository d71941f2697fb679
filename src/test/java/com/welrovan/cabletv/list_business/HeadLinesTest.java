package com.welrovan.cabletv.list_business;

import android.view.KeyEvent;
import android.view.View;

import com.welrovan.cabletv.list_business.databinding.ActivityHeadLinesBinding;
import com.welrovan.cabletv.list_business.headlines.HeadLinesActivity;
import com.welrovan.cabletv.list_business.headline.HeadLineActivity;
import com.welrovan.cabletv.list_business.view.HeadLineControllerView;
import com.welrovan.cabletv.player.VideoHeadLinesPlayer;
import com.welrovan.cabletv.player.baseview.LiveVideoViewNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The headline screens from their routes, their players playing the chosen item (type 1000062007: c100 holds v1002, 024SEAST120018611246zjyh, v1007). */
@RunWith(RobolectricTestRunner.class)
public class HeadLinesTest {
    @Before
    public void setUp() throws Exception {
        ListPages.start();
    }

    @After
    public void tearDown() {
        ListPages.stop();
    }

    @Test
    public void headLineFullScreenSwitchesProgramsAndShowsItsPanel() throws Exception {
        HeadLineActivity activity = ListPages.route("cable://com.cable.tv.headlines");
        View root = activity.getWindow().getDecorView();
        View video = activity.findViewById(R.id.headLine_video);
        HeadLineControllerView panel = activity.findViewById(R.id.headLine_play_controller_view);
        // The recommended programs on the left; the first one plays full screen behind them (the list loads its
        // next page at once, and on first entry that answer plays the first one again).
        ListPages.await(() -> ListPages.count(activity.findViewById(R.id.headLine_left_recommend_rlv)) == 8);
        Thread.sleep(500);
        ListPages.await(() -> ListPages.playing(video).contains("vod/v1006_") && ((LiveVideoViewNew) video).isPlaying());
        assertTrue(activity.isShowingLeftPlayList());
        // OK hides the list and shows the info panel; Back hides the panel.
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        ListPages.await(() -> !activity.isShowingLeftPlayList() && panel.isShowing());
        ListPages.press(root, KeyEvent.KEYCODE_BACK);
        ListPages.await(() -> !panel.isShowing());
        // Down plays the next program, Up the previous one; the panel shows each new program.
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_DOWN);
        ListPages.await(() -> ListPages.playing(video).contains("vod/v1001_") && panel.isShowing());
        ListPages.press(root, KeyEvent.KEYCODE_BACK);
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_UP);
        ListPages.await(() -> ListPages.playing(video).contains("vod/v1006_") && panel.isShowing());
        // Back hides the panel, then brings the list back.
        ListPages.press(root, KeyEvent.KEYCODE_BACK);
        ListPages.press(root, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isShowingLeftPlayList());
        // Losing the network pauses the programme, as the system broadcasts it.
        com.welrovan.cabletv.host.Host.network(activity, null);
        ListPages.await(() -> !((LiveVideoViewNew) video).isPlaying());
    }

    @Test
    public void headLinesPlaysTheChosenRowSmallAndGoesFullScreenOnOk() throws Exception {
        HeadLinesActivity activity = ListPages.route("cable://com.cable.tv.topic.model?type_id=1000062007");
        ActivityHeadLinesBinding b = ListPages.field(activity, "mViewBinding");
        View root = b.getRoot();
        // The first category's items; the first row plays in its own small window.
        ListPages.await(() -> ListPages.playing(VideoHeadLinesPlayer.get()).contains("vod/v1002_"));
        assertTrue(ListPages.count(b.activityHeadLineContentRv) == 3 && VideoHeadLinesPlayer.get().isSmallMode());
        // From the categories into the list and down: the video rows follow and the next item plays.
        b.activityListLeftHeadLinesList.requestFocus();
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_RIGHT);
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_DOWN);
        ListPages.await(() -> ListPages.playing(VideoHeadLinesPlayer.get()).contains("vod/024SEAST120018611246zjyh_"));
        assertTrue(b.activityHeadLineVideoRv.getSelectedPosition() == 1);
        // On to the video row, OK: full screen.
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_RIGHT);
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        ListPages.await(() -> VideoHeadLinesPlayer.get().isFullMode() && b.listPlayContainer.getChildCount() == 1);
        // Down in full screen plays the next item.
        ListPages.press(root, KeyEvent.KEYCODE_DPAD_DOWN);
        ListPages.await(() -> ListPages.playing(VideoHeadLinesPlayer.get()).contains("vod/v1007_"));
    }
}
