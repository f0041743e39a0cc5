/*
 * Carries one non-null pwd string, which equality compares by value.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetOnvifPwdContentResp(
    val pwd: String,
)
