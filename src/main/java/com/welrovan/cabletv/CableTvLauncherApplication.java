package com.welrovan.cabletv;

import com.welrovan.cabletv.home.MyApplication;

/**
 * The launcher's Application: runs the start-up steps of LauncherInitHelper. The schedulers and the
 * model come first, as MyApplication's own set-up (log library) reads the model's debug flag.
 */
public class CableTvLauncherApplication extends MyApplication {

    @Override
    public void onCreate() {
        LauncherInitHelper.INSTANCE.init();
        LauncherInitHelper.INSTANCE.initModel();
        super.onCreate();
        LauncherInitHelper.INSTANCE.initRouter();
        LauncherInitHelper.INSTANCE.initPlayer();
        LauncherInitHelper.INSTANCE.initViewPump();
        LauncherInitHelper.INSTANCE.initStateLayout();
        LauncherInitHelper.INSTANCE.initDB(this);
        LauncherInitHelper.INSTANCE.initRecovery(this);
        LauncherInitHelper.INSTANCE.initHome();
        LauncherInitHelper.INSTANCE.initLog();
    }
}
