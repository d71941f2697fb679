/*
 * Shows a live screen's network error panel following the connection state. LiveScreen registers
 * BroadCastHelper's network receiver in initData and unregisters it in onDestroy. connect() feeds
 * an ethernet NetworkInfo to the screen through Host.network, and after each change the test asks
 * Host.showsNetworkError whether the panel is up, starting from a screen with no panel.
 */
package com.welrovan.cabletv.base.mvp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.welrovan.cabletv.host.Host;
import com.welrovan.cabletv.mode.broadcast.BroadCastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A live-type screen (BaseLiveActivity) that registers BroadCastHelper shows the network error
 * panel while the connection is down and takes it away when it is back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkOverlayTest {

    public static class LiveScreen extends BaseLiveActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initData() {
            // Registered during setup, so the receiver is listening before the first connect()
            // call.
            BroadCastHelper.getInstance().registerNetWorkStateReceiver(this);
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void onDestroy() {
            // Unregistered before the base class tears down, so no network change reaches a
            // destroyed screen.
            BroadCastHelper.getInstance().unRegisterNetWorkStateReceiver(this);
            super.onDestroy();
        }
    }

    private static void connect(LiveScreen screen, boolean connected) {
        // Builds an ethernet NetworkInfo with subtype 0 that is marked available, with the
        // detailed and plain states set together to connected or disconnected.
        Host.network(screen, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void thePanelFollowsTheConnection() {
        LiveScreen screen = Robolectric.buildActivity(LiveScreen.class).setup().get();
        // A fresh screen is expected to show no panel before any network change arrives.
        assertFalse(Host.showsNetworkError(screen));
        connect(screen, false);
        assertTrue(Host.showsNetworkError(screen));
        connect(screen, true);
        assertFalse(Host.showsNetworkError(screen));
    }
}
