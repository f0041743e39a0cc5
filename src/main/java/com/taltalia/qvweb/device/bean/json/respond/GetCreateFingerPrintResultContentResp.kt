/*
 * Holds the integer status of a fingerprint creation, meant to be compared with the companion's
 * codes.
 */
package com.taltalia.qvweb.device.bean.json.respond

class GetCreateFingerPrintResultContentResp(
    val status: Int
) {
    /**
     * Four status codes, numbered 1 through 4.
     */
    companion object {
        const val CREATE_FINGER_PRINT_RESULT_WAIT = 1
        const val CREATE_FINGER_PRINT_RESULT_SUCCESS = 2
        const val CREATE_FINGER_PRINT_RESULT_DUPLICATE = 3
        const val CREATE_FINGER_PRINT_RESULT_TIMEOUT = 4
    }
}
