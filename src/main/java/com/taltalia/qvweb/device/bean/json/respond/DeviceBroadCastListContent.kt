/*
 * Serializable list of scheduled broadcast summaries; each Record has the same fields as
 * DeviceBroadCastInfoContent except cycle and schedule.
 */
package com.taltalia.qvweb.device.bean.json.respond

import java.io.Serializable

class DeviceBroadCastListContent : Serializable {

    var scheduled_broadcast: Scheduledbroadcast? = null

    class Scheduledbroadcast : Serializable {
        /**
         * The list and its scheduled_broadcast wrapper can both be null, so check both before
         * iterating.
         */
        var record: MutableList<Record>? = null

        class Record : Serializable {
            var id: Int? = null
            var broadcast_name: String? = null
            var audio_name: String? = null
            var priority: Int? = null
            var volume: Int? = null
            var enable: String? = null
            var start_date: String? = null
            var end_date: String? = null
        }
    }
}
