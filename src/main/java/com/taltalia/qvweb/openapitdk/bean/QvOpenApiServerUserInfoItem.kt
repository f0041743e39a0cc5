/*
 * Pairs a server type string with an integer result code.
 */
package com.taltalia.qvweb.openapitdk.bean

data class QvOpenApiServerUserInfoItem(
    var serverType: String,
    var resultCode: Int
)
