/*
 * Robolectric tests of the rules beneath the home screen. They check which CellLayout subclass
 * CellFactory builds from a cell's JSON, and how LocalDataSource orders pages and sorts and merges
 * cells. They also cover how MFocusFinder picks the next cell for an arrow key, and
 * MyApplication's key debounce and cell registry. Cells are written as short lenient JSON, turned
 * into Cell objects by one shared Gson, and handed to the code under test. A bare FragmentActivity
 * made in setUp gives each test a context and a host for views. One test changes the SystemParams
 * singleton's top gap and sets it back to 0 afterwards.
 */
package com.welrovan.cabletv.home;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welrovan.cabletv.home.control.CellFactory;
import com.welrovan.cabletv.home.control.LocalDataSource;
import com.welrovan.cabletv.home.control.MFocusFinder;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.CellsInfo;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.model.Tab;
import com.welrovan.cabletv.home.view.TabLayout;
import com.welrovan.cabletv.home.view.cell.CellLayout;
import com.welrovan.cabletv.home.view.cell.ChannelCellLayout;
import com.welrovan.cabletv.home.view.cell.CommunityCellLayout;
import com.welrovan.cabletv.home.view.cell.HeadlineCellLayout;
import com.welrovan.cabletv.home.view.cell.RotationContainer;
import com.welrovan.cabletv.home.view.cell.SimpleChannelCellLayout;
import com.welrovan.cabletv.home.view.cell.SportCellLayout;
import com.welrovan.cabletv.home.view.cell.TitleCellLayout;
import com.welrovan.cabletv.home.view.cell.WeatherCellLayout;
import com.welrovan.cabletv.home.view.cell.vRotationComponent.VRotationContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules the home screen rests on: cell choice, layout merging and sorting, focus search, key debounce, view registries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HomeRulesTest {
    /**
     * Shared parser for every JSON literal below; Gson reads leniently here, so unquoted keys and
     * single-quoted strings parse, and absent fields keep their defaults.
     */
    private static final Gson GSON = new Gson();
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.fresh();
        // A plain FragmentActivity is enough as the context for CellFactory and as the host that
        // views are set into.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static Cell cell(String json) {
        return GSON.fromJson(json, Cell.class);
    }

    private Class<?> made(String json) {
        // Only the class of the built cell is returned, because cellFactoryChoice checks nothing
        // but which type was chosen.
        return CellFactory.obtainCell(activity, cell(json)).getClass();
    }

    /** CellFactory: the media type decides, then the first option case present, then the title bits of the state. */
    @Test
    public void cellFactoryChoice() {
        assertEquals(SportCellLayout.class, made("{mediaType:30}"));
        assertEquals(CommunityCellLayout.class, made("{mediaType:1}"));
        // With media type 28 the slide type decides: 0 gives the horizontal rotation, 1 the
        // vertical one, and an unlisted value such as 4 falls back to the plain CellLayout.
        assertEquals(RotationContainer.class, made("{mediaType:28,slideStyle:{slideType:0}}"));
        assertEquals(VRotationContainer.class, made("{mediaType:28,slideStyle:{slideType:1}}"));
        assertEquals(CellLayout.class, made("{mediaType:28,slideStyle:{slideType:4}}"));
        // headlineCase wins over weatherForecast when both are set; with weatherForecast alone
        // (next line) the weather cell is built.
        assertEquals(HeadlineCellLayout.class, made("{mediaType:14,option:{weatherForecast:'1',headlineCase:'h'}}"));
        assertEquals(WeatherCellLayout.class, made("{mediaType:21,option:{weatherForecast:'1'}}"));
        // channelCase is itself a JSON string that gets parsed: imageType 2 gives the simple
        // channel cell, 1 the full one, and text that fails to parse gives the plain CellLayout.
        assertEquals(SimpleChannelCellLayout.class, made("{mediaType:21,option:{channelCase:'{imageType:2}'}}"));
        assertEquals(ChannelCellLayout.class, made("{mediaType:21,option:{channelCase:'{imageType:1}'}}"));
        assertEquals(CellLayout.class, made("{mediaType:21,option:{channelCase:'{broken'}}"));
        // With no option at all, a cellState of 128 selects the title cell; an empty option (next
        // line) selects the plain CellLayout.
        assertEquals(TitleCellLayout.class, made("{mediaType:21,cellState:128}"));
        assertEquals(CellLayout.class, made("{mediaType:21,option:{}}"));
    }

    /** LocalDataSource: pages follow the tab order by the cells' tab id; cells sort by row then column; children move into the parent. */
    @Test
    public void layoutMergeAndSort() throws Throwable {
        LocalDataSource source = LocalDataSource.getInstance();
        // The tab order is deliberately 2 then 1, the reverse of the tab ids, so the result must
        // follow this list and not the ids.
        List<Tab> tabs = Arrays.asList(GSON.fromJson("{tabId:2}", Tab.class), GSON.fromJson("{tabId:1}", Tab.class));
        CellsInfo one = GSON.fromJson("{tabCell:[{tabId:0},{tabId:1}]}", CellsInfo.class);
        CellsInfo two = GSON.fromJson("{tabCell:[{tabId:2}]}", CellsInfo.class);
        CellsInfo other = GSON.fromJson("{tabCell:[{tabId:7}]}", CellsInfo.class);
        // two (tab 2) comes first, then one, which holds a cell with tab id 1; the null entry and
        // other, whose tab id 7 matches no tab, are dropped.
        assertEquals(Arrays.asList(two, one), source.getResponseAllCellsInfoImp(Arrays.asList(one, null, other, two), tabs));

        // A gap of 10 is set before parsing and set back to 0 right after, because SystemParams is
        // a singleton shared with later tests.
        SystemParams.getInstance().setTabContentTopGap(10);
        CellsInfo page = GSON.fromJson("{tabCell:[{cellId:1,cellX:500,cellY:0},{cellId:2,cellX:0,cellY:300},"
                + "{cellId:3,cellX:100,cellY:0,mediaType:23,font:{name:'T'},childCell:{cellX:5,cellY:30,"
                + "data:[{cellId:5,cellX:40,cellY:20},{cellId:4,cellX:0,cellY:20}]}}]}", CellsInfo.class);
        List<Cell> cells = source.parseCellsInfoProptyForUI(page).getTabCell();
        SystemParams.getInstance().setTabContentTopGap(0);
        // Sorted by row, then column: cell 3 (y 0, x 100), cell 1 (y 0, x 500), then cell 2 (y
        // 300).
        assertEquals(Arrays.asList(3, 1, 2), Arrays.asList(cells.get(0).getCellId(), cells.get(1).getCellId(), cells.get(2).getCellId()));
        // Cell 2's y of 300 gains the top gap of 10, giving 310.
        assertEquals(310, cells.get(2).getCellY());
        Cell child = cells.get(0).getChildCell().getData().get(0);
        // Children are sorted too: cells 4 and 5 share y 20, and cell 4's x of 0 puts it before
        // cell 5's x of 40.
        assertEquals(4, child.getCellId());
        // x: 0 + child area 5 + parent 100; y: 20 + child area 30 capped to 15 + parent 0 + gap 10.
        assertEquals(105, child.getCellX());
        assertEquals(45, child.getCellY());
        // A moved child takes its parent's id as a string and the parent's font name as its parent
        // name.
        assertEquals("3", child.getParentCellId());
        assertEquals("T", child.getParentCellName());
    }

    /** MFocusFinder: LEFT/RIGHT go to the neighbour in the same row only; DOWN goes to the first cell below that overlaps. */
    @Test
    public void focusFinderNextCell() {
        TabLayout page = new TabLayout(activity);
        page.setPageIndex(99);
        // Giving the page a real 1920 by 1080 size lets its cells be measured and laid out.
        activity.setContentView(page, new FrameLayout.LayoutParams(1920, 1080));
        // Geometry: a spans x 0–400 and b spans x 500–900, both on row y 0; c spans 300–700 and
        // cell 4 spans 1000–1400, both on row y 300.
        CellLayout a = add(page, "{cellId:1,cellX:0,cellY:0,spanX:400,spanY:200,cellState:24}");
        CellLayout b = add(page, "{cellId:2,cellX:500,cellY:0,spanX:400,spanY:200,cellState:24}");
        CellLayout c = add(page, "{cellId:3,cellX:300,cellY:300,spanX:400,spanY:200,cellState:24}");
        add(page, "{cellId:4,cellX:1000,cellY:300,spanX:400,spanY:200,cellState:0}");
        ShadowLooper.idleMainLooper();
        MFocusFinder finder = MFocusFinder.getInstance();
        // The finder's list is rebuilt only after the cells have been added and the looper idled,
        // so the search sees every cell.
        finder.updateSortableCellList(page);
        assertSame(b, finder.findCanFocusInTabLayout(KeyEvent.KEYCODE_DPAD_RIGHT, page, a));
        // b has no right-hand neighbour in its row, so the finder returns b itself and doesn't
        // drop to row y 300.
        assertSame(b, finder.findCanFocusInTabLayout(KeyEvent.KEYCODE_DPAD_RIGHT, page, b));
        assertSame(a, finder.findCanFocusInTabLayout(KeyEvent.KEYCODE_DPAD_LEFT, page, b));
        // From b (500–900), DOWN picks c, whose 300–700 overlaps it; cell 4 at 1000–1400 doesn't
        // overlap.
        assertSame(c, finder.findCanFocusInTabLayout(KeyEvent.KEYCODE_DPAD_DOWN, page, b));
    }

    private CellLayout add(ViewGroup page, String json) {
        Cell cell = cell(json);
        cell.setPixelsPlan(true);
        CellLayout layout = CellFactory.obtainCell(activity, cell);
        page.addView(layout);
        // The cell is added to the page before updateView runs, in the same order as in
        // fastClickAndRegistries.
        layout.updateView();
        return layout;
    }

    /** MyApplication: key presses 50 ms apart or closer are too fast; the registry of common cells drives their scrolling until released. */
    @Test
    public void fastClickAndRegistries() throws Exception {
        MyApplication app = MyApplication.getApplication();
        // isFastClick works on wall-clock time, so real sleeps longer than 50 ms are needed: a
        // call after 60 ms is not fast, and an immediate second call is.
        Thread.sleep(60);
        assertFalse(MyApplication.isFastClick());
        assertTrue(MyApplication.isFastClick());
        Thread.sleep(60);
        assertFalse(MyApplication.isFastClick());

        // parentCellId '7' ties this cell to parent 7 in the registry; its x of 100 is the
        // starting left margin.
        Cell data = cell("{cellX:100,cellY:0,spanX:300,spanY:100,cellState:8,parentCellId:'7'}");
        data.setPixelsPlan(true);
        CellLayout layout = CellFactory.obtainCell(activity, data);
        activity.setContentView(new FrameLayout(activity));
        layout.updateView();
        app.subscribeProxy(layout);
        // Scrolling the cells of parent 7 by 50 moves the subscribed cell's left margin from 100
        // to 150.
        app.scrollTargetCellls("7", 50);
        assertEquals(150, ((ViewGroup.MarginLayoutParams) layout.getLayoutParams()).leftMargin);
        app.unSubscribeProxy(layout);
        // Once unsubscribed, the cell ignores the scroll by 80 and its margin stays at 150.
        app.scrollTargetCellls("7", 80);
        assertEquals(150, ((ViewGroup.MarginLayoutParams) layout.getLayoutParams()).leftMargin);
        app.subscribeProxy(layout);
        // Releasing the registry drops the cell subscribed again just before, so the reset of
        // parent 7 doesn't reach it and the margin stays at 150.
        app.releaseSubscribeProxy();
        app.resetTargetCellls("7");
        assertEquals(150, ((ViewGroup.MarginLayoutParams) layout.getLayoutParams()).leftMargin);
    }
}
