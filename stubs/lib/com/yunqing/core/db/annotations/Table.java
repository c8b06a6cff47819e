/*
 * Stand-in for the yunqing core-db ORM (a private library, not served here): the table an entity is
 * stored in; without it the table is named after the class.
 */
package com.yunqing.core.db.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}
