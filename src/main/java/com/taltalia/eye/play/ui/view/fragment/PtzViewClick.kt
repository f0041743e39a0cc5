/*
 * Routes taps on the PTZ menu to the parent player. Capture and record look up the device by the
 * panel's id. PTZ and close both hide the overlay and toggle PTZ mode. Reset asks for confirmation
 * in a dialog kept on the panel before it calls the parent's reset. Every parent call is skipped
 * when the parent is null.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.PlayPtzViewBinding
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2

internal class PtzViewClick(
    private val binding: PlayPtzViewBinding,
    private val panel: BottomMenuPanel
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (it == binding.menuCapture1) {
            val device = DeviceManager.getDevice(panel.cId)
            if (device != null) {
                panel.parentP?.snapshotSwitch(device.cid, PtzSnapshotCallback())
            }
        } else if (it == binding.menuRecord1) {
            run videoPlayer@{
                val device = DeviceManager.getDevice(panel.cId) ?: return@videoPlayer
                // Recording is refused with a toast when the entry for the current play window
                // reports isAvi; a null anywhere along that chain counts as not Avi and lets
                // recording go ahead.
                if (panel.parentP
                        ?.videoPlayer
                        ?.qvPcMap
                        ?.get(panel.parentP?.playWindow?.currentPosition)?.isAvi == true
                ) {
                    ToastUtils.showS(panel.getString(R.string.key_device_video_not_support))
                    return@videoPlayer
                }
                panel.parentP?.recordSwitch(device.cid)
            }
        } else if (it == binding.menuPtz) {
            panel.binding.flView.visibility = View.GONE
            panel.parentP?.ptzModeSwitch()
        } else if (it == binding.menuClose) {
            panel.binding.flView.visibility = View.GONE
            panel.parentP?.ptzModeSwitch()
        } else if (it == binding.tvTextPtzReSet) {
            // Reset takes its device from the parent's current channel, not from the panel's id,
            // and needs an IoT device that advertises reset support.
            val content = panel.parentP?.currentPc?.cid
            val device = DeviceManager.getDevice(content)
            if (device != null && device.isIotDevice && device.deviceAbility.isSupportPtzReSet) {
                // With no context the dialog is null, so the run block below is skipped and
                // nothing is shown.
                panel.setPtzReSetDialog(panel.context?.let { context -> MyDialog2(context) })
                panel.ptzReSetDialog?.run {
                    setMessage(R.string.K9156_PTCalibration)
                    setNegativeClickListener(R.string.key_cancel) { dismissDialog(this) }
                    setPositiveClickListener(com.taltalia.core.R.string.key_confirm) {
                        resetPtzAndDismiss(panel, this, device)
                    }
                    show()
                }
            }
        }
    }

    private fun dismissDialog(dialog: MyDialog2) = dialog.dismiss()

    private fun resetPtzAndDismiss(panel: BottomMenuPanel, dialog: MyDialog2, device: Device) {
        // The reset is sent only when a channel number is known, but the dialog closes either way.
        panel.parentP?.currentPc?.channelNo?.let { channel ->
            panel.parentP?.ptzReSet(device, channel)
        }
        dialog.dismiss()
    }
}
