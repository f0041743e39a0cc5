/*
 * Request body with optional channel and lock numbers, either of which may be null.
 */
package com.taltalia.qvweb.device.bean.json.request

data class GetDeviceAutoUnlockContentReq(val channel:Int?,val lock:Int?)
