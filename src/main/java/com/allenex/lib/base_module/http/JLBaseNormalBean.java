package com.allenex.lib.base_module.http;

/**
 * 吉林、湖北、辽宁监管平台接口返回的外层，与安徽的相同
 */
public class JLBaseNormalBean<T> extends BaseNormalBean<T> {
}
