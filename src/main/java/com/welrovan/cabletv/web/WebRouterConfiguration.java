/*
 * Router configuration whose mapping is CableWebRouterMapping, which supplies the HTML page route.
 */
package com.welrovan.cabletv.web;

import com.wangjie.rapidrouter.api.annotations.RRConfig;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.config.DefaultRapidRouterConfiguration;

@RRConfig(mappingName = "CableWebRouterMapping")
public class WebRouterConfiguration extends DefaultRapidRouterConfiguration {

    @Override
    public RapidRouterMapping getConfigMapping() {
        // A new mapping object is returned on each call.
        return new CableWebRouterMapping();
    }
}
