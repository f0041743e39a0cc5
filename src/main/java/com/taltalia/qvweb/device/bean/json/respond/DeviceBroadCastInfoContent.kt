/*
 * Serializable holder for one scheduled broadcast's details, with nested Cycle and Schedule
 * objects. The nested objects start out non-null, so a fresh instance can be read without null
 * checks.
 */
package com.taltalia.qvweb.device.bean.json.respond

import com.taltalia.qvweb.device.entity.BroadCastScheduleInfo
import java.io.Serializable

class DeviceBroadCastInfoContent : Serializable {
    var id: Int? = null
    var broadcast_name: String? = null
    var audio_name: String? = null
    var priority: Int? = null
    var volume: Int? = null
    var enable: String? = null
    var cycle: Cycle = Cycle()
    var start_date: String? = null
    var end_date: String? = null
    var schedule: Schedule = Schedule()

    class Cycle : Serializable {
        // A new Cycle has mode 1 and zero duration and times.
        var mode: Int = 1
        var duration: Int = 0
        var times: Int = 0
    }

    class Schedule : Serializable {
        var schedule: BroadCastScheduleInfo = BroadCastScheduleInfo()
    }
}
