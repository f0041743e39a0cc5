package com.taltalia.eye.play.ui.view.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.helper.PlayWindowHelper
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.view.viewstub.PreviewChannelController
import com.taltalia.eye.play.ui.view.viewstub.PreviewUnlockController
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import java.util.LinkedList

/**
 * Bottom menu fragment for live preview. Second-menu taps are routed by icon name, and the icon
 * state is kept in secondMenuList at the positions that PlayIconManager.variableMenuMap gives.
 */
class BottomMenuPanel : Fragment(), BottomMenuContract.View,
    View.OnClickListener, View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {
    /**
     * Indexed by adapter position, so the positions read from variableMenuMap must match this
     * list's order.
     */
    private var secondMenuList: LinkedList<SecondMenuInfo>? = null
    private var secondMenuAdapter: SecondMenuAdapter? = null

    /**
     * Focus-mode flags for the zoom/focus panel. Opening PTZ on a VSU device resets them so that
     * only isfocal is true.
     */
    private var isfocal = true
    private var isfarfocus = false
    private var isaperture = false
    /**
     * Exposed as a plain field for Java callers. It is also used to build the PTZ-state key, so it
     * has to hold the current device's id before a PTZ tap.
     */
    @JvmField
    var cId = ""

    private var unlockController: PreviewUnlockController? = null
    private var channelController: PreviewChannelController? = null
    /**
     * These two flags only track the toggled layouts. They are flipped only while their controller
     * is non-null, so a null controller leaves them unchanged.
     */
    private var isShowChannelLayout = false
    private var isShowLockLayout = false
    /**
     * Last mode returned by switchPlaybackMode; it falls back to false when no result comes back.
     */
    private var realTimeStatus = false

    /**
     * Fixed menu data and the adapter must exist before the listener is attached, otherwise the
     * safe call on secondMenuAdapter silently skips it.
     */
    fun initSecondList() {
        setMenuFixedData()
        initSecondMenuAdapter()
        secondMenuAdapter?.setOnItemClickListener(object : SecondMenuAdapter.OnItemClickListener {
            override fun onViewClick(menu: SecondMenuInfo, position: Int) {
                // Every tap first closes open popups and dialogs and resets the VDP control for
                // the tapped icon, before any branch can return early.
                dimissPopWindows()
                dismissDialog()
                resetVdpControl(menu.iconName)
                when (menu.iconName) {
                    // Branches match on iconName against the fixed order list, so the entries must
                    // be distinct; if two are equal, only the first branch ever runs.
                    PlayIconManager.finalMenuFixedOrderList[0] -> {
                        // A missing map entry means this icon has no row in the menu, and the tap
                        // is ignored.
                        val talkPosition = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]] ?: return
                        // Talk toggles only when the row's icon state is true. A null row or null
                        // state returns without action.
                        if (secondMenuList?.get(talkPosition)?.changeIconState ?: return) {
                            parentP?.talkSwitch()
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[1] -> {
                        val device = DeviceManager.getDevice(cId) ?: return
                        parentP?.snapshotSwitch(device.cid, BottomMenuPanelSnapshotCallback(this@BottomMenuPanel))
                    }
                    PlayIconManager.finalMenuFixedOrderList[2] -> {
                        val device = DeviceManager.getDevice(cId) ?: return
                        // AVI streams cannot be recorded, so the tap only shows a toast.
                        val isAvi = parentP?.videoPlayer?.qvPcMap?.get(parentP?.playWindow?.currentPosition)?.isAvi
                        if (isAvi == true) {
                            ToastUtils.showS(getString(R.string.key_device_video_not_support))
                            return
                        }
                        val status = parentP?.recordSwitch(device.cid)
                        // The record icon state mirrors what recordSwitch returns. It is not set
                        // when either the position or the status is null.
                        val recordPosition = PlayIconManager.variableMenuMap!![PlayIconManager.finalMenuFixedOrderList[2]]
                        if (recordPosition != null && status != null) {
                            secondMenuList?.get(recordPosition)?.changeIconState = status
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[3] -> {
                        // Player states 5 and 6 ignore the unlock tap entirely.
                        if (parent?.currentPc?.playerState == 5) {
                            return
                        }
                        if (parent?.currentPc?.playerState == 6) {
                            return
                        }
                        val pc = (parentP ?: return).run {
                            val currentPlayPosition = playWindow.currentPosition
                            val videoPlayer = videoPlayer
                            videoPlayer?.getQvPc(currentPlayPosition)
                        }
                        val device = DeviceManager.getDevice(pc?.cid) ?: return
                        // The unlock permission is checked before the preview check, so a user
                        // without permission gets the message even on a window that is not
                        // previewing.
                        if (!device.devicePermissionInfo.allowUnlock()) {
                            parent?.showMessage(R.string.key_download_nopermission)
                            return
                        }
                        if (parentP?.checkDevicePreview(pc) != true) {
                            return
                        }
                        // Lock info comes from the sub-channel currently shown, not from the
                        // player core's channel.
                        val channel = device.currentShowChannel.let { DeviceManager.getSubChannel(device.cid, it) }
                        val deviceAbility = device.deviceAbility
                        if (!deviceAbility.isSupportUnlock || channel?.isHaveEnableLock != true) {
                            return
                        }
                        // Created on demand because channelList is assigned on it on the next
                        // line.
                        if (device.deviceAttachmentInfo == null) {
                            device.deviceAttachmentInfo = DeviceAttachmentInfo()
                        }
                        device.deviceAttachmentInfo.channelList = device.subChannelList
                        channel?.id?.let { channelId ->
                            parent?.updateVdpLockInfo(channelId, device)
                        }
                        if (!deviceAbility.isSupportUnlock) {
                            parent!!.showMessage(R.string.common_no_support)
                            return
                        }
                        // Opening the lock layout hides the playback button. Closing it restores
                        // the button only if the device supports playback; INVISIBLE keeps the
                        // button's layout space.
                        unlockController?.let { controller ->
                            if (isShowLockLayout) {
                                isShowLockLayout = false
                                binding.btnPlayback.visibility = if (deviceAbility.isSupportPlayback) View.VISIBLE else View.INVISIBLE
                                controller.setVisibility(View.GONE)
                            } else {
                                isShowLockLayout = true
                                binding.btnPlayback.visibility = View.INVISIBLE
                                controller.setVisibility(View.VISIBLE)
                            }
                        }
                        // The lock icon flips, and only its row is redrawn. A null state counts as
                        // false, so it becomes true.
                        val lockPosition = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[3]]
                        if (lockPosition != null) {
                            secondMenuList?.get(lockPosition)?.let { item ->
                                item.changeIconState =  secondMenuList?.get(lockPosition)?.changeIconState !=  true
                            }
                            secondMenuAdapter?.notifyItemChanged(lockPosition)
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[4] -> {
                        val ptzPosition = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[4]]
                        // If the PTZ row's icon state is false, the tap is blocked. A null state
                        // or a missing position lets it through.
                        if (ptzPosition != null && secondMenuList?.get(ptzPosition)?.changeIconState?.not() == true) {
                            return
                        }
                        val cid = parentP?.currentPc?.cid
                        val device = DeviceManager.getDevice(cid) ?: return
                        // Defaults to the "more" tab; the IoT branch below overrides these to plan
                        // = true.
                        parent?.plan = false
                        parent?.preset = false
                        parent?.more = true
                        // Key is "<cId>:<channelNo>", for example "abc:1". Each element holds 1
                        // when the feature at that index is flagged. A null result means no entry
                        // exists for this channel.
                        val devicePtzList = (DeviceManager.getInstance().deviceEnablePtzStateMap["$cId:${parentP?.currentPc?.channelNo}"]) as List<Int>?
                        if (parentP?.currentPc?.playerState == 4) {
                            // The PTZ controller is bound to mpcView before any of its buttons are
                            // configured below.
                            parent?.initPtzController(playPtzViewBinding.mpcView)
                            // VSU devices show the "more" tab instead of the reset text, and the
                            // direction pad has no middle button.
                            if (device.isVsuDevice) {
                                playPtzViewBinding.apply {
                                    rbMore.visibility = View.VISIBLE
                                    tvTextPtzReSet.visibility = View.GONE
                                    mpcView.setHaveMiddleBtn(false)
                                }
                                // With no state entry, the VSU panel opens with every zoom, focus
                                // and aperture control enabled and no per-feature checks.
                                if (devicePtzList == null) {
                                    binding.flView.visibility = View.VISIBLE
                                    parentP?.ptzModeSwitch()

                                    // Zoom (focal length) is the selected control each time the
                                    // panel opens.
                                    isfarfocus = false
                                    isfocal = true
                                    isaperture = false

                                    playPtzViewBinding.nearfocusView.apply {
                                        add.setImageResource(R.drawable.play_focal_length_bottom)
                                        reduce.setImageResource(R.drawable.play_focal_length)
                                        text.text = getString(R.string.taltalia_key_ptz_zoom)
                                        ivPerture.isEnabled = true
                                        ivPerture.setImageResource(R.drawable.play_aperture_large)
                                        ivNearfocus.isEnabled = true
                                        ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                                        ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_pre)

                                        ivNearfocus.background = ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.pop_window_btn_right_unpress_radius
                                        )

                                        ivFocallLength.background = ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.pop_window_btn_left_unpress_radius
                                        )

                                        ivPerture.setBackgroundColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.public_text_hint_white
                                            )
                                        ) //默认背景

                                    }

                                    // VSU opens on the "more" tab. The direction pad and preset
                                    // views are hidden and the zoom/focus view is shown.
                                    playPtzViewBinding.apply {
                                        mpcView.visibility = View.GONE
                                        presetView.playPopPreset.visibility = View.GONE//预置点view
                                        nearfocusView.playPopNearfocus.visibility =
                                            View.VISIBLE //放大缩小view

                                        rbMore.setTextColor(Color.WHITE)
                                        rbPreset.isEnabled = true
                                        rbMore.isEnabled = true
                                        rbPan.isEnabled = true
                                        rbMore.isChecked = true
                                        rbPan.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.public_text_dark
                                            )
                                        )
                                        rbPreset.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.public_text_dark
                                            )
                                        )
                                    }
                                } else {
                                    // Same reset as the null-entry case. The per-index checks
                                    // below then override individual buttons.
                                    isfarfocus = false
                                    isfocal = true
                                    isaperture = false

                                    playPtzViewBinding.nearfocusView.apply {
                                        add.setImageResource(R.drawable.play_focal_length_bottom)
                                        reduce.setImageResource(R.drawable.play_focal_length)
                                        text.text = getString(R.string.taltalia_key_ptz_zoom)
                                        ivPerture.isEnabled = true
                                        ivPerture.setImageResource(R.drawable.play_aperture_large) //设置光圈按钮的初始背景
                                        ivNearfocus.isEnabled = true
                                        ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                                        ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_pre)
                                    }

                                    playPtzViewBinding.apply {
                                        mpcView.visibility = View.GONE
                                        //预置点view
                                        presetView.playPopPreset.visibility = View.GONE
                                        //放大缩小view
                                        nearfocusView.playPopNearfocus.visibility = View.VISIBLE
                                        rbMore.setTextColor(Color.WHITE)

                                        //拉近拉远按钮的初始背景  //设置光圈按钮的初始背景
                                        nearfocusView.apply {
                                            ivNearfocus.background = ContextCompat.getDrawable(
                                                requireContext(),
                                                R.drawable.pop_window_btn_right_unpress_radius
                                            )
                                            ivFocallLength.background = ContextCompat.getDrawable(
                                                requireContext(),
                                                R.drawable.pop_window_btn_left_unpress_radius
                                            )
                                            ivPerture.setBackgroundColor(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.public_text_hint_white
                                                )
                                            )
                                        }

                                        rbPreset.isEnabled = true
                                        rbMore.isEnabled = true
                                        rbPan.isEnabled = true
                                        rbPan.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.public_text_dark
                                            )
                                        )
                                        rbPreset.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.public_text_dark
                                            )
                                        )
                                        rbMore.isChecked = true
                                    }
                                    // Index 2 must be 1 for PTZ to open. For indices 3 to 7, a
                                    // value of 1 disables that control, and an index past the end
                                    // of the list also disables it. Example: [0, 0, 1, 0, 1] keeps
                                    // aperture enabled; focal length is disabled by index 4; near
                                    // focus, pan and preset are disabled because the list is too
                                    // short.
                                    if (devicePtzList.size > 2 && devicePtzList[2] != null && devicePtzList[2] == 1) {
                                        // The panel is shown and PTZ mode is switched on before
                                        // the per-button states are applied.
                                        binding.flView.visibility = View.VISIBLE

                                        parentP?.ptzModeSwitch()

                                        // Index 3 controls the aperture button.
                                        if (devicePtzList.size > 3) {
                                            if (devicePtzList[3] != null && devicePtzList[3] == 1) {
                                                playPtzViewBinding.nearfocusView.apply {
                                                    ivPerture.isEnabled = false
                                                    ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                                                    ivPerture.setBackgroundColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.transparent_gray
                                                        )
                                                    )
                                                }
                                            } else {
                                                playPtzViewBinding.nearfocusView.apply {
                                                    ivPerture.setBackgroundColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.public_text_hint_white
                                                        )
                                                    )

                                                    ivPerture.isEnabled = true
                                                    ivPerture.setImageResource(R.drawable.play_aperture_large)
                                                }
                                            }
                                        } else {
                                            playPtzViewBinding.nearfocusView.apply {
                                                ivPerture.isEnabled = false
                                                ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                                                ivPerture.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        requireContext(),
                                                        R.color.transparent_gray
                                                    )
                                                )
                                            }
                                        }

                                        // Index 4 controls the focal-length button. When disabled
                                        // it gets the left_radius background instead of the
                                        // unpressed one.
                                        if (devicePtzList.size > 4) {
                                            if (devicePtzList[4] != null && devicePtzList[4] == 1) {
                                                playPtzViewBinding.nearfocusView.apply {
                                                    ivFocallLength.background =
                                                        ContextCompat.getDrawable(
                                                            requireContext(),
                                                            R.drawable.pop_window_btn_left_radius
                                                        )
                                                    ivFocallLength.isEnabled = false
                                                    ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
                                                }
                                            } else {
                                                playPtzViewBinding.nearfocusView.apply {
                                                    ivFocallLength.background =
                                                        ContextCompat.getDrawable(
                                                            requireContext(),
                                                            R.drawable.pop_window_btn_left_unpress_radius
                                                        )
                                                    ivFocallLength.isEnabled = true
                                                    ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_pre)
                                                }
                                            }
                                        } else {
                                            playPtzViewBinding.nearfocusView.apply {
                                                ivFocallLength.background = ContextCompat.getDrawable(
                                                        requireContext(),
                                                        R.drawable.pop_window_btn_left_radius
                                                    )
                                                ivFocallLength.isEnabled = false
                                                ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
                                            }
                                        }

                                        // Index 5 controls the near/far focus button, styled like
                                        // index 4 but with the right-side backgrounds.
                                        if (devicePtzList.size > 5) {
                                            if (devicePtzList[5] != null && devicePtzList[5] == 1) {
                                                playPtzViewBinding.nearfocusView.apply {
                                                    ivNearfocus.background =
                                                        ContextCompat.getDrawable(
                                                            requireContext(),
                                                            R.drawable.pop_window_btn_right_radius
                                                        )
                                                    ivNearfocus.isEnabled = false
                                                    ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                                                }
                                            } else {
                                                playPtzViewBinding.nearfocusView.apply {
                                                    ivNearfocus.background =
                                                        ContextCompat.getDrawable(
                                                            requireContext(),
                                                            R.drawable.pop_window_btn_right_unpress_radius
                                                        )

                                                    ivNearfocus.isEnabled = true
                                                    ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                                                }
                                            }
                                        } else {
                                            playPtzViewBinding.nearfocusView.apply {
                                                ivNearfocus.background = ContextCompat.getDrawable(
                                                    requireContext(),
                                                    R.drawable.pop_window_btn_right_radius
                                                )
                                                ivNearfocus.isEnabled = false
                                                ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                                            }
                                        }

                                        // Index 7 controls the preset tab and index 6 the pan tab.
                                        // The two are independent, so their order here does not
                                        // matter.
                                        if (devicePtzList.size > 7) {
                                            if (devicePtzList[7] != null && devicePtzList[7] == 1) {
                                                playPtzViewBinding.rbPreset.apply {
                                                    isEnabled = false
                                                    setTextColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.grey
                                                        )
                                                    )
                                                }
                                            } else {
                                                playPtzViewBinding.rbPreset.apply {
                                                    isEnabled = true
                                                    setTextColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.black
                                                        )
                                                    )
                                                }
                                            }
                                        } else {
                                            playPtzViewBinding.rbPreset.apply {
                                                isEnabled = false
                                                setTextColor(
                                                    ContextCompat.getColor(
                                                        requireContext(),
                                                        R.color.grey
                                                    )
                                                )
                                            }
                                        }

                                        if (devicePtzList.size > 6) {
                                            if (devicePtzList[6] != null && devicePtzList[6] == 1) {
                                                playPtzViewBinding.rbPan.apply {
                                                    isEnabled = false
                                                    setTextColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.grey
                                                        )
                                                    )
                                                }
                                            } else {
                                                playPtzViewBinding.rbPan.apply {
                                                    isEnabled = true
                                                    setTextColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.black
                                                        )
                                                    )
                                                }
                                            }
                                        } else {
                                            playPtzViewBinding.rbPan.apply {
                                                isEnabled = false
                                                setTextColor(
                                                    ContextCompat.getColor(
                                                        requireContext(),
                                                        R.color.grey
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        // A list whose index 2 is missing or not 1 means the
                                        // channel does not support PTZ, and the panel is hidden.
                                        ToastUtils.showS(R.string.key_unsupport_ptz)
                                        binding.flView.visibility = View.GONE
                                    }
                                }
                            } else if (device.isIotDevice && device.deviceAbility.isSupportPtz) {
                                if (device.isMultiIotForCategory) {
                                    // Multi-category IoT needs index 2 equal to 1, just like VSU.
                                    // A null or short list hides the panel and stops here.
                                    if (devicePtzList == null || devicePtzList.size <= 2 || devicePtzList[2] == null || devicePtzList[2] != 1) {
                                        ToastUtils.showS(R.string.key_unsupport_ptz)
                                        binding.flView.visibility = View.GONE
                                        return
                                    }

                                    // Index 7 equal to 1 disables the preset tab. Line 486
                                    // re-enables it unconditionally, which is why the check is
                                    // applied again at the end.
                                    if (devicePtzList.size > 7 && devicePtzList[7] != null && devicePtzList[7] == 1) {
                                        playPtzViewBinding.rbPreset.apply {
                                            isEnabled = false
                                            setTextColor(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.grey
                                                )
                                            )
                                        }
                                    } else {
                                        playPtzViewBinding.rbPreset.isEnabled = true
                                    }
                                }
                                // IoT opens on the pan tab with the direction pad and middle
                                // button visible. The "more" tab is disabled and hidden.
                                parent?.plan = true
                                parent?.preset = false
                                parent?.more = false
                                binding.flView.visibility = View.VISIBLE
                                parentP?.ptzModeSwitch()
                                playPtzViewBinding.mpcView.setHaveMiddleBtn(true)
                                playPtzViewBinding.mpcView.visibility = View.VISIBLE
                                //预置点view
                                playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                                //放大缩小view
                                playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE

                                playPtzViewBinding.rbPan.setTextColor(Color.WHITE)
                                playPtzViewBinding.rbPreset.isEnabled = true
                                playPtzViewBinding.rbMore.isEnabled = false
                                playPtzViewBinding.rbPan.isEnabled = true
                                playPtzViewBinding.rbPan.isChecked = true
                                playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.public_text_dark
                                    )
                                )
                                playPtzViewBinding.rbMore.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.grey
                                    )
                                )
                                // IoT replaces the "more" tab with the PTZ reset text.
                                playPtzViewBinding.rbMore.visibility = View.GONE
                                playPtzViewBinding.tvTextPtzReSet.visibility = View.VISIBLE
                                // Without reset support the text stays visible but is disabled and
                                // grey.
                                if (!device.deviceAbility.isSupportPtzReSet) {
                                    playPtzViewBinding.tvTextPtzReSet.isEnabled = false
                                    playPtzViewBinding.tvTextPtzReSet.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.grey
                                        )
                                    )
                                } else {
                                    playPtzViewBinding.tvTextPtzReSet.isEnabled = true
                                }

                                // Re-applies the index 7 rule after the generic setup above. A
                                // disabled preset also removes the direction pad's middle button.
                                if (device.isMultiIotForCategory) {
                                    if (devicePtzList != null && devicePtzList.size > 7 && devicePtzList[7] != null && devicePtzList[7] == 1) {
                                        playPtzViewBinding.rbPreset.apply {
                                            isEnabled = false
                                            setTextColor(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.grey
                                                )
                                            )
                                        }
                                        playPtzViewBinding.mpcView.setHaveMiddleBtn(false)
                                    } else {
                                        playPtzViewBinding.mpcView.setHaveMiddleBtn(true)
                                        playPtzViewBinding.rbPreset.isEnabled = true
                                    }
                                }
                            } else {
                                // Neither a VSU device nor a PTZ-capable IoT device, so the panel
                                // is hidden with a toast.
                                ToastUtils.showS(R.string.key_unsupport_ptz)
                                binding.flView.visibility = View.GONE
                            }
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[5] -> {
                        // Stops only when no channels are open. A null channelMap does not compare
                        // equal to 0 and falls through.
                        if (parentP?.videoPlayer?.channelMap?.size == 0) {
                            return
                        }
                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[5]]?.let { position ->
                            if (PlayIconManager.closeAllStatus) {
                                secondMenuList?.get(position)?.changeIconState =  false
                                PlayIconManager.closeAllStatus = false
                                parentP?.allStopSwitch(true, false)
                            } else {
                                secondMenuList?.get(position)?.changeIconState =  true
                                PlayIconManager.closeAllStatus = true
                                parentP?.allPlaySwitch()
                            }
                            secondMenuAdapter?.notifyItemChanged(position)
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[6] -> {
                        // Throws if parentP is null.
                        val curPlayPosition = parentP?.playWindow?.currentPosition!!
                        val channel = if (parentP == null || parentP?.videoPlayer?.channelMap == null) {
                            null
                        } else {
                            parentP?.videoPlayer?.channelMap?.get(curPlayPosition)
                        }
                        // VDP devices toggle the in-panel channel layout. Other devices, or a
                        // window with no channel, open the single-choice channel selector.
                        if (channel != null) {
                            val device = DeviceManager.getDevice(channel.cid)
                            if (device?.isVdpDevice == true) {
                                // Created on demand because channelList is assigned on it next.
                                if (device.deviceAttachmentInfo == null) {
                                    device.deviceAttachmentInfo = DeviceAttachmentInfo()
                                }
                                device.deviceAttachmentInfo.channelList = device.subChannelList
                                parent?.updateVdpChannelInfo(device)
                                channelController?.let { controller ->
                                    if (isShowChannelLayout) {
                                        isShowChannelLayout = false
                                        controller.setVisibility(View.GONE)
                                    } else {
                                        isShowChannelLayout = true
                                        controller.setVisibility(View.VISIBLE)
                                    }
                                }
                            } else {
                                parent?.jumpToSelectChannelView(ChoiceMode.SINGLE)
                            }
                        } else {
                            parent?.jumpToSelectChannelView(ChoiceMode.SINGLE)
                        }
                        //切换图标
                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[6]]?.let {
                            // The channel icon flips on every tap, whichever branch ran above.
                            secondMenuList?.get(it)?.let { item ->
                                item.changeIconState =  secondMenuList?.get(it)?.changeIconState !=  true
                            }
                            secondMenuAdapter?.notifyItemChanged(it)
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[7] -> {
                        // Throws if parentP is null.
                        val position = parentP?.playWindow?.currentPosition!!
                        val qvPlayerCore = parentP?.videoPlayer?.getQvPc(position)
                        if (qvPlayerCore != null) {
                            if (parentP?.checkDevicePreview(qvPlayerCore) == true) {
                                // The popup opens only when the red/blue light menu has a row and
                                // the current window passes the preview check.
                                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[7]]?.let {
                                    showPopupWindow(R.layout.play_preview_view_red_blue_light_menu)
                                }
                            }
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[8] -> {
                        val position = parentP?.playWindow?.currentPosition!!
                        val qvPlayerCore = parentP?.videoPlayer?.getQvPc(position)
                        // The fisheye query uses cId, not the player core's cid.
                        if (qvPlayerCore != null) {
                            if (parentP?.checkDevicePreview(qvPlayerCore) == true) {
                                parentP?.queryDeviceFisheyeState(cId)
                            }
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[9] -> {
                        // Corridor mode switches only while the current player is in state 4.
                        if (parent?.currentPc == null || parent?.currentPc?.playerState != 4) {
                            return
                        }
                        parentP?.corridorModeSwitch()

                        // The row is redrawn and the switch view shown only when the corridor icon
                        // has a position in the menu.
                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[9]]?.let {
                            secondMenuAdapter?.notifyItemChanged(it)
                            parent?.showCorridorModeSwitchView(PlayIconManager.oneOneMode)
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[10] -> {
                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[10]]?.let { index ->
                            realTimeStatus = parentP?.switchPlaybackMode(parent?.currentPc) ?: false
                            // The row is redrawn only when the live type actually changed.
                            if (secondMenuList?.get(index)?.strategyLiveType != realTimeStatus) {
                                secondMenuList?.get(index)?.strategyLiveType = realTimeStatus
                                secondMenuAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[11] -> {
                        parentP?.alarmOutputSwitch()
                    }
                    PlayIconManager.finalMenuFixedOrderList[12] -> {
                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[12]]?.let { position ->
                            if (secondMenuList?.get(position)?.changeIconState == false) {
                                return
                            }
                            parentP?.smartLightMenuSwitch()
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[13] -> {
                        parentP?.privacyModeSwitch()
                    }
                    PlayIconManager.finalMenuFixedOrderList[14] -> {
                        parentP?.humanTrackSwitch()
                    }
                    PlayIconManager.finalMenuFixedOrderList[15] -> {
                        //语音喊话
                        parentP?.queryIpsBroadcastInfo()
                    }
                }
            }
        })
    }

    /**
     * Returns false without touching playWindow when the parent is not attached.
     */
    fun isDigitalZoomMode(): Boolean {
        return isParentAttached() && PlayWindowHelper.isDigitalZoomMode(playWindow)
    }

    /**
     * Returns false without touching playWindow when the parent is not attached.
     */
    fun isPtzMode(): Boolean {
        return isParentAttached() && PlayWindowHelper.isPtzMode(playWindow)
    }

    /**
     * Clicks are handled by the adapter listener in initSecondList, so this override does nothing.
     */
    override fun onClick(view: View) {

    }

    /**
     * When the fragment is restored from saved state, it hides itself. The transaction is
     * committed asynchronously, so it takes effect after onCreate returns.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            val ft = parentFragmentManager.beginTransaction()
            ft.hide(this)
            ft.commit()
        }
    }
}
