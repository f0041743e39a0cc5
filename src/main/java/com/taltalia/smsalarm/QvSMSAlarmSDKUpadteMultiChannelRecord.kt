/*
 * Sends a batch of multi-channel record updates to the api in one call and returns its QvResult
 * holding a list of strings.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq

suspend fun QvSMSAlarmSDK.upadteMultiChannelRecord(
    user: QvUser,
    multiList: List<QvUpdateMultiChannelReq>
): QvResult<List<String>> {
    return api.upadteMultiChannelRecord(multiList)
}
