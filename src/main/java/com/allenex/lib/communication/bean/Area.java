/*
 * Region enum with a single constant, built from a numeric code string.
 */
package com.allenex.lib.communication.bean;

public enum Area {

    AnHui("340000");//安徽的区域

    Area(String code){
    }
}
