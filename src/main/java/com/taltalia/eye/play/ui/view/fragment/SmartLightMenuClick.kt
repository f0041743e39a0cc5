/*
 * Maps the smart light popup's three buttons to smartLightSwitch on owner.parentP, with 2 for
 * auto, 1 for manual and 0 for off, closing the popup after each; the close button only closes it.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View

import com.taltalia.eye.play.databinding.PlayPreviewViewSmartLightLightMenuBinding

internal class SmartLightMenuClick(
    private val binding: PlayPreviewViewSmartLightLightMenuBinding,
    private val owner: BottomMenuPanel
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (view) {
            binding.ivLightAuto -> {
                owner.parentP?.smartLightSwitch(2)
                // Dismissal runs even when parentP is null and no switch was sent.
                owner.dimissPopWindows()
            }

            binding.ivLightManual -> {
                owner.parentP?.smartLightSwitch(1)
                owner.dimissPopWindows()
            }

            binding.ivLightClose -> {
                owner.parentP?.smartLightSwitch(0)
                owner.dimissPopWindows()
            }

            binding.menuClose -> {
                owner.dimissPopWindows()
            }
        }

    }
}
