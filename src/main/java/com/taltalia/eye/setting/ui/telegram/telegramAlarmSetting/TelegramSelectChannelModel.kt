/*
 * Provides the data layer for choosing which devices send alarms to a Telegram chat, with every
 * operation reporting back through a listener or an Observable rather than returning a value.
 * Alarm push status comes from an SDK callback and is merged into a caller-supplied map, while
 * Telegram device configs and updates run as coroutines in `launch`. The device list is an Rx
 * stream delivered on the main thread, and online-status listeners are registered with the core
 * singleton.
 */
package com.taltalia.eye.setting.ui.telegram.telegramAlarmSetting

import com.taltalia.core.QvCore
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvnet.device.QvOnlineDeviceHelper
import com.taltalia.qvtelegram.QvTelegramSDK
import com.taltalia.qvtelegram.entity.reponse.QvTelegramNewDeviceInfoResp
import com.taltalia.qvtelegram.entity.request.QvUpdateDeviceAlarmTypeReq
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class TelegramSelectChannelModel : BaseViewModel(), TelegramSelectChannelContract.Model {
    override fun onDestroy() {}

    fun onStart() {}

    /**
     * Fills the caller's map in place and hands that same map to the listener, so entries already
     * present are kept. For example, a device whose channels have ifpush 0 and 1 becomes true, and
     * a device with no channels but ifpush 1 also becomes true.
     */
    override fun queryAlarmSwitchStatus(
        deviceMap: MutableMap<String, Boolean>,
        alarmDeviceInfo: AlarmQueryDeviceContent,
        loadListener: LoadListener<MutableMap<String, Boolean>>
    ) {
        QvOpenSDK.getInstance().queryAlarmDeviceOpenStatus(alarmDeviceInfo) { result ->
            if (result.code == 0 && result.result != null) {
                val response: QvAlarmQueryDeviceConfig = result.result
                response.deviceList.forEach {
                    val devId = it.devid
                    // An entry that is already true stays true, because later steps only set true
                    // or run the fallback when the value is false.
                    if (!deviceMap.containsKey(devId)) {
                        deviceMap[devId] = false
                    }
                    it.channel?.forEach { channel ->
                        if (channel.ifpush == 1) {
                            deviceMap[devId] = true
                        }
                    }
                    // No channel has push enabled: fall back to the device-level push switch
                    if (!deviceMap[devId]!!) {
                        deviceMap[devId] = it.ifpush == 1
                    }
                }
            } else {
                // On failure the toast is shown, yet the listener still receives the map with its
                // unchanged contents.
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }

            loadListener.onResult(QvResult(deviceMap))
        }
    }

    override fun queryAlarmSwitchStatus(
        chatId: String,
        loadListener: LoadListener<MutableMap<String, QvTelegramNewDeviceInfoResp>>
    ) {
        // LinkedHashMap keeps devices in response order; if two configs share a deviceId, the
        // later one overwrites the earlier.
        val deviceMap : MutableMap<String, QvTelegramNewDeviceInfoResp> = LinkedHashMap()
        launch {
            val result = QvTelegramSDK.queryDeviceConfig(chatId)
            result.result?.let {
                if (it.isNotEmpty()) {
                    it.forEach {  config ->
                        config.deviceId?.let { id -> deviceMap.put(id, config) }
                    }
                }
            }
            // Runs even when the result is null or empty, so the listener then gets an empty map.
            loadListener.onResult(QvResult(deviceMap))
        }
    }

    override fun updateAlarmSwitchStatus(
        qvUpdateDeviceAlarmTypeReq: QvUpdateDeviceAlarmTypeReq,
        loadListener: SimpleLoadListener
    ) {
        launch {
            // The SDK's result code is passed straight to the listener without checking.
            val code = QvTelegramSDK.updateDeviceConfig(qvUpdateDeviceAlarmTypeReq)
            loadListener.onResult(code)
        }
    }

    /**
     * Batch form that sends every request in one `updateDeviceChannelConfig` call.
     */
    override fun updateAlarmSwitchStatus(
        qvUpdateDeviceAlarmTypeReq: List<QvUpdateDeviceAlarmTypeReq>,
        loadListener: SimpleLoadListener
    ) {
        launch {
            val code = QvTelegramSDK.updateDeviceChannelConfig(qvUpdateDeviceAlarmTypeReq)
            loadListener.onResult(code)
        }
    }

    override fun queryDeviceList(refresh: Boolean): Observable<AppComResult<List<Device>>> {
        // Observes on the main thread so subscribers can touch UI directly.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(refresh)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun addDeviceOnlineStatusListener(listener: QvOnlineDeviceHelper.DeviceOnlineStatusListener?) {
        // A null listener is ignored instead of being passed to the core.
        if (listener == null) return
        QvCore.getInstance().addOnlineListener(listener)
    }

    override fun removeDeviceOnlineStatusListener(listener: QvOnlineDeviceHelper.DeviceOnlineStatusListener?) {
        if (listener == null) return
        QvCore.getInstance().removeOnlineListener(listener)
    }
}
