/*
 * Carries the fpid string returned for a fingerprint creation; the class has no other state.
 */
package com.taltalia.qvweb.device.bean.json.respond

class CreateFingerPrintResultContentResp(
    var fpid: String
) {
}
