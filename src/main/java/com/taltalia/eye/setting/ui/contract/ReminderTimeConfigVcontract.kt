/*
 * Declares the operations a reminder-time settings screen can request: query, add, update and
 * delete SMS alarm time windows for a device channel, read and update multi-channel records, and
 * fetch the alarm events a sub-channel supports.
 */
package com.taltalia.eye.setting.ui.contract

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq

import io.reactivex.Observable

interface ReminderTimeConfigVcontract {

    fun querySMSAlarmTime(channelNo: Int, uId:String, deviceId:String)

    fun addSMSAlarmTime(
        uId: String, deviceId: String, channelNo: Int, startTime: String, endTime: String, weekCycle: List<Int>,
        alarmType: List<Int>
    )

    fun updateSMSAlarmTime(
        uId: String, deviceId: String, timeId: String, weekCycle: List<Int>, alarmType: List<Int>,
        timeEnable: Int
    )

    fun deleteSMSAlarmTime(timeId: String)

    fun queryMultiChannelRecord(uId: String, deviceId: String)

    fun upadteMultiChannelRecord(list: List<QvUpdateMultiChannelReq>, sameDay:Boolean)

    /**
     * This is the only method that returns a result; the others return Unit, so callers get
     * nothing back from them directly.
     */
    fun querySupportAlarmEventList(subChannel: SubChannel, channelNo: Int): Observable<QvResult<List<AlarmEvent>>>

}
