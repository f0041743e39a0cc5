/*
 * Buys an SMS alarm package by handing the order, app, language and pay platform details to the
 * shared api, which returns a QvResult holding the config info.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo

suspend fun QvSMSAlarmSDK.buySMSAlarm(
    user: QvUser,
    serverType: Int?,
    method: Int?,
    buyType: Int?,
    userPkgId: String,
    language: String,
    orderNo: String,
    appId: String,
    payPlatform: String
): QvResult<QvSMSAlarmConfigInfo> {
    // The three nullable Int arguments are passed on as they are, so any null handling rests with
    // the api.
    return api.buySMSAlarm(serverType, method, buyType, userPkgId, language, orderNo, appId, payPlatform)
}
