/*
 * Bundles a pwd string with two integers, min and max, all non-null.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetPrivatePasswordContentResp(
    val pwd: String,
    val min: Int,
    val max: Int,
)
