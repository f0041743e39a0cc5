/*
 * Abstract Application base that runs the startup sequence. attachBaseContext wraps the base
 * context through MultiLanguages and installs MultiDex. onCreate then sets up the key store,
 * report logging, routing, the library helpers and language handling, in that order. Subclasses
 * supply appInfo and appReportInfo, and applicationId reads appInfo on every access. The companion
 * exposes the running instance through QvBaseApp.getInstance().
 */
package com.taltalia.common.base

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.taltalia.common.R
import com.taltalia.common.entity.ApplicationInfo
import com.taltalia.common.helper.RouterCenter
import com.taltalia.common.language.MultiLanguages
import com.taltalia.qvlib.QvLibCore
import com.taltalia.qvlib.base.QvBaseApp
import com.taltalia.qvlib.helper.QvAppReportHelper
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvlib.util.QvWifiUtil

abstract class App :QvBaseApp() {

    companion object {
        val context: Application
            get() = QvBaseApp.getInstance()

        val instances: App
            get() = (QvBaseApp.getInstance() as? App)!!
    }

    private fun initQvLib() {
        QvWifiUtil.getInstance().init(this)
        // applicationId reads appInfo, so a subclass must have appInfo ready by the time onCreate
        // runs.
        QvLibCore.getInstance().init(applicationId)
        QvPermissionUtils.init(
            R.string.key_permission_title_permission_failed,
            R.string.key_permission_message_permission_failed,
            R.string.key_permission_resume,
            R.string.key_cancel,
            R.string.key_setting
        )
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(MultiLanguages.attach(base))
        MultiDex.install(this)
    }

    abstract val appInfo: ApplicationInfo
    abstract val appReportInfo: String

    val applicationId: String
        get() = appInfo.applicationId

    override fun onCreate() {
        super.onCreate()
        QvEncryptKeyStoreUtil.initKeyStore()
        val info = appInfo
        // appReportInfo is passed as a lambda, so it is read whenever the helper calls it, not
        // just once here.
        QvAppReportHelper.getInstance().initLogUtil(info.logDebug) { appReportInfo }
        if (info.logDebug) {
            logI(appReportInfo)
        }
        RouterCenter.init(this)
        initQvLib()
        MultiLanguages.init(this)
    }
}
