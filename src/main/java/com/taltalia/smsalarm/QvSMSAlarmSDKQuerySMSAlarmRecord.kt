/*
 * Queries SMS alarm records using the filters packed into a QvSmsRecordReq and returns the
 * matching records as the api's QvResult list.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq

suspend fun QvSMSAlarmSDK.querySMSAlarmRecord(
    user: QvUser,
    record: QvSmsRecordReq,
): QvResult<List<QvSMSAlarmRecordInfo>> {
    return api.querySMSAlarmRecord(record)
}
