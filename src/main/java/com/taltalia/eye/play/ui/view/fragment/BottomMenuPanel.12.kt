package com.taltalia.eye.play.ui.view.fragment

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import kotlin.jvm.JvmField

class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    @JvmField
    var cId: String = ""

    /**
     * Redraws the PTZ panel for the tab flags held by parent. The three blocks below are plain
     * ifs, but each clears the other two flags, so plan wins over preset and preset wins over
     * more.
     */
    fun showPtzView() {
        parent?.initPtzController(playPtzViewBinding.mpcView) //初始化ptz控制对象
        if (binding.flView.visibility == View.GONE) { //没显示就显示
            binding.flView.visibility = View.VISIBLE
        }
        if (playPtzViewBinding.rbPan.isChecked) { //如果显示的是云台模式，则显示对应布局
            playPtzViewBinding.mpcView.visibility = View.VISIBLE
        }

        // Throws if parentP or its playWindow is null; the rest of the method assumes a current
        // window exists.
        val currentWindow = parentP?.playWindow?.currentPosition!!
        val channel = parentP?.videoPlayer?.channelMap?.get(currentWindow)
        // Stays null when no channel is mapped to the current window, which skips the IoT check
        // below.
        val device_ = channel?.let { DeviceManager.getDevice(channel.cid) }

        // For an IoT device whose preset tab is checked while parent.preset is set, the pan
        // controller is shown and the preset popup hidden before the flag blocks run.
        if(device_!=null&&device_.isIotDevice()){
            if (playPtzViewBinding.rbPreset.isChecked) {
                if (parent!!.preset) {
                    playPtzViewBinding.mpcView.visibility = View.VISIBLE
                    playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                    parent!!.switchPtzModeView(false)
                }
            }
        }

        if (parent?.plan == true) { //云台模式显示/不显示[远焦,近焦]模块
            parent?.plan = true
            parent?.preset = false
            parent?.more = false
            // channel?.cid is null here when the current window has no mapped channel.
            parentP?.removeDeviceReset(channel?.cid)
            playPtzViewBinding.rbPan.isChecked = true
            playPtzViewBinding.rbPreset.isChecked = false
            playPtzViewBinding.rbMore.isChecked = false
            playPtzViewBinding.mpcView.visibility = View.VISIBLE
            playPtzViewBinding.rbPan.setTextColor(Color.WHITE)
            playPtzViewBinding.rbPreset.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.taltalia.eye.play.R.color.public_text_dark
                )
            )
            playPtzViewBinding.rbMore.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.taltalia.eye.play.R.color.public_text_dark
                )
            )
            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
            val device = DeviceManager.getDevice(parentP?.currentPc?.cid)

            if(device!=null){
                // Key is this fragment's cId plus the channel number, e.g. cId "A1" and channel 2
                // give "A1:2". If currentPc is null the key ends in ":null" and the lookup finds
                // nothing.
                val mapKey = "${cId}:${parentP?.currentPc?.channelNo}"
                //索引7为预置位禁用标记，索引6为云台禁用标记，缺失视为禁用
                val config = DeviceManager.getInstance().deviceEnablePtzStateMap[mapKey]
                parentP?.let{
                    // Tabs are enabled or disabled only while the player is in state 4; in any
                    // other state the tabs keep their previous enabled state.
                    if(it.currentPc?.playerState == 4){
                    if(device.isVsuDevice()){ //VSU设备
                        if (config != null) {
                            // The size test runs first so a short array disables the tab instead
                            // of indexing past its end. For example, a 7-element array disables
                            // preset and still reads index 6 for pan.
                            if(config.size<=7||config[7] == 1){
                                playPtzViewBinding.rbPreset.isEnabled =false
                                playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(),
                                    com.taltalia.eye.play.R.color.grey))
                            }  else {
                                playPtzViewBinding.rbPreset.isEnabled =true}

                            if(config.size<=6||config[6] == 1){
                                playPtzViewBinding.rbPan.isEnabled =false
                                playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(),
                                    com.taltalia.eye.play.R.color.grey))
                            } else playPtzViewBinding.rbPan.isEnabled =true
                        } else {
                            // A preset tab that is still disabled keeps its grey text.
                            if(playPtzViewBinding.rbPreset.isEnabled) {
                                playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(requireContext(),
                                        com.taltalia.eye.play.R.color.public_text_dark
                                    ))
                            }
                            playPtzViewBinding.rbMore.setTextColor(
                                ContextCompat.getColor(requireContext(),
                                    com.taltalia.eye.play.R.color.public_text_dark
                                ))
                    }}else if (device.isIotDevice()) {
                        // IoT devices show the PTZ reset entry in place of the more tab.
                        playPtzViewBinding.rbMore.visibility = View.GONE
                        playPtzViewBinding.tvTextPtzReSet.visibility = View.VISIBLE
                        if(!device.deviceAbility.isSupportPtzReSet){
                            playPtzViewBinding.tvTextPtzReSet.isEnabled =false
                            playPtzViewBinding.tvTextPtzReSet.setTextColor(ContextCompat.getColor(requireContext(),
                                com.taltalia.eye.play.R.color.grey))
                        }else{   playPtzViewBinding.tvTextPtzReSet.isEnabled =true } //ptz复位

                        if(device.isMultiIotForCategory){
                            // Unlike the VSU branch, a missing or short config leaves preset
                            // enabled here; only an explicit 1 at index 7 disables it.
                            if(config!=null&&config.size>7&&config[7] == 1){
                                playPtzViewBinding.rbPreset.isEnabled =false
                                playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(),
                                    com.taltalia.eye.play.R.color.grey))
                                // The controller's middle button is dropped whenever preset is
                                // disabled.
                                playPtzViewBinding.mpcView.setHaveMiddleBtn(false)
                            }  else {
                                playPtzViewBinding.mpcView.setHaveMiddleBtn(true)
                                playPtzViewBinding.rbPreset.isEnabled =true}
                        }
                        parent?.switchPtzModeView(true)
                    } else {
                        playPtzViewBinding.rbMore.visibility = View.VISIBLE
                        playPtzViewBinding.tvTextPtzReSet.visibility = View.GONE
                        parent?.switchPtzModeView(true)
                    }}}}}
        if (parent?.preset == true) { //预置界面显示/不显示[远焦,近焦]模块
            parent?.plan = false
            parent?.preset = true
            parent?.more = false
            playPtzViewBinding.rbPan.isChecked = false
            playPtzViewBinding.rbPreset.isChecked = true
            playPtzViewBinding.rbMore.isChecked = false
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
            playPtzViewBinding.rbPreset.setTextColor(Color.WHITE)
            playPtzViewBinding.rbPan.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.taltalia.eye.play.R.color.public_text_dark
                )
            )
            playPtzViewBinding.rbMore.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.taltalia.eye.play.R.color.public_text_dark
                )
            )
            val device = DeviceManager.getDevice(parentP?.currentPc?.cid)
            if(device!=null){
                val mapKey = "${cId}:${parentP?.currentPc?.channelNo}"
                val config =
                    DeviceManager.getInstance().deviceEnablePtzStateMap[mapKey]
                // Unlike the pan block, this needs currentPc itself to be non-null before any tab
                // state is touched.
                parentP?.currentPc?.let{
                    if (it.playerState == 4) {
                        if (device.isVsuDevice()) {
                            // VSU devices show the preset popup in place of the direction
                            // controller.
                            playPtzViewBinding.mpcView.visibility = View.GONE
                            playPtzViewBinding.presetView.playPopPreset.visibility = View.VISIBLE
                            if(config!=null){
                                if(config.size<=7||config[7] == 1){
                                    playPtzViewBinding.rbPreset.isEnabled =false
                                    playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(),
                                        com.taltalia.eye.play.R.color.grey))
                                }  else {
                                    playPtzViewBinding.rbPreset.isEnabled =true}
                                if(config.size<=6||config[6] == 1){
                                    playPtzViewBinding.rbPan.isEnabled =false
                                    playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(),com.taltalia.eye.play.R.color.grey))
                                } else playPtzViewBinding.rbPan.isEnabled =true
                            } else {
                                playPtzViewBinding.rbPan.setTextColor( ContextCompat.getColor(requireContext(), com.taltalia.eye.play.R.color.public_text_dark))
                                playPtzViewBinding.rbMore.setTextColor(ContextCompat.getColor(requireContext(), com.taltalia.eye.play.R.color.public_text_dark))}
                        } else if (device.isIotDevice()&&device.deviceAbility.isSupportPtz) {
                            playPtzViewBinding.rbPan.isEnabled= true
                            // The more tab is both disabled and hidden for IoT devices; the reset
                            // entry takes its place.
                            playPtzViewBinding.rbMore.isEnabled =false
                            playPtzViewBinding.rbMore.setTextColor(ContextCompat.getColor(requireContext(), com.taltalia.eye.play.R.color.grey))
                            playPtzViewBinding.mpcView.visibility = View.VISIBLE
                            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                            playPtzViewBinding.rbMore.visibility = View.GONE
                            playPtzViewBinding.tvTextPtzReSet.visibility = View.VISIBLE
                            if(!device.deviceAbility.isSupportPtzReSet){
                                playPtzViewBinding.tvTextPtzReSet.isEnabled =false
                                playPtzViewBinding.tvTextPtzReSet.setTextColor(ContextCompat.getColor(requireContext(),com.taltalia.eye.play.R.color.grey))
                            }else{
                                playPtzViewBinding.tvTextPtzReSet.isEnabled =true
                            } //ptz复位
                            // A stored preset list for this device is shown directly; without one
                            // the panel switches mode with false, as at the top of the method.
                            if(parentP?.getDeviceReset(device.cid)!=null){
                                parent?.refreshPresetList(parentP?.getDeviceReset(device.cid))
                            }else{
                                parent!!.switchPtzModeView(false)
                            }
                        } else {
                            // Devices that are neither VSU nor PTZ-capable IoT keep the direction
                            // controller even on the preset tab.
                            playPtzViewBinding.mpcView.visibility = View.VISIBLE
                            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                            parent?.switchPtzModeView(false)
                        }
                    }
                }}
        }
        if (parent?.more == true) {
            parent?.plan = false
            parent?.preset = false
            parent?.more = true
            playPtzViewBinding.rbPan.isChecked = false
            playPtzViewBinding.rbPreset.isChecked = false
            playPtzViewBinding.rbMore.isChecked = true
            playPtzViewBinding.mpcView.visibility = View.GONE
            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
            // The more tab shows only the near/far focus popup.
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.VISIBLE
            playPtzViewBinding.rbMore.setTextColor(Color.WHITE)
            playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), com.taltalia.eye.play.R.color.public_text_dark))
            playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), com.taltalia.eye.play.R.color.public_text_dark))
            val device = DeviceManager.getDevice(parentP?.currentPc?.cid)
            if(device!=null){
                    val mapKey = "${cId}:${parentP?.currentPc?.channelNo}"
                    val config =DeviceManager.getInstance().deviceEnablePtzStateMap[mapKey]
                    parentP?.currentPc?.let{
                        if (it.playerState == 4) {
                            // Only VSU devices get tab states refreshed on the more tab; other
                            // devices keep whatever the earlier tabs set.
                            if (device.isVsuDevice()) {
                                // Same index rules as the pan block: index 7 for preset, index 6
                                // for pan, and a short array disables the tab.
                                if(config!=null){
                                    if(config.size<=7||config[7] == 1){
                                        playPtzViewBinding.rbPreset.isEnabled =false
                                        playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(),
                                            com.taltalia.eye.play.R.color.grey))
                                    }  else {
                                        playPtzViewBinding.rbPreset.isEnabled =true}
                                    if(config.size<=6||config[6] == 1){
                                        playPtzViewBinding.rbPan.isEnabled =false
                                        playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(),com.taltalia.eye.play.R.color.grey))
                                    } else playPtzViewBinding.rbPan.isEnabled =true
                                } else {
                                    playPtzViewBinding.rbPan.setTextColor(
                                        ContextCompat.getColor(requireContext(),
                                            com.taltalia.eye.play.R.color.public_text_dark))
                                    if(playPtzViewBinding.rbPreset.isEnabled ) {
                                        playPtzViewBinding.rbPreset.setTextColor(
                                            ContextCompat.getColor(requireContext(),
                                                com.taltalia.eye.play.R.color.public_text_dark))
                                    }
                                }}}}}
        }

    }
}
