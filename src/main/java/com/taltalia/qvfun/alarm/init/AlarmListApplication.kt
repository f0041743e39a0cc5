/*
 * Registers a lifecycle callback for the lifecycle library with priority 5; its create, terminate,
 * low-memory and trim-memory hooks are all empty.
 */
package com.taltalia.qvfun.alarm.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks

@AppLifecycle
class AlarmListApplication: IApplicationLifecycleCallbacks {

    override fun getPriority(): Int = 5

    override fun onCreate(context: Context?) {
    }

    override fun onTerminate() {

    }

    override fun onLowMemory() {

    }

    override fun onTrimMemory(level: Int) {

    }
}
