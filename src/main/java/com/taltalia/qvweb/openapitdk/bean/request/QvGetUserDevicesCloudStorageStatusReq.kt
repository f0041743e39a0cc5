/*
 * Request that wraps a reassignable list of device id strings.
 */
package com.taltalia.qvweb.openapitdk.bean.request

data class QvGetUserDevicesCloudStorageStatusReq(var devIds: List<String>)
