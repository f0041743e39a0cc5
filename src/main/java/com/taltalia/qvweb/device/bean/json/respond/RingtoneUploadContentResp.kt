/*
 * Carries a single non-null ringid string, which equality compares by value.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class RingtoneUploadContentResp(
    val ringid: String,
)
