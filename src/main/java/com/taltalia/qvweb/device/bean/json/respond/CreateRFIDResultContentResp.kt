/*
 * Immutable data holder for the cardid string in an RFID creation response.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class CreateRFIDResultContentResp(
    val cardid: String
)
