/*
 * Holds the database file name and schema version used by AllenexDataBase.
 */
package com.allenex.lib.live_module.dao;

/**
 * @description: 数据库配置等
 */
public class DbConstants {
    public static final String DATABASE_NAME = "dajxjy";//数据库名称
    public static final int DATABASE_VERSION = 1;//数据库版本号
}
