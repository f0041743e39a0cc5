/*
 * Mutable request body holding one optional scheduled broadcast, with channel defaulting to 1.
 */
package com.taltalia.qvweb.device.bean.json.request

class AddDeviceBroadcastInfoContent {
    var scheduled_broadcast: DeviceBroadCastInfoContentRequest ?= null
    var channel = 1
}
