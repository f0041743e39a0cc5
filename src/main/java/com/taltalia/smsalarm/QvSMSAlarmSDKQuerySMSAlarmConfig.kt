/*
 * Fetches the SMS alarm config as a QvResult by calling the shared api with no arguments.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo

suspend fun QvSMSAlarmSDK.querySMSAlarmConfig(
    user: QvUser
): QvResult<QvSMSAlarmConfigInfo> {
    return api.querySMSAlarmConfig()
}
