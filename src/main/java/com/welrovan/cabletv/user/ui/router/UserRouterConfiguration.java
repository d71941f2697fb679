/*
 * Points the router at CableUserRouterMapping, the name the RRConfig annotation also records; all
 * other settings come from DefaultRapidRouterConfiguration.
 */
package com.welrovan.cabletv.user.ui.router;

import com.wangjie.rapidrouter.api.annotations.RRConfig;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.config.DefaultRapidRouterConfiguration;

@RRConfig(mappingName = "CableUserRouterMapping")
public class UserRouterConfiguration extends DefaultRapidRouterConfiguration {
    @Override
    public RapidRouterMapping getConfigMapping() {
        // Builds a new mapping object on each call.
        return new CableUserRouterMapping();
    }
}
