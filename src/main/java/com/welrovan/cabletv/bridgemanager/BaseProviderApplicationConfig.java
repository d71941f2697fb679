package com.welrovan.cabletv.bridgemanager;

/**
 * Each module subclasses this to hand its protocol to the shared ModuleBridgeManager.
 */
public abstract class BaseProviderApplicationConfig {

    public void initApplicationConfig() {
        final IBaseProtocol iBaseProtocol = onCreateProtocol();
        ModuleBridgeManager.getInstance().addModuleProtocol(iBaseProtocol);
    }

    protected abstract IBaseProtocol onCreateProtocol();
}
