package com.welrovan.cabletv.list_business;

import android.content.Intent;
import android.view.KeyEvent;

import com.welrovan.cabletv.host.Host;
import com.welrovan.cabletv.list_business.databinding.ActivityListBinding;
import com.welrovan.cabletv.list_business.list.ListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;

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

    @Test
    public void listShowsCategoriesAndPagesTheGrid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("type_id", "lt900");
        ListActivity activity = ListPages.open(intent);
        ActivityListBinding b = activity.mViewBinding;
        com.welrovan.cabletv.host.Waits.until(() -> false, () -> org.robolectric.shadows.ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS));
        System.out.println("DBG sel=" + b.activityListLeftTypeList.getSelectedPosition() + " filter=" + b.activityListFilterRv.getAdapter().getItemCount() + " left=" + b.activityListLeftTypeList.getAdapter().getItemCount() + " right=" + b.activityListRightContentRv.getAdapter().getItemCount() + " state=" + b.stateLayout.getStatus() + " content=" + b.activityListRightContentSl.getStatus());
        ListPages.await(() -> b.activityListRightContentRv.getAdapter() != null && b.activityListRightContentRv.getAdapter().getItemCount() == 20);
        assertEquals(3, b.activityListLeftTypeList.getAdapter().getItemCount());
        Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < 3; i++) {
            Host.press(b.getRoot(), KeyEvent.KEYCODE_DPAD_DOWN);
        }
        ListPages.await(() -> b.activityListRightContentRv.getAdapter().getItemCount() == 40);
        System.out.println("focus " + activity.getCurrentFocus());
    }
}
