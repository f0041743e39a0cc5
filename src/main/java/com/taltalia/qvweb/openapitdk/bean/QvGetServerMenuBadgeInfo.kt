/*
 * Holds the feedback menu badge value as an Int, with a userId that may be null.
 */
package com.taltalia.qvweb.openapitdk.bean

data class QvGetServerMenuBadgeInfo(
    var userId: String?,
    var feedbackBadge: Int,
)
