/*
 * Holds nullable client_id, client_type, oemid, appid and token strings, compared by value as a
 * data class.
 */
package com.taltalia.qvweb.userauth.bean.json.request

data class AwsManagerContent(
    val client_id : String?,
    val client_type : String?,
    val oemid : String?,
    val appid : String?,
    val token : String?
)
