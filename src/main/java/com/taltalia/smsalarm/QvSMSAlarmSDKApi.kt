/*
 * Exposes a single QvSMSAlarmApi as the api for every QvSMSAlarmSDK receiver, created lazily on
 * first use.
 */
package com.taltalia.smsalarm

import com.taltalia.smsalarm.openapi.api.QvSMSAlarmInterface
import com.taltalia.smsalarm.openapi.impl.QvSMSAlarmApi

val QvSMSAlarmSDK.api: QvSMSAlarmInterface by lazy { QvSMSAlarmApi }
