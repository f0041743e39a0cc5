/*
 * Wraps calls to an SMS alarm service (QvSMSApi) behind the OAuth2 base manager and exposes them
 * as suspend functions. Each public method builds a request object from its arguments and passes a
 * lambda that calls the matching QvSMSApi method. Calls that return data go through
 * sendSMSRequest, which checks both the transport result and the response code before a mapper
 * turns the payload into a QvResult. Calls that only report an outcome go through
 * sendSimpleSMSRequest and return a bare Int. Both helpers use service type 8, and the object
 * itself holds no mutable state between calls.
 */
package com.taltalia.smsalarm.sms

import com.taltalia.oauth2.base.QvBaseOAuth2Manager
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.publico.entity.QvDateUtil
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import com.taltalia.smsalarm.sms.entity.request.QvAddDeviceSMSAlarmTimeReq
import com.taltalia.smsalarm.sms.entity.request.QvConfigBuySMSAlarmReq
import com.taltalia.smsalarm.sms.entity.request.QvConfigDeviceSMSAlarmReq
import com.taltalia.smsalarm.sms.entity.request.QvDeleteDeviceSMSAlarmTimeReq
import com.taltalia.smsalarm.sms.entity.request.QvModifySMSAlarmConfigReq
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateDeviceSMSAlarmConfigReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateDeviceSMSAlarmTimeReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp

import io.reactivex.ObservableSource

/**
 * A singleton, so every caller shares the one manager and whatever the inherited base class keeps.
 */
object QvSMSAlarmManager : QvBaseOAuth2Manager() {

    /**
     * The String payload is wrapped into a QvResult without any change. If the response has code 0
     * but no data, the caller gets QvResult(-1) from sendSMSRequest.
     */
    suspend fun addDeviceSMSAlarmTime(
        id: String?,
        uid: String?,
        channelNo: Int,
        startTime: String?,
        endTime: String?,
        weekCycle: List<Int>?,
        alarmType: List<Int>?
    ): QvResult<String> {
        return sendSMSRequest(
            function = {
                it.addDeviceSMSAlarmTimeConfig(
                    QvAddDeviceSMSAlarmTimeReq(
                        id, uid, channelNo, startTime, endTime, weekCycle, alarmType
                    )
                )
            },
            mapper = { QvResult(it) }
        )
    }

    /**
     * The whole payload is passed to a QvSMSAlarmConfigInfo constructor. querySMSAlarmConfig
     * instead copies only id and phone, so the two paths build the config differently.
     */
    suspend fun buySMSAlarm(
        serverType: Int?,
        method: Int?,
        buyType: Int?,
        userPkgId: String?,
        language: String?,
        orderNo: String?,
        appId: String?,
        payPlatform: String?
    ): QvResult<QvSMSAlarmConfigInfo> {
        return sendSMSRequest(
            function = {
                it.buySMSAlarm(
                    QvConfigBuySMSAlarmReq(
                        serverType, method, buyType, userPkgId, language, orderNo, appId, payPlatform
                    )
                )
            },
            mapper = {
                QvResult(
                    QvSMSAlarmConfigInfo(it)
                )
            }
        )
    }

    /**
     * Returns the Int from sendSimpleSMSRequest rather than a QvResult, so callers get a status
     * code and no payload.
     */
    suspend fun configDeviceSMSAlarm(
        deviceId: String?,
        open: Int,
        alarmType: List<Int>?,
        multiChannel: Int
    ): Int {
        return sendSimpleSMSRequest {
            it.configDeviceSMSAlarm(
                QvConfigDeviceSMSAlarmReq(
                    deviceId, open, alarmType, multiChannel
                )
            )
        }
    }

    suspend fun deleteDeviceSMSAlarmTime(id: String?): Int {
        return sendSimpleSMSRequest {
            it.deleteDeviceSMSAlarmTimeConfig(
                QvDeleteDeviceSMSAlarmTimeReq(
                    id
                )
            )
        }
    }

    /**
     * The list is passed straight to the API with no request wrapper, so a null list reaches the
     * API as null.
     */
    suspend fun deleteSMSAlarmRecord(recordList: List<String>?): Int {
        return sendSimpleSMSRequest { it.deleteSMSAlarmRecord(recordList) }
    }

