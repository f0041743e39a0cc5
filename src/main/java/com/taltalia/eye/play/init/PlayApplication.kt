package com.taltalia.eye.play.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv
import com.taltalia.eye.publico.common.AppVariate

@AppLifecycle
class PlayApplication : IApplicationLifecycleCallbacks {
    override fun onCreate(context: Context) {
        // Tags are the fragments' simple class names; the main screen and its menu show the live
        // view and the playback under these tags.
        AppVariate.fragmentTagPreview = PreviewFragmentQv::class.java.simpleName
        AppVariate.fragmentTagPlayback = PlaybackFragmentQv::class.java.simpleName
    }

    override fun onLowMemory() = Unit

    override fun onTerminate() = Unit

    override fun onTrimMemory(level: Int) = Unit

    override fun getPriority() = 0x05
}
