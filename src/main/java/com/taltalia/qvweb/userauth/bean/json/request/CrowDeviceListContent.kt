/*
 * Holds a count and a list of PanelResult entries; next_macaddress is typed Any?, so callers must
 * check its runtime type.
 */
package com.taltalia.qvweb.userauth.bean.json.request

data class CrowDeviceListContent (
    val count: Int?,
    val results: List<PanelResult>?,
    val next_macaddress: Any?
)
