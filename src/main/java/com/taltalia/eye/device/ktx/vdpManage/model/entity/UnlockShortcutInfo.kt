/*
 * DBFlow model pairing an id with a uid, channel number, lock number, name and enable flag.
 */
package com.taltalia.eye.device.ktx.vdpManage.model.entity

import com.raizlabs.android.dbflow.structure.BaseModel

data class UnlockShortcutInfo(
    var key: Int = 0,
    var id: String,
    var uid: String,
    var channelNum: Int,
    var lockNum: Int,
    var name: String,
    @get:JvmName("isEnable")
    var enable: Boolean = true
): BaseModel() {
    /**
     * No-arg form with empty strings and zeros, which DBFlow needs to create rows.
     */
    constructor(): this(0, "", "", 0, 0, "")
}
