/*
 * Holds SIP parameter data as an immutable top-level record that contains a list of servers. Each
 * server bundles its connection config, its SIP entries and optional DTMF values. @Parcelize
 * generates the parcel code, so every nested type must also be Parcelable for the tree to be
 * passed in a Bundle or Intent.
 */
package com.taltalia.qvweb.device.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QvDeviceSIPParamListInfo(
    val multiple: Boolean,
    val codecall: Boolean,
    val servers: List<Server>, // 服务器列表
) : Parcelable {

    @Parcelize
    data class Server(
        val id: String,
        var enable: Boolean,
        var master: Boolean?,
        val mode: Int,
        var server: ServerConfig,
        var sips: List<Sip>,
        var dtmf: Dtmf? = null
    ) : Parcelable {
        companion object {
            /**
             * Because mode is a plain Int, nothing limits it to these two constants.
             */
            const val MODE_SERVER = 1
            const val MODE_P2P = 2
        }

        /**
         * Only remark is required; the other fields default to null, so a partly filled config can
         * be built.
         */
        @Parcelize
        data class ServerConfig(
            var remark: String,
            var ip: String? = null,
            var port: Int? = null,
            var protocol: Int? = null,
            var account: String? = null,
            var password: String? = null,
        ) : Parcelable {
            companion object {
                /**
                 * The protocol field is a nullable Int, so it may hold neither constant.
                 */
                const val PROTOCOL_TCP = 1
                const val PROTOCOL_UDP = 2
            }
        }

        @Parcelize
        data class Sip(
            var name: String? = null,
            var account: String? = null,
            var ip: String? = null,
        ) : Parcelable

        @Parcelize
        data class Dtmf(
            var lock1: String? = null,
            var lock2: String? = null,
        ) : Parcelable
    }
}
