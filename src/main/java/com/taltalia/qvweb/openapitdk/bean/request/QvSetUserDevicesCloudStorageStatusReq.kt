/*
 * Request that wraps a reassignable list of per-device status items.
 */
package com.taltalia.qvweb.openapitdk.bean.request

data class QvSetUserDevicesCloudStorageStatusReq(var deviceInfoList: List<QvSetUserDevicesCloudStorageStatusReqItem>)