    suspend fun deleteSMSAlarmRecordAll(): Int {
        return sendSimpleSMSRequest { it.deleteSMSAlarmRecordAll() }
    }

    suspend fun modifySMSAlarmConfig(id: String?, phone: String?): Int {
        return sendSimpleSMSRequest { it.modifySMSAlarmConfig(QvModifySMSAlarmConfigReq(id, phone)) }
    }

    /**
     * Each returned item is copied field by field into QvQueryDeviceSMSAlarmTimeInfo. An empty
     * list from the server becomes a successful QvResult holding an empty list, not an error.
     */
    suspend fun queryDeviceSMSAlarmTimeConfig(
        channelNo: Int,
        alarmPushDeviceId: String?,
        uid: String?
    ): QvResult<List<QvQueryDeviceSMSAlarmTimeInfo>> {
        return sendSMSRequest(
            function = { it.queryDeviceSMSAlarmTimeConfig(channelNo, alarmPushDeviceId, uid) },
            mapper = {
                val list = it.map { item ->
                    QvQueryDeviceSMSAlarmTimeInfo(
                        item.id,
                        item.alarmType,
                        item.startTime,
                        item.endTime,
                        item.weekCycle,
                        item.timeEnable
                    )
                }
                QvResult(list)
            }
        )
    }

    /**
     * Copies eight fields from the single payload object into QvDeviceSMSConfigInfo.
     */
    suspend fun queryDeviceSMSConfig(uid: String?): QvResult<QvDeviceSMSConfigInfo> {
        return sendSMSRequest(
            function = { it.queryDeviceSMSConfig(uid) },
            mapper = {
                QvResult(
                    QvDeviceSMSConfigInfo(
                        it.id,
                        it.oemGroupId,
                        it.deviceId,
                        it.alarmEnable,
                        it.dailyLimit,
                        it.alarmInterval,
                        it.remainDailyLimit,
                        it.openChannelNo
                    )
                )
            }
        )
    }

    /**
     * Maps each channel record into a new QvSMSAlarmMultiChannelResp with five copied fields.
     * Because the input and output share a type name, the mapping is a field copy, not a
     * conversion.
     */
    suspend fun queryMultiChannelRecord(
        alarmPushDeviceId: String?,
        deviceId: String?
    ): QvResult<List<QvSMSAlarmMultiChannelResp>> {
        return sendSMSRequest(
            function = { it.queryMultiChannelRecord(alarmPushDeviceId, deviceId) },
            mapper = {
                val list = it.map { item ->
                    QvSMSAlarmMultiChannelResp(
                        item.id,
                        item.deviceId,
                        item.channelNo,
                        item.timeConfigType,
                        item.channelEnable
                    )
                }
                QvResult(list)
            }
        )
    }

    suspend fun querySMSAlarmConfig(): QvResult<QvSMSAlarmConfigInfo> {
        return sendSMSRequest(
            function = { it.querySMSAlarmConfig() },
            mapper = {
                QvResult(
                    QvSMSAlarmConfigInfo(
                        it.id,
                        it.phone
                    )
                )
            }
        )
    }

    /**
     * The optional filter request is forwarded unchanged. Each record is copied field by field
     * into QvSMSAlarmRecordInfo.
     */
    suspend fun querySMSAlarmRecord(record: QvSmsRecordReq?): QvResult<List<QvSMSAlarmRecordInfo>> {
        return sendSMSRequest(
            function = { it.querySMSAlarmRecord(record) },
            mapper = {
                val list = it.map { item ->
                    QvSMSAlarmRecordInfo(
                        item.id,
                        item.deviceId,
                        item.deviceName,
                        item.channelNo,
                        item.pushType,
                        item.alarmType,
                        item.deviceAlarmTime,
                        item.phone,
                        item.resultStatus,
                        item.resultMsg
                    )
                }
                QvResult(list)
            }
        )
    }

