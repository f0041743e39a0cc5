/*
 * Request body with a mutable, non-null channel number, declared as a plain class.
 */
package com.taltalia.qvweb.device.bean.json.request

class GetFingerPrintListContentReq(
    var channel: Int
)
