/*
 * Thin access to preview screens through RouterServiceVdp. The intent getters ask for the service
 * directly and return null when none is available, so callers must handle null. The start
 * functions use the callback form instead, and the activity starts only when the router hands a
 * PreviewService to onCall.
 */
package com.taltalia.eye.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.core.export.service.PreviewService

object PreviewHelper {

    fun getMainClassIntent(activity: Activity): Intent? {
        val service = RouterServiceVdp.mPreviewMain()

        return if (service != null) {
            service.getMainClassIntent(activity)
        } else {
            null
        }
    }

    /**
     * Uses the same preview service as the start functions, but asks it for the preview activity
     * intent.
     */
    fun getPreviewClassIntent(index: Int, activity: Activity): Intent? {
        val service = RouterServiceVdp.mPreview()

        return if (service != null) {

            service.getPreviewActivityIntent(activity)
        } else {
            null
        }
    }

    fun startPreviewCallClass(intent: Intent, mContext: Context) {
        RouterServiceVdp.mPreview(object : RouterServiceVdp.Callback<PreviewService> {
            override fun onCall(t: PreviewService) {
                t.startPreviewCallActivity(mContext, intent)
            }
        })
    }

    fun startPreviewClass(intent: Intent, mContext: Context) {
        RouterServiceVdp.mPreview(object : RouterServiceVdp.Callback<PreviewService> {
            override fun onCall(t: PreviewService) {
                t.startPreviewActivity(mContext, intent)
            }
        })
    }
}
