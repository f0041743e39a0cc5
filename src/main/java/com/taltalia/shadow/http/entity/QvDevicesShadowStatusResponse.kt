package com.taltalia.shadow.http.entity

/**
 * The shadow service's answer for several devices; code 0 means success.
 */
data class QvDevicesShadowStatusResponse(
    val code: Int = -1,
    val msg: String? = null,
    val data: List<QvDeviceShadowInfo> = emptyList()
)
