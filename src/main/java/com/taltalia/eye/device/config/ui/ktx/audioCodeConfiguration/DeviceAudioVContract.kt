/*
 * Declares the calls that set and get a device's audio codec settings by uid.
 */
package com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration

import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent

interface DeviceAudioVContract{
    fun setAudioCodecInfo(uid:String,content: SetAudioCodecContent)
    fun getAudioCodecInfo(uid:String,channel: Int)
}
