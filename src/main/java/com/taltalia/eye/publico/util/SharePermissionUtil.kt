/*
 * Works out which of a device's channels a share recipient may use at this moment. It combines
 * three filters: power codes on each sub channel, allowed weekdays, and allowed time-of-day
 * windows. Each filter turns the Device's comma-separated strings into a list of channel ids.
 * Device-level weekdays or periods, when set, take precedence over the per-sub-channel ones. The
 * lists are intersected in place with retainAll, so the helpers change their first argument. Time
 * and weekday checks read the clock on every call, so results depend on when they run.
 */
package com.taltalia.eye.publico.util

import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo
import java.text.SimpleDateFormat
import java.util.Date

object SharePermissionUtil {

    /**
     * Returns the ids whose time window contains the current time. Periods look like
     * "08:00:00-18:00:00,20:00:00-22:00:00": each comma part is split on "-", and the window test
     * is left to DateUtil.isEffectiveDate.
     */
    private fun checkChannelPeriods(device: Device): MutableList<Int> {
        val nvrEffectiveWeek = mutableListOf<Int>()
        // Builds the current wall-clock time as an HH:mm:ss string, which is the format the period
        // bounds are compared against.
        val timeFormat = SimpleDateFormat("HH:mm:ss")
        val time = timeFormat.format(Date())
        // A non-empty device-level period list overrides every sub channel's own periods and
        // yields a single id for the whole device.
        if (device.periods.isNotEmpty()) {
            device.periods.split(",").forEach { day ->
                val msg = day.split("-")
                // Parts with no "-" give fewer than two pieces and are skipped, so malformed or
                // empty entries never match.
                if (msg.size > 1 && DateUtil.isEffectiveDate(time, msg[0], msg[1])) {
                    if (!nvrEffectiveWeek.contains(device.channelNum)) {
                        if (device.isFishDevice()) {
                            nvrEffectiveWeek.add(1)
                        } else {
                            // VDP devices that are not IoT report their first sub channel's id,
                            // which requires subChannelList to be non-empty.
                            if (device.isVdpDevice() && !device.isIotDevice()) {
                                nvrEffectiveWeek.add(device.subChannelList[0].id)
                            } else {
                                nvrEffectiveWeek.add(device.channelNum)
                            }
                        }
                    }
                }
            }
        } else {
            // Without device-level periods, each sub channel is tested against its own windows and
            // added at most once.
            device.subChannelList.forEach { it ->
                it.periods.split(",").forEach { day ->
                    val msg = day.split("-")
                    if (msg.size > 1 && DateUtil.isEffectiveDate(time, msg[0], msg[1])) {
                        if (!nvrEffectiveWeek.contains(it.id)) {
                            nvrEffectiveWeek.add(it.id)
                        }
                    }
                }
            }

        }
        return nvrEffectiveWeek
    }

    /**
     * Weekday counterpart of checkChannelPeriods(device). For example, with weekdays "1,3,5" and a
     * current week of 3, one id is added. The same fish/VDP/channelNum choice decides which id is
     * used.
     */
    private fun checkChannelWeek(device: Device): MutableList<Int> {
        val nvrEffectiveWeek = mutableListOf<Int>()
        // The day number is compared as a string, so tokens with spaces or padding such as " 3" or
        // "03" never match.
        val week = DateUtil.getCurrentWeek().toString()
        if (device.weekdays.isNotEmpty()) {
            device.weekdays.split(",").forEach { day ->
                if (week == day) {
                    if (device.isFishDevice()) {
                        nvrEffectiveWeek.add(1)
                    } else {
                        if (device.isVdpDevice() && !device.isIotDevice()) {
                            nvrEffectiveWeek.add(device.subChannelList[0].id)
                        } else {
                            nvrEffectiveWeek.add(device.channelNum)
                        }
                    }
                }
            }
        } else {
            // Per-sub-channel fallback. An id can appear twice if its weekday string repeats the
            // current day, which is harmless for the later retainAll.
            device.subChannelList.forEach { it ->
                it.weekdays.split(",").forEach { day ->
                    if (week == day) {
                        nvrEffectiveWeek.add(it.id)
                    }
                }
            }
        }
        return nvrEffectiveWeek
    }

