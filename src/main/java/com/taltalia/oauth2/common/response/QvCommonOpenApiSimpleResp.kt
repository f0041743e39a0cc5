package com.taltalia.oauth2.common.response

/**
 * The open API's reply without data: code 0 means success; msg explains a failure.
 */
open class QvCommonOpenApiSimpleResp(
    var code: Int? = null,
    var msg: String? = null
)
