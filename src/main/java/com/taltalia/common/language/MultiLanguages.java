package com.taltalia.common.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's own language choice, kept apart from the system language. A context wrapped with
 * attach resolves resources in the chosen language; with no choice stored the system language
 * applies.
 */
public final class MultiLanguages {

    private static final String SP_NAME = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    private static Application sApplication;

    private MultiLanguages() {
    }

    /**
     * Keeps the application and re-applies the chosen language when the system configuration
     * changes.
     */
    public static void init(Application application) {
        sApplication = application;
        ConfigurationObserver.register(application);
    }

    /**
     * Returns a context whose resources use the app language. The same context is returned when
     * it already does.
     */
    public static Context attach(Context context) {
        Locale locale = getAppLanguage(context);
        if (LanguagesUtils.equalsLanguage(context, locale)) {
            return context;
        }
        return LanguagesUtils.attachLanguages(context, locale);
    }

    /**
     * The chosen language, or the system language when none is stored.
     */
    public static Locale getAppLanguage(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        String language = sp.getString(KEY_LANGUAGE, null);
        if (TextUtils.isEmpty(language)) {
            return getSystemLanguage();
        }
        return new Locale(language, sp.getString(KEY_COUNTRY, ""));
    }

    /**
     * Stores the language and applies it to the application's resources. Activities already shown
     * keep their language until they are created again.
     *
     * @return whether the language differs from the one in use before
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        boolean changed = !locale.equals(getAppLanguage(context));
        getSharedPreferences(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        LanguagesUtils.updateLanguages(context, locale);
        if (sApplication != null && sApplication != context) {
            LanguagesUtils.updateLanguages(sApplication, locale);
        }
        return changed;
    }

    /**
     * Forgets the chosen language, so the system language applies again.
     */
    public static void clearAppLanguage(Context context) {
        getSharedPreferences(context).edit().remove(KEY_LANGUAGE).remove(KEY_COUNTRY).apply();
        Locale system = getSystemLanguage();
        LanguagesUtils.updateLanguages(context, system);
        if (sApplication != null && sApplication != context) {
            LanguagesUtils.updateLanguages(sApplication, system);
        }
    }

    /**
     * True when no app language is stored.
     */
    public static boolean isSystemLanguage(Context context) {
        return TextUtils.isEmpty(getSharedPreferences(context).getString(KEY_LANGUAGE, null));
    }

    public static Locale getSystemLanguage() {
        return LanguagesUtils.getSystemLocale();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
