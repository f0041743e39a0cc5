/*
 * Opens shared screens for callers that reach this service through its ARouter route. Each start
 * method either builds a fresh Intent, lets the caller's lambda fill it and then sets the target
 * class, or takes a ready Intent and retargets it. Either way, it then starts the Intent from the
 * given context. Two getters return the classes for the loading and cache screens without starting
 * anything.
 */
package com.taltalia.qvfun.common.activity.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.CommonActivityService
import com.taltalia.core.start.StartActivity
import com.taltalia.qvfun.common.activity.ui.view.CacheActivity
import com.taltalia.qvfun.common.activity.ui.view.DeviceSearchActivity
import com.taltalia.qvfun.common.activity.ui.view.ShareAcceptActivity
import com.taltalia.qvfun.common.activity.ui.view.ShareMoreActivity
import com.taltalia.qvfun.common.activity.ui.view.WebCommonActivity

@Route(path = "/commonActivity/Function")
class CommonActivityServiceImpl : CommonActivityService {
    override fun init(context: Context?) {
    }

    override fun startShareMoreActivity(activity: Activity, intent: (Intent) -> Unit) {
        // Setting the class after the lambda runs means the caller cannot change the target: any
        // component the lambda sets is replaced, while its extras and flags are kept.
        val intentNew = Intent()
        intent(intentNew)
        intentNew.setClass(activity, ShareMoreActivity::class.java)
        activity.startActivity(intentNew)
    }
    override fun startDeviceSearchActivity(activity: Context, intent: Intent) {
        // The passed Intent is changed in place, so the caller's own object now targets
        // DeviceSearchActivity.
        intent.setClass(activity, DeviceSearchActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startShareAcceptActivity(activity: Context, intent: (Intent) -> Unit) {
        val intentNew = Intent()
        intent(intentNew)
        intentNew.setClass(activity, ShareAcceptActivity::class.java)
        activity.startActivity(intentNew)
    }

    override fun startShareMoreActivity(activity: Activity, intent: Intent) {
        intent.setClass(activity, ShareMoreActivity::class.java)
        activity.startActivity(intent)
    }


    override fun startWebCommonActivity(activity: Context, intent: (Intent) -> Unit) {
        val intentNew = Intent()
        intent(intentNew)
        intentNew.setClass(activity, WebCommonActivity::class.java)
        activity.startActivity(intentNew)
    }

    override fun startWebCommonActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, WebCommonActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startLoadingActivity(activity: Context, intent: Intent) {
        // Loading goes to StartActivity, the same class that getLoadingActivity returns.
        intent.setClass(activity, StartActivity::class.java)
        activity.startActivity(intent)
    }

    override fun getLoadingActivity(): Class<StartActivity> {
        return StartActivity::class.java
    }

    override fun getCacheActivity(): Class<CacheActivity> {
        // Returns the class only; callers build and start the Intent themselves.
        return CacheActivity::class.java
    }
}
