/*
 * Request body that names the SIP parameter entries to delete by their string ids.
 */
package com.taltalia.qvweb.device.bean.json.request

data class DeleteSIPParamContentReq(
    val ids: List<String>
)
