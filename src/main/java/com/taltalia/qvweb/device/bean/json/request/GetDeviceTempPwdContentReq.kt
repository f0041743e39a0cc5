/*
 * Request body with channelNum and lockNum, both of which may be null.
 */
package com.taltalia.qvweb.device.bean.json.request

data class GetDeviceTempPwdContentReq(val channelNum:Int?,val lockNum:Int?)
