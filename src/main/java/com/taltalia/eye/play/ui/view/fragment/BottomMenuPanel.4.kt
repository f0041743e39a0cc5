package com.taltalia.eye.play.ui.view.fragment

import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.taltalia.eye.play.R
import com.taltalia.eye.play.publico.widget.PresetPicker
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import kotlin.jvm.JvmField

/**
 * Fragment for the bottom control menu. It switches the add/reduce buttons between focal, focus
 * and aperture modes and sends preset commands for the number chosen in the picker.
 */
class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    /**
     * Mode flags read by the add/reduce touch handlers. Each click handler sets exactly one of
     * them, and isfocal starts true, so every press sends exactly one command.
     */
    private var isfarfocus: Boolean = false
    private var isfocal: Boolean = true
    private var isaperture: Boolean = false
    private var presetPicker: PresetPicker? = null

    @JvmField
    var cId: String = ""

    private fun onApertureClick(view: View) {
        // If parentP or currentPc is null, string concatenation puts the text "null" where the
        // channel number would be.
        val key = cId + ":" + parentP?.currentPc?.channelNo
        val state = DeviceManager.getInstance().getDeviceEnablePtzStateMap()[key]
        isfarfocus = false
        isfocal = false
        isaperture = true
        playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_aperture_large)
        playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_aperture_small)
        playPtzViewBinding.nearfocusView.text.text = getString(R.string.key_aperture)

        // A missing entry leaves the focal-length button enabled. An entry too short to hold index
        // 4 disables it. Otherwise only the value 1 at index 4 disables it. For example, a
        // 5-element list with state[4] == 1 disables the button.
        if (state != null) {
            if (state.size > 4) {
                val value = state[4]
                if (value == null || value != 1) {
                    playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(true)
                    playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.play_focal_length_bottom)
                    playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_unpress_radius)
                } else {
                    playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(false)
                    playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
                    playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_radius)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(false)
                playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
                playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_radius)
            }
        } else {
            playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(true)
            playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.play_focal_length_bottom)
            playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_unpress_radius)
        }

        // Same rule for the near-focus button, read from index 5. A list of size 5 passes the
        // first check but disables this button.
        if (state != null) {
            if (state.size > 5) {
                val value = state[5]
                if (value == null || value != 1) {
                    playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
                    playPtzViewBinding.nearfocusView.ivNearfocus.setEnabled(true)
                    playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                } else {
                    playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
                    playPtzViewBinding.nearfocusView.ivNearfocus.setEnabled(false)
                    playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
                playPtzViewBinding.nearfocusView.ivNearfocus.setEnabled(false)
                playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
            }
        } else {
            playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
            playPtzViewBinding.nearfocusView.ivNearfocus.setEnabled(true)
            playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
        }

        // Runs after the state checks so the aperture button always shows as the selected mode.
        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_pre)
        playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.public_text_hint_white))
    }

    /**
     * Puts add/reduce into the isfarfocus mode, so a press sends 14 or 15.
     */
    private fun onNearFocusClick(view: View) {
        val key = cId + ":" + parentP?.currentPc?.channelNo
        val state = DeviceManager.getInstance().getDeviceEnablePtzStateMap()[key]
        isfarfocus = true
        isfocal = false
        isaperture = false
        playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_farfocus_large)
        playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_farfocus_small)
        playPtzViewBinding.nearfocusView.text.text = getString(R.string.key_near_focus)
        // Index 3 decides whether the aperture button is enabled. A missing map entry enables it,
        // and a list shorter than 4 disables it.
        if (state != null) {
            if (state.size > 3) {
                val value = state[3]
                if (value == null || value != 1) {
                    playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
                    playPtzViewBinding.nearfocusView.ivPerture.setEnabled(true)
                    playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
                } else {
                    playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
                    playPtzViewBinding.nearfocusView.ivPerture.setEnabled(false)
                    playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
                playPtzViewBinding.nearfocusView.ivPerture.setEnabled(false)
                playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
            }
        } else {
            playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
            playPtzViewBinding.nearfocusView.ivPerture.setEnabled(true)
            playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
        }

        if (state != null) {
            if (state.size > 4) {
                val value = state[4]
                if (value == null || value != 1) {
                    playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_unpress_radius)
                    playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(true)
                    playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.play_focal_length_bottom)
                } else {
                    playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(false)
                    playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
                    playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_radius)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(false)
                playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
                playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_radius)
            }
        } else {
            playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_unpress_radius)
            playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(true)
            playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.play_focal_length_bottom)
        }

        // Runs last, so this background replaces the ivNearfocus background set in the branches
        // above.
        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_pre)
        playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
    }

    // Starts the "reduce" command of the selected mode on press and stops it on release or cancel.
    private fun onReduceTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                playPtzViewBinding.nearfocusView.reduce.isPressed = true
                // Only one flag is true, so one start command goes out per press: 15, 13 or 17 for
                // reduce.
                if (isfarfocus) parentP?.executeCloudCommand(15.toByte())
                if (isfocal) parentP?.executeCloudCommand(13.toByte())
                if (isaperture) parentP?.executeCloudCommand(17.toByte())
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                playPtzViewBinding.nearfocusView.reduce.isPressed = false
                // Release and cancel send 4 in every mode, so the value here does not depend on
                // which flag is set.
                if (isfarfocus) parentP?.executeCloudCommand(4.toByte())
                if (isfocal) parentP?.executeCloudCommand(4.toByte())
                if (isaperture) parentP?.executeCloudCommand(4.toByte())
            }
        }
        // Returning true on ACTION_DOWN is what makes Android deliver the later UP or CANCEL.
        // Without it the release command would never be sent.
        return true
    }

    // Starts the "add" command of the selected mode on press and stops it on release or cancel.
    private fun onAddTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                playPtzViewBinding.nearfocusView.add.isPressed = true
                // Add sends 14, 12 or 16 depending on the mode; release sends 4 as with reduce.
                if (isfarfocus) parentP?.executeCloudCommand(14.toByte())
                if (isfocal) parentP?.executeCloudCommand(12.toByte())
                if (isaperture) parentP?.executeCloudCommand(16.toByte())
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                playPtzViewBinding.nearfocusView.add.isPressed = false
                if (isfarfocus) parentP?.executeCloudCommand(4.toByte())
                if (isfocal) parentP?.executeCloudCommand(4.toByte())
                if (isaperture) parentP?.executeCloudCommand(4.toByte())
            }
        }
        return true
    }

    private fun onSetPresetClick(view: View) {
        // The picker value is converted to Int and used as the preset number. The message is shown
        // right after the call, and nothing here reads a result.
        parentP?.execPtzPresetCmd(9.toByte(), playPtzViewBinding.presetView.presetPicker.getNumber().toInt())
        parent?.showMessage(R.string.general_setup_succeed)
    }

    private fun onDeletePresetClick(view: View) {
        // Same call with command 10 for the currently picked preset number.
        parentP?.execPtzPresetCmd(10.toByte(), playPtzViewBinding.presetView.presetPicker.getNumber().toInt())
        parent?.showMessage(R.string.taltalia_key_deletesuccess)
    }

    private fun onCallPresetClick(view: View) {
        // Same call with command 11 for the currently picked preset number.
        parentP?.execPtzPresetCmd(11.toByte(), playPtzViewBinding.presetView.presetPicker.getNumber().toInt())
        parent?.showMessage(R.string.key_successful_operation)
    }

    // Swallows every touch event.
    private fun onTouchConsume(view: View, event: MotionEvent): Boolean = true

    private fun initMenu() {
        // Without parentP the menu keeps whatever second menu it already shows.
        val p = parentP ?: return
        showSecondMenuView(p.secondMenuType)
    }
}
