/*
 * Immutable data record holding app, client, network and device details, plus connection timing
 * and result fields, for one report request.
 */
package com.taltalia.qvweb.openapitdk.bean.request

/**
 * Five nullable properties default to null, so callers may leave them out; every other property
 * must be supplied.
 */
data class QvAppReportUstRecordRep(
    val appId: String,
    val appNetType: String,
    val appPublicIp: String,
    val appSdkVersion: String,
    val appVersion: String,
    val clientId: String,
    val connectType: Int,
    val deviceCloudId: String,
    val devicePublicIp: String,
    val deviceSdkVersion: String? = null,
    val deviceVersion: String? = null,
    val oemId: String,
    val penetrationTime: Long,
    val phoneModel: String,
    val phoneSystemVersion: String,
    val portType: Int,
    val transRegion: Int? = null,
    val ustResult: Int,
    val ustTime: Long? = null,
    val netOperator: String? = null,
)
