/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.provider.IDataProvider: turns the data
 * source handed to the player into the media data to play (or an error), through its listener.
 */
package com.kk.taurus.playerbase.provider;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;

public interface IDataProvider {

    void setOnProviderListener(OnProviderListener onProviderListener);

    void handleSourceData(DataSource sourceData);

    void cancel();

    void destroy();

    interface OnProviderListener {
        void onProviderDataStart();

        void onProviderDataSuccess(DataSource data);

        void onProviderExtraDataSuccess(int code, Bundle bundle);

        void onProviderError(int code, Bundle bundle);
    }
}
