/*
 * Drives the history and favourites pages opened by route against the local server. History is
 * seeded with 25 watched assets. The grid shows 20 of them first and all 25 after a DOWN press.
 * The favourites page is checked for its EMPTY state. open() starts a blank FragmentActivity and
 * returns the activity that UserPages.route starts from the JumpConfig. The vod list is server
 * data shared across tests, so the history test pads it for its own run and trims it back in
 * finally.
 */
package com.welrovan.cabletv.user.ui.collect;

import static com.welrovan.cabletv.user.UserPages.press;
import static com.welrovan.cabletv.user.UserPages.waitFor;
import static com.welrovan.cabletv.user.ui.login.LoginActivityTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.drake.statelayout.Status;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.business.DetailInteractor;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.user.UserPages;
import com.welrovan.cabletv.user.ui.R;
import com.welrovan.cabletv.user.ui.history.HistoryActivity;

import io.reactivex.Observable;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** cable://com.cable.tv.history and cable://com.cable.tv.collect page the server's lists 20 at a time. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndCollectTest {

    private static Activity open(String route) {
        return UserPages.route(UserPages.open(FragmentActivity.class), new JumpConfig(route)).get();
    }

    @Test
    public void historyPagesTwentyAtATime() {
        LocalServer server = UserPages.start();
        UserPages.logIn(server, PHONE);
        // The operator has more assets than the eight of the data files: 25 watched ones. The local
        // server's data lives as long as the test JVM, and earlier tests may have added assets.
        JsonArray vods = server.data("vod").getAsJsonObject().getAsJsonArray("vods");
        // Each extra asset is a deep copy of the first one with a new id. With 8 assets already
        // present, i runs from 8 to 24 and adds ids v2018 to v2034.
        JsonElement template = vods.get(0);
        int size = vods.size();
        try {
            // The loop only pads up to 25. If earlier tests already left 25 or more, nothing is
            // added.
            for (int i = size; i < 25; i++) {
                JsonObject extra = template.deepCopy().getAsJsonObject();
                extra.addProperty("id", "v20" + (10 + i));
                vods.add(extra);
            }
            DetailInteractor detail = ModelManager.getInstance().getHttpInterface().detailInteractor();
            // Records history for the first 25 ids for user "u" plus PHONE. blockingLast waits for
            // the merged requests to complete before the page opens.
            Observable.range(0, 25).flatMap(i -> detail.requestHistory(vods.get(i).getAsJsonObject().get("id").getAsString(),
                    "", 1, 0, "u" + PHONE, true)).blockingLast();

            Activity history = open("cable://com.cable.tv.history");
            assertTrue(history instanceof HistoryActivity);
            RecyclerView grid = history.findViewById(R.id.activity_history_rv);
            // The first page holds 20 of the 25 entries.
            waitFor(() -> grid.getAdapter().getItemCount() == 20);
            // Pressing DOWN on the grid loads the next page, which brings the count to 25.
            press(history, KeyEvent.KEYCODE_DPAD_DOWN);
            waitFor(() -> grid.getAdapter().getItemCount() == 25);
        } finally {
            // Removes entries from the end until the list is back to its earlier size, so the
            // shared data is restored even when an assertion fails.
            while (vods.size() > size) {
                vods.remove(vods.size() - 1);
            }
        }
    }

    @Test
    public void noFavouritesShowTheEmptyState() {
        LocalServer server = UserPages.start();
        UserPages.logIn(server, PHONE);
        Activity collect = open("cable://com.cable.tv.collect");
        assertTrue(collect instanceof CollectActivity);
        StateLayout state = collect.findViewById(R.id.stateLayout);
        // Waits for the state layout to report EMPTY, then checks that the list's adapter holds no
        // items.
        waitFor(() -> state.getStatus() == Status.EMPTY);
        assertEquals(0, ((RecyclerView) collect.findViewById(R.id.activity_collect_rv)).getAdapter().getItemCount());
    }
}
