/*
 * Exposes shared screens such as web, loading, cache, device search and share. Some methods start
 * a screen directly, some hand back an Intent through a callback, and some return an Activity
 * class.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface CommonActivityService : IProvider {

    fun startWebCommonActivity(context: Context, intent: Intent)

    fun startWebCommonActivity(context: Context, callback: (intent : Intent) -> Unit)

    fun startDeviceSearchActivity(context: Context, intent: Intent)

    fun startLoadingActivity(context: Context, intent: Intent)

    /**
     * Returns a Class rather than starting anything, so callers can build their own Intent or
     * compare against it.
     */
    fun getLoadingActivity() : Class<*>

    fun getCacheActivity(): Class<*>

    fun startShareMoreActivity(activity: Activity, intent: Intent)

    fun startShareAcceptActivity(context: Context, callback: (intent : Intent) -> Unit)

    fun startShareMoreActivity(activity: Activity, callback: (intent : Intent) -> Unit)
}
