/*
 * Holds a parsed SIP parameter list reply: top-level multiple and codecall values plus servers,
 * each carrying its own settings block, SIP entries and optional DTMF lock strings.
 */
package com.taltalia.qvweb.device.bean.json.respond

import com.google.gson.annotations.SerializedName

data class GetDeviceSIPParamListContentResp(
    val multiple: Int,
    val codecall: Int,
    val servers: List<Server>
) {
    data class Server(
        val id: String,
        val enable: Int,
        val master: Int?,
        val mode: Int,
        @SerializedName("server")
        val serverConfig: ServerConfig,
        val sips: List<Sip>,
        val dtmf: Dtmf? = null,
    ) {
        /**
         * Filled from the JSON key "server", which the serverConfig property is annotated to read.
         */
        data class ServerConfig(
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
}
