/*
 * Fixed locales for the five offered languages. English has no country, so MultiLanguages stores
 * an empty country for it, while the other four carry a country code.
 */
package com.taltalia.common.language;

import java.util.Locale;

/**
 * The languages offered by the language screens.
 */
public final class LocaleContract {

    private LocaleContract() {
    }

    public static Locale getChineseLocale() {
        return Locale.CHINA;
    }

    public static Locale getEnglishLocale() {
        return Locale.ENGLISH;
    }

    public static Locale getEspanaLocale() {
        return new Locale("es", "ES");
    }

    public static Locale getFrenchLocale() {
        return Locale.FRANCE;
    }

    public static Locale getFarsiLocale() {
        return new Locale("fa", "IR");
    }
}
