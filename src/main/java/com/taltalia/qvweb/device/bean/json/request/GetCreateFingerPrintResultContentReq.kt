/*
 * Request body that carries the fpid used to look up a fingerprint creation result.
 */
package com.taltalia.qvweb.device.bean.json.request

class GetCreateFingerPrintResultContentReq(
    val fpid:String
)
