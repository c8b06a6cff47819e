/*
 * Stand-in for the yunqing core-db ORM (a private library, not served here): the entity's
 * auto-increment key; without it the field named dbId is the key.
 */
package com.yunqing.core.db.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
