/*
 * Changes the phone number on the SMS alarm config with the given id through the api and returns
 * its Int result.
 */
package com.taltalia.smsalarm

import com.taltalia.qvweb.publico.entity.QvUser

suspend fun QvSMSAlarmSDK.modifySMSAlarmConfig(
    user: QvUser,
    id: String,
    phone: String
): Int {
    return api.modifySMSAlarmConfig(id, phone)
}
