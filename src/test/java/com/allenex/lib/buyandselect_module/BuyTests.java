package com.allenex.lib.buyandselect_module;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.arouter_module.Providers;
import com.allenex.test.Screens;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

/**
 * What the screens of this module need from the rest of the app.
 */
final class BuyTests {

    private BuyTests() {
    }

    /**
     * The app shell's provider, or while it is not in the build one that does nothing.
     */
    static void appProvider() throws Exception {
        // The cast requires the test application to be a BaseApplication.
        BaseApplication app = (BaseApplication) BaseApplication.getContext();
        // A provider that is already set is kept. Otherwise the proxy returns false for boolean
        // methods and null for all others, so only methods returning boolean or an object may be
        // called on it.
        if (app.getAppProvider() == null) {
            set(app, "appProvider", Proxy.newProxyInstance(BuyTests.class.getClassLoader(),
                    new Class<?>[]{Providers.IAppProvider.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
        }
    }

    /** the tokens the face SDK was started with */
    static final List<String> FACE_TOKENS = new CopyOnWriteArrayList<>();

    /**
     * The real-name check runs on the app's face provider; its SDK stand-in can't verify anyone, so a
     * check that passes is answered here instead.
     */
    static void faceSdk(boolean passes) throws Exception {
        // Cleared so a wait on the tokens sees only this attempt's call.
        FACE_TOKENS.clear();
        BaseApplication app = (BaseApplication) BaseApplication.getContext();
        Providers.IFaceProvider current = app.getFaceProvider();
        // A previous RecordingFace is unwrapped, so calls never stack wrappers and always delegate
        // to the app's own provider.
        Providers.IFaceProvider shipped = current instanceof RecordingFace ? ((RecordingFace) current).shipped : current;
        set(app, "faceProvider", new RecordingFace(shipped, passes));
    }

    private static final class RecordingFace implements Providers.IFaceProvider {
        final Providers.IFaceProvider shipped;
        final boolean passes;

        RecordingFace(Providers.IFaceProvider shipped, boolean passes) {
            this.shipped = shipped;
            this.passes = passes;
        }

        @Override
        public Observable<Boolean> mathFace(FragmentManager fragmentManager, int checkNum, int validateNum, String type,
                                            int faceCheckState, String accountId, String cwCode, String examId, String rate) {
            // Matching is passed through unchanged; only startAuth is intercepted.
            return shipped.mathFace(fragmentManager, checkNum, validateNum, type, faceCheckState, accountId, cwCode, examId, rate);
        }

        @Override
        public Observable<Integer> startAuth(Activity activity, String token) {
            // The token is recorded whether or not the attempt passes. A pass answers 1 without
            // calling the shipped provider.
            FACE_TOKENS.add(token);
            return passes ? Observable.just(1) : shipped.startAuth(activity, token);
        }
    }

    /**
     * The text of the last toast (the app's toasts have their own view).
     */
    static String toast() {
        return com.allenex.test.Screens.toast();
    }

    /**
     * Lets the next tap on a button count even if the same button was tapped less than a second ago.
     */
    static void clickAgain() throws Exception {
        Screens.clickAgain(com.allenex.lib.buyandselect_module.util.ClickUtil.class);
    }

    private static void set(BaseApplication app, String name, Object value) throws Exception {
        // The name must match a declared field of BaseApplication exactly, or getDeclaredField
        // throws NoSuchFieldException.
        Field field = BaseApplication.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(app, value);
    }
}
