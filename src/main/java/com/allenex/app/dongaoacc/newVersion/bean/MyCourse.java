package com.allenex.app.dongaoacc.newVersion.bean;

/**
 * 我的课程
 */
public class MyCourse {

}
