/*
 * Holds one numbered channel, its optional name and a mutable list of Lock entries.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class Channel(
    val number: Int,
    val name: String?,
    val locks: MutableList<Lock>
)
