/*
 * Request data carrying a nullable flag for each notification category, plus an overall all flag.
 */
package com.taltalia.qvweb.userauth.bean.json.request

/**
 * As a data class, two filters holding identical flag values are equal.
 */
data class NotificationsFilter(
    val alarm: Boolean?,
    val troubles: Boolean?,
    val arm: Boolean?,
    val information: Boolean?,
    val take_picture: Boolean?,
    val configuration: Boolean?,
    val user_association: Boolean?,
    val all: Boolean?
)
