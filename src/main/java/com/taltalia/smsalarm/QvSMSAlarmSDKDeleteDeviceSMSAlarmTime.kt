/*
 * Deletes one device SMS alarm time entry by its id and returns the api's Int result.
 */
package com.taltalia.smsalarm

import com.taltalia.qvweb.publico.entity.QvUser

suspend fun QvSMSAlarmSDK.deleteDeviceSMSAlarmTime(
    user: QvUser,
    id: String
): Int {
    return api.deleteDeviceSMSAlarmTime(id)
}
