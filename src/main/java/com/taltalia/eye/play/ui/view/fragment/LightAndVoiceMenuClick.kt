/*
 * Handles clicks in the red-blue light and alarm voice popup: each toggle flips its flag on owner
 * and calls setLightAlarmState on the player core, passing 0 when the flag turned on and 1 when it
 * turned off; the close button only dismisses owner's popup.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View

import com.taltalia.core.QvPlayerCore
import com.taltalia.eye.play.databinding.PlayPreviewViewRedBlueLightMenuBinding
import com.taltalia.eye.publico.entity.subDevices.SubChannel

internal class LightAndVoiceMenuClick(
    private val binding: PlayPreviewViewRedBlueLightMenuBinding,
    private val owner: BottomMenuPanel,
    private val currentCore: QvPlayerCore?,
    private val subChannel: SubChannel?
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (view) {
            binding.ivAlarmVoice -> {
                // Flipped first so the branch below reads the new value; a null state or a running
                // talk leaves the flag flipped with nothing sent.
                owner.isOpenAlarmVoice = !owner.isOpenAlarmVoice
                val p = owner.parent?.p
                val mState = p?.currentPc
                // Alarm voice is only switched while no talk session is running
                mState?.takeIf { !it.isTalking }?.let {
                    if (owner.isOpenAlarmVoice) {
                        currentCore?.setLightAlarmState(3, 0)
                    } else {
                        currentCore?.setLightAlarmState(3, 1)
                    }
                }
            }

            binding.ivRedBlueLight -> {
                owner.isOpenLight = !owner.isOpenLight
                if (owner.isOpenLight) {
                    // A command goes out only when exactly one of the two states equals 3: fill
                    // light mode 3 with red-blue state not 3 sends target 2 and returns, the
                    // reverse sends target 4. Both 3, neither 3, or a null subChannel (null != 3
                    // is true, null == 3 is false) send nothing.
                    if (subChannel?.redAndBuleLightState != 3 && subChannel?.fillLightMode == 3) {
                        currentCore?.setLightAlarmState(2, 0)
                        return
                    }
                    if (subChannel?.fillLightMode != 3 && subChannel?.redAndBuleLightState == 3) {
                        currentCore?.setLightAlarmState(4, 0)
                    }
                }else {
                    // Same selection as when opening, but with 1 in place of 0.
                    if (subChannel?.redAndBuleLightState != 3 && subChannel?.fillLightMode == 3) {
                        currentCore?.setLightAlarmState(2, 1)
                        return
                    }
                    if (subChannel?.fillLightMode != 3 && subChannel?.redAndBuleLightState == 3) {
                        currentCore?.setLightAlarmState(4, 1)
                    }
                }
            }

            binding.ivFillLightMode -> {
                owner.isOpenFillLight = !owner.isOpenFillLight
                if (owner.isOpenFillLight) {
                    currentCore?.setLightAlarmState(4, 0)
                }
                else {
                    currentCore?.setLightAlarmState(4, 1)
                }
            }

            binding.menuClose -> {
                owner.mPopWindow?.dismiss()
            }
        }

    }
}
