package com.allenex.lib.base_module.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通用拦截器类
 */
@Documented
@Retention(RetentionPolicy.RUNTIME) // 注解会在class字节码文件中存在，在运行时可以通过反射获取到
@Target({ElementType.METHOD}) // 仅作用于方法
public @interface IgnoreCommonInterceptor {
    // 默认值为true,即忽略通用拦截器
    boolean ignore() default true;
}
