/*
 * Shows the remote-configuration menu for one device and sends each row tap to a specific settings
 * screen. initView reads the device identifiers from the launching intent and chooses which rows
 * to show from the device's kind and its cached ability values. Where those values are missing, it
 * asks the presenter to query them. Presenter answers come back through showAlarmDisarm,
 * showAudioCodec and controlSupportAlarmAudio, which reveal rows or store alarm-audio flags on the
 * device. setListener installs one click handler for every row: it checks network, online state
 * and share permission, then starts the target activity with the uid and, where needed, the model,
 * channel count or type extras.
 */
package com.taltalia.eye.device.config.ui.view

import android.os.Bundle
import android.view.View
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceConfigVBinding
import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract
import com.taltalia.eye.device.config.ui.ktx.advance.DeviceAdvanceConfigActivity
import com.taltalia.eye.device.config.ui.ktx.aiConfig.DeviceAlarmAreaIntrusionActivity
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmingModeSettingActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual.DeviceManualAlarmVoiceControlActivity
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr.DeviceManualAlarmVoiceNvrActivity
import com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration.DeviceAudioEncodeConfigurationActivity
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastActivity
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVActivity
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVActivity
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlNvrActivity
import com.taltalia.eye.device.config.ui.ktx.linkedManagement.LinkManagementActivity
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyChannelNameControlActivity
import com.taltalia.eye.device.config.ui.ktx.networkservice.NetworkServiceActivity
import com.taltalia.eye.device.config.ui.ktx.networksetting.NetworkSettingsActivity
import com.taltalia.eye.device.config.ui.ktx.nvrSoundLight.DeviceSoundAndLightControlNvrActivity
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity
import com.taltalia.eye.device.config.ui.ktx.userManager.UserManagementActivity
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVActivity
import com.taltalia.eye.device.config.ui.model.DeviceConfigVModel
import com.taltalia.eye.device.config.ui.presenter.DeviceConfigVPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvlib.util.QvNetUtil

/**
 * Acts as the View side of DeviceConfigVContract, so presenter results reach the UI only through
 * the overrides in this class.
 */
