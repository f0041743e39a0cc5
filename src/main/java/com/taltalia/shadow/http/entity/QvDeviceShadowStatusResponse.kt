package com.taltalia.shadow.http.entity

/**
 * The shadow service's answer for one device; code 0 means success.
 */
data class QvDeviceShadowStatusResponse(
    val code: Int = -1,
    val msg: String? = null,
    val data: QvDeviceShadowInfo = QvDeviceShadowInfo()
)
