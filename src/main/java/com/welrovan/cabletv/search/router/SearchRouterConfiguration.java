/*
 * Router configuration whose annotation names the mapping CableSearchRouterMapping;
 * getConfigMapping builds a fresh instance of that mapping on every call.
 */
package com.welrovan.cabletv.search.router;

import com.wangjie.rapidrouter.api.annotations.RRConfig;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.config.DefaultRapidRouterConfiguration;

@RRConfig(mappingName = "CableSearchRouterMapping")
public class SearchRouterConfiguration extends DefaultRapidRouterConfiguration {
    @Override
    public RapidRouterMapping getConfigMapping() {
        return new CableSearchRouterMapping();
    }
}
