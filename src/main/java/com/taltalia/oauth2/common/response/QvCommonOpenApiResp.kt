package com.taltalia.oauth2.common.response

/**
 * The open API's reply with data: code 0 means success and data holds the value; msg explains a
 * failure.
 */
open class QvCommonOpenApiResp<T>(
    var code: Int? = null,
    var msg: String? = null,
    var data: T? = null
)
