/*
 * Builds one MQTT client from the connect info the shadow service returns and routes its messages
 * to listener properties by the last topic segment. initMqttClient releases an earlier client only
 * once new info has arrived, then configures, subscribes and connects a fresh QvMqttClient, which
 * unInitMqtt releases. Payloads are parsed with Gson into the entity of their kind; when a
 * listener is unset, messages of that kind are dropped.
 */
package com.taltalia.shadow.mqtt

import com.google.gson.Gson
import com.taltalia.openapi.QvVariates
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.shadow.QvMqttDeviceShadowMessage
import com.taltalia.shadow.http.QvShadowHttpManager
import com.taltalia.shadow.http.entity.QvDeviceShadowInfo
import com.taltalia.shadow.mqtt.entity.cloud.doorbell.QvCloudDoorbellEntranceDeleteShadowInfo
import com.taltalia.shadow.mqtt.entity.cloud.doorbell.QvCloudDoorbellShadowInfo
import com.taltalia.shadow.mqtt.entity.cloud.doorbell.QvUserHouseUnbindingShadowInfo

/**
 * Keeps the account's MQTT connection for shadow change messages. The shadow service names the
 * broker, the credentials and the topics; each message is handed to the listener of its kind by
 * the last part of its topic.
 */
object QvMqttManager {

    var onDeviceShadowStateChange: ((QvMqttDeviceShadowMessage) -> Unit)? = null
    var onCloudDoorbellInfoChange: ((QvDevice) -> Unit)? = null
    var onMqttConnectSuccessListener: (() -> Unit)? = null
    var onLicenseUnbind: ((String) -> Unit)? = null
    var onCloudDoorbellEntranceDelete: ((String, String) -> Unit)? = null

    private const val TOPIC_DEVICE_SHADOW = "shadow"
    private const val TOPIC_CLOUD_DOORBELL = "doorbell"
    private const val TOPIC_ENTRANCE_DELETE = "entrance_delete"
    private const val TOPIC_LICENSE_UNBIND = "license_unbind"

    private val gson = Gson()

    private var client: QvMqttClient? = null

    fun initMqttClient() {
        QvShadowHttpManager.getMqttConnectInfo { result ->
            val info = result.result
            // On failure, any existing client stays in place and nothing is retried.
            if (!result.retSuccess() || info == null || info.serverUrl.isNullOrEmpty()) {
                LogUtil.i("mqtt connect info fail: ${result.code}")
                return@getMqttConnectInfo
            }
            unInitMqtt()
            val mqttClient = QvMqttClient()
            mqttClient.setServiceUrl(info.serverUrl)
            // Without a clientId from the server, one is made from the user id and the current
            // time: user 42 gives "app_42_" followed by the milliseconds, and with no user the id
            // part is empty.
            mqttClient.setClientId(info.clientId ?: "app_" + (QvVariates.getUser()?.id ?: "") + "_" + System.currentTimeMillis())
            mqttClient.setUserName(info.userName ?: "")
            mqttClient.setPassword(info.password ?: "")
            // A server URL starting with "ssl" gets the socket factory from OkHttpUtil; any other
            // URL connects without one.
            if (info.serverUrl.startsWith("ssl")) {
                mqttClient.setSslSocketFactory(OkHttpUtil.getSslSocketFactory())
            }
            mqttClient.setConnectStatusListener(object : QvMqttClient.ConnectStatusListener {
                override fun onConnectComplete() {
                    onMqttConnectSuccessListener?.invoke()
                }

                // Connect failures and lost connections are only logged; nothing in this object
                // reconnects.
                override fun onConnectFail(errorCode: Int) {
                    LogUtil.i("mqtt connect fail: $errorCode")
                }

                override fun onConnectLost() {
                    LogUtil.i("mqtt connect lost")
                }
            })
            mqttClient.setMessageListener(object : QvMqttClient.MessageListener {
                override fun onMessageArrived(topic: String, param: String) {
                    dealWithMessage(topic, param)
                }

                override fun onMessageSend(messageId: Int) {
                }
            })
            mqttClient.init()
            // Topics are subscribed after init and before connect; a null topic list subscribes to
            // none.
            info.topics?.forEach { mqttClient.subscribe(it) }
            mqttClient.connect()
            client = mqttClient
        }
    }

    fun unInitMqtt() {
        client?.release()
        client = null
    }

    private fun dealWithMessage(topic: String, payload: String) {
        try {
            // Routes by the text after the last '/': "dev/123/shadow" gives "shadow", and a topic
            // without any '/' is matched whole.
            when (topic.substringAfterLast('/')) {
                TOPIC_DEVICE_SHADOW -> {
                    val info = gson.fromJson(payload, QvDeviceShadowInfo::class.java)
                    // QvDeviceShadowInfo has a default for every field, so a payload without
                    // "fields" leaves device_state null and every state value in the message null.
                    val state = info.fields.device_state
                    onDeviceShadowStateChange?.invoke(
                        QvMqttDeviceShadowMessage(
                            info.thingId, state?.f1_state, state?.switch_state, state?.private_mode_state,
                            state?.fisheye_chn_state, state?.disarm_mode, state?.lock_state,
                            state?.alarm_zone_mode, state?.smart_relay
                        )
                    )
                }

                TOPIC_CLOUD_DOORBELL -> {
                    val info = gson.fromJson(payload, QvCloudDoorbellShadowInfo::class.java)
                    // A device not found in QvVariates ends handling without calling the listener;
                    // a null deviceName leaves the name unchanged.
                    val device = QvVariates.getDevice(info.deviceInfo.deviceId) ?: return
                    info.deviceInfo.deviceName?.let { device.name = it }
                    onCloudDoorbellInfoChange?.invoke(device)
                }

                TOPIC_ENTRANCE_DELETE -> {
                    val info = gson.fromJson(payload, QvCloudDoorbellEntranceDeleteShadowInfo::class.java)
                    onCloudDoorbellEntranceDelete?.invoke(info.userHouseId, info.entranceDeviceId)
                }

                TOPIC_LICENSE_UNBIND -> {
                    val info = gson.fromJson(payload, QvUserHouseUnbindingShadowInfo::class.java)
                    onLicenseUnbind?.invoke(info.userHouseId)
                }

                else -> LogUtil.i("unknown topic: $topic")
            }
        } catch (e: Exception) {
            // Any parse or listener exception is logged and that message is dropped, so the
            // exception does not propagate into the client's message callback.
            LogUtil.printStackTrace(e)
        }
    }
}
