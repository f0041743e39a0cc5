/*
 * Holds one device's data as an immutable data class. Every property is nullable, and two
 * properties reuse nested types from GetSubDeviceListResp so that they keep that response's shape.
 */
package com.taltalia.shadow.mqtt.entity.cloud.doorbell

import com.google.gson.annotations.SerializedName
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp

/**
 * Gson maps the JSON key sub-devlist, which has a hyphen that a Kotlin name cannot contain, onto
 * subDeviceList.
 */
data class CloudDoorbellShadowBean (
    val entranceDeviceId :String?,
    val deviceId: String?,
    val deviceName: String?,
    val deviceStatus: Int?,
    val deviceRegion: String?,
    val deviceType: String?,
    val deviceModel: String?,
    val deviceModelType: String?,
    val channelCount: String?,
    val userAccess: List<String>?,
    val transparentBaseData:String?,
    val encodeKey: String?,
    val dynamicPassword: String?,
    val outAuthCodeDefault: String?,
    val outAuthCode: String?,
    val authCodeType: String?,
    val passwordExpired: String?,
    @SerializedName("sub-devlist")
    val subDeviceList: List<GetSubDeviceListResp.ContentBean.SubdevlistBean>?,
    val profile: GetSubDeviceListResp.ContentBean.ProfileBean?
)
