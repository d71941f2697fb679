/*
 * Marks a field as a stored download column, visible at runtime, with an optional column name and
 * a primary-key flag.
 */
package com.ant.phrike.aidl.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DownloadFieldName {

    String columnName() default "";

    /**
     * 是否是主键
     */
    boolean primaryKey() default false;
}
