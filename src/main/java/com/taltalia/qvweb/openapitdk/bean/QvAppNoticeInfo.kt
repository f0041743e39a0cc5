/*
 * Holds an app notice summary without content; here endTime is a nullable Long.
 */
package com.taltalia.qvweb.openapitdk.bean

data class QvAppNoticeInfo(
    var clientNoticeId: String,
    var title: String?,
    var intro: String?,
    var level: Int,
    var status: Int,
    var publishTime: Long,
    var endTime: Long?,
)
