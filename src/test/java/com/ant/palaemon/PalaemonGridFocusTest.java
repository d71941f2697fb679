/*
 * Robolectric tests of key navigation in palaemon's vertical and horizontal recycler views. Keys
 * are dispatched through the view root, so they pass the window's input stages. setUp gives the
 * window focus and places a focusable view, outside, at 1200 by 800. show fills a grid with three
 * 300 by 100 items, adds it as the first child of the root and focuses it. The tests walk focus
 * across the items, check the edge listener and selected position, and leave each grid to outside,
 * once through a target view and once through a target id.
 */
package com.ant.palaemon;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ant.palaemon.layout.DBHorizontalRecyclerView;
import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.ant.palaemon.view.DBTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Keys go through the window's input stages (pre-IME, view dispatch, focus navigation) as on the box. */
@RunWith(RobolectricTestRunner.class)
public class PalaemonGridFocusTest {

    private Activity activity;
    private FrameLayout root;
    private DBTextView outside;

    @Before
    public void setUp() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        // The window takes focus, as the front window on the box; without it input is dropped.
        ((ShadowViewRootImpl) Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl()))
                .callWindowFocusChanged(true);
        outside = new DBTextView(activity);
        // The id lets the horizontal test name outside through setFocusRightId.
        outside.setId(View.generateViewId());
        outside.setFocusable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(200, 100);
        lp.leftMargin = 1200;
        lp.topMargin = 800;
        root.addView(outside, lp);
    }

    private void press(int keyCode) {
        // Down and up share one down time, like the two halves of a single press. The looper is
        // idled after each event, so the down is fully handled before the up arrives.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().getViewRootImpl()
                    .dispatchInputEvent(new KeyEvent(now, now, action, keyCode, 0));
            ShadowLooper.idleMainLooper();
        }
    }

    private static RecyclerView.Adapter<RecyclerView.ViewHolder> items(int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                DBTextView item = new DBTextView(parent.getContext());
                item.setFocusable(true);
                item.setLayoutParams(new RecyclerView.LayoutParams(300, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((DBTextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    private <T extends RecyclerView> T show(T grid, int width, int height) {
        grid.setAdapter(items(3));
        // Index 0 puts the grid before outside among the root's children.
        root.addView(grid, 0, new FrameLayout.LayoutParams(width, height));
        // Idling first lets layout create the item views, so the following focus request can land
        // on item 0.
        ShadowLooper.idleMainLooper();
        grid.requestFocus();
        ShadowLooper.idleMainLooper();
        return grid;
    }

    private static int focusedPosition(RecyclerView grid) {
        View focused = grid.getFocusedChild();
        // Gives NO_POSITION when no grid child holds focus, for example after focus moved to
        // outside.
        return focused == null ? RecyclerView.NO_POSITION : grid.getChildAdapterPosition(focused);
    }

    @Test
    public void verticalGridMovesFocusByKeyAndKeepsItAtItsEdges() {
        DBVerticalRecyclerView grid = show(new DBVerticalRecyclerView(activity), 300, 600);
        List<Integer> edges = new ArrayList<>();
        grid.setOnRecyclerViewPalaomenListener((keyCode, event) -> {
            edges.add(keyCode);
            // Only DOWN is consumed, which keeps focus on the last row. RIGHT returns false and
            // goes on to the focus-right target.
            return keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
        });
        grid.setFocusRightView(outside);
        // show left the focus on the first item.
        assertEquals(0, focusedPosition(grid));

        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // Two DOWN presses move focus from 0 to 1 to 2, and the selected position follows it.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(2, focusedPosition(grid));
        assertEquals(2, grid.getSelectedPosition());

        press(KeyEvent.KEYCODE_DPAD_DOWN);          // last row: the edge listener keeps the focus
        assertEquals(2, focusedPosition(grid));

        press(KeyEvent.KEYCODE_DPAD_RIGHT);         // one column: every item is a right edge
        assertTrue(outside.isFocused());
        // The two DOWN presses inside the grid never reached the listener. Only the edge DOWN and
        // the edge RIGHT were recorded, in that order.
        assertEquals(List.of(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT), edges);

        press(KeyEvent.KEYCODE_DPAD_LEFT);          // back in: the selected item takes focus
        assertEquals(2, focusedPosition(grid));
    }

    @Test
    public void horizontalGridLeavesByItsRightEdgeToTheTargetId() {
        // At 1000 px wide, all three 300 px items fit side by side in 0 to 900, so all are laid
        // out at once.
        DBHorizontalRecyclerView grid = show(new DBHorizontalRecyclerView(activity), 1000, 100);
        grid.setFocusRightId(outside.getId());

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // Each RIGHT press moves one item, with no edge handling until the last one.
        assertEquals(1, focusedPosition(grid));
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, focusedPosition(grid));
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // From position 2 there is no further item, so RIGHT goes to the view whose id was set.
        assertTrue(outside.isFocused());
    }
}
