/*
 * Request body that identifies a unit by apartment and house strings, both required.
 */
package com.taltalia.qvweb.device.bean.json.request

data class GetFaceUnlockInfoContentReq(val apartment:String,val house:String) {}
