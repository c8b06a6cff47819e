package com.allenex.app.dongaoacc;

import java.lang.reflect.Field;

/**
 * The app as Robolectric creates it for each test (it picks a "Test" + Application class of the same
 * package): the preference singletons that outlive an Application in one JVM are let go first, so each
 * test's app starts on its own, empty preferences as a freshly installed app does.
 */
public class TestDongaoAccApplication extends DongaoAccApplication {

    /**
     * The fields are cleared before super.onCreate(), so the app's own start already reads the
     * new, empty preferences.
     */
    @Override
    public void onCreate() {
        try {
            // BaseSp keeps its preferences in an instance field of its singleton; the two
            // SharedPrefHelpers hold theirs in a static field, hence the null owner.
            clear(com.allenex.lib.base_module.data.BaseSp.getInstance(), "sharedPreferences");
            clear(null, com.allenex.app.dongaoacc.spfs.SharedPrefHelper.class, "sharedPrefHelper");
            clear(null, com.allenex.lib.download_module.utils.SharedPrefHelper.class, "sharedPrefHelper");
        } catch (ReflectiveOperationException e) {
            // If a field is renamed the app fails to start, rather than tests sharing preferences
            // without notice.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void clear(Object owner, String field) throws ReflectiveOperationException {
        // owner must not be null here; static fields go through the three-argument form.
        clear(owner, owner.getClass(), field);
    }

    private static void clear(Object owner, Class<?> type, String field) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(owner, null);
    }
}