class DeviceConfigVActivity : BaseDeviceActivity<DcActivityDeviceConfigVBinding, DeviceConfigVContract.Presenter>(),
    DeviceConfigVContract.View {

    /**
     * Model string from the "deviceModel" extra, forwarded unchanged to the alarm settings and
     * video encoding screens; it stays null if the extra is absent.
     */
    var deviceType: String? = null
    /**
     * Overwritten in initView from "device_type" with default 1; the values 11 and 5 send
     * sound-and-light, light and alarm-audio taps to their NVR screens.
     */
    var categoryType: Int = 0
    /**
     * Set to true right before each queryDeviceAbility call in the device-type checks, so the
     * audio codec check that follows does not send a second query; nothing resets it.
     */
    private var isSearch = false  // 是否已经查询过设备能力集
    /**
     * Channel count from "device_channel_list", default 1, passed on to the alarm, video plan,
     * video encode and AI config screens.
     */
    var channelNumSize: Int = 1
    /**
     * Uid string from "intent_device_uid"; most outgoing intents carry this value under the same
     * key.
     */
    var uId: String = ""
    /**
     * The presenter gets a new model and this activity as its view, so its results come back
     * through the View overrides below.
     */
    override fun createPresenter(): DeviceConfigVContract.Presenter = DeviceConfigVPresenter(DeviceConfigVModel(), this)
    override fun getViewBinding() = DcActivityDeviceConfigVBinding.inflate(inflater)

    /**
     * Non-shared devices always pass. For a shared device two checks run in order:
     * checkPermissionType for "15" must succeed, then checkHavePermissionChannel for "15" must
     * return false. The first check that fails shows its own message and makes the method return
     * false.
     */
    private fun shareCheckPermission(): Boolean {
        if (device.isShareDevice()) {
            if (!SharePermissionUtil.checkPermissionType(device, "15")) {
                showMessage(getString(R.string.key_download_nopermission))
                return false
            }
            if (SharePermissionUtil.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period))
                return false
            }
        }
        return true
    }

    /**
     * Stores both alarm-audio flags on the device and replaces the -99 "not yet fetched" value
     * that initView tests; the stored isUploadSiren is what later alarm-audio and audio-library
     * taps forward.
     */
    override fun controlSupportAlarmAudio(isSupportAlarmVoice: Int, isUploadSiren: Int) {
        device?.isSupportAlarmVoice = isSupportAlarmVoice
        device?.isUploadSiren = isUploadSiren
    }

    /**
     * Only changes the visibility of the rows named here; if DeviceManager returns no device for
     * uid, no row changes and no query is sent.
     */
    override fun initView(bundle: Bundle?) {
        deviceType = intent.getStringExtra("deviceModel")
        channelNumSize = intent.getIntExtra("device_channel_list", 1)
        categoryType = intent.getIntExtra("device_type", 1)

        uId = intent.getStringExtra("intent_device_uid").toString()
        setTitlebar(getString(R.string.device_remote_configuration))
        DeviceManager.getDevice(uid)?.let {
            // An IPS device gets a reduced menu: most rows are hidden, the audio library and
            // broadcast rows are shown, and the linked device row is shown only when isIpAdd is
            // false.
            if (it.isIpsDevice()) {
                binding.ovDetail.visibility = View.GONE
                binding.ovAiConfig.visibility = View.GONE
                binding.ovAlarmSettings.visibility = View.GONE
                binding.ovAdvanceSettings.visibility = View.GONE
                binding.ovVideoProgram.visibility = View.GONE
                binding.ovVideoEncode.visibility = View.GONE
                binding.ovLightSettings.visibility = View.GONE
                binding.ovLinkedCemera.visibility = View.GONE

                binding.ovUserManager.visibility = View.GONE
                binding.ovControl.visibility = View.GONE
                binding.ovAlarmAudio.visibility = View.GONE

                binding.ovStorageManage.visibility = View.GONE
                binding.ovSoundLightSettings.visibility = View.GONE
                binding.ovIpsAudioLibrary.visibility = View.VISIBLE
                binding.ovIpsBroadcast.visibility = View.VISIBLE
                if(!it.isIpAdd()){
                    binding.ovLinkedDevice.visibility = View.VISIBLE
                }
                // Alarm voice and siren upload are marked as supported without asking the
                // presenter, so an audio-library tap forwards isUploadSiren as 1.
                it.isSupportAlarmVoice = 1
                it.isUploadSiren = 1
                // If mqtt or sip is missing, one ability query is sent; isSearch then stops the
                // audio codec check from repeating it.
                if (it.mqtt == null || it.sip == null) {
                    isSearch = true
                    p.queryDeviceAbility(uid)
                }
            } else {

                // Comparing with true makes a null ability object count as unsupported, so the row
                // keeps its layout visibility.
                if (it.getDeviceAbility()?.isSupportSoundAndLightControl()==true) {
                    binding.ovSoundLightSettings.visibility = View.VISIBLE
                }
                if (it.getDeviceAbility()?.isSupportLightSetting()==true) {
                    binding.ovLightSettings.visibility = View.VISIBLE
                }
                if (it.getDeviceAbility()?.isSupportSetManualAlarmAudio()==true) {
                    binding.ovAlarmAudio.visibility = View.VISIBLE
                    // -99 表示能力尚未获取
                    if ((it.isIpcDevice() || it.isMultiIpcDevice())
                        && (it.isSupportAlarmVoice == -99
                                || it.isUploadSiren == -99)
                    ) {
                        p.getIsSupportAlarmVoiceAbility(uid)
                    }
                }
                // A disarm value of 1 shows the row at once; any other value, or null, starts an
                // ability query, and its result can reveal the row later through showAlarmDisarm.
                it.getDisarm()?.let { disarm ->
                    if (1 == disarm) {
                        binding.ovAlarmDisarm.visibility = View.VISIBLE
                    } else {
                        isSearch = true
                        p.queryDeviceAbility(uid)
                    }
                } ?: run {
                    isSearch = true
                    p.queryDeviceAbility(uid)
                }
            }
            // Same pattern for the audio codec row, but the query is skipped when isSearch shows
            // one was already sent. Example: a non-IPS device with disarm null and audioSet 0
            // sends exactly one queryDeviceAbility.
            it.getAudioSet()?.let { audioSet ->
                if (1 == audioSet) {
                    binding.ovAudioEncode.visibility = View.VISIBLE
                } else {
                    if (!isSearch) {
                        p.queryDeviceAbility(uid)
                    }
                }
            }
                ?: run {
                    if (!isSearch) {
                        p.queryDeviceAbility(uid)
                    }
                }
        }
    }

    override fun setListener() {
        super.setListener()

        // One handler serves all twenty rows and tells them apart by comparing the clicked view
        // with each binding field in the when below; rows set to GONE cannot receive taps.
        setClickEvent(
            arrayOf(binding.ovLinkedDevice,binding.ovLinkedCemera, binding.ovAudioEncode, binding.ovStorageManage, binding.ovAdvanceSettings, binding.ovDetail, binding.ovControl, binding.ovAlarmSettings, binding.ovVideoProgram, binding.ovVideoEncode,
                binding.ovSoundLightSettings, binding.ovLightSettings, binding.ovAlarmDisarm, binding.ovAlarmAudio, binding.ovUserManager, binding.ovNetworkSettings, binding.ovNetworkService,binding.ovAiConfig,
                binding.ovIpsAudioLibrary,binding.ovIpsBroadcast
            )
        ) {
            // Guards run in this order: network, then online state, then share permission. The
            // first failure shows its message, and the tap opens nothing.
            if(!QvNetUtil.isNetworkConnected(mContext)){
                showMessage(getString(R.string.key_network_unavailable))
                return@setClickEvent
            }
            if(!device.isShowOnline()){
                showMessage(getString(R.string.key_device_offline))
                return@setClickEvent
            }
            if (!shareCheckPermission())
                return@setClickEvent
            when (it) {
                binding.ovDetail -> {
                    // The detail and storage rows start their screens without any extras.
                    startActivity(DeviceDetailVActivity::class.java)
                }

                binding.ovControl -> {
                    startActivity<DeviceControlVActivity> {
                        putExtra("intent_device_uid", uId)
                    }
                }

                binding.ovAlarmSettings -> {
                    startActivity<DeviceAlarmConfigVActivity> {
                        putExtra("deviceModel", deviceType)
                        putExtra("intent_device_uid", uId)
                        putExtra("device_channel_list", channelNumSize)
                    }
                }

                binding.ovVideoProgram -> {
                    startActivity<DeviceVideoPlanVActivity> {
                        putExtra("intent_device_uid", uId)
                        putExtra("device_channel_list", channelNumSize)
                    }
                }

                binding.ovStorageManage -> {
                    startActivity(DeviceStorageListActivity::class.java)
                }

                binding.ovVideoEncode -> {
                    startActivity<DeviceVideoConfigurationActivity> {
                        putExtra("deviceModel", deviceType)
                        putExtra("intent_device_uid", uId)
                        putExtra("device_channel_list", channelNumSize)
                    }
                }

                binding.ovAdvanceSettings -> {
                    startActivity<DeviceAdvanceConfigActivity> {
                        putExtra("intent_device_uid", uId)
                    }
                }

                binding.ovSoundLightSettings -> {
                    //类型11、5或多通道且非多目IPC的设备进入NVR页面
                    if (categoryType == 11 || categoryType == 5 || device.getChannelNum() > 1 && !device.isMultiIpcDevice()) {
                        startActivity<DeviceSoundAndLightControlNvrActivity> {
                            putExtra("intent_device_uid", uId)
                        }
                    } else {
                        startActivity<DeviceSoundAndLightControlActivity> {
                            putExtra("intent_device_uid", uId)
                            putExtra("index", 0)
                            putExtra("type", "IPC")
                            putExtra("title", "name")
                        }
                    }
                }

                binding.ovLightSettings -> {
                    // Fish devices always get the single-channel light screen, whatever their
                    // category or channel count.
                    if (device.isFishDevice()) {
                        startActivity<DeviceLightSettingControlActivity> {
                            putExtra("intent_device_uid", uid)
                            putExtra("type", "IPC")
                        }
                    } else {
                        // Unlike the sound-and-light rule, a multi-IPC device counts here on its
                        // own. The same categoryType 1, 4-channel multi-IPC device gives true and
                        // opens the NVR light screen.
                        if (categoryType == 11 || categoryType == 5 || device.getChannelNum() > 1 || device.isMultiIpcDevice()) {
                            startActivity<DeviceLightSettingControlNvrActivity> {
                                putExtra("intent_device_uid", uId)
                            }
                        } else {
                            startActivity<DeviceLightSettingControlActivity> {
                                putExtra("intent_device_uid", uid)
                                putExtra("type", "IPC")
                            }
                        }
                    }
                }

                binding.ovAudioEncode -> {
                    startActivity<DeviceAudioEncodeConfigurationActivity> {
                        putExtra("intent_device_uid", uId)
                    }
                }

                binding.ovAlarmDisarm -> {
                    startActivity<DeviceAlarmDisarmingModeSettingActivity> {
                        putExtra("intent_device_uid", uId)
                    }
                }

                binding.ovAlarmAudio -> {
                    // Only category 11 or 5 picks the NVR screen; the channel count plays no part
                    // here.
                    if (categoryType == 11 || categoryType == 5) {
                        startActivity<DeviceManualAlarmVoiceNvrActivity> {
                            putExtra("intent_device_uid", uId)
                        }
                    } else {
                        startActivity<DeviceManualAlarmVoiceControlActivity> {
                            putExtra("intent_device_uid", uId)
                            // Forwards whatever isUploadSiren holds at the moment of the tap, as
                            // set by controlSupportAlarmAudio or by the IPS branch of initView.
                            putExtra("manual_alarm_audio_upload", device.isUploadSiren)
                        }
                    }
                }

                binding.ovUserManager -> {
                    startActivity<UserManagementActivity> {
                        putExtra("intent_device_uid", uId)
                    }
                }

                binding.ovNetworkSettings -> {
                    startActivity<NetworkSettingsActivity> {
                        putExtra("intent_device_uid", uId)
                    }
                }
                binding.ovNetworkService -> {
                    startActivity<NetworkServiceActivity> {
                        putExtra("intent_device_uid", uId)
                    }
                }
                binding.ovAiConfig -> {
                    startActivity<DeviceAlarmAreaIntrusionActivity> {
                        putExtra("intent_device_uid", uId)
                        putExtra("device_channel_list", channelNumSize)
                    }
                }
                binding.ovLinkedCemera -> {
                    startActivity<DeviceModifyChannelNameControlActivity> {
                        putExtra("intent_device_uid", uId)
                        // The linked camera and linked device rows both take the device type from
                        // the device object, not from categoryType.
                        putExtra("intent_device_type", device.getDeviceType())
                    }
                }
                binding.ovLinkedDevice -> {
                    startActivity<LinkManagementActivity> {
                        putExtra("intent_device_uid", uId)
                        putExtra("intent_device_type", device.getDeviceType())
                    }
                }
                binding.ovIpsAudioLibrary->{
                    // The IPS audio library row opens the same manual alarm voice screen as the
                    // non-NVR alarm audio row, with the same extras.
                    startActivity<DeviceManualAlarmVoiceControlActivity> {
                        putExtra("intent_device_uid", uId)
                        putExtra("manual_alarm_audio_upload", device.isUploadSiren)
                    }
                }
                binding.ovIpsBroadcast-> {
                    startActivity<DeviceBroadCastActivity> {
                        putExtra("intent_device_uid", uId)
                    }
                }
            }
        }
    }


    /**
     * Only reveals the disarm row; nothing in this class hides it again.
     */
    override fun showAlarmDisarm() {
        binding.ovAlarmDisarm.visibility = View.VISIBLE
    }

    /**
     * Reveals the audio encode row, for example after initView found audioSet null or not 1 and
     * asked for an ability query.
     */
    override fun showAudioCodec() {
        binding.ovAudioEncode.visibility = View.VISIBLE
    }
}
