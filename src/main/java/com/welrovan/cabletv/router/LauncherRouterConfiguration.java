/*
 * Router configuration whose annotation names the mapping class. getConfigMapping returns a new
 * CableLauncherRouterMapping on each call.
 */
package com.welrovan.cabletv.router;

import com.wangjie.rapidrouter.api.annotations.RRConfig;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.config.DefaultRapidRouterConfiguration;

@RRConfig(mappingName = "CableLauncherRouterMapping")// @RRConfig 对应 AnnotationProcessor 生成的名字
public class LauncherRouterConfiguration extends DefaultRapidRouterConfiguration {

    @Override
    public RapidRouterMapping getConfigMapping() {

        return new CableLauncherRouterMapping();
    }

}
