/*
 * Same shape as SetSIPParamEnableContentReq: a string id plus an integer enable value.
 */
package com.taltalia.qvweb.device.bean.json.request

data class SetSIPParamMasterContentReq(
    val id: String,
    val enable: Int
)