    /**
     * Marks every Channel whose channelNo has no sub channel granting permissionType, or the
     * wildcard "9999", as showing no permission. The same list is returned, with its flags updated
     * in place.
     */
    fun checkChannelPermission(
        channelList: List<Channel>,
        subChannelList: List<SubChannel>,
        permissionType: String
    ): List<Channel> {
        val availableChannel = mutableListOf<Int>()
        subChannelList.forEach {
            it.powers.split(",").forEach { power ->
                if (power == permissionType || power == "9999") {
                    availableChannel.add(it.id)
                }
            }
        }

        channelList.forEach { it ->
            it.setShowNoPermission(permissionType, !haveChannel(availableChannel, it.channelNo))
        }

        return channelList
    }

    /**
     * Returns true when no channel is usable right now. For IPC, IoT or unattached fish-eye
     * devices, only weekday and period are intersected and permissionType is not consulted.
     * Otherwise power codes are intersected as well.
     */
    fun checkHavePermissionChannel(device: Device, permissionType: String): Boolean {
        return if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
            checkChannelAndPeriods(checkChannelWeek(device), checkChannelPeriods(device)).isEmpty()
        } else {
            // For example, available [1,2,3], week [2,3] and periods [3] leave [3], so the result
            // is false.
            checkNvrChannelAndPeriods(
                checkChannelPermission(device, permissionType),
                checkChannelWeek(device),
                checkChannelPeriods(device)
            ).isEmpty()
        }
    }

    /**
     * Same as the device overload, except that for NVR-style devices the weekday and period
     * fallback uses only the given sub channel.
     */
    fun checkHavePermissionChannel(
        device: Device,
        channel: SubChannel,
        permissionType: String
    ): Boolean {
        return if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
            checkChannelAndPeriods(checkChannelWeek(device), checkChannelPeriods(device)).isEmpty()
        } else {
            checkNvrChannelAndPeriods(
                checkChannelPermission(device, permissionType),
                checkChannelWeek(device, channel),
                checkChannelPeriods(device, channel)
            ).isEmpty()
        }
    }

    /**
     * Collects the distinct sub channel ids whose powers list contains the permission or "9999".
     * This list is later narrowed in place by checkNvrChannelAndPeriods.
     */
    private fun checkChannelPermission(device: Device, permission: String): MutableList<Int> {
        val availableChannel = mutableListOf<Int>()
        device.subChannelList.forEach { it ->
            it.powers.split(",").forEach { power ->
                if (power == permission || power == "9999") {
                    if (!availableChannel.contains(it.id)) {
                        availableChannel.add(it.id)
                    }
                }
            }
        }
        return availableChannel
    }

    /**
     * Adds the channel id once for every token equal to today's weekday, with no device-level
     * override.
     */
    private fun checkChannelWeek(channel: SubChannel): MutableList<Int> {
        val nvrEffectiveWeek = mutableListOf<Int>()
        val week = DateUtil.getCurrentWeek().toString()
        channel.weekdays.split(",").forEach { day ->
            if (week == day) {
                nvrEffectiveWeek.add(channel.id)
            }
        }
        return nvrEffectiveWeek
    }

    /**
     * Returns whether the channel with id index has the permission or the wildcard. It ignores
     * weekday and period limits.
     */
    fun checkChannelPermission(device: Device, permissionType: String, index: Int): Boolean {
        val availableChannel = mutableListOf<Int>()
        device.subChannelList.forEach { it ->
            it.powers.split(",").forEach { power ->
                if (power == permissionType || power == "9999") {
                    if (!availableChannel.contains(it.id)) {
                        availableChannel.add(it.id)
                    }
                }
            }
        }

        return availableChannel.contains(index)
    }

    /**
     * Device-level weekdays apply to all channels, returning 1 for fish-eye devices or channelNum
     * otherwise. Without them, only the given sub channel's weekdays are checked.
     */
    private fun checkChannelWeek(device: Device, channel: SubChannel): MutableList<Int> {
        val nvrEffectiveWeek = mutableListOf<Int>()
        val week = DateUtil.getCurrentWeek().toString()
        if (device.weekdays.isNotEmpty()) {
            device.weekdays.split(",").forEach { day ->
                if (week == day) {
                    if (device.isFishDevice()) {
                        nvrEffectiveWeek.add(1)
                    } else {
                        nvrEffectiveWeek.add(device.channelNum)
                    }
                }
            }
        } else {
            channel.weekdays.split(",").forEach { day ->
                if (week == day) {
                    nvrEffectiveWeek.add(channel.id)
                }
            }
        }
        return nvrEffectiveWeek
    }

    /**
     * Time-window check for a single sub channel that ignores any device-level periods.
     */
    private fun checkChannelPeriods(channel: SubChannel): MutableList<Int> {
        val nvrEffectiveWeek = mutableListOf<Int>()
        val timeFormat = SimpleDateFormat("HH:mm:ss")
        val time = timeFormat.format(Date())
        channel.periods.split(",").forEach { day ->
            val msg = day.split("-")
            if (msg.size > 1 && DateUtil.isEffectiveDate(time, msg[0], msg[1])) {
                if (!nvrEffectiveWeek.contains(channel.id)) {
                    nvrEffectiveWeek.add(channel.id)
                }
            }
        }
        return nvrEffectiveWeek
    }

    /**
     * Device-level periods give 1 or channelNum. Without them, only the given sub channel's
     * windows are checked, and its id is added once at most.
     */
    private fun checkChannelPeriods(device: Device, channel: SubChannel): MutableList<Int> {
        val nvrEffectiveWeek = mutableListOf<Int>()
        val timeFormat = SimpleDateFormat("HH:mm:ss")
        val time = timeFormat.format(Date())
        if (device.periods.isNotEmpty()) {
            device.periods.split(",").forEach { day ->
                val msg = day.split("-")
                if (msg.size > 1 && DateUtil.isEffectiveDate(time, msg[0], msg[1])) {
                    if (!nvrEffectiveWeek.contains(device.channelNum)) {
                        if (device.isFishDevice()) {
                            nvrEffectiveWeek.add(1)
                        } else {
                            nvrEffectiveWeek.add(device.channelNum)
                        }
                    }
                }
            }
        } else {
            channel.periods.split(",").forEach { day ->
                val msg = day.split("-")
                if (msg.size > 1 && DateUtil.isEffectiveDate(time, msg[0], msg[1])) {
                    if (!nvrEffectiveWeek.contains(channel.id)) {
                        nvrEffectiveWeek.add(channel.id)
                    }
                }
            }
        }
        return nvrEffectiveWeek
    }

    /**
     * 取通道和可用通道列表的交集
     * 周期是针对通道的，这里直接用通道列表求交集即可
     */
    private fun checkChannelAndPeriods(
        allowChannels: MutableList<Int>,
        effectiveChannel: List<Int>
    ): MutableList<Int> {
        // allowChannels is changed and returned, so callers must not reuse the list they passed
        // in.
        allowChannels.retainAll(effectiveChannel)
        return allowChannels
    }

    /**
     * 取通道和可用通道列表的交集
     */
    private fun checkNvrChannelAndPeriods(
        availableChannel: MutableList<Int>,
        nvrEffectiveWeek: MutableList<Int>,
        nvrEffectivePeriods: MutableList<Int>
    ): MutableList<Int> {
        // The two retainAll calls leave only ids present in all three lists; their order does not
        // change the result.
        availableChannel.retainAll(nvrEffectiveWeek)
        availableChannel.retainAll(nvrEffectivePeriods)
        return availableChannel
    }

    /**
     * Linear scan that is equivalent to list.contains(channel) and keeps scanning after a match.
     */
    private fun haveChannel(list: List<Int>, channel: Int): Boolean {
        var haveChannel = false
        list.forEach {
            if (it == channel) {
                haveChannel = true
            }
        }
        return haveChannel
    }

    /**
     * Picks the first channel not flagged as having no permission whose sub channel is active both
     * today and now. If none qualifies, it returns channelList[0], so an empty list throws.
     */
    fun checkFirstChannel(device: Device, channelList: List<Channel>, permissionType: String): Channel {
        channelList.forEach {
            if (!it.getShowNoPermissionValue(permissionType)) {
                val subChannel: SubChannel =
                    DeviceManager.getSubChannel(device.cid, it.channelNo)
                val nvrEffectiveWeek = checkChannelWeek(device, subChannel)
                val nvrEffectivePeriods = checkChannelPeriods(device, subChannel)
                if (nvrEffectiveWeek.isNotEmpty() && nvrEffectivePeriods.isNotEmpty()) {
                    return it
                }
            }
        }
        return channelList[0]
    }

    /**
     * Flags the device's channels for permissionType, chooses one with checkFirstChannel, then
     * maps it back to the sub channel whose id equals its channelNo. It falls back to the first
     * sub channel, which needs a non-empty list.
     */
    fun checkFirstSubChannel(device: Device, permissionType: String): SubChannel {
        val channel = device.channelList
        val subChannel = device.subChannelList
        val subChannelList =
            checkFirstChannel(device, checkChannelPermission(channel, subChannel, permissionType), permissionType)
        val list = device.subChannelList
        list.forEach {
            if (it.id == subChannelList.channelNo) {
                return it
            }
        }

        return device.subChannelList[0]
    }

    /**
     * Returns the first video config channel whose string id equals channelNo, or null if there is
     * none.
     */
    fun checkFirstVideoChannel(
        channelList: List<QvVideoConfigInfo.Channel>,
        channelNo: String
    ): QvVideoConfigInfo.Channel? {
        channelList.forEach {
            if (it.id == channelNo) {
                return it
            }
        }
        return null
    }

    /**
     * Returns the ids active now by weekday and time, ignoring power codes. The returned list is
     * the weekday list after it has been narrowed in place.
     */
    fun checkHavePermissionChannelList(device: Device): MutableList<Int> {
        val nvrEffectivePeriods = checkChannelPeriods(device)
        val nvrEffectiveWeek = checkChannelWeek(device)
        return checkChannelAndPeriods(nvrEffectiveWeek, nvrEffectivePeriods)
    }

    /**
     * Returns true if the wildcard "9999" or any of the codes from 7 to 14 except 9 is present. An
     * empty list returns false.
     */
    fun checkJoinConfig(permission: List<String>): Boolean {
        if (permission.contains("9999")) {
            return true
        }

        permission.forEach {
            when (it) {
                "7", "8", "10", "11", "12", "13", "14" -> return true
            }
        }
        return false
    }

    /**
     * Returns whether the device's overall permission list, or the union of sub channel powers
     * when that list is empty, holds permissionType or "9999".
     */
    fun checkPermissionType(device: Device, permissionType: String): Boolean {
        val permissionList: MutableList<String> =
            device.permission.split(",").toMutableList()
        // An empty permission string still splits into one empty entry, so the list starts as [""]
        // before the sub channel powers are added.
        if (device.permission.isEmpty()) {
            device.subChannelList.forEach { it ->
                it.powers.split(",").forEach { power ->
                    if (!permissionList.contains(power)) {
                        permissionList.add(power)
                    }
                }
            }
        }
        return permissionList.contains(permissionType) || permissionList.contains("9999")
    }

    /**
     * 查询权限列表,兼容之前未设置总权限的情况
     */
    fun getPermissionList(device: Device): List<String> {
        // If device.permission is empty, the list is built from the sub channel powers instead. It
        // keeps the empty first entry that comes from splitting the empty string, and duplicates
        // are not added.
        val permissionList: MutableList<String> =
            device.permission.split(",").toMutableList()
        if (device.permission.isEmpty()) {
            device.subChannelList.forEach {
                it.powers.split(",").forEach { power ->
                    if (!permissionList.contains(power)) {
                        permissionList.add(power)
                    }
                }
            }
        }
        return permissionList
    }
}
