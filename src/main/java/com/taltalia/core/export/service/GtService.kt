/*
 * Declares push setup and push token lookup, resolved at "/gt/Function".
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.app.Application

import com.alibaba.android.arouter.facade.template.IProvider

interface GtService : IProvider {
    fun initGtPush(context: Application)
    fun getGtPushToken(currentActivity : Activity) : String
}
