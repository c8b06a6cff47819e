/*
 * Part of the EasyFloat stand-in (see EasyFloat): where a float shows.
 */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    FOREGROUND, CURRENT_ACTIVITY
}
