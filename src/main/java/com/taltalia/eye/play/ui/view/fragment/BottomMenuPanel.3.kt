package com.taltalia.eye.play.ui.view.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.play.R
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi
import kotlin.jvm.JvmField

/**
 * The bottom menu of the live-play screen, covering playback buttons, PTZ lens controls and
 * presets. Device lookups are keyed by cId.
 */
@Suppress("OVERRIDE_DEPRECATION")
class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener,
    OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    /**
     * True while the second menu row is shown. It is flipped only by the drop-down button.
     */
    private var lnTwoVisible = false
    /**
     * Exposed as a plain field for Java callers. It starts empty, and lookups made before it is
     * set use an empty device id.
     */
    @JvmField
    var cId = ""
    private var secondMenuAdapter: SecondMenuAdapter? = null
    /**
     * These three flags pick what the add and reduce buttons drive (far/near focus, focal length
     * or aperture). They are passed to contral on every press. Focal length is the mode selected
     * before any mode button is tapped.
     */
    private var isfarfocus = false
    private var isfocal = true
    private var isaperture = false
    private val checkedChangeListener: RadioGroup.OnCheckedChangeListener

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {

        // 点击事件
        setClickEvent(binding.menuPause, binding.menuSound, binding.menuStream, binding.menuSwitchWindow, binding.menuScreenRotate, binding.btnPlayback) {
            // Any bottom-menu button first clears an active VDP control, whichever button was
            // tapped.
            resetVdpControl("")
            if (it == binding.menuPause) {
                // Pause is ignored when the device for cId is not registered or when every play
                // window is already stopped.
                if (DeviceManager.getDevice(cId) == null) return@setClickEvent
                if (parent?.playWindow?.isAllStop == true) {
                    return@setClickEvent
                }
                parentP?.pauseOrResumePlay(false)
            } else if (it == binding.menuSound) {
                parentP?.audioSwitch()
            } else if (it == binding.menuStream) {
                // The channel is looked up by the currently selected window. If no channel is
                // found, the privacy and online checks are skipped and only the stream-switch
                // capability decides.
                val position = parentP?.playWindow?.currentPosition
                val channel = parentP?.videoPlayer?.channelMap?.get(position)

                if (channel != null) {
                    //隐私模式下无法操作码流
                    if (channel.isPrivacyMode) return@setClickEvent

                    val device = channel.device
                    // Only a device that is known and not shown as online blocks the popup. A null
                    // device lets it through.
                    if (device != null && !device.isShowOnline) return@setClickEvent
                }

                if (QvPlayerCoreApi.isEnableStreamSwitch(parentP?.currentPc)) {
                    showPopupWindow(R.layout.stream_pop_view)
                }
            } else if (it == binding.menuSwitchWindow) {
                showPopupWindow(R.layout.switch_window_pop_view)
            } else if (it == binding.menuScreenRotate) {
                // The rotate flag is set before landscape is requested, and the title bar is
                // hidden first. Orientation changes are disabled only after the rotation call.
                Constants.clickRotate = true
                parent?.getTitlebar()?.visibility = View.GONE
                ScreenUtils.setLandscape(activity)
                parent?.setOrientationDisable()
            } else if (it == binding.btnPlayback) {
                parentP?.previewJumpPlaybackSwitchChannel()
            }
        }

        setClickEvent(menuBinding.imgDropDown, menuBinding.tvAdjustIcon) {
            // Any open popup or dialog is closed before the drop-down or adjust icon takes effect,
            // so only one overlay is ever open at a time.
            dimissPopWindows()
            dismissDialog()
            if (it == menuBinding.imgDropDown) {
                resetVdpControl("")
                // Each tap flips the second row. The adjust icon becomes INVISIBLE rather than
                // GONE, so it still keeps its space in the layout. The adapter is told the new
                // state so it can hide its own views too.
                lnTwoVisible = !lnTwoVisible
                if (lnTwoVisible) {
                    menuBinding.imgDropDown.setImageResource(R.drawable.preview_menu_drop_top)
                    menuBinding.tvAdjustIcon.visibility = View.VISIBLE
                } else {
                    menuBinding.imgDropDown.setImageResource(R.drawable.preview_menu_drop_down)
                    menuBinding.tvAdjustIcon.visibility = View.INVISIBLE
                }
                secondMenuAdapter?.onViewHide(lnTwoVisible)
            } else if (it == menuBinding.tvAdjustIcon) {
                resetVdpControl("")
                supportMenuIcon()
                // The second-level container is made visible before both menus are filled.
                binding.flSecondView.visibility = View.VISIBLE
                initUsedView()
                initMoreView()
            }
        }

        setClickEvent(playSecondOrderViewBinding.ivOk, playSecondOrderViewBinding.ivClose, playSecondOrderViewBinding.clRoot) {
            // A new SecondOrderClickListener is built for every click and is called with the
            // clicked view.
            SecondOrderClickListener(playSecondOrderViewBinding, this@BottomMenuPanel)(it)
        }

        setClickEvent(playPtzViewBinding.menuCapture1, playPtzViewBinding.menuRecord1, playPtzViewBinding.menuPtz, playPtzViewBinding.menuClose, playPtzViewBinding.tvTextPtzReSet) {
            // PTZ panel clicks are handed to a new PtzClickListener each time, in the same way as
            // the second-order view.
            PtzClickListener(playPtzViewBinding, this@BottomMenuPanel)(it)
        }

        playPtzViewBinding.rgView.setOnCheckedChangeListener(checkedChangeListener)

        // 拦截触摸事件
        binding.flView.setOnTouchListener { _, _ -> true }

        // Switches the add/reduce pair to focal-length mode and then refreshes the aperture and
        // far-focus buttons from the channel's PTZ state.
        playPtzViewBinding.nearfocusView.ivFocallLength.setOnClickListener {
            // The map key is cId, a colon, then the channel number. If currentPc is null, Kotlin
            // string concatenation writes "null" into the key. A lookup that finds nothing is then
            // handled like a missing entry, and every button is left enabled.
            val enablePtzState = (DeviceManager.getInstance().deviceEnablePtzStateMap
                    [cId + ":" + parentP?.currentPc?.channelNo])
            isfarfocus = false
            isfocal = true
            isaperture = false
            playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_focal_length_bottom)
            playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_focal_length)
            playPtzViewBinding.nearfocusView.text.text = getString(R.string.taltalia_key_ptz_zoom)
            // The PTZ state list is read by index. Index 3 set to 1 disables the aperture button,
            // and index 5 set to 1 disables the far-focus button. If the list is too short to hold
            // an index, that button is disabled as well. If the channel has no entry at all, both
            // buttons stay enabled. For example, a list of size 4 ending in 0 enables aperture but
            // disables far focus, because its size is not above 5.
            if (enablePtzState != null) {
                if (enablePtzState.size > 3) {
                    if (enablePtzState[3] == 1) {
                        playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.transparent_gray
                            )
                        )
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                    } else {
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
                        playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.public_text_hint_white
                            )
                        )
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.transparent_gray
                        )
                    )
                    playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                    playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
                playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.public_text_hint_white
                    )
                )
            }
            if (enablePtzState != null) {
                if (enablePtzState.size > 5) {
                    if (enablePtzState[5] == 1) {
                        playPtzViewBinding.nearfocusView.ivNearfocus.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_radius
                            )
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                    } else {
                        playPtzViewBinding.nearfocusView.ivNearfocus.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_unpress_radius
                            )
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)

                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivNearfocus.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.pop_window_btn_right_radius
                        )
                    playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                    playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivNearfocus.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.pop_window_btn_right_unpress_radius
                    )
                playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
            }
            playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_pre)
            playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.pop_window_btn_left_unpress_radius
            )


        }//焦距
        // Aperture mode uses the same state-list rules as the focal-length handler. The difference
        // is that the enabled aperture button gets its pressed image and left-rounded background,
        // and the focal-length button is shown disabled.
        playPtzViewBinding.nearfocusView.ivPerture.setOnClickListener {
            isfarfocus = false
            isfocal = false
            isaperture = true
            playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_aperture_large_bottom)
            playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_aperture_large)
            playPtzViewBinding.nearfocusView.text.text = getString(R.string.taltalia_change_aperture)
            val mapKey = cId + ":" + parentP?.currentPc?.channelNo
            val enablePtzState = DeviceManager.getInstance().deviceEnablePtzStateMap[mapKey]
            if (enablePtzState != null) {
                if (enablePtzState.size > 5) {
                    if (enablePtzState[5] == 1) {
                        playPtzViewBinding.nearfocusView.ivNearfocus.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_radius
                            )
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                    } else {
                        playPtzViewBinding.nearfocusView.ivNearfocus.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_unpress_radius
                            )
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivNearfocus.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.pop_window_btn_right_radius
                        )
                    playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                    playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivNearfocus.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.pop_window_btn_right_unpress_radius
                    )
                playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
            }
            if (enablePtzState != null) {
                if (enablePtzState.size > 3) {
                    if (enablePtzState[3] == 1) {
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                        playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.transparent_gray
                            )
                        )
                    } else {
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largeaperture_pre)
                        playPtzViewBinding.nearfocusView.ivPerture.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_left_radius
                            )
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                    playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                    playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.transparent_gray
                        )
                    )
                }
            } else {
                playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largeaperture_pre)
                playPtzViewBinding.nearfocusView.ivPerture.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.pop_window_btn_left_radius
                )
            }
            playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
            playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.pop_window_btn_left_unpress_radius
            )
            // setBackgroundColor replaces the drawable assigned just above, so the focal-length
            // button ends up with the grey color background while aperture mode is active.
            playPtzViewBinding.nearfocusView.ivFocallLength.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent_gray
                )
            )

        } //光圈
        // Switches to far/near focus mode. The enabled far-focus button gets its pressed image and
        // the aperture button gets an unpressed right-rounded background. The state-list rules for
        // indices 3 and 5 are unchanged.
        playPtzViewBinding.nearfocusView.ivNearfocus.setOnClickListener {
            isfarfocus = true
            isfocal = false
            playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_farfocus_large_bottom)
            playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_nearfocus_large)
            playPtzViewBinding.nearfocusView.text.text = getString(R.string.taltalia_key_ptz_focus)
            playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_pre)

            val enablePtzState =
                DeviceManager.getInstance().deviceEnablePtzStateMap[cId + ":" + parentP?.currentPc?.channelNo]
            if (enablePtzState != null) {
                if (enablePtzState.size > 3) {
                    if (enablePtzState[3] == 1) {
                        playPtzViewBinding.nearfocusView.ivPerture.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.pop_window_btn_right_radius
                        )
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                    } else {
                        playPtzViewBinding.nearfocusView.ivPerture.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_unpress_radius
                            )
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivPerture.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.pop_window_btn_right_radius
                    )
                    playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                    playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivPerture.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.pop_window_btn_right_unpress_radius
                )
                playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
            }
            if (enablePtzState != null) {
                if (enablePtzState.size > 5) {
                    if (enablePtzState[5] == 1) {
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                        playPtzViewBinding.nearfocusView.ivNearfocus.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_radius
                            )
                    } else {
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_pre)
                        playPtzViewBinding.nearfocusView.ivNearfocus.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_unpress_radius
                            )
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                    playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                    playPtzViewBinding.nearfocusView.ivNearfocus.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.pop_window_btn_right_radius
                        )
                }
            } else {
                playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_pre)
                playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.pop_window_btn_right_unpress_radius
                )
            }
            playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.pop_window_btn_left_unpress_radius
            )

        } //远近焦距
        // ACTION_DOWN starts a continuous lens move in direction 0 using the current mode flags.
        // ACTION_UP restores the normal image and stops the move. Returning false leaves the event
        // unconsumed, so the view's own touch handling still runs.
        playPtzViewBinding.nearfocusView.reduce.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                getPresenter().contral(parentP?.currentPc, 0, isfocal,
                    isaperture, isfarfocus, cId
                )
                // The pressed image is chosen by checking isfocal first, then isaperture, and
                // otherwise the focus image. So isfocal wins whenever more than one flag is set.
                playPtzViewBinding.nearfocusView.reduce.setImageResource(if (isfocal) R.drawable.play_focal_length_pre else if (isaperture) R.drawable.play_aperture_large_pre else R.drawable.play_nearfocus_large_pre)
            } else if (event.action == MotionEvent.ACTION_UP) {
                playPtzViewBinding.nearfocusView.reduce.setImageResource(if (isfocal) R.drawable.play_focal_length else if (isaperture) R.drawable.play_aperture_large else R.drawable.play_nearfocus_large)
                getPresenter().stopContral(parentP?.currentPc, cId)
            }
            false
        }//焦距减

        // This mirrors the reduce button but sends direction 1. The move lasts from ACTION_DOWN
        // until ACTION_UP, when stopContral is sent.
        playPtzViewBinding.nearfocusView.add.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                getPresenter().contral(parentP?.currentPc, 1, isfocal,
                    isaperture, isfarfocus, cId
                )
                playPtzViewBinding.nearfocusView.add.setImageResource(if (isfocal) R.drawable.play_focal_length_bottom_press else if (isaperture) R.drawable.play_aperture_large_bottom_press else R.drawable.play_farfocus_large_bottom_press)
            } else if (event.action == MotionEvent.ACTION_UP) {
                playPtzViewBinding.nearfocusView.add.setImageResource(if (isfocal) R.drawable.play_focal_length_bottom else if (isaperture) R.drawable.play_aperture_large_bottom else R.drawable.play_farfocus_large_bottom)
                getPresenter().stopContral(parentP?.currentPc, cId)
            }
            false
        }//焦距加

        //预置点Set
        playPtzViewBinding.presetView.btnPresetSet.setOnClickListener {
            resetVdpControl("")
            if (DeviceManager.getDevice(cId) == null) return@setOnClickListener
            // The selector is moved to the stored preset before setPreset is called, so the wheel
            // and the request use the same number. Set is highlighted, Goto is cleared and Delete
            // is hidden.
            playPtzViewBinding.presetView.scrollSelector.setSelectPosition(
                PreferencesHelper.preset,
                false
            )
            playPtzViewBinding.presetView.btnPresetSet.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_blue_1284FE
                )
            )
            playPtzViewBinding.presetView.btnPresetGoto.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )
            playPtzViewBinding.presetView.btnPresetDete.visibility = View.GONE

            parentP?.setPreset(PreferencesHelper.preset)
        }
        //预置点Dete
        playPtzViewBinding.presetView.btnPresetDete.setOnClickListener {
            resetVdpControl("")
            if (DeviceManager.getDevice(cId) == null) return@setOnClickListener
            // Delete acts only while its button is visible. After the dialog returns 1, the
            // selector is moved back to the stored preset, both highlights are cleared and the
            // delete button is hidden again.
            if (playPtzViewBinding.presetView.btnPresetDete.visibility == View.VISIBLE) {
                parentP?.let { presenter ->
                    deletePreset(presenter, object : DialogCallback {
                        override fun callback(v: Int, obj: Any?) {
                            if (v == 1) {
                                playPtzViewBinding.presetView.scrollSelector.setSelectPosition(
                                    PreferencesHelper.preset,
                                    false
                                )
                                playPtzViewBinding.presetView.btnPresetSet.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.transparent
                                    )
                                )
                                playPtzViewBinding.presetView.btnPresetGoto.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.transparent
                                    )
                                )
                                playPtzViewBinding.presetView.btnPresetDete.visibility = View.GONE
                            }
                        }
                    })
                }

            }
        }

        // Going to a preset hides Delete and moves the blue highlight from Set to Goto before the
        // preset flags are checked. So the highlight changes even when the toast then refuses the
        // request.
        playPtzViewBinding.presetView.btnPresetGoto.setOnClickListener {
            resetVdpControl("")
            if (DeviceManager.getDevice(cId) == null) return@setOnClickListener
            if (playPtzViewBinding.presetView.btnPresetDete.visibility == View.VISIBLE) {
                playPtzViewBinding.presetView.btnPresetDete.visibility = View.GONE
            }
            playPtzViewBinding.presetView.btnPresetSet.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )
            playPtzViewBinding.presetView.btnPresetGoto.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_blue_1284FE
                )
            )
            val qvPlayerCore = DeviceManager.getInstance().getPlayerCore(parentP?.currentPc?.pcId, cId)
            // Going to a preset is refused with a toast only when three things hold: the stored
            // preset is non-zero, a player core is found, and the camera has none of the three
            // preset flags. When the preset is 0 or the core lookup returns null, the check is
            // skipped and the request goes straight to getPreset.
            if (PreferencesHelper.preset != 0 && qvPlayerCore != null
                && !(qvPlayerCore.cameraInfo.hasFlag(ChannelInfo.FLAG_ENABLE_NORMAL_PRESET)
                        || qvPlayerCore.cameraInfo.hasFlag(ChannelInfo.FLAG_ENABLE_AUTOIPC_AI_PRESET)
                        || qvPlayerCore.cameraInfo.hasFlag(ChannelInfo.FLAG_ENABLE_AUTOSPEEDDOME_AI_PRESET))
            ) {
                Toast.makeText(requireActivity(), R.string.taltalia_empty_preset, Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }

            parentP?.getPreset(PreferencesHelper.preset)
        }
    }
}
