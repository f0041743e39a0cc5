/*
 * Request body that carries the cardid used to look up an RFID creation result.
 */
package com.taltalia.qvweb.device.bean.json.request

data class GetCreateRFIDResultContentReq(
    val cardid: String
)
