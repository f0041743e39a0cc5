/*
 * Data class holding the old and new password strings, both non-null.
 */
package com.taltalia.qvweb.device.bean.json.request

data class SetPrivatePasswordContentReq(
    val old: String,
    val new: String
)
