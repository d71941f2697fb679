/*
 * Runtime marker on a class that names its download table and a DAO class.
 */
package com.ant.phrike.aidl.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface DownloadTableName {

    String tableName() default "";

    // Void.class is the default because annotation members cannot default to null.
    Class<?> daoClass() default Void.class;
}
