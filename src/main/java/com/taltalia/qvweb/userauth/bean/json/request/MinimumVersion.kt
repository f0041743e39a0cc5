/*
 * Pairs nullable ios and android version strings, kept as text and not parsed into numbers.
 */
package com.taltalia.qvweb.userauth.bean.json.request

data class MinimumVersion(
    val ios: String?,
    val android: String?
)
