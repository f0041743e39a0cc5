/*
 * Holds a channel number and two integer alarm-audio values, each defaulting to zero.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr

class CustomChannelAlarmAudio {
    var channelNo = 0
    var sirenlist = 0
    var uploadsiren = 0
}
