/*
 * Keeps the app's language choice in static fields and switches the locale of the shared
 * Resources. init must run first: it stores the Resources and Context and records the current
 * country, and every other method reads those fields. changeLanguage maps a code (0 follow the
 * system, 1 Simplified Chinese, 2 English) to a Locale, sets mLanguage and country, then writes
 * the changed Configuration back. getStringById formats a resource string with mLanguage as its
 * only argument, and getDefaultLanguage reports whether the recorded country is CN.
 */
package cn.xiaoneng.uiutils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import cn.xiaoneng.utils.NtLog;

import java.util.Locale;

public class ChangeLanguageHelper {
    public static final int CHANGE_LANGUAGE_CHINA = 1;
    public static final int CHANGE_LANGUAGE_DEFAULT = 0;
    public static final int CHANGE_LANGUAGE_ENGLISH = 2;
    final String[] cities;
    private static String country;
    final String[] locals;
    private static Locale mDefaultLocale;
    private static Resources mResources;
    private static String mLanguage;
    private static Context mContext;

    static {
        // Starts empty, so getStringById passes an empty argument until changeLanguage picks code
        // 1 or 2.
        mLanguage = "";
    }

    /**
     * Fills two parallel two-element arrays, so a display name and its locale tag share an index:
     * 0 is Chinese, 1 is English.
     */
    public ChangeLanguageHelper() {
        String[] cityNames = new String[2];
        cityNames[0] = "中文";
        cityNames[1] = "英文";
        this.cities = cityNames;
        String[] localeNames = new String[2];
        localeNames[0] = "zh_CN";
        localeNames[1] = "en";
        this.locals = localeNames;
    }

    public static void init(Context context) {
        Resources resources = context.getResources();
        ChangeLanguageHelper.mResources = resources;
        // The country recorded here decides getDefaultLanguage until changeLanguage overwrites it.
        ChangeLanguageHelper.country = context.getResources().getConfiguration().locale.getCountry();
        ChangeLanguageHelper.mContext = context;
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        NtLog.i_logic("language=" + locale.getLanguage() + ";country=" + locale.getCountry());
    }

    public static String getStringById(int id) {
        String language;
        if (ChangeLanguageHelper.mLanguage != null && !"".equals(ChangeLanguageHelper.mLanguage)) {
            // The resource string acts as a format pattern, so a placeholder receives the language
            // tag: "lang=%s" becomes "lang=en" after changeLanguage(2). Strings without a
            // placeholder come back unchanged.
            language = ChangeLanguageHelper.mResources.getString(id, new Object[]{ChangeLanguageHelper.mLanguage});
        }
        else {
            language = ChangeLanguageHelper.mResources.getString(id, new Object[]{""});
        }

        // A null result and an empty result both end up as "".
        if (language != null && language.length() > 0) {
            return language;
        }

        return "";
    }

    public void changeLanguage(int language) {
        Configuration configuration = ChangeLanguageHelper.mResources.getConfiguration();
        DisplayMetrics displayMetrics = ChangeLanguageHelper.mResources.getDisplayMetrics();
        // A code other than 0, 1 or 2 matches no case, so the unchanged configuration is still
        // written back below.
        switch (language) {
            case 0: {
                // Code 0 follows the default locale's country: CN gives Simplified Chinese and any
                // other gives English. mLanguage is left as it was, so getStringById keeps an
                // earlier tag.
                ChangeLanguageHelper.country = Locale.getDefault().getCountry();
                if ("CN".equals(ChangeLanguageHelper.country)) {
                    ChangeLanguageHelper.mDefaultLocale = Locale.SIMPLIFIED_CHINESE;
                }
                else {
                    ChangeLanguageHelper.mDefaultLocale = Locale.ENGLISH;
                }

                configuration.locale = ChangeLanguageHelper.mDefaultLocale;
                configuration.setLayoutDirection(ChangeLanguageHelper.mDefaultLocale);  // 设置布局与UI方向

                this.setAppLanguage(0);
                break;
            }
            case 1: {
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
                configuration.setLayoutDirection(Locale.SIMPLIFIED_CHINESE);  // 设置布局与UI方向

                ChangeLanguageHelper.mLanguage = "zh-CN";
                ChangeLanguageHelper.country = "CN";
                this.setAppLanguage(1);
                break;
            }
            case 2: {
                configuration.locale = Locale.ENGLISH;
                configuration.setLayoutDirection(Locale.ENGLISH);  // 设置布局与UI方向

                ChangeLanguageHelper.mLanguage = "en";
                ChangeLanguageHelper.country = "US";
                this.setAppLanguage(2);
                break;
            }
        }

        // Applies the new locale to the Resources stored by init, so strings loaded afterwards use
        // it.
        ChangeLanguageHelper.mResources.updateConfiguration(configuration, displayMetrics);
    }

    public static boolean getDefaultLanguage() {
        if ("CN".equals(ChangeLanguageHelper.country)) {
            return true;
        }

        return false;
    }

    private void setAppLanguage(int language) {
        Resources resources = ChangeLanguageHelper.mContext.getResources();
        resources.getDisplayMetrics();  // 获得屏幕参数：主要是分辨率，像素等。
        resources.getConfiguration();  // 获得设置对象
    }

    /**
     * Forces English on the context's resources without touching mLanguage or country, so
     * getDefaultLanguage and getStringById still follow the earlier choice.
     */
    public void changeAppLanguage() {
        Locale locale;
        Resources resources;
        Configuration configuration;
        locale = new Locale("en");
        resources = ChangeLanguageHelper.mContext.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();  // 获得屏幕参数：主要是分辨率，像素等。
        configuration = resources.getConfiguration();  // 获得设置对象
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
