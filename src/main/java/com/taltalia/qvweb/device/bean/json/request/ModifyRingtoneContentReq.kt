/*
 * Request body that pairs a ringid with the name to set for that ringtone.
 */
package com.taltalia.qvweb.device.bean.json.request

data class ModifyRingtoneContentReq(
    val name: String,
    val ringid: String
)
