/*
 * Router configuration tagged with mappingName CableListRouterMapping. It supplies a new
 * CableListRouterMapping instance each time getConfigMapping is called.
 */
package com.welrovan.cabletv.list_business.router;

import com.wangjie.rapidrouter.api.annotations.RRConfig;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.config.DefaultRapidRouterConfiguration;

@RRConfig(mappingName = "CableListRouterMapping")
public class ListRouterConfiguration extends DefaultRapidRouterConfiguration {

    @Override
    public RapidRouterMapping getConfigMapping() {
        return new CableListRouterMapping();
    }
}
