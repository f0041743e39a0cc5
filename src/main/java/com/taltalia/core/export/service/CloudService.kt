package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * requestCode is the code under which the result comes back to activity.
 */
interface CloudService : IProvider {
    /**
     * 启动云存储详细页
     * @param activity Activity
     * @param intent Intent
     * @param requestCode Int
     */
    fun startCloudStorageManageActivityForResult(activity: Activity, intent: Intent, requestCode: Int)
}
