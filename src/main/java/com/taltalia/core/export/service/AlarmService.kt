/*
 * Declares the alarm module's push-call entry points, resolved at "/vdp/alarm/Function". Callers
 * either start the call screen directly or receive its Intent through a callback.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface AlarmService : IProvider {
    fun startPushCallToStartActivity(context: Context, intent: Intent)
    fun startPushCallActivity(context: Context, intent: Intent)
    /**
     * 获取推送呼入界面对应的 Activity 对应的 Intent
     */
    fun getPushCallActivityIntent(context: Activity): Intent
    /**
     * Hands the built Intent to the callback instead of starting it, so the caller decides how to
     * launch it.
     */
    fun startPushCallActivity(activity: Activity,callback : (intent : Intent) -> Unit)
}
