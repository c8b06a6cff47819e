package com.allenex.app.dongaoacc;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.MyPreferences;
import com.allenex.lib.arouter_module.PushHelper;
import com.allenex.lib.base_module.http.UserLoginOtherPlaceListener;
import com.allenex.lib.base_module.utils.ActivityUtils;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.utils.DialogUtils;
import com.allenex.lib.live_module.mvp.IKickOut;
import com.allenex.lib.live_module.provider.LiveRouteGroup;
import com.allenex.lib.network_module.ServiceGenerator;

/**
 * The app: sets up the shared state and the modules' services before any screen runs.
 */
public class DongaoAccApplication extends BaseApplication implements UserLoginOtherPlaceListener, IKickOut {

    static final String MAIN_API = "https://api.example/v5/";

    @Override
    public void onCreate() {
        super.onCreate();
        new ServiceGenerator.Builder().baseUrl(MAIN_API).build();
        ARouter.init(this);
        // the route groups ARouter's annotation processor would register: its own services, the live providers
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        ARouter.getInstance().addRouteGroup(new LiveRouteGroup());
        PushHelper.preInit(this);
        if (MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
            PushHelper.init(this);
        }
        BaseEventBus.sub.ofType(String.class).filter("init"::equals).subscribe(s -> initAfterPrivacyAgreed());
    }

    /**
     * SDKs that may start only after the user agreed to the privacy policy
     */
    private void initAfterPrivacyAgreed() {
    }

    @Override
    public void userLoginOtherPlace(String msg) {
        if (ActivityUtils.getTopActivity() != null) {
            DialogUtils.showUserLoginOtherPlaceDialog(ActivityUtils.getTopActivity());
        }
    }

    @Override
    public void kickOut(int type) {
        userLoginOtherPlace("");
    }
}
