/*
 * Holds a nullable, mutable list of Facepic entries, so a null list and an empty list are distinct
 * states.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetFaceUnlockListContentResp(
    val facepics: MutableList<Facepic>?,
)
