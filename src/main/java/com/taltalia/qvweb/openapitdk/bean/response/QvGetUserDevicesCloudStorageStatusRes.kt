/*
 * Non-nullable device record: devId plus two integer status codes.
 */
package com.taltalia.qvweb.openapitdk.bean.response

data class QvGetUserDevicesCloudStorageStatusRes(
    var devId:String,
    var devCloudStorageStatus:Int,//1:设备已授权可查看状态  0:设备未授权不可查看状态
    var userDevStatus:Int //设备是否处于升级状态
)
