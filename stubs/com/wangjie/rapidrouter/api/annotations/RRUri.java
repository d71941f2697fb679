// Stand-in for the RapidRouter library (com.wangjie.rapidrouter), which no registry serves: marks an
// activity as the target of a router URI. The mappings that its annotation processor would make
// are checked in by hand, so nothing reads this at run time.
package com.wangjie.rapidrouter.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RRUri {
    String uri();

    RRParam[] params() default {};
}
