/*
 * Declares preview entry points, resolved at "/preview/Function". They start a preview or call
 * screen, or return an Intent.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface PreviewService : IProvider {

    /**
     * CompatLtService declares a method with this same signature.
     */
    fun startPreviewActivity(context: Context, intent: Intent)

    fun startPreviewCallActivity(context: Context, intent: Intent)

    /**
     * 获取封装的预览界面对应的Intent
     * @param context Activity
     * @return Intent
     */
    fun getPreviewActivityIntent(context: Activity):Intent
}
