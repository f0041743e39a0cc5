package com.taltalia.shadow

import com.taltalia.shadow.mqtt.entity.QvShadowLockState

/**
 * The reported state of one device (uid) as its shadow holds it; a field the device did not
 * report is null.
 */
data class QvMqttDeviceShadowMessage(
    val uid: String?,
    val f1_state: Int?,
    val switch_state: Int?,
    val private_mode_state: Int?,
    val fisheye_chn_state: Int?,
    val disarm_mode: Int?,
    val lock_state: List<QvShadowLockState>?,
    val alarm_zone_mode: Int?,
    val smart_relay: Int?
)
