/*
 * Handles the window-count popup: each count button asks owner.parentP to switch to 1, 4, 9 or 16
 * windows, records in clickManyWindow whether more than one window was chosen, recolors the
 * options in switchBinding for that count and dismisses the popup; the close button only
 * dismisses.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View

import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding

internal class SwitchWindowMenuClick(
    private val binding: SwitchWindowPopViewBinding,
    private val owner: BottomMenuPanel,
    private val switchBinding: SwitchWindowPopViewBinding
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (view) {
            binding.selectNumberOne -> {// 单画面
                val parent = owner.parentP
                parent?.windowNumChangeSwitch(1)
                // Single view is the only case that clears clickManyWindow; the 4, 9 and all
                // branches set it true.
                parent?.clickManyWindow = false
                owner.modifyTextColor(switchBinding, 1)
                owner.mPopWindow?.dismiss()
            }

            binding.selectNumberFour -> {// 四画面
                val parent = owner.parentP
                parent?.windowNumChangeSwitch(4)
                parent?.clickManyWindow = true
                owner.modifyTextColor(switchBinding, 4)
                owner.mPopWindow?.dismiss()
            }

            binding.selectNumberNine -> {// 九画面
                val parent = owner.parentP
                parent?.windowNumChangeSwitch(9)
                parent?.clickManyWindow = true
                owner.modifyTextColor(switchBinding, 9)
                owner.mPopWindow?.dismiss()
            }

            binding.selectNumberAll -> { // 全画面
                val parent = owner.parentP
                // The all option is passed as 16, the same number used to recolor the options.
                parent?.windowNumChangeSwitch(16)
                parent?.clickManyWindow = true
                owner.modifyTextColor(switchBinding, 16)
                owner.mPopWindow?.dismiss()
            }

            binding.tvClose -> {
                owner.mPopWindow?.dismiss()
            }
        }
    }
}
