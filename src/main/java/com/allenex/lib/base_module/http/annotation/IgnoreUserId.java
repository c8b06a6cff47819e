/*
 * Runtime retention on methods lets RetrofitCustomAnno find this by reflection; ignoreUserId then
 * returns ignore(), which defaults to true.
 */
package com.allenex.lib.base_module.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface IgnoreUserId {
    boolean ignore() default true;
}
