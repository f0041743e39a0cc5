package com.taltalia.eye.alarm.iInterface

import com.taltalia.eye.alarm.entity.AlarmInfoRequest

/**
 * Implemented by the host of an alarm page (the filter activity, the alarm manage fragment); a
 * child page hands it the request it changed so the host can store it and reload.
 */
interface OnRefreshInfoListener {

    fun onRefresh(info: AlarmInfoRequest)
}
