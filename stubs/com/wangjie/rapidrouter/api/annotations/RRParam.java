// Stand-in for the RapidRouter library (com.wangjie.rapidrouter): one query parameter of a router URI
// and the type of the Intent extra it becomes.
package com.wangjie.rapidrouter.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RRParam {
    String name();

    Class<?> type() default String.class;
}
