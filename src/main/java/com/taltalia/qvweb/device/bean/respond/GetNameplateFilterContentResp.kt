package com.taltalia.qvweb.device.bean.respond

/**
 * 返回的自定义标签信息。
 */
data class GetNameplateFilterContentResp(
    var normal: String?,
    var special: String?
)
