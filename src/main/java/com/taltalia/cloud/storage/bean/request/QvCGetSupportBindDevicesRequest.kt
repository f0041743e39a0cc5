/*
 * Wraps a list of device id strings as a single request body.
 */
package com.taltalia.cloud.storage.bean.request

data class QvCGetSupportBindDevicesRequest(val devIds: List<String>)
