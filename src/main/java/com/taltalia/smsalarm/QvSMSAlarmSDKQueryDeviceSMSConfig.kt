/*
 * Reads one device's SMS config; only the QvDevice from the user pair goes to the api, whose
 * QvResult is returned unchanged.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo

suspend fun QvSMSAlarmSDK.queryDeviceSMSConfig(
    user: Pair<QvUser, QvDevice>
): QvResult<QvDeviceSMSConfigInfo> {
    return api.queryDeviceSMSConfig(user.second)
}
