package com.allenex.lib.base_module.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 签名 忽略传userId
 */
@Documented
@Retention(RetentionPolicy.RUNTIME) // 注解会在class字节码文件中存在，在运行时可以通过反射获取到
@Target({ElementType.METHOD}) // 仅作用于方法
public @interface IgnoreSignUserId {
    // 默认值为true,即签名时忽略userId
    boolean ignore() default true;
}
