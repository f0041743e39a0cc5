/*
 * Plain mutable holder pairing a language's name and translated name with its Locale; fields are
 * public and unchecked.
 */
package com.taltalia.eye.setting.language.common;

import java.util.Locale;

public class LanguageBean {
    public String name;
    public String translatedName;
    public Locale locale;

    public LanguageBean(String name, String translatedName, Locale locale) {
        this.name = name;
        this.translatedName = translatedName;
        this.locale = locale;
    }
}
