/*
 * Request that carries only one reassignable client id string.
 */
package com.taltalia.qvweb.openapitdk.bean.request

data class QvLogoutOpenApiReq(var clientId: String)
