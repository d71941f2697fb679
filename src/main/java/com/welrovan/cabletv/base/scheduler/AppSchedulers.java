/*
 * Deprecated static shortcut that returns ProviderSchedulers.main(); the private constructor
 * prevents any instance.
 */
package com.welrovan.cabletv.base.scheduler;

import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;

import io.reactivex.Scheduler;

@Deprecated
public final class AppSchedulers {

    private AppSchedulers() {
    }

    public static Scheduler main() {
        return ProviderSchedulers.main();
    }

}
