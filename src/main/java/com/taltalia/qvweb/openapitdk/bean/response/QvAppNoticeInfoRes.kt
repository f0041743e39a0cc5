/*
 * Notice summary without content; all fields are nullable, and both times are Long.
 */
package com.taltalia.qvweb.openapitdk.bean.response

data class QvAppNoticeInfoRes(
    var clientNoticeId:String?,
    var title:String?,
    var intro:String?,
    var level:Int?,
    var status:Int?,
    var publishTime:Long?,
    var endTime:Long?
)
