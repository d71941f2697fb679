/*
 * Shows a fullscreen home screen built from locally cached layout data and passes its lifecycle
 * events to a shared observer. onCreate inflates the layout and finds the content layout and tab
 * host, then calls initDebugData. initDebugData reads role info, loads the tabs for the stored
 * boot role and the cells for those tabs, and converts each cell for display. It fills both views,
 * redraws them and puts focus on the tab host. Each lifecycle callback calls super first and then
 * forwards the event to the ActivityObserverManager singleton.
 */
package com.welrovan.cabletv.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.control.LocalDataSource;
import com.welrovan.cabletv.home.interfaces.ActivityObserverManager;
import com.welrovan.cabletv.home.model.CellsInfo;
import com.welrovan.cabletv.home.model.Tab;
import com.welrovan.cabletv.home.model.TabsInfo;
import com.welrovan.cabletv.home.utils.SPUtils;
import com.welrovan.cabletv.home.view.MTabHost;
import com.welrovan.cabletv.home.view.ver2.HContentLayout;

import java.util.ArrayList;
import java.util.List;

public class DemoActivity extends FragmentActivity {
    public static final String TAG = DemoActivity.class.getSimpleName();
    private final LocalDataSource mLocalDataSource = LocalDataSource.getInstance();
    protected HContentLayout mContentLayout;
    protected MTabHost mTabHost;
    private final List<CellsInfo> mCachedTabCells = new ArrayList<>();
    private ActivityObserverManager mActivityObserver;

    public static void start(Context context) {
        Intent starter = new Intent(context, DemoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView below, because Android rejects
        // window features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs before the layout is inflated, so the views created by setContentView come after
        // this call.
        MyApplication.getApplication().initDensity(getWindowManager());
        setContentView(R.layout.home_activity_layout);
        mActivityObserver = ActivityObserverManager.getInstance();
        mContentLayout = findViewById(R.id.content_layout);
        mTabHost = findViewById(R.id.tabHost);

        // Any Throwable from initDebugData is only printed, so the activity stays open with
        // whatever the views received before the failure.
        try {
            initDebugData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void initDebugData() throws Throwable {
        TabsInfo roleInfoImp = null;
        try {
            // A failure here is caught and printed, and roleInfoImp stays null for the steps that
            // follow.
            roleInfoImp = mLocalDataSource.getRoleInfoImp();
            LogUtils.i(TAG, "=====2DebugData=====> " + roleInfoImp.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LogUtils.i(TAG, "=====DebugData=====> " + roleInfoImp);
        String bootRole = SPUtils.getBootRole();
        List<Tab> tabsInfos = mLocalDataSource.getCacheAllTabImp(bootRole, roleInfoImp);
        // Cells are requested for the key "102", with the built-in flag from the role info and the
        // tab list loaded just above.
        List<CellsInfo> cellsInfoList = mLocalDataSource.getCacheAllCellsInfoImp("102", roleInfoImp.isBuildIn(), tabsInfos);
        for (CellsInfo cellsInfo : cellsInfoList) {
            CellsInfo cellInfoCustomImp = mLocalDataSource.parseCellsInfoProptyForUI(cellsInfo);
            // mCachedTabCells is not cleared first, so each call of initDebugData appends to the
            // cells already held.
            mCachedTabCells.add(cellInfoCustomImp);
        }
        // Both views receive their data before either redraws, and initFocus comes last, after the
        // tab views are rebuilt.
        mContentLayout.updateData(mCachedTabCells);
        mTabHost.updateData(tabsInfos);
        mTabHost.updateView();
        mContentLayout.updateView();
        mTabHost.initFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the observer gets a resume event and then a workspace-shown event.
        mActivityObserver.onResume();
        mActivityObserver.onShowWorkspace();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityObserver.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityObserver.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown sends destroy first and then release to the shared observer.
        mActivityObserver.onDestroy();
        mActivityObserver.onRelease();
    }
}
