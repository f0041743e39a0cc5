/*
 * Data class holding the integer status of an RFID creation, meant to be compared with the
 * companion's codes.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetCreateRFIDResultContentResp(
    val status: Int
) {
    companion object {
        const val CREATE_RFID_RESULT_WAIT = 1
        const val CREATE_RFID_RESULT_SUCCESS = 2
        const val CREATE_RFID_RESULT_DUPLICATE = 3
        const val CREATE_RFID_RESULT_TIMEOUT = 4
    }
}
