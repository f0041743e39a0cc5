/*
 * Mutable holder of seven integer fields, each zero until set; built with no constructor
 * arguments.
 */
package com.taltalia.qvweb.device.bean.json.request

class SetDeviceBroadCastPriorityContent {
    var alarmin: Int = 0

    var manual: Int = 0

    var mqtt: Int = 0

    var multicast: Int = 0

    var onvif: Int = 0

    var schedule: Int = 0

    var sip: Int = 0
}
