/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.provider.BaseDataProvider: the calls through
 * which a provider reports to the player. An error code reaches the player as event -99052 and
 * as error event -88000 with the code in int_data.
 */
package com.kk.taurus.playerbase.provider;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;

public abstract class BaseDataProvider implements IDataProvider {

    private OnProviderListener mOnProviderListener;

    @Override
    public final void setOnProviderListener(OnProviderListener onProviderListener) {
        mOnProviderListener = onProviderListener;
    }

    protected final void onProviderDataStart() {
        if (mOnProviderListener != null) mOnProviderListener.onProviderDataStart();
    }

    protected final void onProviderMediaDataSuccess(DataSource data) {
        if (mOnProviderListener != null) mOnProviderListener.onProviderDataSuccess(data);
    }

    protected final void onProviderExtraDataSuccess(int code, Bundle bundle) {
        if (mOnProviderListener != null) mOnProviderListener.onProviderExtraDataSuccess(code, bundle);
    }

    protected final void onProviderError(int code, Bundle bundle) {
        if (mOnProviderListener != null) mOnProviderListener.onProviderError(code, bundle);
    }
}
