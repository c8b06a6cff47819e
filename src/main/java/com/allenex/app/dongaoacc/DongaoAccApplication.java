/*
 * Sets up the app process before any screen runs. On create it places the app, exam and face
 * providers in fields inherited from BaseApplication, builds the network client with the main API
 * base, registers the live module's route group and initialises the player and push. It also
 * subscribes to the event bus for the "init" message that starts the SDKs which wait for the
 * privacy agreement. Logging in elsewhere and kick-out events both end in the same dialog over the
 * top activity.
 */
package com.allenex.app.dongaoacc;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allenex.app.dongaoacc.provider.AppProviderImp;
import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.MyPreferences;
import com.allenex.lib.arouter_module.PushHelper;
import com.allenex.lib.base_module.http.UserLoginOtherPlaceListener;
import com.allenex.lib.base_module.utils.ActivityUtils;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.utils.DialogUtils;
import com.allenex.lib.exam_module.provider.ExamProvider;
import com.allenex.lib.facecheck_module.provider.FaceProvider;
import com.allenex.lib.facecheck_module.utils.FaceIdentionUtils;
import com.allenex.lib.live_module.mvp.IKickOut;
import com.allenex.lib.live_module.provider.LiveRouteGroup;
import com.allenex.lib.network_module.ServiceGenerator;
import com.example.asd.playerlib.player.PlayerInit;

/**
 * The app: sets up the shared state and the modules' services before any screen runs.
 */
public class DongaoAccApplication extends BaseApplication implements UserLoginOtherPlaceListener, IKickOut {

    static final String MAIN_API = "https://api.example/v5/";

    @Override
    public void onCreate() {
        super.onCreate();
        appProvider = new AppProviderImp();
        // The application itself is passed so the provider can hold a process-wide context.
        appProvider.init(this);
        examProvider = new ExamProvider();
        faceProvider = new FaceProvider();
        new ServiceGenerator.Builder().baseUrl(MAIN_API).build();
        // the route group ARouter's annotation processor would register for the live providers
        ARouter.getInstance().addRouteGroup(new LiveRouteGroup());
        PlayerInit.init(this);
        PushHelper.preInit(this);
        // preInit above runs on every start; full push initialisation happens here only when the
        // user has already agreed to the privacy agreement.
        if (MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
            PushHelper.init(this);
        }
        // Each String "init" posted on BaseEventBus.sub runs initAfterPrivacyAgreed again. The
        // subscription is kept for the life of the process.
        BaseEventBus.sub.ofType(String.class).filter("init"::equals).subscribe(s -> initAfterPrivacyAgreed());
    }

    /**
     * SDKs that may start only after the user agreed to the privacy policy
     */
    private void initAfterPrivacyAgreed() {
        FaceIdentionUtils.initialize(this);
    }

    @Override
    public void userLoginOtherPlace(String msg) {
        // With no activity in the foreground, nothing is shown.
        if (ActivityUtils.getTopActivity() != null) {
            DialogUtils.showUserLoginOtherPlaceDialog(ActivityUtils.getTopActivity());
        }
    }

    @Override
    public void kickOut(int type) {
        // Every kick-out type takes the same path as a login elsewhere, with an empty message.
        userLoginOtherPlace("");
    }
}
