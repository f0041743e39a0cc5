package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model

/**
 * State of one channel in the copy-to-channels list. isChecked is "true" or "false", "null" for
 * the source channel (not selectable) and "permission" for a channel the user may not change.
 * Channels of another channeltype than the first one are shown greyed.
 */
data class AlarmChannelInfo(
    val isChecked: String,
    val channeltype: String?
)
