// Stand-in for the RapidRouter library (com.wangjie.rapidrouter): names the mapping class of a router
// configuration (the mapping classes are checked in).
package com.wangjie.rapidrouter.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RRConfig {
    String mappingName();
}
