/*
 * Mutable, serializable broadcast settings that hold nullable scalar fields plus a schedule and a
 * cycle, both of which start as fresh default objects.
 */
package com.taltalia.qvweb.device.bean.json.request

import com.taltalia.qvweb.device.entity.BroadCastScheduleInfo

import java.io.Serializable

class DeviceBroadCastInfoContentRequest : Serializable {
    class Cycle : Serializable {
        var duration: Int = 0
        var times: Int = 0
        /**
         * mode starts at 1, while duration and times start at 0.
         */
        var mode: Int = 1
    }
    var start_date: String? = null
    var end_date: String? = null
    var enable: String? = null
    var id: Int? = null
    var broadcast_name: String? = null
    var priority: Int? = null
    var audio_name: String? = null
    var volume: Int? = null
    /**
     * Both schedule and cycle have non-null types, so callers can set their fields directly
     * without null checks.
     */
    var schedule = BroadCastScheduleInfo()
    var cycle: DeviceBroadCastInfoContentRequest.Cycle = Cycle()
}
