/*
 * Request body that holds a mutable, non-null channel number for listing RFID entries.
 */
package com.taltalia.qvweb.device.bean.json.request

data class GetRFIDListContentReq(
    var channel: Int
)
