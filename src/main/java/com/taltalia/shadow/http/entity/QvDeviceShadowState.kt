package com.taltalia.shadow.http.entity

import com.google.gson.annotations.SerializedName
import com.taltalia.shadow.mqtt.entity.QvShadowLockState

/**
 * The "Device_state" field of a device shadow.
 */
data class QvDeviceShadowState(
    val f1_state: Int? = null,
    val switch_state: Int? = null,
    val private_mode_state: Int? = null,
    val fisheye_chn_state: Int? = null,
    val disarm_mode: Int? = null,
    val lock_state: List<QvShadowLockState>? = null,
    val alarm_zone_mode: Int? = null,
    val smart_relay: Int? = null
)

/**
 * The fields of a device shadow that the app subscribes to.
 */
data class QvDeviceShadowFields(
    @SerializedName("Device_state")
    val device_state: QvDeviceShadowState? = null
)

/**
 * One device's shadow: thingId is the device's cid.
 */
data class QvDeviceShadowInfo(
    val thingId: String? = null,
    val fields: QvDeviceShadowFields = QvDeviceShadowFields()
)
