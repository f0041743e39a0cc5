/*
 * Pairs a nullable serverType string with a nullable integer resultCode.
 */
package com.taltalia.qvweb.openapitdk.bean.response

data class QvOpenApiServerUserInfoItemRes(
    var serverType:String?,
    var resultCode: Int?
)
