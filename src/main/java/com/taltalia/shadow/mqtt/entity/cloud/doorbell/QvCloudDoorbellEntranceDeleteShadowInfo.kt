/*
 * Mutable record of user, user house and entrance device ids; only userId is nullable.
 */
package com.taltalia.shadow.mqtt.entity.cloud.doorbell

data class QvCloudDoorbellEntranceDeleteShadowInfo(
    var userId: String?,
    var userHouseId: String,
    var entranceDeviceId: String
)
