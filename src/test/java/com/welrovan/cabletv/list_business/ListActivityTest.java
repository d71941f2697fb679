package com.welrovan.cabletv.list_business;

import android.view.KeyEvent;

import com.welrovan.cabletv.host.Host;
import com.welrovan.cabletv.list_business.databinding.ActivityListBinding;
import com.welrovan.cabletv.list_business.databinding.ActivityTopic2Binding;
import com.welrovan.cabletv.list_business.list.ListActivity;
import com.welrovan.cabletv.list_business.topic.Topic2Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The list and topic pages from their routes against the local server (type lt900: lc910 has 45 assets). */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    @Before
    public void setUp() {
        ListPages.start();
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void listShowsCategoriesAndPagesTheGrid() throws Exception {
        ListActivity activity = ListPages.route("cable://com.cable.tv.list?type_id=lt900");
        ActivityListBinding b = activity.mViewBinding;
        // The filter tab first, then the type's categories; the first real one is shown.
        ListPages.await(() -> count(b.activityListRightContentRv) == 20);
        assertEquals(3, count(b.activityListLeftTypeList));
        assertEquals(1, b.activityListLeftTypeList.getSelectedPosition());
        // Into the grid and down: within two rows of the end the next page comes.
        Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_RIGHT);
        ListPages.await(() -> {
            Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_DOWN);
            return count(b.activityListRightContentRv) == 40;
        });
    }

    @Test
    public void topic2ShowsTheCategoryCardsAndPagesOn() throws Exception {
        Topic2Activity activity = ListPages.route("cable://com.cable.tv.topic2?category_id=lc910");
        Field field = Topic2Activity.class.getDeclaredField("mViewBinding");
        field.setAccessible(true);
        ActivityTopic2Binding b = (ActivityTopic2Binding) field.get(activity);
        ListPages.await(() -> count(b.activityTopic2Rv) == 20);
        ListPages.await(() -> {
            Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_RIGHT);
            return count(b.activityTopic2Rv) == 45;
        });
        assertTrue(b.activityTopic2Rv.getSelectedPosition() > 10);
    }
}
