/*
 * Handles the icon-order editor's buttons: confirm saves the order and rebuilds the second menu,
 * and close hides the editor.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.PlaySecondOrderViewBinding
import com.taltalia.eye.publico.util.ToastUtils

internal class SecondOrderViewClick(
    private val binding: PlaySecondOrderViewBinding,
    private val panel: BottomMenuPanel
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (it == binding.ivOk) {
            // Confirm needs at least five common icons; with four or fewer it shows a toast and
            // returns without saving.
            if (panel.adjustUsedList.size < 5) {
                ToastUtils.showS(R.string.key_common_used)
                return
            }
            panel.saveIconOrderData()
            panel.initSecondMenuAdapter()
        } else if (it == binding.ivClose) {
            panel.binding.flSecondView.visibility = View.GONE
        } else if (it == binding.clRoot) {

        }
    }
}