    /**
     * Only startTime is reformatted here: it is parsed as a UTC date and then formatted again
     * through QvDateUtil. endTime is passed through as received, so the two time fields may differ
     * in format.
     */
    suspend fun querySMSPackageInfo(): QvResult<QvSMSPackageInfo> {
        return sendSMSRequest(
            function = { it.querySMSPackageInfo() },
            mapper = {
                QvResult(
                    QvSMSPackageInfo(
                        it.id,
                        it.pkgName,
                        QvDateUtil.getDateToString(QvDateUtil.getStringToUtcDate(it.startTime)),
                        it.endTime,
                        it.numLimit,
                        it.availableNum,
                        it.tryPkg,
                        it.pushNum,
                        it.expiredDays,
                        it.serviceDays,
                        it.useStatus,
                        it.remainDays,
                        it.pkgRemindType
                    )
                )
            }
        )
    }

    /**
     * Sends the whole list in one call and returns the String list from the payload unchanged.
     */
    suspend fun upadteMultiChannelRecord(multiList: List<QvUpdateMultiChannelReq>?): QvResult<List<String>> {
        return sendSMSRequest(
            function = { it.updateMultiChannelRecord(multiList) },
            mapper = { QvResult(it) }
        )
    }

    /**
     * The id, open flag, limits, channel list and alarm types are bundled into a single update
     * request. The result is only an Int status.
     */
    suspend fun updateDeviceSMSAlarmConfig(
        id: String?,
        open: Int,
        dailyLimit: Int,
        interval: Int,
        channelNo: List<Int>?,
        alarmType: List<Int>?
    ): Int {
        return sendSimpleSMSRequest {
            it.updateDeviceSMSAlarmConfig(
                QvUpdateDeviceSMSAlarmConfigReq(
                    id, open, dailyLimit, interval, channelNo, alarmType
                )
            )
        }
    }

    /**
     * Updates an existing time window identified by id. Unlike addDeviceSMSAlarmTime, it sends no
     * uid or channel number.
     */
    suspend fun updateDeviceSMSAlarmTime(
        id: String?,
        startTime: String?,
        endTime: String?,
        weekCycle: List<Int>?,
        alarmType: List<Int>?,
        timeEnable: Int
    ): Int {
        return sendSimpleSMSRequest {
            it.updateDeviceSMSAlarmTimeConfig(
                QvUpdateDeviceSMSAlarmTimeReq(
                    id, startTime, endTime, weekCycle, alarmType, timeEnable
                )
            )
        }
    }

    /**
     * Generic helper. T is the payload type, K is the response wrapper holding a code and data,
     * and U is the caller's result type. function is crossinline because it is passed on to
     * sendRequest as a lambda rather than called here. mapper runs only when the transport
     * succeeded, the response code is 0 and data is non-null.
     */
    private suspend inline fun <T, reified K : QvCommonOpenApiResp<T>, U> sendSMSRequest(
        crossinline function: (QvSMSApi) -> ObservableSource<K>,
        mapper: (T) -> QvResult<U>
    ): QvResult<U> {
        // 8 is the service type the SMS alarm API is resolved and cached under
        val oAuthResult: QvResult<K> = sendRequest(serviceType = 8, block = function)
        // takeIf yields null when retSuccess() is false, which sends control to the final elvis
        // branch with the transport code.
        return oAuthResult.takeIf { it.retSuccess() }?.let {
            val data = it.result
            // Worked cases: code 0 with data gives mapper(data); code 0 with null data gives
            // QvResult(-1); code 5 gives QvResult(getCode(5)); a failed transport result gives
            // QvResult(getCode(oAuthResult.code)).
            when (data.code) {
                0 -> {
                    // The -1 separates a successful response with an empty payload from server
                    // errors, which go through getCode.
                    data.data?.let { d -> mapper(d) } ?: QvResult(-1)
                }

                else -> QvResult(getCode(data.code))
            }
        } ?: QvResult(getCode(oAuthResult.code))
    }

    /**
     * Uses the same service type as sendSMSRequest but does no code checking or mapping here. The
     * Int is whatever sendSimpleRequest returns.
     */
    private suspend fun sendSimpleSMSRequest(
        function: (QvSMSApi) -> ObservableSource<QvCommonOpenApiSimpleResp>
    ): Int {
        return sendSimpleRequest(serviceType = 8, block = function)
    }
}
