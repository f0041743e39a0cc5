package com.taltalia.eye.play.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv
import com.taltalia.eye.publico.common.AppVariate

/**
 * The play module's start: its tags tell the main screen that the live view and playback pages are
 * present, so the menu lists them, the main screen opens on the live view, and the two pages
 * switch to each other by these tags.
 */
@AppLifecycle
class PlayApplication : IApplicationLifecycleCallbacks {
    override fun onCreate(context: Context) {
        // Tags are the fragments' simple class names, as in the other modules.
        AppVariate.fragmentTagPreview = PreviewFragmentQv::class.java.simpleName
        AppVariate.fragmentTagPlayback = PlaybackFragmentQv::class.java.simpleName
    }

    override fun onLowMemory() = Unit

    override fun onTerminate() = Unit

    override fun onTrimMemory(level: Int) = Unit

    override fun getPriority() = 0x05
}
