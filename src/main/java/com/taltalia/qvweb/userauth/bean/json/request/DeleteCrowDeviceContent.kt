/*
 * Carries one nullable MAC address; as a plain class it has no data-class equality.
 */
package com.taltalia.qvweb.userauth.bean.json.request

class DeleteCrowDeviceContent(
    val macaddress: String?
)
