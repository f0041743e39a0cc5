/*
 * Pairs a non-null user house id with one CloudDoorbellShadowBean.
 */
package com.taltalia.shadow.mqtt.entity.cloud.doorbell

data class QvCloudDoorbellShadowInfo (
    val userHouseId :String,
    val deviceInfo: CloudDoorbellShadowBean
)
