/*
 * Registers the routing setup: the annotation names the mapping class, and getConfigMapping
 * returns a new CableLiveRouterMapping on every call.
 */
package com.ant.standard.live.router;

import com.wangjie.rapidrouter.api.annotations.RRConfig;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.config.DefaultRapidRouterConfiguration;

@RRConfig(mappingName = "CableLiveRouterMapping")
public class LiveRouterConfiguration extends DefaultRapidRouterConfiguration {
    @Override
    public RapidRouterMapping getConfigMapping() {
        return new CableLiveRouterMapping();
    }
}
