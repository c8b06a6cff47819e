/*
 * Registers the module's two providers with ARouter under group live. Each path from a @Route
 * annotation maps to a PROVIDER RouteMeta for its class, so a lookup by that path can find and
 * create the provider.
 */
package com.allenex.lib.live_module.provider;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * 直播模块在ARouter中的路由组 "live"（ARouter的注解处理器为@Route生成的路由表）
 */
public class LiveRouteGroup implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/live/course_provider", RouteMeta.build(RouteType.PROVIDER, LearnRecordProvider.class,
                "/live/course_provider", "live", null, -1, Integer.MIN_VALUE));
        atlas.put("/live/live_post_log", RouteMeta.build(RouteType.PROVIDER, LiveLogProvider.class,
                "/live/live_post_log", "live", null, -1, Integer.MIN_VALUE));
    }
}
