/*
 * Groups an enabled flag, a MinimumVersion, a string-keyed message map and an UpdateUrl, all
 * nullable.
 */
package com.taltalia.qvweb.userauth.bean.json.request

data class ForceUpdate(
    val enabled: Boolean?,
    val minimum_version: MinimumVersion?,
    val message: Map<String, String>?,
    val update_url: UpdateUrl?
)
