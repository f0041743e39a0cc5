package com.taltalia.smsalarm.sms.entity

/**
 * The account's SMS alarm package: its period, how many messages it allows and has left, and its
 * state (useStatus 9: expired).
 */
data class QvSMSPackageInfo(
    val id: String?,
    val pkgName: String?,
    val startTime: String?,
    val endTime: String?,
    val numLimit: Int?,
    val availableNum: Int?,
    val tryPkg: Int?,
    val pushNum: Int?,
    val expiredDays: Int?,
    val serviceDays: Int?,
    val useStatus: Int?,
    val remainDays: Int?,
    val pkgRemindType: String?
)
