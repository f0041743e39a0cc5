/*
 * Declares the scheduled-broadcast requests keyed by device uid: list, fetch by id, add, modify
 * and delete per channel, plus reading and setting priority. The list screen uses only the list
 * and delete requests.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent

interface DeviceBroadCastSettingVContract {

    fun getBroadCastList(uid: String, channel: Int)

    fun addBroadCastInfo(uid: String, channel: Int, addBroadCastInfoContent: DeviceBroadCastInfoContentRequest)

    fun getBroadCastInfo(uid: String, channel: Int, id: Int)

    fun getBroadCastPriority(uid: String)

    fun modifyBroadCastInfo(uid: String, channel: Int, modifyBroadCastInfoContent: DeviceBroadCastInfoContentRequest)

    /**
     * Unlike the rest, this takes no uid, only a channel number and a flag.
     */
    fun queryAlarmVoiceInfo(channelNo: Int, canLoad: Boolean)

    fun setBroadCastPriority(uid: String, setBroadCastPriorityContent: SetDeviceBroadCastPriorityContent)

    fun setDeleteBroadCastInfo(uid: String, channel: Int, deleteBroadCastInfoContent: DeviceBroadCastInfoContentRequest)
}
