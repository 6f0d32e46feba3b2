package com.simple.util.db.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets the ORM read it by reflection. No Target limits where it can be placed.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SimpleColumn {

    String name();

    /**
     * the type of column in database
     *
     * @return if type is empty, the ORM framework will be according to the type of the field to infer
     */
    String type() default "";

    int length() default 0;

}
