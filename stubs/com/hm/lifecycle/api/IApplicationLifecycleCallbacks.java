// Stand-in for the AppLifecycle library (com.hm.lifecycle.api): the callbacks a module registers with @AppLifecycle.
package com.hm.lifecycle.api;

import android.content.Context;

public interface IApplicationLifecycleCallbacks {
    int MAX_PRIORITY = 10;
    int MIN_PRIORITY = 1;
    int NORM_PRIORITY = 5;

    /** Higher runs first. */
    int getPriority();

    void onCreate(Context context);

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}
