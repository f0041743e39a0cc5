/*
 * Reads the language code of the JVM default locale and keeps it only if
 * SDKVariates.isSupportedLanguage accepts it, otherwise using SDKVariates.defaultLanguage. One
 * method returns that two-letter code unchanged. The other turns it into a language name used for
 * message notifications.
 */
package com.taltalia.publico.utils;

import com.taltalia.publico.common.SDKVariates;

import java.util.Locale;

public class QvLanguageUtil {

    /**
     * Returns the raw code from Locale.getDefault(), such as "fr", when it is supported. No name
     * mapping happens here, unlike initMsgNotifyLang.
     */
    public static String getAppCurrentLanguage() {
        String language = Locale.getDefault().getLanguage();
        LogUtil.i("getAppCurrentLanguage language:" + language);
        if (SDKVariates.isSupportedLanguage(language)) {
            return language;
        }else {
            return SDKVariates.defaultLanguage;
        }
    }

    public static String initMsgNotifyLang() {
        String language = Locale.getDefault().getLanguage();
        LogUtil.i("language:" + language);

        // 如果APP不支持此语言，使用默认语言
        if (!SDKVariates.isSupportedLanguage(language)) {
            LogUtil.i("app not support this language set default");
            language = SDKVariates.defaultLanguage;
        }

        // Maps the already-filtered code to a name. Any code with no case below falls to the
        // shared "en"/default branch and becomes "English". For example, a locale of "de" gives
        // "Deutsch", while a supported code that has no case here also yields "English".
        switch (language) {
            case "zh":
                language = "SimpChinese";
                break;
            case "en":
            // The default label sits in the middle of the switch, but every branch ends in break,
            // so no later case is reached by falling through and case order does not affect
            // matching.
            default:
                language = "English";
                break;
            case "ru":
                language = "Russian";
                break;
            case "fr":
                language = "French";
                break;
            case "it":
                language = "Italian";
                break;
            case "de":
                language = "Deutsch";
                break;
            case "es":
                language = "Spanish";
                break;
            case "sv":
                language = "Swedish";
                break;
            case "nl":
                language = "Nederlands";
                break;
            case "ar":
                language = "Arabic";
                break;
            case "pt":
                language = "Portuguese";
                break;
            case "pl":
                language = "Polish";
                break;
            case "in":
                language = "Indonesian";
                break;
            case "nb":
                language = "Norwegian";
                break;
            case "fi":
                language = "Finnish";
                break;
            case "tr":
                language = "Turkish";
                break;
            case "el":
                language = "Greek";
                break;
            case "cs":
                language = "Czech";
                break;
            case "da":
                language = "Danish";
                break;
        }
        return language;
    }

}
