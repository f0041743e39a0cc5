/*
 * Pairs a nullable userId with a nullable integer feedbackBadge value.
 */
package com.taltalia.qvweb.openapitdk.bean.response

data class QvGetServerMenuBadgeRes(
    var userId:String?,
    var feedbackBadge:Int?
)
