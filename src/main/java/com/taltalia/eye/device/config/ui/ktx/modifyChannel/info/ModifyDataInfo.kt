/*
 * Bundles a channel name, channel number and file path into one mutable object.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel.info

class ModifyDataInfo {
    internal var channelName: String? = null
    internal var channelNo: String? = null
    internal var filePath: String? = null

    /**
     * Takes all three values non-null, though the fields may later be set to null.
     */
    internal constructor(channelName: String, channelNo: String, filePath: String) {
        this.channelName = channelName
        this.channelNo = channelNo
        this.filePath = filePath
    }
}
