/*
 * Mutable record of user id, user house id and a nullable integer shared.
 */
package com.taltalia.shadow.mqtt.entity.cloud.doorbell

data class QvUserHouseUnbindingShadowInfo(
    var userId: String?,
    var userHouseId: String,
    var shared: Int?
)
