/*
 * Request body listing cards to delete, each identified by a non-null cardid.
 */
package com.taltalia.qvweb.device.bean.json.request

data class DeleteDeviceProxCardUnlockContentReq(
    val cards: List<Card>
) {
    data class Card(
        val cardid: String
    )
}
