/*
 * Keeps device-shadow state in sync for the signed-in user. When the device list loads, eligible
 * devices are subscribed over HTTP. Each successful subscription records its cids in subscribeSet
 * and fetches their current states, which are delivered through onDeviceShadowSubscribe. Live
 * changes come from QvMqttManager and are forwarded to the public callback properties, and every
 * MQTT connect re-fetches states for all recorded cids. Login starts the MQTT client, and logout
 * unsubscribes everything before shutting MQTT down.
 */
package com.taltalia.shadow

import com.taltalia.openapi.QvUserHelper
import com.taltalia.publico.QvDeviceListHelper
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SDKConfig
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.qvweb.userauth.QvLocationManager
import com.taltalia.shadow.http.QvShadowHttpManager
import com.taltalia.shadow.http.entity.QvDeviceShadowStatusResponse
import com.taltalia.shadow.http.entity.QvDevicesShadowStatusResponse
import com.taltalia.shadow.mqtt.QvMqttManager

object QvShadowHelper {

    /**
     * Cids whose subscribe request succeeded. Entries are added only in success callbacks and
     * removed only in unsubscribe callbacks, and they are used to skip cids that are already
     * subscribed.
     */
    private val subscribeSet: HashSet<String> by lazy { HashSet<String>() }

    /**
     * Public hooks. While a hook is null, its events are dropped, so set it before the matching
     * events can arrive.
     */
    var onDeviceShadowStateChange: ((QvMqttDeviceShadowMessage) -> Unit)? = null
    var onCloudDoorbellInfoChange: ((QvDevice) -> Unit)? = null
    var onCloudDoorbellEntranceDelete: ((String, String) -> Unit)? = null
    var onDeviceShadowSubscribe: ((List<QvMqttDeviceShadowMessage>) -> Unit)? = null
    var onLicenseUnbind: ((String) -> Unit)? = null

    /**
     * Assigns the device-list shadowListener and every QvMqttManager callback, so calling this
     * again replaces the earlier handlers.
     */
    fun init() {
        LogUtil.i("init shadow")
        QvOAuthManager.getInstance().init()
        QvLocationManager.getInstance().addQueryServiceType(2, false)
        QvUserHelper.getInstance().addUserLoginInterface(object : QvUserHelper.QvUserLoginListener {
            override fun onLogin(user: QvUser) {
                QvMqttManager.initMqttClient()
            }

            override fun onLogout() {
                stopDeviceShadow()
            }

        })
        // Each filter keeps the user's own devices plus shared devices whose shareState is -1 or
        // 1. For example, a shared device with shareState 0 is never subscribed from here.
        QvDeviceListHelper.getInstance().shadowListener = { result: QvResult<List<QvDevice>?> ->
            if (result.retSuccess() && result.result != null) {
                if (SDKConfig.SUPPORT_ALL_DEVICE_SHADOW) {
                    subscribeAllDeviceShadow(result.result!!.filter {
                        LogUtil.i("is share device:${it.isShareDevice}  shareState:${it.shareState}")
                        return@filter !it.isShareDevice || it.shareState == -1 || it.shareState == 1
                    })
                } else {
                    subscribeDeviceShadow(result.result!!.filter {
                        LogUtil.i("is share device:${it.isShareDevice}  shareState:${it.shareState}")
                        return@filter !it.isShareDevice || it.shareState == -1 || it.shareState == 1
                    })
                }

                // This runs whatever SUPPORT_ALL_DEVICE_SHADOW is set to, so devices with a umid
                // also go through the stricter subscribeDeviceShadow selection.
                subscribeDeviceShadow(result.result!!.filter {
                    LogUtil.i("is share device:${it.isShareDevice}  shareState:${it.shareState}")
                    return@filter it.umid?.isNotEmpty() == true && (!it.isShareDevice || it.shareState == -1 || it.shareState == 1)
                })
            }
        }

        QvMqttManager.onDeviceShadowStateChange = {
            LogUtil.i("onDeviceShadowStateChange :$it")
            onDeviceShadowStateChange?.invoke(it)
        }
        QvMqttManager.onCloudDoorbellInfoChange = {
            onCloudDoorbellInfoChange?.invoke(it)
        }
        // Each MQTT connect re-reads states for all recorded cids, so changes missed while
        // disconnected are refreshed.
        QvMqttManager.onMqttConnectSuccessListener = {
            reGetDeviceShadowInfo()
        }
        QvMqttManager.onLicenseUnbind = {
            onLicenseUnbind?.invoke(it)
        }

        QvMqttManager.onCloudDoorbellEntranceDelete = { userHouseId, entranceId ->
            onCloudDoorbellEntranceDelete?.invoke(userHouseId, entranceId)
        }
    }

