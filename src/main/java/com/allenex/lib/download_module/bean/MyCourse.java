package com.allenex.lib.download_module.bean;

import java.io.Serializable;

/**
 * 我的课程
 */
public class MyCourse implements Serializable {
}
