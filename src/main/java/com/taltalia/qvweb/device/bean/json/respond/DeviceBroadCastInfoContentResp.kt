/*
 * Response envelope with error and ver codes, and one broadcast's details nested under
 * content.scheduled_broadcast.
 */
package com.taltalia.qvweb.device.bean.json.respond

import java.io.Serializable

class DeviceBroadCastInfoContentResp : Serializable {
    var error: Int = 0
    var ver: Int = 0
    /**
     * Both levels start as null.
     */
    @JvmField var content: DeviceBroadCastInfoContentScheduled? = null

    class DeviceBroadCastInfoContentScheduled : Serializable {
        @JvmField var scheduled_broadcast: DeviceBroadCastInfoContent? = null
    }
}
