/*
 * Holds two static flags shared across the process, false until some code sets them.
 */
package com.allenex.app.dongaoacc.common;

public class Common {

    public static boolean FROMPLAY;
    public static boolean FROMEXAM;

}
