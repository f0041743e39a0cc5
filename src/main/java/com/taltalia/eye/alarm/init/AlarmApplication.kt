package com.taltalia.eye.alarm.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.alarm.ui.view.fragment.AlarmDeviceMsgInfoFragment
import com.taltalia.eye.alarm.ui.view.fragment.AlarmManageFragment
import com.taltalia.eye.publico.common.AppVariate

/**
 * The alarm module's start: its tags tell the main screen that the alarm pages are present, so the
 * menu lists the messages entry and a tag switches to its page. While a tag is "tag_null" the main
 * screen treats the page as missing.
 */
@AppLifecycle
class AlarmApplication : IApplicationLifecycleCallbacks {
    override fun onCreate(context: Context) {
        // Tags are the fragments' simple class names, as in the other modules.
        AppVariate.fragmentTagAlarmList = AlarmManageFragment::class.java.simpleName
        AppVariate.fragmentTagDeviceAlarmSearchList = AlarmDeviceMsgInfoFragment::class.java.simpleName
    }

    override fun onLowMemory() = Unit

    override fun onTerminate() = Unit

    override fun onTrimMemory(level: Int) = Unit

    override fun getPriority() = 0x05
}
