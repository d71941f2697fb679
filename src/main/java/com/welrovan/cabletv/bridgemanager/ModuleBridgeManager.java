/*
 * Keeps one process-wide set of protocol objects; registration goes through the package-private
 * addModuleProtocol, and getModuleProtocol returns a registered object that is an instance of the
 * requested interface, or null if none is.
 */
package com.welrovan.cabletv.bridgemanager;

import java.util.HashSet;

public class ModuleBridgeManager {

    private static final ModuleBridgeManager INSTANCE = new ModuleBridgeManager();

    private ModuleBridgeManager() {
    }

    public static ModuleBridgeManager getInstance() {
        return INSTANCE;
    }

    private final HashSet<IBaseProtocol> iBaseProtocols = new HashSet<>();

    /**
     * Null is ignored, and an object equal to one already held is dropped by the HashSet.
     */
    void addModuleProtocol(final IBaseProtocol iBaseProtocol) {
        if (iBaseProtocol != null) {
            iBaseProtocols.add(iBaseProtocol);
        }
    }

    /**
     * HashSet order is not fixed, so if two registered objects match, which one is returned is not
     * defined.
     */
    public <T> T getModuleProtocol(Class<T> serviceClass) {
        try {
            for (final IBaseProtocol iBaseProtocol : iBaseProtocols) {
                if (serviceClass.isInstance(iBaseProtocol)) {
                    return serviceClass.cast(iBaseProtocol);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
