/*
 * Holds one day's label and its privacy-mode periods.
 */
package com.taltalia.eye.device.config.iot.entity

import java.io.Serializable

data class PrivacyModeScheduleInfoOfDay(
    var week: String,
    var periodList: ArrayList<PrivacyModeScheduleInfoOfPeriod>
) : Serializable
