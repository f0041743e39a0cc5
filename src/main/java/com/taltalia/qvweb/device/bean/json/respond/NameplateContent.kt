/*
 * Holds one reassignable name, and changing it changes equals and hashCode.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class NameplateContent(
    var name: String,
)
