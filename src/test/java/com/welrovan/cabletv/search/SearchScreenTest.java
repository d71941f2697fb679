/*
 * Drives the search activity in Robolectric the way a TV remote would, against a local server, and
 * reads back what the screen shows. setUp resets the app's statics, signs in a visitor, and
 * registers the state layouts, the search route and a data binding mapper. open() then starts the
 * activity from its route. Keys go in one at a time through press(), and type(), upToButtons() and
 * toResults() keep the field key in step with the focused keyboard key, so focus must only move
 * through them while on the keyboard. texts(), rows() and itemCount() turn views into strings and
 * counts for the assertions.
 */
package com.welrovan.cabletv.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateConfig;
import com.drake.statelayout.StateLayout;
import com.drake.statelayout.Status;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrovan.cabletv.bridgemanager.BaseProviderApplicationConfig;
import com.welrovan.cabletv.bridgemanager.IBaseProtocol;
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager;
import com.welrovan.cabletv.detail.protocol.IDetailProtocol;
import com.welrovan.cabletv.host.Host;
import com.welrovan.cabletv.host.Waits;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.bean.search.SearchRecordLab;
import com.welrovan.cabletv.mode.http.business.SearchInteractor;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.search.router.SearchRouterConfiguration;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.utils.Utils;
import com.wangjie.rapidrouter.core.RapidRouter;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The search screen from its route against the local server: history and hot words, typing on the
 * on-screen keyboard, categories and paged results, choosing a result, the debug code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class SearchScreenTest {
    /** Keys of the on-screen keyboard, six a row (KeyBoardView.KEY_BOARD_MAP). */
    private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

    /**
     * Started and reset for each test; resultsComePageByPageNearTheEnd edits its data in place
     * before the screen asks for it.
     */
    private LocalServer server;
    private Activity activity;
    /**
     * Index in KEYS of the keyboard key believed focused; open() sets it to 0 and only the
     * navigation helpers change it, so a press made elsewhere that moves over keys would leave it
     * wrong.
     */
    private int key;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        // The reset gives each test the server's starting data, whatever an earlier test changed.
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        set(Utils.class, "sApp", null);
        set(ModelManager.class, "sInstance", null);
        // The two statics nulled just above are rebuilt from this test's application by the init
        // calls that follow, instead of holding the previous test's.
        ProviderSchedulers.initialize();
        ModelManager.getInstance().init(app, true, false);
        UserManager.init(app);
        // The visitor's user id is "-1", which the history tests use for their records.
        UserManager.switchVisitor();
        // what the start-up (LauncherInitHelper) does for this screen
        StateConfig.INSTANCE.setEmptyLayout(com.welrovan.cabletv.R.layout.layout_empty);
        StateConfig.INSTANCE.setErrorLayout(com.welrovan.cabletv.R.layout.layout_error2);
        StateConfig.INSTANCE.setLoadingLayout(com.welrovan.cabletv.R.layout.layout_loading);
        // Without this configuration the search route would not resolve, and open() would find no
        // started activity.
        RapidRouter.addConfiguration(new SearchRouterConfiguration());
        try {
            // Probes for the app-wide generated mapper; when it is absent, a merged mapper holding
            // only this package's generated DataBinderMapperImpl is put in DataBindingUtil's
            // static field so the screen's binding layouts can inflate.
            Class.forName("androidx.databinding.DataBinderMapperImpl");
        } catch (ClassNotFoundException e) {
            // the app's mapper waits for the home part; until then it is this mapper with search's
            MergedDataBinderMapper mapper = new MergedDataBinderMapper();
            mapper.addMapper(new DataBinderMapperImpl());
            set(DataBindingUtil.class, "sMapper", mapper);
        }
    }

    /**
     * Writes a static field by reflection; the null target means it only works for static fields,
     * and an unknown name throws NoSuchFieldException.
     */
    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Opens cable://com.cable.tv.search as the app does and waits for its first data. */
    private void open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RapidRouter.with(app).uri("cable://com.cable.tv.search").go();
        // The router only asks for the activity, so the intent it started is taken from the
        // application's shadow and built by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() runs create, start and resume; focusing the window lets it take the key presses.
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().windowFocusChanged(true).get();
        // Ready once the left list shows text and the right list has rows, both of which depend on
        // the server's answers.
        settle(() -> !texts(view(R.id.search_content_recommend_list)).isEmpty()
                && !rows(R.id.search_response_recommend_list).isEmpty());
        key = 0;
    }

    private void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Waits.until checks the condition and runs the main looper 100 ms between checks; a false
        // result (no success) fails the test.
        assertTrue(Waits.until(done, () -> ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void press(int code) {
        Host.press(activity.getWindow().getDecorView(), code);
        // Runs 300 ms of main-looper time so focus moves and short delayed tasks posted by the key
        // run before the next step.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Moves over the keyboard from the current key to the given one and presses OK. */
    private void type(String word) {
        for (char c : word.toCharArray()) {
            int to = KEYS.indexOf(c);
            // Rows are matched first in steps of six, keeping the column, so the horizontal loops
            // then stay within the target row; from A (0) to S (18) this is three DOWNs and no
            // sideways move, and then to C (2) three UPs and two RIGHTs.
            for (; key / 6 < to / 6; key += 6) press(KeyEvent.KEYCODE_DPAD_DOWN);
            for (; key / 6 > to / 6; key -= 6) press(KeyEvent.KEYCODE_DPAD_UP);
            for (; key < to; key++) press(KeyEvent.KEYCODE_DPAD_RIGHT);
            for (; key > to; key--) press(KeyEvent.KEYCODE_DPAD_LEFT);
            // Centre presses the focused key, adding its character to the input.
            press(KeyEvent.KEYCODE_DPAD_CENTER);
        }
    }

    private String title() {
        // Shows the hint string while the input is empty and otherwise the typed text, as the
        // tests compare it both ways.
        return ((TextView) view(R.id.search_content_title)).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so hidden panels add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty TextViews are skipped; the walk is depth first, so texts keep screen order within
        // each group.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The rows of a poster list: for each row, the titles of its posters. */
    private List<List<String>> rows(int listId) {
        RecyclerView list = (RecyclerView) view(listId);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            List<String> row = new ArrayList<>();
            // A position not laid out has no holder and gives an empty row, still added so indexes
            // match adapter positions.
            if (holder != null) {
                ViewGroup line = (ViewGroup) holder.itemView;
                for (int j = 0; j < line.getChildCount(); j++) {
                    // Each poster becomes its own text list's string, so a row prints as "[[Z19],
                    // [Z20], ...]", the form resultsComePageByPageNearTheEnd matches.
                    row.add(texts(line.getChildAt(j)).toString());
                }
            }
            rows.add(row);
        }
        return rows;
    }

    private int itemCount(int listId) {
        // Counts every adapter item, laid out or not, so it tracks loaded rows rather than visible
        // ones.
        return ((RecyclerView) view(listId)).getAdapter().getItemCount();
    }

    private static List<String> history(String userId) {
        List<String> names = new ArrayList<>();
        // Reads the records straight from the interactor for the user, taking its first emission,
        // so the check does not depend on the screen.
        for (SearchRecordLab record : ModelManager.getInstance().getHttpInterface().searchInteractor()
                .requestSearchRecord(userId).blockingFirst()) {
            names.add(record.getVideo_name());
        }
        return names;
    }

    @Test
    public void historyUpToSixAndHotWordsLeft_guessYouLikeRight() throws Exception {
        SearchInteractor search = ModelManager.getInstance().getHttpInterface().searchInteractor();
        // Seven words for the visitor, each awaited before the next so they are stored in order.
        for (String word : new String[]{"W1", "W2", "W3", "W4", "W5", "W6", "W7"}) {
            search.addSearchRecord("-1", word).ignoreElements().blockingAwait();
        }
        open();
        List<String> left = texts(view(R.id.search_content_recommend_list));
        // the visitor's history from the box's database, cut to six, then the server's hot words
        assertEquals(List.of("搜索历史", "W1", "W2", "W3", "W4", "W5", "W6", "热门搜索", "山城往事"), left.subList(0, 9));
        assertEquals(activity.getString(R.string.search_content_tip), title());
        List<List<String>> right = rows(R.id.search_response_recommend_list);
        assertEquals(6, right.get(0).size());
        assertEquals(Status.CONTENT, ((StateLayout) view(R.id.search_response_state)).getStatus());
    }

    @Test
    public void typingSearchesCategoriesWithCountsAndResults_noResultIsEmpty() throws Exception {
        open();
        type("SC");
        assertEquals("SC", title());
        // the search starts after the input has rested for 500 ms
        settle(() -> itemCount(R.id.search_response_category_list) == 2);
        // Once results arrive, the category panel shows and the recommendation panel is gone.
        View types = view(R.id.search_result_type_state);
        assertEquals(View.VISIBLE, types.getVisibility());
        assertEquals(View.GONE, view(R.id.search_response_state).getVisibility());
        // each category with its number of results
        List<String> categories = texts(view(R.id.search_response_category_list));
        // The list itself is the failure message, so a wrong count shows every category.
        assertTrue(categories.toString(), categories.get(0).endsWith("(1)"));
        settle(() -> rows(R.id.search_response_result_list).toString().contains("山城往事"));

        // Appending Q makes the input "SCQ", which has no results, so the category panel's state
        // turns EMPTY.
        type("Q");
        settle(() -> ((StateLayout) types).getStatus() == Status.EMPTY);
    }

    /** From the keyboard's top row, UP goes to clear (first three columns) or delete. */
    private void upToButtons() {
        // Walks up to the keyboard's top row, updating key, and one more UP leaves it; key still
        // holds the top-row column that DOWN later returns to.
        for (; key >= 6; key -= 6) press(KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.KEYCODE_DPAD_UP);
    }

    @Test
    public void keyboardDeleteAndClear() throws Exception {
        open();
        // Leaves key at 22 (W, row 3, column 4).
        type("SCW");
        settle(() -> itemCount(R.id.search_response_category_list) == 1); // the search has answered
        upToButtons(); // W is in the fifth column: delete
        assertTrue(view(R.id.search_content_delete).isFocused());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("SC", title());
        // Deleting W searches again for "SC", which has two categories.
        settle(() -> itemCount(R.id.search_response_category_list) == 2);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(view(R.id.search_content_clear).isFocused());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // cleared: the hint again, and the recommendations come back after the pause
        assertEquals(activity.getString(R.string.search_content_tip), title());
        settle(() -> view(R.id.search_response_state).getVisibility() == View.VISIBLE);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The button presses above leave key at 4; DOWN at the next step brings focus back to that
        // key, which the later type() relies on.
        press(KeyEvent.KEYCODE_DPAD_CENTER); // delete on the hint does nothing
        assertEquals(activity.getString(R.string.search_content_tip), title());
        press(KeyEvent.KEYCODE_DPAD_DOWN); // back onto the keyboard, on the key it left
        // From key 4, W (22) is three DOWNs in the same column, ending under delete again.
        type("W");
        assertEquals("W", title());
        settle(() -> itemCount(R.id.search_response_category_list) == 2);
        upToButtons();
        press(KeyEvent.KEYCODE_DPAD_CENTER); // one letter deleted: the hint
        assertEquals(activity.getString(R.string.search_content_tip), title());
    }

    /** The detail module, as far as search uses it: it is asked to open an asset. */
    public static class DetailPages extends BaseProviderApplicationConfig implements IDetailProtocol {
        /**
         * Static, so it outlives a test; the test that uses it clears it before opening the
         * screen.
         */
        static final List<String> opened = new ArrayList<>();

        @Override
        public IBaseProtocol onCreateProtocol() {
            return this;
        }

        @Override
        public void startDetail(Context context, String videoId) {
            opened.add(videoId);
        }

        @Override
        public void startDetail(Context context, String videoId, String typeId) {
            // Joins id and type with a slash, so the expected "v1006/" shows that search called
            // this form with an empty type.
            opened.add(videoId + "/" + typeId);
        }

        @Override
        public void startDetailByIndex(Context context, String videoId, int index) {
        }

        @Override
        public void startActorInfo(Context context, String actorId) {
        }

        @Override
        public void startIntroduction(Context context, String videoId) {
        }

        @Override
        public void startScreenDetail(Context context, String videoId) {
        }

        @Override
        public void startScreenDetail(Context context, String videoId, String typeId) {
        }
    }

    /** From the keyboard's right edge into the left list, then right into the results panel. */
    private void toResults() {
        // Goes right to the last column (for D, key 3, two presses), then one more RIGHT leaves
        // the keyboard without changing key.
        for (; key % 6 < 5; key++) press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(view(R.id.search_content_recommend_list).hasFocus());
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The 600 ms let the category list take focus before it is checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(view(R.id.search_response_category_list).hasFocus());
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(view(R.id.search_response_result_list).hasFocus());
    }

    @Test
    public void choosingAResultOpensItsDetailAndAddsTheWordToHistory() throws Exception {
        // in place of the detail protocol that the Application's start-up registered
        Field protocols = ModuleBridgeManager.class.getDeclaredField("iBaseProtocols");
        protocols.setAccessible(true);
        ((java.util.Set<?>) protocols.get(ModuleBridgeManager.getInstance())).removeIf(IDetailProtocol.class::isInstance);
        new DetailPages().initApplicationConfig();
        // Clears the ids left by any earlier test.
        DetailPages.opened.clear();
        open();
        type("WD");
        // Waits for the single category and its results before moving focus there.
        settle(() -> itemCount(R.id.search_response_category_list) == 1
                && rows(R.id.search_response_result_list).toString().contains("雾都疑云"));
        toResults();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(List.of("v1006/"), DetailPages.opened);
        // a visitor's word goes to the box's database, and the history on the left shows it first
        settle(() -> history("-1").equals(List.of("雾都疑云")));
        settle(() -> texts(view(R.id.search_content_recommend_list)).subList(0, 3)
                .equals(List.of("搜索历史", "雾都疑云", "热门搜索")));
    }

    @Test
    public void typing96868OpensTheDebugRoute() throws Exception {
        open();
        // Digits lie in the keyboard's last rows (9 is index 34), reached through the same walk as
        // letters.
        type("96868");
        // More than the 500 ms rest, so a search for the input would have started had the debug
        // route not taken it.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // the Application's start-up registered the route
        assertEquals("com.welrovan.cabletv.DebugActivity2",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, itemCount(R.id.search_response_category_list));
    }

    @Test
    public void resultsComePageByPageNearTheEnd() throws Exception {
        JsonArray vods = server.data("vod").getAsJsonObject().getAsJsonArray("vods");
        for (int i = 1; i <= 40; i++) {
            // Each copy of the second vod gets its own id, name and a py starting with ZZ, so the
            // typed ZZ is expected to find all forty.
            JsonObject vod = vods.get(1).getAsJsonObject().deepCopy();
            vod.addProperty("id", "z" + i);
            vod.addProperty("name", "Z" + i);
            vod.addProperty("py", "ZZ" + i);
            vods.add(vod);
        }
        open();
        type("ZZ");
        // the first 18 come with the category, six a row
        settle(() -> itemCount(R.id.search_response_result_list) == 3);
        toResults();
        // Focus moves to row 1, two rows from the end of three, which asks for the next page; six
        // rows mean eighteen more.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // two rows from the end: the next page is asked for and added below
        settle(() -> itemCount(R.id.search_response_result_list) == 6);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // Row 3 opens the second page, so its first poster is expected to be Z19, right after the
        // first page's eighteen.
        settle(() -> rows(R.id.search_response_result_list).get(3).toString().startsWith("[[Z19]"));
    }
}
