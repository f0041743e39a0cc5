package com.taltalia.eye.account.common

/**
 * One choice of how long a Google MFA code stays trusted. type is the key the screens compare,
 * title the text shown in the list.
 */
class GoogleTime(var type: Int, var title: String, var isSelect: Boolean)
