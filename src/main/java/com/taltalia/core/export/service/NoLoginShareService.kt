package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Only entry point hands the share-management Intent to callback rather than taking one.
 */
interface NoLoginShareService : IProvider {
    /**
     * 打开共享管理界面
     * @param context Activity
     * @param callback (intent: Intent) -> Unit
     */
    fun startShareManageActivity(context: Activity,callback : (intent : Intent) -> Unit)
}
