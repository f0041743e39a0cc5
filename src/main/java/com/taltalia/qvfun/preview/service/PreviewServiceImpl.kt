/*
 * Gives other modules access to the preview screens through PreviewService by route path. One
 * method only builds an Intent for PreviewActivity for the caller to fill or launch itself; the
 * others retarget the caller's Intent with setClass and start it.
 */
package com.taltalia.qvfun.preview.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.PreviewService
import com.taltalia.qvfun.preview.view.PreviewActivity
import com.taltalia.qvfun.preview.view.PreviewCallActivity

@Route(path = "/preview/Function")
class PreviewServiceImpl : PreviewService {

    override fun init(context: Context?) {

    }

    override fun getPreviewActivityIntent(activity: Activity): Intent {
        return Intent(activity, PreviewActivity::class.java)
    }

    override fun startPreviewActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, PreviewActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startPreviewCallActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, PreviewCallActivity::class.java)
        // REORDER_TO_FRONT brings an existing PreviewCallActivity in the task to the front instead
        // of stacking a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        activity.startActivity(intent)
    }
}
