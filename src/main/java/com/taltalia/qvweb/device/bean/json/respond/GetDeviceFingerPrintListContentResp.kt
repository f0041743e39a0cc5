/*
 * Holds a parsed fingerprint list reply: fingers with name, fpid and numbered channels, plus info
 * entries of number, remain and max, all nullable.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetDeviceFingerPrintListContentResp(
    var fingers: List<Finger>?,
    var info: List<Info>?
) {
    data class Finger(
        var name: String?,
        var fpid: String?,
        var channels: List<Channel>?
    ) {
        data class Channel(
            var number: Int?,
            var name: String?
        )
    }

    data class Info(
        var number: Int?,
        var remain: Int?,
        var max: Int?
    )
}
