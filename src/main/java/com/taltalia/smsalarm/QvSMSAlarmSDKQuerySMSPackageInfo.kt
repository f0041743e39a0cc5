/*
 * Fetches the SMS package info from the shared api and returns its QvResult unchanged.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo

suspend fun QvSMSAlarmSDK.querySMSPackageInfo(
    user: QvUser
): QvResult<QvSMSPackageInfo> {
    return api.querySMSPackageInfo()
}
