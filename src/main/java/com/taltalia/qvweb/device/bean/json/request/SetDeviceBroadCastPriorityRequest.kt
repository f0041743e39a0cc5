/*
 * Wraps one priority content object, which stays null until a caller assigns it.
 */
package com.taltalia.qvweb.device.bean.json.request

class SetDeviceBroadCastPriorityRequest {
    var broadcast_priority: SetDeviceBroadCastPriorityContent? = null
}
