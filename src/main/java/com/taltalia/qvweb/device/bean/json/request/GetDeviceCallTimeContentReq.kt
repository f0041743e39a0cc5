/*
 * Request body that holds only a channel number, which may be null.
 */
package com.taltalia.qvweb.device.bean.json.request

data class GetDeviceCallTimeContentReq(val channel:Int?)
