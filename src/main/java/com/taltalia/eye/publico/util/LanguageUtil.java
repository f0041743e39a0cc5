/*
 * Reports the app's current language as a lowercase ISO code and answers questions about it.
 * getLanguage reads the locale from the application's resource configuration. The is* checks
 * compare that code to the constants, and getAssetsProtocolSupportLanguage picks which language of
 * a bundled protocol to use. isLanguageChanged instead reads Locale.getDefault and keeps the last
 * seen country-language pair in default SharedPreferences.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.taltalia.common.base.App;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import java.util.Locale;

public class LanguageUtil {

    /**
     * Each value matches what getLanguage returns: a bare lowercase language code without a
     * region.
     */
    public static final String LANG_TYPE_EN = "en";
    public static final String LANG_TYPE_ZH = "zh";
    public static final String LANG_TYPE_FARSI = "fa";
    public static final String LANG_TYPE_RUSSIAN = "ru";
    public static final String LANG_TYPE_TURKISH = "tr";
    public static final String LANG_TYPE_PORTUGUESE = "pt";
    public static final String LANG_TYPE_ARABIC = "ar";
    public static final String LANG_TYPE_GERMAN = "de";
    public static final String LANG_TYPE_ITALIAN = "it";
    public static final String LANG_TYPE_CZECH = "cs";
    public static final String LANG_TYPE_POLISH = "pl";
    public static final String LANG_TYPE_THAI = "th";
    public static final String LANG_TYPE_FRENCH = "fr";

    public static String getLanguage() {
        return getLanguage(QvBaseApp.getInstance());
    }

    private static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // The language-country pair, e.g. "zh-CN", is only logged. The return value drops the
        // country, so zh-CN and zh-TW both give "zh".
        String lang = locale.getLanguage() + "-" + locale.getCountry();
        LogUtil.i("LanguageUtil", "lang------->" + lang);
        return locale.getLanguage().toLowerCase();
    }

    public static String getAssetsProtocolSupportLanguage() {
        if (AppConfig.IS_CUSTOM_LOCAL_PRIVACY_POLICY) {
            String lang = getLanguage();
            // Italian is returned only when the custom local policy flag is on and the app runs
            // under one specific application id. Every other case falls back to "en".
            switch (lang) {
                case "it":
                    if (App.Companion.getInstances().getApplicationId().equals("com.vguardian.eyepro")) {
                        return "it";
                    }
                    break;
            }
        }

        return "en";
    }

    private static final String LAST_LANGUAGE = "lastLanguage";

    /**
     * 方法：  isLanguageChanged
     * 功能:    判断语言有无修改
     */
    public static boolean isLanguageChanged(Context context) {
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return false;
        }
        //获取当前最新语言
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String lastLanguage = preferences.getString(LAST_LANGUAGE, "");
        String newLanguage = getLocaleStr(locale);
        // The first call only records the current value and reports no change, so a language set
        // before that first call is never reported.
        if (TextUtils.isEmpty(lastLanguage)) {
            //更新语言持久化数据
            preferences.edit().putString(LAST_LANGUAGE, newLanguage).commit();
            return false;
        }
        // Region counts too: switching from en-US to en-GB compares "USen" with "GBen" and reports
        // a change.
        if (lastLanguage.equals(newLanguage)) {
            return false;
        }
        //更新语言持久化数据
        preferences.edit().putString(LAST_LANGUAGE, newLanguage).commit();
        return true;
    }

    private static String getLocaleStr(Locale locale) {
        // Puts the country before the language with no separator, e.g. "USen". A locale without a
        // country gives just "en".
        return locale == null ? "" : locale.getCountry() + locale.getLanguage();
    }

    /**
     * Each check reads the configuration anew through getLanguage, so it follows the current
     * locale and ignores the region.
     */
    public static boolean isArabic() {
        return LANG_TYPE_ARABIC.equals(getLanguage());
    }

    public static boolean isFarsi() {
        return LANG_TYPE_FARSI.equals(getLanguage());
    }

    public static boolean isPortuguese() {
        return LANG_TYPE_PORTUGUESE.equals(getLanguage());
    }

    public static boolean isRussian() {
        return LANG_TYPE_RUSSIAN.equals(getLanguage());
    }

    public static boolean isTurkish() {
        return LANG_TYPE_TURKISH.equals(getLanguage());
    }

    public static boolean isZh() {
        return LANG_TYPE_ZH.equals(getLanguage());
    }
}
