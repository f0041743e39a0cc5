package com.taltalia.shadow.mqtt.entity

/**
 * State of one lock of a device: its id and whether it is open (1) or closed (0).
 */
data class QvShadowLockState(
    val lock_id: Int?,
    val state: Int?
)
