/*
 * Mutable notice record with full content; every field is nullable, and endTime is text.
 */
package com.taltalia.qvweb.openapitdk.bean.response

data class QvAppNoticeDetailRes(
    var clientNoticeId:String?,
    var title:String?,
    var intro:String?,
    var content:String?,
    var level:Int?,
    var status:Int?,
    var publishTime:Long?,
    var endTime:String?
)
