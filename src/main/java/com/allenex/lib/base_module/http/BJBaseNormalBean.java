package com.allenex.lib.base_module.http;

/**
 * 北京监管平台接口返回的外层，与安徽的相同
 */
public class BJBaseNormalBean<T> extends BaseNormalBean<T> {
}