    /**
     * The bulk unsubscribe is only requested here. subscribeSet is cleared later, in its HTTP
     * callback, and the MQTT teardown does not wait for it.
     */
    fun stopDeviceShadow() {
        LogUtil.i("stopDeviceShadow")
        unSubscribeAllDeviceShadow()
        QvMqttManager.unInitMqtt()
    }

    /**
     * 订阅指定设备的设备影子
     */
    fun subscribeDeviceShadow(qvDevice: List<QvDevice>) {
        // A disabled feature flag or an empty list returns without any HTTP call.
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW || qvDevice.isEmpty()) {
            return
        }
        val cidList = arrayListOf<String>()
        // A device qualifies only with a non-empty umid, shadow ability and a cid not already in
        // subscribeSet. If none qualify, subscribeDevicesShadow is still called with an empty
        // list.
        val pair = qvDevice.filter {
            it.umid?.isNotEmpty() == true
                    && it.qvDeviceAbility.isSupportDeviceShadow()
                    && !subscribeSet.contains(it.realCid)
        }.map {
            // cidList is filled as a side effect of map, so it holds the same cids as pair, in the
            // same order.
            cidList.add(it.realCid)
            // Each pair links one cid to a single field, "Device_state".
            it.realCid to listOf(
                SUBSCRIBE_FIELD_DEVICE_STATE
            )
        }
        QvShadowHttpManager.subscribeDevicesShadow(pair) { result ->
            if (result.retSuccess()) {
                // Cids are recorded only after the server succeeds. On failure nothing is stored,
                // so a later list load will try them again.
                subscribeSet.addAll(cidList)
                startGetDeviceShadowInfo(cidList)
            }
        }
    }

    fun subscribeDeviceShadow(qvDevice: QvDevice) {
        subscribeDeviceShadow(listOf(qvDevice))
    }

    /**
     * The selection here is wider: IP-added devices are skipped, no umid is needed, and fisheye or
     * new alarm-out devices qualify even without shadow ability.
     */
    fun subscribeAllDeviceShadow(qvDevice: List<QvDevice>) {
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW || qvDevice.isEmpty()) {
            return
        }
        val cidList = arrayListOf<String>()
        val pair = qvDevice.filter {
            !it.isIpAddDevice && !subscribeSet.contains(it.realCid)
                    && (it.qvDeviceAbility.isSupportDeviceShadow() || it.isFisheyeDevice || it.qvDeviceAbility.isSupportNewAlarmOut())
        }.map {
            cidList.add(it.realCid)
            it.realCid to listOf(
                SUBSCRIBE_FIELD_DEVICE_STATE
            )
        }
        QvShadowHttpManager.subscribeDevicesShadow(pair) { result ->
            if (result.retSuccess()) {
                subscribeSet.addAll(cidList)
                startGetDeviceShadowInfo(cidList)
            }
        }
    }

    /**
     * Only the feature flag and the duplicate check apply. The umid and ability checks of the list
     * variants are bypassed.
     */
    fun subscribeSingleDeviceShadow(qvDevice: QvDevice) {
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW) {
            return
        }
        val cidList = arrayListOf<String>()
        val pair = listOf(qvDevice).filter {
            !subscribeSet.contains(it.realCid)
        }.map {
            cidList.add(it.realCid)
            it.realCid to listOf(
                SUBSCRIBE_FIELD_DEVICE_STATE
            )
        }
        QvShadowHttpManager.subscribeDevicesShadow(pair) { result ->
            if (result.retSuccess()) {
                subscribeSet.addAll(cidList)
                startGetDeviceShadowInfo(cidList)
            }
        }
    }

    fun unSubscribeDeviceShadow(qvDevice: QvDevice) {
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW) {
            return
        }
        if (!subscribeSet.contains(qvDevice.realCid)) {
            return
        }
        // The type is 1 for a shared device and 2 otherwise. The callback ignores its result, so
        // the cid is removed whatever the response reports.
        QvShadowHttpManager.unSubscribeDevicesShadow(
            qvDevice.realCid,
            if (qvDevice.isShareDevice) 1 else 2
        ) {
            subscribeSet.remove(qvDevice.realCid)
        }
    }

    fun unSubscribeAllDeviceShadow() {
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW) {
            return
        }
        if (subscribeSet.isEmpty()) return
        // Every cid is sent with type 1, whatever its share state. The list is a copy, so the set
        // can change while the request runs.
        QvShadowHttpManager.unSubscribeDevicesShadow(
            subscribeSet.toList(),
            1,
        ) {
            // Until this callback runs, reGetDeviceShadowInfo can still query the old cids.
            subscribeSet.clear()
        }
    }

    private fun getDevicesShadowInfo(
        cidList: List<String>,
        listener: LoadListener<List<QvMqttDeviceShadowMessage>>
    ) {
        // There are three outcomes. A failed request reports result.code, a server code other than
        // 0 reports that code, and code 0 maps the data.
        QvShadowHttpManager.getDevicesShadowInfo(cidList) { result: QvResult<QvDevicesShadowStatusResponse> ->
            if (result.retSuccess()) {
                if (result.result!!.code == 0) {
                    // One message is built per returned entry. If an entry has no device_state,
                    // every state field is null and only thingId is set.
                    listener.onResult(QvResult(result.result!!.data.map {
                        QvMqttDeviceShadowMessage(
                            it.thingId,
                            it.fields.device_state?.f1_state,
                            it.fields.device_state?.switch_state,
                            it.fields.device_state?.private_mode_state,
                            it.fields.device_state?.fisheye_chn_state,
                            it.fields.device_state?.disarm_mode,
                            it.fields.device_state?.lock_state,
                            it.fields.device_state?.alarm_zone_mode,
                            it.fields.device_state?.smart_relay,
                        )
                    }))
                } else {
                    listener.onResult(QvResult(result.result!!.code))
                }
            } else {
                listener.onResult(QvResult(result.code))
            }
        }
    }

    internal fun reGetDeviceShadowInfo() {
        if (subscribeSet.isEmpty()) return
        // toList copies the set, so the query is not affected by later subscribe or unsubscribe
        // callbacks.
        startGetDeviceShadowInfo(subscribeSet.toList())
    }

    private fun startGetDeviceShadowInfo(cidList: List<String>) {
        getDevicesShadowInfo(cidList) {
            if (it.retSuccess()) {
                // Failed reads are dropped silently, so onDeviceShadowSubscribe only ever receives
                // lists from successful reads.
                onDeviceShadowSubscribe?.invoke(it.result!!)
            }
        }
    }

    /**
     * This reads a single device on demand and passes success or error codes to the caller. It
     * neither touches subscribeSet nor fires onDeviceShadowSubscribe.
     */
    fun getDeviceShadowInfo(
        uid: String,
        loadListener: LoadListener<QvMqttDeviceShadowMessage>
    ) {
        QvShadowHttpManager.getDeviceShadowInfo(uid) { httpResult: QvResult<QvDeviceShadowStatusResponse> ->
            if (httpResult.retSuccess()) {
                if (httpResult.result!!.code == 0) {
                    loadListener.onResult(QvResult(httpResult.result!!.data.let {
                        QvMqttDeviceShadowMessage(
                            it.thingId, it.fields.device_state?.f1_state,
                            it.fields.device_state?.switch_state, it.fields.device_state?.private_mode_state,
                            it.fields.device_state?.fisheye_chn_state, it.fields.device_state?.disarm_mode,
                            it.fields.device_state?.lock_state, it.fields.device_state?.alarm_zone_mode,
                            it.fields.device_state?.smart_relay,
                        )
                    }))
                } else {
                    loadListener.onResult(QvResult(httpResult.result!!.code))
                }
            } else {
                loadListener.onResult(QvResult(httpResult.code))
            }
        }
    }

    /**
     * The field name that every subscribe request pairs with each cid.
     */
    const val SUBSCRIBE_FIELD_DEVICE_STATE = "Device_state"
}
