/*
 * Handles clicks in the fisheye mount menu. Each of the three mode buttons writes its mode number
 * into the panel's fisheye data, sends that number with the current fisheye mode to the parent,
 * then closes the popups. The close button only dismisses the popup window.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding

internal class FishEyeMountModeClick(
    private val binding: PlayPreviewViewFishEyeMenuBinding,
    private val panel: BottomMenuPanel
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (it == binding.ivPreviewFisheyeMountMode1) {
            // Tapping the mode that is already set does nothing, so no request is sent and the
            // menu stays open.
            if (panel.fishEyeData.fishEye.mountMode.value != 1) {
                panel.fishEyeData.fishEye.mountMode.value = 1
                // The mode is sent as text, so mode 1 goes out as "1", alongside the unchanged
                // fisheye mode.
                panel.parentP?.changeDeviceFisheyeState(panel.cId, panel.fishEyeData.id, panel.fishEyeData.fishEye.mountMode.value.toString(), panel.fishEyeData.fishEye.fisheyeMode.value)
                panel.dimissPopWindows()
            }
        }
        else if (it == binding.ivPreviewFisheyeMountMode2) {
            if (panel.fishEyeData.fishEye.mountMode.value != 2) {
                panel.fishEyeData.fishEye.mountMode.value = 2
                panel.parentP?.changeDeviceFisheyeState(panel.cId, panel.fishEyeData.id, panel.fishEyeData.fishEye.mountMode.value.toString(), panel.fishEyeData.fishEye.fisheyeMode.value)
                panel.dimissPopWindows()
            }
        }
        else if (it == binding.ivPreviewFisheyeMountMode3) {
            if (panel.fishEyeData.fishEye.mountMode.value != 3) {
                panel.fishEyeData.fishEye.mountMode.value = 3
                panel.parentP?.changeDeviceFisheyeState(panel.cId, panel.fishEyeData.id, panel.fishEyeData.fishEye.mountMode.value.toString(), panel.fishEyeData.fishEye.fisheyeMode.value)
                panel.dimissPopWindows()
            }
        }
        else if (it == binding.menuClose) {
            // Closing dismisses only mPopWindow and leaves the mount mode unchanged.
            panel.mPopWindow?.dismiss()
        }
    }
}
