/*
 * Keeps the application's chosen language when the device configuration changes. register attaches
 * an instance to the Application. On each change the stored app language is re-applied, unless the
 * app follows the system language.
 */
package com.taltalia.common.language;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

final class ConfigurationObserver implements ComponentCallbacks {

    private final Application mApplication;

    private ConfigurationObserver(Application application) {
        this.mApplication = application;
    }

    static void register(Application application) {
        application.registerComponentCallbacks(new ConfigurationObserver(application));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig == null) return;
        if (MultiLanguages.isSystemLanguage(mApplication)) return;
        LanguagesUtils.updateConfigurationChanged(mApplication, newConfig,
                MultiLanguages.getAppLanguage(mApplication));
    }

    @Override
    public void onLowMemory() {
        // ignore
    }
}
