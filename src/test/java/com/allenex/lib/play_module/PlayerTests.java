package com.allenex.lib.play_module;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.test.Screens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The year and course a user picks before opening the player.
 */
public final class PlayerTests {

    /**
     * QuestionTest's expected AI answer quotes this cwName, so changing the name changes that text
     * too.
     */
    public static final String COURSE = "{\"cwCode\":\"C101\",\"cwName\":\"会计基础与实务\",\"courseTeacher\":\"王老师\",\"courseCredit\":\"12\"}";

    private PlayerTests() {
    }

    /**
     * Waits as Screens.waitUntil does, letting the app's clock run (players and timers move on it).
     */
    public static void waitUntil(String what, long stepMs, BooleanSupplier condition) {
        Screens.waitUntil(what, () -> {
            // Each poll moves the looper's clock on by stepMs, so posted work delayed by up to
            // stepMs also runs. Screens.waitUntil's own idle() runs only work that is due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            return condition.getAsBoolean();
        });
    }

    /**
     * The phone is on Wi-Fi (the player and downloads ask before using mobile data).
     */
    public static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are detailed state, network type, subtype, available and state. A
        // connected Wi-Fi network is reported as the active one.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The text of the last toast (the app's toasts are a custom view)
     */
    public static String lastToast() {
        return com.allenex.test.Screens.toast();
    }

    /**
     * Lets the app's one-second guard against double taps pass
     */
    public static void pause() {
        try {
            // This sleeps in real time, not looper time. 1100 ms is 100 ms past the one-second
            // guard.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than being swallowed.
            throw new AssertionError(e);
        }
    }

    /**
     * Forgets what earlier tests' app left in the singletons that keep a context or their own state
     */
    public static void resetSingletons() throws Exception {
        // a download thread of an earlier test ends once its queue stays empty
        long deadline = System.currentTimeMillis() + 6000;
        // The wait is bounded to 6 seconds. Past that it goes on anyway, and isStart is forced to
        // 0 at the end.
        while (com.allenex.lib.download_module.utils.AppContext.getInstance().isStart == 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        for (String[] field : new String[][]{{"com.allenex.lib.download_module.utils.SharedPrefHelper", "sharedPrefHelper"},
                {"com.allenex.lib.download_module.DownloadExcutor", "excutor"},
                {"com.allenex.lib.download_module.utils.AppConfig", "appConfig"},
                // a prompt left open on an earlier test's screen would keep the next one from showing
                {"com.allenex.lib.download_module.utils.DialogManager", "dialog"}}) {
            // Each pair is a class and its static field. Setting the field to null drops the
            // instance an earlier test's app left there.
            java.lang.reflect.Field singleton = Class.forName(field[0]).getDeclaredField(field[1]);
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
        // BaseSp keeps the preferences of the first test's app: the download module's helper of the
        // same preferences file reads the same ones
        java.lang.reflect.Field prefs = com.allenex.lib.base_module.data.BaseSp.class.getDeclaredField("sharedPreferences");
        prefs.setAccessible(true);
        java.lang.reflect.Field helperPrefs = com.allenex.lib.download_module.utils.SharedPrefHelper.class.getDeclaredField("sharedPreferences");
        helperPrefs.setAccessible(true);
        // This runs after the helper's static field was cleared above, so the preferences go to
        // the helper getInstance returns now, not the earlier one.
        helperPrefs.set(com.allenex.lib.download_module.utils.SharedPrefHelper.getInstance(), prefs.get(com.allenex.lib.base_module.data.BaseSp.getInstance()));
        // Drops download tasks still listed from earlier tests.
        com.allenex.lib.download_module.DownloadTaskManager.getInstance().clearList();
        // the app shell's provider (AppProviderImp) is not in the build yet: screens that tell it
        // where the user came from get one that does nothing
        java.lang.reflect.Field provider = com.allenex.lib.arouter_module.BaseApplication.class.getDeclaredField("appProvider");
        provider.setAccessible(true);
        // The proxy is set only when the field is empty, so a provider already set stays.
        if (provider.get(RuntimeEnvironment.getApplication()) == null) {
            // Every method of this proxy returns null. A method declared to return a primitive
            // would throw NullPointerException when called.
            provider.set(RuntimeEnvironment.getApplication(), java.lang.reflect.Proxy.newProxyInstance(PlayerTests.class.getClassLoader(),
                    new Class<?>[]{com.allenex.lib.arouter_module.Providers.IAppProvider.class}, (proxy, method, args) -> null));
        }
        // Set even if the wait above timed out with the thread still running.
        com.allenex.lib.download_module.utils.AppContext.getInstance().isStart = 0;
    }

    /**
     * Stores one year as both the current year and the whole year list. Its accountId matches the
     * account set below.
     */
    public static void chooseYear() {
        JSONObject year = new JSONObject();
        year.put("yearName", "2026");
        year.put("yearRule", "2026年度");
        year.put("accountId", "A1");
        year.put("isAIQuestion", "1");
        year.put("isPay", "1");
        JSONArray years = new JSONArray();
        years.add(year);
        BaseSp sp = BaseSp.getInstance();
        sp.setCurYear(year.toJSONString());
        sp.setYearList(years.toJSONString());
        sp.setAccountId("A1");
        sp.setCreditType("1");
    }
}
