/*
 * Holds one static, mutable flag shared across the process, starting true.
 */
package com.allenex.lib.play_module.db;

public class Common {
    /**
     * app是否开启提示页
     */
    public static boolean isShowNetDialog = true;

}
