/*
 * Deletes the SMS alarm records whose ids are in recordList and returns the api's Int result.
 */
package com.taltalia.smsalarm

import com.taltalia.qvweb.publico.entity.QvUser

suspend fun QvSMSAlarmSDK.deleteSMSAlarmRecord(
    user: QvUser,
    recordList: List<String>
): Int {
    return api.deleteSMSAlarmRecord(recordList)
}
