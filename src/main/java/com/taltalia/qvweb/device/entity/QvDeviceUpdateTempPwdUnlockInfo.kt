/*
 * Carries a temporary unlock password's name, value and id; only pwd is mutable.
 */
package com.taltalia.qvweb.device.entity

data class QvDeviceUpdateTempPwdUnlockInfo(
    val name: String,
    var pwd: String,
    val pwdid: String
)
