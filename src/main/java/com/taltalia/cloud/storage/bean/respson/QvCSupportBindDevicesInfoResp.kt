/*
 * Immutable response item pairing a device id with an integer cloudStorage value.
 */
package com.taltalia.cloud.storage.bean.respson

data class QvCSupportBindDevicesInfoResp(val cloudStorage: Int, val devId: String)
