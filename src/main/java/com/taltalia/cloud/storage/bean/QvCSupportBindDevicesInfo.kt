/*
 * Plain immutable value pairing a uid string with a support flag.
 */
package com.taltalia.cloud.storage.bean

data class QvCSupportBindDevicesInfo(
    val uid: String,
    val support: Boolean
)
