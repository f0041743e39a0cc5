/*
 * Declares the view callbacks that CustomAudioActivity implements; ViewModel has no members.
 */
package com.taltalia.core.ui.ktx.custom.audio

class CustomAudioContract {
    interface View {
        fun showIsSupportDownload(isSupport: Boolean)
        fun showAudioTargetDialog()
        fun showAudioTargetLevelDbfs(levelDbfs: Int)
    }
    interface ViewModel {

    }
}
