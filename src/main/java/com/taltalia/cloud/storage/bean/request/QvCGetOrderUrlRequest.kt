/*
 * Immutable request payload; userPkgId and buyType may be null, the rest are required.
 */
package com.taltalia.cloud.storage.bean.request

data class QvCGetOrderUrlRequest(
    val serverType: Int,
    val method: Int,
    val userPkgId: Long?,
    val language: String,
    val buyType: Int?,
    val appId:String
)
