/*
 * Holds a channel defaulting to 1 and an optional nested object whose id starts as null.
 */
package com.taltalia.qvweb.device.bean.json.request

class getDeviceBroadcastInfoContent {
    var channel: Int = 1

    var scheduled_broadcast: ScheduledBroadcast? = null;

    class ScheduledBroadcast(

    ) {
        var id: Int? = null
    }

}
