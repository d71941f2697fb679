/*
 * Registers the home module's router configuration with RapidRouter; the annotation's mappingName
 * matches the CableHomeRouterMapping class that getConfigMapping returns.
 */
package com.welrovan.cabletv.home.router;

import com.wangjie.rapidrouter.api.annotations.RRConfig;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.config.DefaultRapidRouterConfiguration;

@RRConfig(mappingName = "CableHomeRouterMapping")
public class HomeRouterConfiguration extends DefaultRapidRouterConfiguration {

    @Override
    public RapidRouterMapping getConfigMapping() {
        // A new mapping object is built on every call.
        return new CableHomeRouterMapping();
    }
}
