/*
 * Immutable request body for creating SIP parameters: one server, a list of SIP entries, and an
 * optional DTMF pair that defaults to null.
 */
package com.taltalia.qvweb.device.bean.json.request

data class CreateSIPParamContentReq(
    val id: String?,
    val mode: Int,
    val server: Server,
    val sips: List<Sip>,
    val dtmf: Dtmf? = null
) {
    /**
     * remark is the only non-nullable Server field.
     */
    data class Server(
        val remark: String,
        val ip: String?,
        val port: Int?,
        val protocol: Int?,
        val account: String?,
        val password: String?
    )

    data class Sip(
        val name: String?,
        val account: String?,
        val ip: String?
    )

    data class Dtmf(
        val lock1: String,
        val lock2: String
    )
}
