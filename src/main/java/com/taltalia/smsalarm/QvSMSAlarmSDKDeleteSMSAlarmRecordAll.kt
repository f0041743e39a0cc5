/*
 * Asks the shared api to delete every SMS alarm record and returns its Int result.
 */
package com.taltalia.smsalarm

import com.taltalia.qvweb.publico.entity.QvUser

suspend fun QvSMSAlarmSDK.deleteSMSAlarmRecordAll(
    user: QvUser
): Int {
    return api.deleteSMSAlarmRecordAll()
}
