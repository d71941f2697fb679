// Stand-in for the RapidRouter library (com.wangjie.rapidrouter): a module's router configuration;
// subclasses hand over their mapping.
package com.wangjie.rapidrouter.core.config;

import com.wangjie.rapidrouter.core.RapidRouterMapping;

public class DefaultRapidRouterConfiguration {
    public RapidRouterMapping getConfigMapping() {
        return null;
    }
}
