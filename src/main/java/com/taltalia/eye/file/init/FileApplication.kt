package com.taltalia.eye.file.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.file.ui.view.fragment.FileManageFragment
import com.taltalia.eye.publico.common.AppVariate

/**
 * The file module's start: its tag tells the main screen that the local file manager is present,
 * so the menu lists it and a snapshot's preview can switch to it.
 */
@AppLifecycle
class FileApplication : IApplicationLifecycleCallbacks {
    override fun onCreate(context: Context) {
        // Tags are the fragments' simple class names, as in the other modules.
        AppVariate.fragmentTagAlbum = FileManageFragment::class.java.simpleName
    }

    override fun onLowMemory() = Unit

    override fun onTerminate() = Unit

    override fun onTrimMemory(level: Int) = Unit

    override fun getPriority() = 0x05
}
