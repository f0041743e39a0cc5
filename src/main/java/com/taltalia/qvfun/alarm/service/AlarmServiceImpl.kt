/*
 * Opens the push-call screen for callers that reach this service through its ARouter route. Each
 * start method points an Intent at PushCallActivity, or at StartActivity for the redirect variant,
 * and starts it from the given context; getPushCallActivityIntent only builds the Intent.
 */
package com.taltalia.qvfun.alarm.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.AlarmService
import com.taltalia.core.start.StartActivity
import com.taltalia.qvfun.alarm.view.PushCallActivity

@Route(path = "/vdp/alarm/Function")
class AlarmServiceImpl : AlarmService {
    override fun init(context: Context?) {
    }

    override fun startPushCallActivity(activity: Activity, intent: (Intent) -> Unit) {
        // The caller's lambda fills a fresh Intent first, and setClass afterwards replaces any
        // component it chose while keeping its extras and flags.
        val intentNew = Intent()
        intent(intentNew)
        intentNew.setClass(activity, PushCallActivity::class.java)
        activity.startActivity(intentNew)
    }

    override fun startPushCallActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, PushCallActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startPushCallToStartActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, StartActivity::class.java)
        activity.startActivity(intent)
    }

    override fun getPushCallActivityIntent(activity: Activity): Intent {
        return Intent(activity, PushCallActivity::class.java)
    }
}
