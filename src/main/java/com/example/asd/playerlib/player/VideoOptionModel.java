/*
 * Holds one player option: a category, a name, and either an int or a string value. The
 * constructor used fixes valueType, and there are no setters. Readers should check valueType,
 * because the unused value stays 0 or null.
 */
package com.example.asd.playerlib.player;

/**
 * 播放内核的一个选项：分类、名称、整数或字符串值
 */
public class VideoOptionModel {

    /**
     * These tags tell which getter holds the real value.
     */
    public static final int VALUE_TYPE_INT = 0;
    public static final int VALUE_TYPE_STRING = 1;

    private final int category;
    private final String name;
    private final int valueType;
    private int valueInt;
    private String valueString;

    public VideoOptionModel(int category, String name, int valueInt) {
        this.category = category;
        this.name = name;
        this.valueInt = valueInt;
        this.valueType = VALUE_TYPE_INT;
    }

    public VideoOptionModel(int category, String name, String valueString) {
        this.category = category;
        this.name = name;
        this.valueString = valueString;
        this.valueType = VALUE_TYPE_STRING;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public int getValueType() {
        return valueType;
    }

    public int getValueInt() {
        return valueInt;
    }

    public String getValueString() {
        return valueString;
    }
}
