/*
 * Model base that fetches the shared HttpInterface from ModelManager on first use and caches it
 * for later calls on this instance.
 */
package com.welrovan.cabletv.base.mvp;

import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.HttpInterface;

public class BaseMvpModel implements IBaseModel {

    private HttpInterface httpInterface;

    protected HttpInterface getHttpInterface() {
        if (httpInterface == null) {
            httpInterface = ModelManager.getInstance().getHttpInterface();
        }
        return httpInterface;
    }
}
