/*
 * Device entry that pairs one device id with an integer status.
 */
package com.taltalia.qvweb.openapitdk.bean.request

data class QvSetUserDevicesCloudStorageStatusReqItem(var devId: String, var userDevStatus: Int)
