/*
 * Handles the stream quality popup. The high, middle and low options switch the parent to streams
 * 1, 2 and 3, recolour the options and close the popup. Clicks are matched against clickBinding,
 * while colours change on streamBinding. The first switch to high stream goes through a one-time
 * confirmation dialog, and its outcome is remembered in SpUtil.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.StreamPopViewBinding
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2

internal class StreamPopClick(
    private val clickBinding: StreamPopViewBinding,
    private val panel: BottomMenuPanel,
    private val streamBinding: StreamPopViewBinding
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (it) {
            clickBinding.streamHight -> {
                // While the first-change flag is set, high stream waits for the dialog instead of
                // switching, and the popup stays open until the user confirms.
                if (SpUtil.getInstance().isFirstChangeStream) {
                    panel.setStreamDialog(panel.context?.let { context -> MyDialog2(context) })
                    panel.streamDialog?.run {
                        setMessage(R.string.key_switching_stream_tips)
                        // Cancel clears the flag without switching, so the next tap on high
                        // switches at once with no dialog.
                        setNegativeClickListener(R.string.key_cancel) { disableStreamTip(this) }
                        setPositiveClickListener(com.taltalia.core.R.string.key_confirm) {
                            confirmStreamChange(panel, streamBinding, this)
                        }
                        show()
                    }
                } else {
                    panel.modifyStreamTextColor(streamBinding, 1)
                    panel.parentP?.streamSwitch(1)
                    panel.mPopWindow?.dismiss()
                }
            }

            clickBinding.streamMiddle -> {
                panel.modifyStreamTextColor(streamBinding, 2)
                panel.parentP?.streamSwitch(2)
                panel.mPopWindow?.dismiss()
            }

            clickBinding.streamLow -> {
                panel.modifyStreamTextColor(streamBinding, 3)
                panel.parentP?.streamSwitch(3)
                panel.mPopWindow?.dismiss()
            }

            clickBinding.tvClose -> {
                panel.mPopWindow?.dismiss()
            }
        }
    }

    private fun disableStreamTip(dialog: MyDialog2) {
        SpUtil.getInstance().setIsFirstChangeStream(false)
        dialog.dismiss()
    }

    private fun confirmStreamChange(
        panel: BottomMenuPanel,
        streamBinding: StreamPopViewBinding,
        dialog: MyDialog2
    ) {
        // Confirm repeats the direct high-stream path and also clears the flag, closing the dialog
        // before the popup.
        panel.modifyStreamTextColor(streamBinding, 1)
        panel.parentP?.streamSwitch(1)
        SpUtil.getInstance().setIsFirstChangeStream(false)
        dialog.dismiss()
        panel.mPopWindow?.dismiss()
    }
}
