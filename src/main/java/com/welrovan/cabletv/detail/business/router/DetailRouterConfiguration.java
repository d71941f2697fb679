/*
 * Configures RapidRouter for the detail module by handing it the CableDetailRouterMapping that
 * holds this module's routes.
 */
package com.welrovan.cabletv.detail.business.router;

import com.wangjie.rapidrouter.api.annotations.RRConfig;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.config.DefaultRapidRouterConfiguration;

@RRConfig(mappingName = "CableDetailRouterMapping")
public class DetailRouterConfiguration extends DefaultRapidRouterConfiguration {
    public DetailRouterConfiguration() {
        super();
    }

    /**
     * Builds a new mapping instance on each call rather than reusing a stored one.
     */
    @Override public RapidRouterMapping getConfigMapping() {
        return new CableDetailRouterMapping();
    }
}
