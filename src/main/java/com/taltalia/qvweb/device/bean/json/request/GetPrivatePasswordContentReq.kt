/*
 * Request body that pairs a required apartment string with a required num string.
 */
package com.taltalia.qvweb.device.bean.json.request

data class GetPrivatePasswordContentReq(val apartment:String,val num:String)
