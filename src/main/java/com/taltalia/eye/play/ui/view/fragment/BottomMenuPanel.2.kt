package com.taltalia.eye.play.ui.view.fragment

import android.graphics.Color
import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import kotlin.jvm.JvmField

/**
 * Bottom tab strip for the PTZ controls, with Pan, Preset and More tabs. A tab switch updates
 * three things: the parent's mode flags, the tab text colours and which popups are visible.
 */
class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener,
    OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    /**
     * When set, this reference is used ahead of the parent fragment lookup in the getter at the
     * bottom of the class.
     */
    private var parentFragment: PreviewFragmentQv? = null
    private var parentPresenter: PreviewPresenterQv? = null

    /**
     * First half of the capability-map key "cId:channelNo". It is exposed to Java as a plain
     * field.
     */
    @JvmField
    var cId = ""

    /**
     * The handler receives the panel explicitly. Each branch calls requireContext(), which throws
     * if the panel is not attached, so it must only run while the fragment is attached.
     */
    companion object {
        // 切换pop
        private fun onCheckedChange(panel: BottomMenuPanel, rg: RadioGroup?, checkedId: Int) { //切换界面
            // Each branch sets plan, preset and more so that exactly one is true, matching the
            // checked tab.
            if (checkedId == com.taltalia.eye.play.R.id.rb_pan) {
                panel.parent?.plan = true
                panel.parent?.preset = false
                panel.parent?.more = false
                panel.playPtzViewBinding.mpcView.visibility = View.VISIBLE
                // The selected tab is set to white first. A capability check further down may then
                // set grey, and that grey wins because it runs last.
                panel.playPtzViewBinding.rbPan.setTextColor(Color.WHITE)
                panel.playPtzViewBinding.rbPreset.setTextColor(
                    ContextCompat.getColor(
                        panel.requireContext(),
                        com.taltalia.eye.play.R.color.public_text_dark
                    )
                )
                panel.playPtzViewBinding.rbMore.setTextColor(
                    ContextCompat.getColor(
                        panel.requireContext(),
                        com.taltalia.eye.play.R.color.public_text_dark
                    )
                )
                panel.playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                panel.playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
                // The device is found by the current pc's cid, but the capability key uses cId.
                // Both must name the same device for the flags to apply. A null channelNo becomes
                // the text "null" inside the key.
                val device = DeviceManager.getDevice(panel.parentP?.getCurrentPc()?.getCid())
                if (device != null) {
                    // Only the Pan tab calls removeDeviceReset, and it does so before any
                    // capability check.
                    panel.parentP?.removeDeviceReset(device.cid)
                    //根据能力判断云台与预置点是否可用
                    val isEnaPtzPri = DeviceManager.getInstance().deviceEnablePtzStateMap["${panel.cId}:${panel.parentP?.getCurrentPc()?.channelNo}"]
                    if (device.isVsuDevice) {
                        //vsu 下标7控制预置点，下标6控制云台，值为1时禁用
                        panel.playPtzViewBinding.rbMore.visibility = View.VISIBLE
                        panel.playPtzViewBinding.tvTextPtzReSet.visibility = View.GONE
                        // With no map entry, isEnabled is left untouched, so each tab keeps
                        // whatever an earlier switch set.
                        if (isEnaPtzPri != null) {
                            // Index 7 is read only when size > 7; a shorter array disables Preset.
                            // For example, [0,0,0,0,0,0,1,0] disables Pan and enables Preset. A
                            // size-7 array disables Preset and still reads Pan from index 6.
                            if (isEnaPtzPri.size > 7) {
                                // Any value other than 1, including 0, enables the tab.
                                if (isEnaPtzPri[7] != 1) {
                                    panel.playPtzViewBinding.rbPreset.isEnabled = true
                                } else {
                                    panel.playPtzViewBinding.rbPreset.isEnabled = false
                                    panel.playPtzViewBinding.rbPreset.setTextColor(
                                        ContextCompat.getColor(
                                            panel.requireContext(),
                                            com.taltalia.eye.play.R.color.grey
                                        )
                                    )
                                }

                            } else {
                                panel.playPtzViewBinding.rbPreset.isEnabled = false
                                panel.playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.grey
                                    )
                                )
                            }
                            // Size 7 is enough here, because only index 6 is read.
                            if (isEnaPtzPri.size > 6) {
                                if (isEnaPtzPri[6] != 1) {
                                    panel.playPtzViewBinding.rbPan.isEnabled = true
                                } else {
                                    panel.playPtzViewBinding.rbPan.isEnabled = false
                                    panel.playPtzViewBinding.rbPan.setTextColor(
                                        ContextCompat.getColor(
                                            panel.requireContext(),
                                            com.taltalia.eye.play.R.color.grey
                                        )
                                    )
                                }
                            } else {
                                panel.playPtzViewBinding.rbPan.isEnabled = false
                                panel.playPtzViewBinding.rbPan.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.grey
                                    )
                                )
                            }
                        } else {
                            // Dark text is restored only while Preset is enabled, so a Preset tab
                            // disabled by an earlier switch stays grey.
                            if (panel.playPtzViewBinding.rbPreset.isEnabled) {
                                panel.playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.public_text_dark
                                    )
                                )
                            }
                            panel.playPtzViewBinding.rbMore.setTextColor(
                                ContextCompat.getColor(
                                    panel.requireContext(),
                                    com.taltalia.eye.play.R.color.public_text_dark
                                )
                            )
                        }

                    } else if (device.isIotDevice) {
                        //IOT
                        panel.playPtzViewBinding.rbMore.visibility = View.GONE
                        // IoT devices show the PTZ reset text in place of the More tab.
                        panel.playPtzViewBinding.tvTextPtzReSet.visibility = View.VISIBLE
                        if (!device.deviceAbility.isSupportPtzReSet) {
                            panel.playPtzViewBinding.tvTextPtzReSet.isEnabled = false
                            panel.playPtzViewBinding.tvTextPtzReSet.setTextColor(
                                ContextCompat.getColor(
                                    panel.requireContext(),
                                    com.taltalia.eye.play.R.color.grey
                                )
                            )
                        } else {
                            // isEnabled is set back to true explicitly because an earlier switch
                            // may have disabled this same view.
                            panel.playPtzViewBinding.tvTextPtzReSet.isEnabled = true
                        }
                        // The Pan tab passes true here; the Preset tab passes false for the same
                        // device kinds.
                        panel.parent?.switchPtzModeView(true)
                    }else {
                        //其他设备
                        panel.playPtzViewBinding.rbMore.visibility = View.VISIBLE
                        // Devices that are neither VSU nor IoT get no capability check, so Pan and
                        // Preset keep their current enabled state.
                        panel.playPtzViewBinding.tvTextPtzReSet.visibility = View.GONE
                        panel.parent?.switchPtzModeView(true)
                    }
                }
            } else if (checkedId == com.taltalia.eye.play.R.id.rb_preset) {
                panel.parent?.plan = false
                panel.parent?.preset = true
                panel.parent?.more = false
                panel.playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
                // Same colour rule as the Pan branch: the selected tab is white, and grey from a
                // later capability check overrides it.
                panel.playPtzViewBinding.rbPreset.setTextColor(Color.WHITE)
                panel.playPtzViewBinding.rbPan.setTextColor(
                    ContextCompat.getColor(
                        panel.requireContext(),
                        com.taltalia.eye.play.R.color.public_text_dark
                    )
                )
                panel.playPtzViewBinding.rbMore.setTextColor(
                    ContextCompat.getColor(
                        panel.requireContext(),
                        com.taltalia.eye.play.R.color.public_text_dark
                    )
                )
                val device = DeviceManager.getDevice(panel.parentP?.getCurrentPc()?.getCid())
                if (device != null) {
                    // Same "cId:channelNo" key as in the Pan branch.
                    val isEnaPtzPri = DeviceManager.getInstance().deviceEnablePtzStateMap["${panel.cId}:${panel.parentP?.getCurrentPc()?.channelNo}"]
                    if (device.isVsuDevice) {
                        //vsu 下标7控制预置点，下标6控制云台，值为1时禁用
                        panel.playPtzViewBinding.rbMore.visibility = View.VISIBLE
                        panel.playPtzViewBinding.tvTextPtzReSet.visibility = View.GONE
                        // Only VSU devices swap mpcView for the preset popup. IoT and other
                        // devices keep mpcView visible and the preset popup hidden, even on this
                        // tab.
                        panel.playPtzViewBinding.mpcView.visibility = View.GONE
                        panel.playPtzViewBinding.presetView.playPopPreset.visibility = View.VISIBLE
                        if (isEnaPtzPri != null) {
                            if (isEnaPtzPri.size > 7) {
                                if (isEnaPtzPri[7] != 1) {
                                    panel.playPtzViewBinding.rbPreset.isEnabled = true
                                } else {
                                    panel.playPtzViewBinding.rbPreset.isEnabled = false
                                    panel.playPtzViewBinding.rbPreset.setTextColor(
                                        ContextCompat.getColor(
                                            panel.requireContext(),
                                            com.taltalia.eye.play.R.color.grey
                                        )
                                    )
                                }

                            } else {
                                panel.playPtzViewBinding.rbPreset.isEnabled = false
                                panel.playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.grey
                                    )
                                )
                            }
                            if (isEnaPtzPri.size > 6) {
                                if (isEnaPtzPri[6] != 1) {
                                    panel.playPtzViewBinding.rbPan.isEnabled = true
                                } else {
                                    panel.playPtzViewBinding.rbPan.isEnabled = false
                                    panel.playPtzViewBinding.rbPan.setTextColor(
                                        ContextCompat.getColor(
                                            panel.requireContext(),
                                            com.taltalia.eye.play.R.color.grey
                                        )
                                    )
                                }
                            } else {
                                panel.playPtzViewBinding.rbPan.isEnabled = false
                                panel.playPtzViewBinding.rbPan.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.grey
                                    )
                                )
                            }
                        } else {
                            panel.playPtzViewBinding.rbPan.setTextColor(
                                ContextCompat.getColor(
                                    panel.requireContext(),
                                    com.taltalia.eye.play.R.color.public_text_dark
                                )
                            )
                            panel.playPtzViewBinding.rbMore.setTextColor(
                                ContextCompat.getColor(
                                    panel.requireContext(),
                                    com.taltalia.eye.play.R.color.public_text_dark
                                )
                            )
                        }
                    } else if (device.isIotDevice) {
                        //IOT
                        panel.playPtzViewBinding.rbMore.visibility = View.GONE
                        panel.playPtzViewBinding.tvTextPtzReSet.visibility = View.VISIBLE
                        if (!device.deviceAbility.isSupportPtzReSet) {
                            panel.playPtzViewBinding.tvTextPtzReSet.isEnabled = false
                            panel.playPtzViewBinding.tvTextPtzReSet.setTextColor(
                                ContextCompat.getColor(
                                    panel.requireContext(),
                                    com.taltalia.eye.play.R.color.grey
                                )
                            )
                        } else {
                            panel.playPtzViewBinding.tvTextPtzReSet.isEnabled = true
                        }
                        // IoT devices still show mpcView on the Preset tab, with the mode switched
                        // using false.
                        panel.playPtzViewBinding.mpcView.visibility = View.VISIBLE
                        panel.playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                        panel.parent?.switchPtzModeView(false)
                    }else {
                        panel.playPtzViewBinding.mpcView.visibility = View.VISIBLE
                        panel.playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                        panel.parent?.switchPtzModeView(false)
                    }
                }
            } else if (checkedId == com.taltalia.eye.play.R.id.rb_more) {
                // The More tab hides mpcView and the preset popup and shows the near-focus popup,
                // whatever the device kind.
                panel.parent?.plan = false
                panel.parent?.preset = false
                panel.parent?.more = true
                panel.playPtzViewBinding.mpcView.visibility = View.GONE
                panel.playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                panel.playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.VISIBLE
                panel.playPtzViewBinding.rbMore.setTextColor(Color.WHITE)
                panel.playPtzViewBinding.rbPan.setTextColor(
                    ContextCompat.getColor(
                        panel.requireContext(),
                        com.taltalia.eye.play.R.color.public_text_dark
                    )
                )
                panel.playPtzViewBinding.rbPreset.setTextColor(
                    ContextCompat.getColor(
                        panel.requireContext(),
                        com.taltalia.eye.play.R.color.public_text_dark
                    )
                )
                val device = DeviceManager.getDevice(panel.parentP?.getCurrentPc()?.getCid())
                if (device != null) {
                    val isEnaPtzPri =
                        DeviceManager.getInstance().deviceEnablePtzStateMap["${panel.cId}:${panel.parentP?.getCurrentPc()?.channelNo}"]
                    // Only VSU devices are checked on this tab. The visibility of rbMore and the
                    // reset text is not changed here, so it keeps the values from the previous tab
                    // switch.
                    if (device.isVsuDevice) {
                        //vsu 下标7控制预置点，下标6控制云台，值为1时禁用
                        if (isEnaPtzPri != null) {
                            if (isEnaPtzPri.size > 7) {
                                if (isEnaPtzPri[7] != 1) {
                                    panel.playPtzViewBinding.rbPreset.isEnabled = true
                                } else {
                                    panel.playPtzViewBinding.rbPreset.isEnabled = false
                                    panel.playPtzViewBinding.rbPreset.setTextColor(
                                        ContextCompat.getColor(
                                            panel.requireContext(),
                                            com.taltalia.eye.play.R.color.grey
                                        )
                                    )
                                }
                            } else {
                                panel.playPtzViewBinding.rbPreset.isEnabled = false
                                panel.playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.grey
                                    )
                                )
                            }
                            if (isEnaPtzPri.size > 6) {
                                if (isEnaPtzPri[6] != 1) {
                                    panel.playPtzViewBinding.rbPan.isEnabled = true
                                } else {
                                    panel.playPtzViewBinding.rbPan.isEnabled = false
                                    panel.playPtzViewBinding.rbPan.setTextColor(
                                        ContextCompat.getColor(
                                            panel.requireContext(),
                                            com.taltalia.eye.play.R.color.grey
                                        )
                                    )
                                }
                            } else {
                                panel.playPtzViewBinding.rbPan.isEnabled = false
                                panel.playPtzViewBinding.rbPan.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.grey
                                    )
                                )
                            }
                        } else {
                            panel.playPtzViewBinding.rbPan.setTextColor(
                                ContextCompat.getColor(
                                    panel.requireContext(),
                                    com.taltalia.eye.play.R.color.public_text_dark
                                )
                            )
                            // As on the Pan tab, a Preset tab left disabled stays grey.
                            if (panel.playPtzViewBinding.rbPreset.isEnabled) {
                                panel.playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.public_text_dark
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The cast is nullable: with no parent fragment the result is null, and every caller's ?. then
     * skips the call. A parent of any other type throws ClassCastException. parentP falls back in
     * the same way, to the parent's p.
     */
    private val parent: PreviewFragmentQv?
        get() = parentFragment ?: getParentFragment() as PreviewFragmentQv?

    private val parentP: PreviewPresenterQv?
        get() = parentPresenter ?: parent?.p
}
