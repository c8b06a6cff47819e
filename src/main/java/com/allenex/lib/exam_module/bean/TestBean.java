package com.allenex.lib.exam_module.bean;

/**
 * 下拉菜单的一项
 */
public class TestBean {
}
