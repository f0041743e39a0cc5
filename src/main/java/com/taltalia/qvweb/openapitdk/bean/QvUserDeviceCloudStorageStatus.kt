/*
 * Holds one device id with its cloud storage and user status codes.
 */
package com.taltalia.qvweb.openapitdk.bean

data class QvUserDeviceCloudStorageStatus(
    var devId: String,
    var devCloudStorageStatus: Int,
    var userDevStatus: Int
)
