/*
 * Sets up the application process. It supplies fixed build metadata through appInfo and a report
 * of build time and server addresses through appReportInfo. In onCreate it runs optional
 * third-party login setup, then lifecycle-manager registration, view-model helper setup and Bugly
 * crash reporting. The memory and termination callbacks call super first and then pass the same
 * event on to ApplicationLifecycleManager.
 */
package com.taltalia.eye.app

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Base64

import com.facebook.o_2
import com.hm.lifecycle.api.ApplicationLifecycleManager
import com.taltalia.common.base.App
import com.taltalia.common.entity.ApplicationInfo
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.Utils
import com.taltalia.qvlib.util.LogUtil
import com.tencent.bugly.crashreport.CrashReport

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExportApp: App() {

    /**
     * Built only on first access, so the debug-mode flag is read from SpUtil once, and later
     * changes to that flag do not show in appInfo.
     */
    private val info: ApplicationInfo by lazy {
        ApplicationInfo(
            false,
            "com.ramona.eyepro",
            1750677800815L,
            SpUtil.getInstance().isDebugMode,
            16,
            "1.9.4.11.2",
        )
    }

    override val appInfo: ApplicationInfo get() = info

    @get:SuppressLint("SimpleDateFormat")
    override val appReportInfo: String get() {
        val appServiceIp = SpUtil.getInstance().appServiceIp
        val hsServerAddress = SpUtil.getInstance().hsServerAddress
        return """
            编译时间 ${SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA).format(Date(1750677800815L))}
            App application id: com.ramona.eyepro
            App Version Code: 16
            当前连接的Qv服务器 ${if (TextUtils.isEmpty(appServiceIp)) AppConfig.QV_SERVER_ADDRESS else appServiceIp}
            当前连接的Hs服务器 ${if (TextUtils.isEmpty(hsServerAddress)) AppConfig.HS_SERVER_ADDRESS else hsServerAddress}
        """.trimIndent()
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onCreate() {
        super.onCreate()
        // The login SDK setup and the signing key hash log run only when the stored third-party
        // login flag is set.
        if (SpUtil.getInstance().isSupportThreeLoginModel) {
            val appContext = applicationContext
            o_2.G(appContext)
            printHashKey()
        }
        ApplicationLifecycleManager.a()
        ApplicationLifecycleManager.b(this)
        VmHelper.init(this)
        // Debug mode for crash reporting follows whether the installed APK is a debug build, not
        // the SpUtil debug flag used in info.
        CrashReport.initCrashReport(
            applicationContext,
            "YOUR_BUGLY_APP_ID",
            Utils.isApkDebug(this),
            CrashReport.UserStrategy(this)
        )
    }

    // Logs the Base64 SHA hash of each signing certificate
    private fun printHashKey() {
        try {
            @SuppressLint("PackageManagerGetSignatures") val signatures = packageManager.getPackageInfo(
                "com.ramona.eyepro", PackageManager.GET_SIGNATURES).signatures
            // Each certificate is hashed with a fresh digest instance. The digest bytes are
            // Base64-encoded with flag 0 (DEFAULT), which adds a trailing line break to the logged
            // text. If the package lookup or the algorithm fails, nothing is logged.
            for (signature in signatures!!) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val something = String(Base64.encode(md.digest(), 0))
                LogUtil.e("app", "KeyHash.......:$something")
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (_: NoSuchAlgorithmException) {
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ApplicationLifecycleManager.c()
    }

    @Deprecated("This method is not called for processes running in background.")
    override fun onTerminate() {
        super.onTerminate()
        ApplicationLifecycleManager.d()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ApplicationLifecycleManager.e(level)
    }

}
