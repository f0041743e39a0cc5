/*
 * Holds a device's alarm voice space, upload and name limits and file count, plus an optional file
 * list where each file adds a mutable state, starting at DEFAULT, and open and selection flags.
 */
package com.taltalia.qvweb.device.entity

class QvDeviceAlarmVoiceInfo {

    var id: String = ""
    var maxspace: Long = 0L
    var freespace: Long = 0L
    var uploadmax: Long = 0L
    var filemax: Int = 0
    var namemax: Int = 0
    var alarmlink: String = ""
    var filenum: Int = 0
    var fileList: List<File>? = null

    class File(
        var name: String = "",
        var readonly: Boolean = false,
        var size: Int = 0
    ) {
        var state = STATE.DEFAULT
        var isOpen = false

        var select: Boolean = false
    }

    enum class STATE {
        DEFAULT,DOWNLOAD,PLAY,PAUSE
    }
}
