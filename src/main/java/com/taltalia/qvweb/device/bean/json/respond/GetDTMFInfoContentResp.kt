/*
 * Holds two mutable DTMF strings, one for each lock.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetDTMFInfoContentResp(
    var lock1: String,
    var lock2: String
)
