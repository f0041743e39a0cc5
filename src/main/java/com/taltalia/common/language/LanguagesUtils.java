/*
 * Reads and applies locales on Android Configuration objects for MultiLanguages, covering both the
 * API 24+ locale list and the single legacy locale field. getLocale and getSystemLocale read the
 * first locale of a context's or of the system's configuration, and setLocale writes one locale
 * plus its layout direction. attachLanguages builds a new context from the result, while
 * updateLanguages and updateConfigurationChanged overwrite an existing context's Resources in
 * place. All three callers of setLocale change a copy of the configuration, so the source object
 * is left as it was.
 */
package com.taltalia.common.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Locale plumbing for MultiLanguages.
 */
final class LanguagesUtils {

    private LanguagesUtils() {
    }

    /**
     * Only the first entry of the locale list counts; below API 24 the single locale field is all
     * there is.
     */
    static Locale getLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * Resources.getSystem() is not changed by the app's own updateConfiguration calls, so this
     * still gives the device language after the app has switched.
     */
    static Locale getSystemLocale() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * Locale.equals also compares the country, so "en" and "en_US" differ and attach then wraps
     * the context.
     */
    static boolean equalsLanguage(Context context, Locale locale) {
        return locale.equals(getLocale(context));
    }

    /**
     * A one-entry LocaleList replaces the whole list. The layout direction follows the locale, so
     * fa_IR switches layouts to right-to-left.
     */
    static void setLocale(Configuration configuration, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.locale = locale;
        }
        configuration.setLayoutDirection(locale);
    }

    /**
     * Only the returned context uses the new locale; the given context keeps its own resources.
     */
    static Context attachLanguages(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        setLocale(configuration, locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Changes the context's shared Resources in place, so views already inflated keep their old
     * strings.
     */
    @SuppressWarnings("deprecation")
    static void updateLanguages(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        setLocale(configuration, locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Applies the app language to a configuration that the system just changed.
     */
    @SuppressWarnings("deprecation")
    static void updateConfigurationChanged(Context context, Configuration newConfig, Locale appLocale) {
        // Copying newConfig keeps the system's new values, such as orientation, and swaps only the
        // locale without touching the object the system passed in.
        Configuration configuration = new Configuration(newConfig);
        setLocale(configuration, appLocale);
        Resources resources = context.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
