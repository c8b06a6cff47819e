/*
 * Sets up the EasyFloat library at startup. init casts the given Context to Application, so
 * callers must pass the application object.
 */
package com.example.asd.playerlib.player;

import android.app.Application;
import android.content.Context;

import com.lzf.easyfloat.EasyFloat;

/**
 * App初始化,负责配置好各种启动参数
 */
public class PlayerInit {

    /**
     * 初始化
     *
     * @param context 全局的Context
     */
    public static void init(Context context) {
        EasyFloat.init((Application)context,false);
    }

}
