/*
 * Holds one privacy-mode period's start, end, slot index and enable flags.
 */
package com.taltalia.eye.device.config.iot.entity

import java.io.Serializable

data class PrivacyModeScheduleInfoOfPeriod(
    var typeEnableList: ArrayList<Boolean>,
    var startTime: String,
    var endTime: String,
    var index: Int = 0
) : Serializable
