/*
 * Sets up shared singletons when the process starts and exposes the application as a static
 * Context with three provider slots.
 */
package com.allenex.lib.arouter_module;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.Utils;

/**
 * 各模块共用的Application：全局Context与各模块的服务
 */
public class BaseApplication extends Application {

    private static BaseApplication context;

    /**
     * Nothing here assigns the provider fields, so their getters return null unless a subclass
     * sets them.
     */
    protected Providers.IAppProvider appProvider;
    protected Providers.IExamProvider examProvider;
    protected Providers.IFaceProvider faceProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the initialisers below can already call getContext; before onCreate
        // runs, getContext returns null.
        context = this;
        Utils.init(this);
        BaseSp.getInstance().init(this);
        ARouter.init(this);
        // ARouter's own services (@Autowired injection), for when no dex is scanned for routes
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
    }

    public static Context getContext() {
        return context;
    }

    public Providers.IAppProvider getAppProvider() {
        return appProvider;
    }

    public Providers.IExamProvider getExamProvider() {
        return examProvider;
    }

    public Providers.IFaceProvider getFaceProvider() {
        return faceProvider;
    }
}
