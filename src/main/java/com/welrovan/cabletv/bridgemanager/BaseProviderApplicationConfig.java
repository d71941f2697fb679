/*
 * Subclasses build one protocol object in onCreateProtocol; initApplicationConfig registers it
 * with the shared ModuleBridgeManager.
 */
package com.welrovan.cabletv.bridgemanager;

public abstract class BaseProviderApplicationConfig {

    public void initApplicationConfig() {
        ModuleBridgeManager.getInstance().addModuleProtocol(onCreateProtocol());
    }

    protected abstract IBaseProtocol onCreateProtocol();
}
