/*
 * Carries mode, server config and SIP entries, plus an optional id and DTMF settings, reusing
 * QvDeviceSIPParamListInfo's nested server types.
 */
package com.taltalia.qvweb.device.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation.
 */
@Parcelize
data class QvDeviceCreateSIPParamInfo(
    val id: String? = null,
    val mode: Int,
    val server: QvDeviceSIPParamListInfo.Server.ServerConfig,
    val sips: List<QvDeviceSIPParamListInfo.Server.Sip>,
    val dtmf: QvDeviceSIPParamListInfo.Server.Dtmf? = null
) : Parcelable
