package com.taltalia.openapi.base

import com.taltalia.openapi.QvVariates
import android.text.TextUtils
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser

/**
 * Base of the Kotlin SDK facades: user and device checks returned as a QvResult instead of a
 * callback. A user counts as signed in when the SDK holds a user with an id.
 */
open class QvKtBaseSDK {

    /**
     * The signed-in user, or -10005 when nobody is signed in.
     */
    protected fun checkUser(): QvResult<QvUser> {
        val user = QvVariates.getUser()
        return if (user == null || TextUtils.isEmpty(user.id)) QvResult(-10005) else QvResult(0, user)
    }

    /**
     * The signed-in user with the device of this umid; -10006 when the device is not in the list.
     */
    protected fun checkUserAndDevice(umid: String?): QvResult<Pair<QvUser, QvDevice>> {
        val device = QvVariates.getDevice(umid) ?: return QvResult(-10006)
        val user = checkUser()
        return if (user.retSuccess()) QvResult(0, user.result to device) else QvResult(user.code)
    }
}
