/*
 * Holds a full app notice including content; publishTime is a Long but endTime a nullable String.
 */
package com.taltalia.qvweb.openapitdk.bean

data class QvAppNoticeDetail(
    var clientNoticeId: String,
    var title: String?,
    var intro: String?,
    var content: String?,
    var level: Int,
    var status: Int,
    var publishTime: Long,
    var endTime: String?,
)
