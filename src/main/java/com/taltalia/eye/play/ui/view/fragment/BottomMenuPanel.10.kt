package com.taltalia.eye.play.ui.view.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.databinding.PlayBottomMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewRedBlueLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewSmartLightLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPtzViewBinding
import com.taltalia.eye.play.databinding.PlaySecondDropDownMenuBinding
import com.taltalia.eye.play.databinding.PlaySecondOrderViewBinding
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.listener.impl.SimpleOperationListener
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.view.viewstub.PreviewChannelController
import com.taltalia.eye.play.ui.view.viewstub.PreviewUnlockController
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.qvnet.device.entity.QvAlarmOut
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp
import java.util.HashMap
import java.util.LinkedList

/**
 * Bottom menu of the play screen. It turns playback callbacks into icon states and into inserts
 * and removals of items in the second-level menu.
 */
class BottomMenuPanel : Fragment(), View.OnClickListener, View.OnTouchListener,
    BottomMenuContract.View, OnMenuScrollListener, PresetNumberPicker.OnScrollListener{

    private var operationListener: SimpleOperationListener? = null
    private var channelController: PreviewChannelController? = null
    private var unlockController: PreviewUnlockController? = null

    /**
     * Passed to every onViewInsert and onViewRemove call below.
     */
    private var lnTwoVisible: Boolean = false
    var isOpenAlarmVoice = false
    var isOpenLight = false
    lateinit var fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel

    private var realTimeStatus = false
    private var currentState = 0
    private var secondMenuAdapter: SecondMenuAdapter? = null
    private var secondMenuList: LinkedList<SecondMenuInfo>? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bottomMenuPanel = PlayBottomMenuBinding.inflate(inflater, container, false)
        setBinding(bottomMenuPanel)
        // These bindings bind to the same root, so their views must live inside the bottom menu
        // layout.
        val secondMenuBinding = PlaySecondDropDownMenuBinding.bind(binding.root)
        setMenuBinding(secondMenuBinding)
        val ptzViewBinding = PlayPtzViewBinding.bind(binding.root)
        setPlayPtzViewBinding(ptzViewBinding)
        val commonView = PlaySecondOrderViewBinding.bind(binding.root)
        setPlaySecondOrderViewBinding(commonView)
        // The red-blue, smart-light and fish-eye bindings are inflated without a parent and are
        // not part of the root view.
        val redBlueVoiceBinding = PlayPreviewViewRedBlueLightMenuBinding.inflate(
            layoutInflater
        )
        setPlayRedBlueVoiceViewBinding(redBlueVoiceBinding)
        val smartLightBinding = PlayPreviewViewSmartLightLightMenuBinding.inflate(
            layoutInflater
        )

        val playPreviewViewFishEyeMenuBinding = PlayPreviewViewFishEyeMenuBinding.inflate(layoutInflater)
        setPlaySmartLightViewBinding(smartLightBinding)
        setPlayPreviewViewFishEyeMenuBinding(playPreviewViewFishEyeMenuBinding)

        // initView and addListener run before operationListener exists, so neither can rely on it.
        initView()
        addListener()
        operationListener = object : SimpleOperationListener() {

            override fun operateRecord(isRecording: Boolean) {
                // variableMenuMap gives the item's position in secondMenuList and is absent when
                // the record item is not shown. The item is rebound only when its state actually
                // changes. The PTZ record icon below is updated either way.
                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[2]]?.let { index ->
                    if (secondMenuList?.get(index)?.changeIconState != isRecording) {
                        secondMenuList?.get(index)?.changeIconState = isRecording
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
                playPtzViewBinding.menuRecord1.setImageResource(
                    if (isRecording) R.drawable.live_btn_record_pre
                    else R.drawable.play_selector_playback_btn_record
                )
            }

            override fun operateSound(soundOpen: Boolean) {
                binding.menuSound.setImageResource(
                    if (soundOpen) R.drawable.live_btn_listen_pre
                    else R.drawable.play_selector_bottom_sound
                )
            }

            override fun operatePauseOrResume(isPause: Boolean) {
                if (isPause) binding.menuPause.setImageResource(R.drawable.playback_selector_btn_pause)
                else binding.menuPause.setImageResource(R.drawable.playback_selector_btn_play)
            }

            override fun operatePauseOrResumePic(isPause: Boolean) {
            }

            override fun operateSetAlarmOutMode(alarmOut: QvAlarmOut) {
                parentP?.setAlarmOutConfig(alarmOut)
            }

            // Only 1, 4, 9 and 16 windows are handled, and any other count is ignored. Only the
            // single-window layout clears clickManyWindow and passes true to updateStreamIcon.
            override fun operateWhichCheck(num: Int) {
                when (num) {
                    1 -> {
                        parentP?.windowNumChangeSwitch(1)
                        parentP?.clickManyWindow = false
                        updateStreamIcon(true)
                    }

                    4 -> {
                        parentP?.windowNumChangeSwitch(4)
                        parentP?.clickManyWindow = true
                        updateStreamIcon(false)
                    }

                    9 -> {
                        parentP?.windowNumChangeSwitch(9)
                        parentP?.clickManyWindow = true
                        updateStreamIcon(false)
                    }

                    16 -> {
                        parentP?.windowNumChangeSwitch(16)
                        parentP?.clickManyWindow = true
                        updateStreamIcon(false)
                    }
                }
            }

            override fun operateCloudMode(isCloud: Boolean) {
            }

            override fun enablePrivacyMode(enable: Boolean) {
                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[13]]?.let { index ->
                    if (secondMenuList?.get(index)?.privacyMode != enable) {
                        secondMenuList?.get(index)?.privacyMode = enable
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            override fun enableHumanTrack(enable: Boolean) {
                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[14]]?.also { index ->
                    if (secondMenuList?.get(index)?.changeIconState != enable) {
                        secondMenuList?.get(index)?.changeIconState = enable
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            override fun enableFluent(enable: Boolean) {
                // The handler hop puts both the strategyMode check and the write on the main
                // thread, so callers on other threads are allowed. A new Handler is created on
                // every call.
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post{
                    if (PlayIconManager.strategyMode != enable) {
                        PlayIconManager.strategyMode = enable
                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[10]]?.also { index ->
                            secondMenuAdapter?.notifyItemChanged(index)
                        }
                    }
                }
            }

            // This calls the base enableAlarmOpenSwitch directly, bypassing the override below.
            // Code added to that override will not run for the talk switch.
            override fun enableTalkSwitch(enable: Boolean) {
                // The talk switch is handled like the alarm open switch
                super.enableAlarmOpenSwitch(enable)
            }

            override fun enableAlarmOpenSwitch(enable: Boolean) {
                super.enableAlarmOpenSwitch(enable)
            }

            override fun enableAlarmOut(enable: Boolean) {
                this@BottomMenuPanel.changeToGrayState(enable, 11)
            }

            // Enabling inserts the door-lock item only when it is absent. When it is already
            // present, isSupportLock is recomputed for VDP devices only. Disabling removes the
            // item only if it exists, so repeated calls never add or remove it twice.
            override fun enableUnLockSwitch(enable: Boolean) {
                val doorLock = PlayIconManager.finalMenuFixedOrderList[3]
                if (enable) {
                    var needSupportLock = 0
                    if (!PlayIconManager.variableMenuMap.containsKey(doorLock)) {
                        secondMenuAdapter?.onViewInsert(
                            doorLock,
                            lnTwoVisible, parent?.currentPcGlobalPos?.run {
                                parent?.videoPlayer?.smartList?.get(this)
                            } ?: 0, realTimeStatus
                        )

                    } else {
                        val position = parentP?.playWindow?.currentPosition
                        val subChannel = parentP?.videoPlayer?.channelMap?.get(position)
                        subChannel?.run {
                            val device = DeviceManager.getDevice(cid)
                            device?.run {
                                if (isVdpDevice) {
                                    val ability = deviceAbility
                                    val channelAbility = DeviceManager.getSubChannel(cid, currentShowChannel)
                                    // Lock support needs both the device ability and the
                                    // sub-channel's enabled lock. A missing sub-channel counts as
                                    // unsupported.
                                    needSupportLock = if (ability.isSupportUnlock && channelAbility?.isHaveEnableLock == true){
                                        1
                                    }else {
                                        0
                                    }
                                    PlayIconManager.variableMenuMap[doorLock]?.let { index ->
                                        if (secondMenuList?.get(index)?.isSupportLock == (needSupportLock == 1)){
                                            // This return leaves enableUnLockSwitch itself, not
                                            // just the lambda, because run and let are inline. It
                                            // skips the redraw when isSupportLock already matches.
                                            return
                                        }
                                        secondMenuList?.get(index)?.isSupportLock = needSupportLock != 0
                                        secondMenuAdapter?.notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }
                }else if (PlayIconManager.variableMenuMap.containsKey(doorLock)) {
                    secondMenuAdapter?.onViewRemove(doorLock, lnTwoVisible)
                }
            }

            override fun onStreamTypeChangeAble(changeAble: Boolean) {
                binding.menuStream.isEnabled = changeAble
            }

            // Types 1, 2 and 3 select the main, sub and third stream icons, and any other type
            // leaves the icon unchanged. The window refresh runs for every type.
            override fun operateStreamType(type: Int) {
                when (type) {
                    1 -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream)
                    2 ->binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream)
                    3 ->binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream)
                }
                parentP?.run {
                    playWindow?.run {
                        refreshWndNum(windowNum)
                    }
                }
            }

            override fun operateCorridorMode(corridor: Boolean) {
                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[9]]?.also { index ->
                    secondMenuAdapter?.notifyItemChanged(index)
                }
            }

            override fun enablePtz(enable: Boolean) {
                this@BottomMenuPanel.changeToGrayState(enable, 4)
            }

            // The shared PlayIconManager.micOperate flag is compared before it is written, so the
            // adapter is notified only on a real change.
            override fun operateMic(mic: Boolean) {
                if (PlayIconManager.micOperate != mic) {
                    PlayIconManager.micOperate = mic
                    PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]]?.also { index ->
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            // closeAllStatus is shared through PlayIconManager, and the item is rebound only when
            // it flips.
            override fun operateCloseOrPlay(isClose: Boolean) {
                if (PlayIconManager.closeAllStatus != isClose) {
                    PlayIconManager.closeAllStatus = isClose
                    PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[5]]?.also { index ->
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            override fun operateClose() {
            }

            // The _pre drawable marks the active option: 0 for close, 1 for manual, 2 for auto.
            // Other values leave all three icons unchanged.
            override fun operateLight(type: Int) {
                when (type) {
                    0 -> {
                        playSmartLightViewBinding.ivLightAuto.setImageResource(R.drawable.play_selector_bottom_light_auto)
                        playSmartLightViewBinding.ivLightClose.setImageResource(R.drawable.live_btn_light_close_pre)
                        playSmartLightViewBinding.ivLightManual.setImageResource(R.drawable.play_selector_bottom_light_manual)
                    }
                    1 -> {
                        playSmartLightViewBinding.ivLightAuto.setImageResource(R.drawable.play_selector_bottom_light_auto)
                        playSmartLightViewBinding.ivLightClose.setImageResource(R.drawable.play_selector_bottom_light_close)
                        playSmartLightViewBinding.ivLightManual.setImageResource(R.drawable.live_btn_light_open_pre)
                    }
                    2 -> {
                        playSmartLightViewBinding.ivLightAuto.setImageResource(R.drawable.live_btn_light_auto_pre)
                        playSmartLightViewBinding.ivLightClose.setImageResource(R.drawable.play_selector_bottom_light_close)
                        playSmartLightViewBinding.ivLightManual.setImageResource(R.drawable.play_selector_bottom_light_manual)
                    }
                }
            }

            // A null map hides all three icons with INVISIBLE, so they keep their space. For the
            // light, keys 2 and 4 pair up: whichever is set while the other equals 3 drives the
            // icon, 0 means on and 3 means GONE. Example: {2:0, 4:3, 3:1} shows the light as on
            // and the alarm voice as off, both visible. If both keys equal 3, the first branch
            // wins and the icon is GONE.
            override fun enableRedBlueLight(infoMap: HashMap<Int, Int>?) {
                if (infoMap == null) {
                    playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.INVISIBLE
                    playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.INVISIBLE
                    playRedBlueVoiceViewBinding.ivFillLightMode.visibility = View.INVISIBLE
                    return
                }
                if (infoMap.containsKey(2) && infoMap[2] != null
                    && infoMap[4] != null && infoMap[4] == 3) {
                    isOpenLight = infoMap[2] == 0
                    setRedBlueLightEnableShow(isOpenLight)
                    if (infoMap[2] != 3) {
                        playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.VISIBLE
                    } else playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.GONE
                } else
                    if (infoMap.containsKey(4) && infoMap[4] != null
                             && infoMap[2] != null && infoMap[2] == 3) {
                    isOpenLight = infoMap[4] == 0
                    setRedBlueLightEnableShow(isOpenLight)
                    if (infoMap[4] != 3) {
                        playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.VISIBLE
                    } else playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.GONE
                } else {
                    playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.INVISIBLE
                }
                // Key 3 drives the alarm voice with the same rule: 0 means on, 3 hides it with
                // GONE, and a missing key leaves it INVISIBLE.
                if (infoMap.containsKey(3) && infoMap[3] != null) {
                    isOpenAlarmVoice = infoMap[3] == 0
                    setAlarmVoiceEnableShow(isOpenAlarmVoice)
                    if (infoMap[3] != 3) {
                        playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.VISIBLE
                    } else playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.GONE
                } else {
                    playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.INVISIBLE
                }
            }

            override fun enableSmartLight(enable: Boolean, array: BooleanArray?) {
                if (enable) {
                    // A null array disables all three light buttons. A non-null array needs at
                    // least 3 entries, or get throws.
                    playSmartLightViewBinding.ivLightAuto.isEnabled = array?.get(0) ?: false
                    playSmartLightViewBinding.ivLightManual.isEnabled = array?.get(1) ?: false
                    playSmartLightViewBinding.ivLightClose.isEnabled = array?.get(2) ?: false
                }else this@BottomMenuPanel.changeToGrayState(enable, 12)
            }

            override fun enableSmartLight(enable: Boolean) {
                this@BottomMenuPanel.changeToGrayState(enable, 12)
            }

            // The red-blue light item is inserted or removed only when its presence in
            // variableMenuMap differs, so repeated calls have no effect.
            override fun enableLightAndVoice(enable: Boolean) {
                val redBlueLight = PlayIconManager.finalMenuFixedOrderList[7]
                if (enable) {
                    if (PlayIconManager.variableMenuMap[redBlueLight] == null) {
                        secondMenuAdapter?.onViewInsert(
                            redBlueLight,
                            lnTwoVisible, parent?.currentPcGlobalPos?.run {
                                parent?.videoPlayer?.smartList?.get(this)
                            } ?: 0, realTimeStatus
                        )
                    }
                } else if (PlayIconManager.variableMenuMap[redBlueLight] != null) {
                    secondMenuAdapter?.onViewRemove(redBlueLight, lnTwoVisible)
                }
            }

            override fun cllUpdate() {
                channelController?.cllUpdate()
            }

            override fun setCllChannelInfo(device: Device?) {
                channelController?.setCllChannelInfo(device)
            }

            // The fish-eye item follows the same insert-if-absent and remove-if-present rule.
            override fun showFishEyeEnable(show: Boolean) {
                val fishEye = PlayIconManager.finalMenuFixedOrderList[8]
                if (show) {
                    if (PlayIconManager.variableMenuMap[fishEye] == null) {
                        secondMenuAdapter?.onViewInsert(
                            fishEye,
                            lnTwoVisible, parent?.currentPcGlobalPos?.run {
                                parent?.videoPlayer?.smartList?.get(this)
                            } ?: 0, realTimeStatus
                        )
                    }
                } else if (PlayIconManager.variableMenuMap[fishEye] != null) {
                    secondMenuAdapter?.onViewRemove(fishEye, lnTwoVisible)
                }
            }

            // Resets the current cid to the "-1" sentinel that showVdpMenuType checks for.
            override fun setCurrentCid() {
                super.setCurrentCid()
                this@BottomMenuPanel.setCurrentCid("-1")
                isVdpSupport(false)
            }
            /**
             *  判缺省门铃
             */
            override fun setUnLockState(lockState: Int) {
                unlockController?.setUnlockState(lockState)
            }

            /**
             * 缺省门铃解锁次数
             */
            override fun setLockNum(unlockCount: Int, device: Device?) {
                unlockController?.setLockNum(unlockCount, device)
                unlockController?.clearData()
            }
            /**
             * 缺省门铃直接解锁
             */
            override fun setHDirectUnlockMode(isOpen: Boolean) {
            }

            override fun switchArmingState(open: Boolean, isGlobal: Boolean) {
            }

            // realTimeStatus is stored first because later onViewInsert calls pass it to newly
            // inserted items.
            override fun switchPlaybackMode(realTime: Boolean) {
                realTimeStatus = realTime
                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[10]]?.also { index ->
                    if (secondMenuList?.get(index)?.strategyLiveType != realTime) {
                        secondMenuList?.get(index)?.strategyLiveType = realTime
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            override fun showPrivacyMode(show: Boolean) {
                val privacyMode = PlayIconManager.finalMenuFixedOrderList[13]
                if (show) {
                    if (PlayIconManager.variableMenuMap[privacyMode] == null) {
                        secondMenuAdapter?.onViewInsert(
                            privacyMode,
                            lnTwoVisible, parent?.currentPcGlobalPos?.run {
                                parent?.videoPlayer?.smartList?.get(this)
                            } ?: 0, realTimeStatus
                        )
                    }
                } else if (PlayIconManager.variableMenuMap[privacyMode] != null) {
                    secondMenuAdapter?.onViewRemove(privacyMode, lnTwoVisible)
                }
            }

            override fun showHumanTrack(show: Boolean) {
                val human = PlayIconManager.finalMenuFixedOrderList[14]
                if (show) {
                    if (PlayIconManager.variableMenuMap[human] == null) {
                        secondMenuAdapter?.onViewInsert(
                            human,
                            lnTwoVisible, parent?.currentPcGlobalPos?.run {
                                parent?.videoPlayer?.smartList?.get(this)
                            } ?: 0, realTimeStatus
                        )
                    }
                } else if (PlayIconManager.variableMenuMap[human] != null) {
                    secondMenuAdapter?.onViewRemove(human, lnTwoVisible)
                }
            }

            override fun showArmingView(show: Boolean) {
            }

            // fishEyeData is lateinit and set only here. updateFishEyeView before the first
            // showFishEyeView throws UninitializedPropertyAccessException.
            override fun showFishEyeView(channel: DeviceFishEyeSettingResp.Body.Content.Channel) {
                super.showFishEyeView(channel)
                fishEyeData = channel
                showPopupWindow(R.layout.play_preview_view_fish_eye_menu)
            }

            override fun updateFishEyeView() {
                super.updateFishEyeView()
                switchFishEyeModel(fishEyeData)
            }

            // The item is updated when its state differs from mic or the entry is missing, because
            // a null result is not true.
            override fun enableivMic(mic: Boolean) {
                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]]?.run {
                    if (secondMenuList?.get(this)?.run {
                            changeIconState == mic
                        } != true) {
                        secondMenuList?.get(this)?.changeIconState = mic
                        secondMenuAdapter?.notifyItemChanged(this)
                    }
                }
            }

            // The vdp argument counts only when no sub-channel is selected. Otherwise the device
            // lookup replaces it, and a device that cannot be found counts as non-VDP. With no
            // sub-channel the state then becomes IDLE anyway.
            override fun showVdpMenuType(vdp: Boolean) {
                val isCurrentVdp: Boolean
                val subChannel =
                    parentP?.videoPlayer?.channelMap?.get(parentP?.playWindow?.currentPosition)
                var isVdpDevice = vdp
                subChannel?.run {
                    val currentDevice = DeviceManager.getDevice(cid)
                    isVdpDevice = currentDevice != null && currentDevice.isVdpDevice
                }
                isCurrentVdp = isVdpDevice
                setCurrentState(if (isCurrentVdp) VDP_STATE else VSU_STATE)
                // 当没有窗口被选中或当前窗口没有通道时状态标记为 IDLE_STATE
                if (subChannel == null) {
                    setCurrentState(IDLE_STATE)
                    // "-1" marks that no channel is current. The reset below runs once per
                    // transition, not on every call.
                    if (!TextUtils.equals("-1", getCurrentCid())) {
                        binding.btnPlayback.visibility = View.VISIBLE
                        isVdpSupport(false)
                        this@BottomMenuPanel.setCurrentCid("-1")
                    }
                } else {
                    when (getCurrentState()) {
                        //vdp设备
                        VDP_STATE -> {
                            //vdp 设备更新对比cid
                            if (!TextUtils.equals(getCurrentCid(), subChannel.cid)) {
                                isVdpSupport(true)
                                this@BottomMenuPanel.setCurrentCid(subChannel.cid)
                                val currentDevice = DeviceManager.getDevice(subChannel.cid)
                                if (currentDevice != null) {
                                    val deviceAbility = currentDevice.deviceAbility
                                    // The playback button is INVISIBLE, not GONE, when the device
                                    // lacks playback, so the layout does not shift. If the device
                                    // cannot be found, the button stays visible.
                                    binding.btnPlayback.visibility =
                                        if (deviceAbility.isSupportPlayback) View.VISIBLE else View.INVISIBLE
                                } else {
                                    binding.btnPlayback.visibility = View.VISIBLE
                                }
                            }
                        }
                        //普通设备
                        VSU_STATE -> {
                            binding.btnPlayback.visibility = View.VISIBLE
                            if (!TextUtils.equals(getCurrentCid(), subChannel.cid)) {
                                isVdpSupport(false)
                                this@BottomMenuPanel.setCurrentCid(subChannel.cid)
                            }
                        }
                    }
                }
            }
        }
        // parent must be non-null by now, or !! throws. The listener is handed over only after
        // every callback above is defined.
        parent!!.setOperationListener(operationListener)

        // initMenu runs after the listener is registered with parent.
        initMenu()
        initListener()

        return binding.root
    }
}
