/*
 * Carries a nullable MAC address and a nullable accepted flag; as a plain class it has no
 * data-class equality.
 */
package com.taltalia.qvweb.userauth.bean.json.request

class AcceptCrowDeviceContent(
    val macaddress: String?,
    val accepted: Boolean?
)
