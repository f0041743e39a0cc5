/*
 * Wraps ARouter for the app. init installs a logger adapter that forwards ARouter's output to the
 * app's log functions, then starts the router. Every other method builds a route for a path,
 * attaches named extras and navigates. The extras keys are the contract with the target screens,
 * which must read the same names. init has to run before any navigation call.
 */
package com.taltalia.common.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.common.base.logD
import com.taltalia.common.base.logE
import com.taltalia.common.base.logI
import com.taltalia.common.base.logW
import com.taltalia.common.entity.AlarmMsgFilter

object RouterCenter {

    fun init(application: Application) {
        // The logger is set before ARouter.init so that messages ARouter writes during init
        // already go through this adapter.
        ARouter.setLogger(object : ILogger {
            override fun debug(tag: String, msg: String) {
                logD(msg, tag = tag)
            }

            override fun error(tag: String, msg: String) {
                logE(msg, tag = tag)
            }

            // The message and the throwable go out as two separate error entries; a null throwable
            // logs only the message.
            override fun error(tag: String, msg: String, throwable: Throwable?) {
                logE(msg, tag = tag)
                throwable?.let { logE(it) }
            }

            override fun getDefaultTag(): String = "ARouter"

            override fun info(tag: String, msg: String) {
                logI(msg, tag)
            }

            override fun isMonitorMode() = false

            override fun monitor(msg: String) {
                logI(msg, "monitor")
            }

            // showLog and showStackTrace only log the requested flag; neither changes any setting
            // here.
            override fun showLog(showLog: Boolean) {
                logI("showLog: $showLog")
            }

            override fun showStackTrace(showStackTrace: Boolean) {
                logI("showStackTrace: $showStackTrace")
            }

            override fun warning(tag: String, msg: String) {
                logW(msg, tag)
            }

        })
        ARouter.init(application)
    }

    /**
     * Delegates to ARouter to fill the autowired fields of objects, such as an activity reading
     * the extras set by the methods below.
     */
    fun inject(objects: Any) {
        ARouter.getInstance().inject(objects)
    }

    /**
     * Because T is erased, this cast is not checked here: null comes back only when navigation
     * returns null, and a mismatched type fails later where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> navigationService(path: String): T? {
        val service = ARouter.getInstance().build(path).navigation() as? T
        if (service == null) {
            logI("navigation service $path fail")
        }
        return service
    }

    fun navigationActivity(context: Context?, path: String) {
        ARouter.getInstance().build(path).navigation(context)
    }

    fun navigationActivityForAlarmTimeConfig(context: Context?, path: String, uId: String, infoStr: String, thirdPushModule : Boolean) {
        ARouter.getInstance().build(path)
            .withString("intent_device_uid", uId)
            .withString("intent_device_event_push_info", infoStr)
            .withBoolean("param_third_push_module", thirdPushModule)
            .navigation(context)
    }

    fun navigationFileActivity(context: Context?, path: String, filePath: String) {
        ARouter.getInstance().build(path).withString("download_path", filePath).navigation(context)
    }

    /**
     * This overload shares its name with the two-argument one and is told apart only by the third
     * argument, which is sent under param_device_pwd_retrieve.
     */
    fun navigationActivity(context: Context?, path: String, code: String) {
        ARouter.getInstance().build(path).withString("param_device_pwd_retrieve", code)
            .navigation(context)
    }

    fun navigationInstanceActivity(context: Context?, path: String, deviceName: String, uId: String, code: String, bindState: String) {
        ARouter.getInstance().build(path)
            .withString("param_uid", uId)
            .withString("param_device_name", deviceName)
            .withString("param_code", code)
            .withString("param_bind_state", bindState)
            .navigation(context)
    }

    /**
     * navigation(activity, requestCode) makes the result return to that activity's
     * onActivityResult.
     */
    fun navigationActivityForResult(
        activity: Activity?,
        path: String,
        requestCode: Int
    ) {
        ARouter.getInstance().build(path).navigation(activity, requestCode)
    }

    fun navigationActivityForResult(
        activity: Activity?,
        path: String,
        requestCode: Int,
        addType: Int
    ) {
        ARouter.getInstance().build(path).withInt("intent_device_add_type", addType)
            .navigation(activity, requestCode)
    }

    /**
     * withSerializable accepts mMsgFilter, so AlarmMsgFilter is Serializable.
     */
    fun navigationFilterActivityForResult(
        activity: Activity?,
        path: String,
        requestCode: Int,
        mMsgFilter: AlarmMsgFilter,
        smsAlarmModel: Boolean
    ) {
        ARouter.getInstance().build(path).withSerializable("alarmMsgFilter", mMsgFilter)
            .withBoolean("intent_sms_alarm_model", smsAlarmModel)
            .navigation(activity, requestCode)
    }

    fun navigationMessageReminderActivity(
        activity: Activity?,
        path: String,
        mMsgFilter: AlarmMsgFilter,
        smsSearchData: Boolean
    ) {
        // intent_jumponprestart_type is always true here; only the filter and smsSearchData vary
        // between calls.
        ARouter.getInstance().build(path).withSerializable("alarmMsgFilter", mMsgFilter)
            .withBoolean("intent_sms_search_data", smsSearchData)
            .withBoolean("intent_jumponprestart_type", true)
            .navigation(activity)
    }

    /**
     * Lets a fragment, not its activity, receive the result. LogisticsCenter.completion resolves
     * the postcard's destination class from the route table. It must run before the Intent is
     * built, or destination would be null. The postcard's extras are then copied onto that Intent.
     */
    fun fragmentNavigation(fragment: Fragment, postcard: Postcard, requestCode: Int) {
        LogisticsCenter.completion(postcard)
        val intent = Intent(fragment.activity, postcard.destination)
        intent.putExtras(postcard.extras)
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * Unlike navigationService, this cast is checked at run time, so a route that yields something
     * other than a Fragment also returns null and logs.
     */
    fun navigationFragment(path: String): Fragment? {
        val service = ARouter.getInstance().build(path).navigation()
        val fragment = service as? Fragment
        if (fragment == null) {
            logI("navigation fragment $path fail")
        }
        return fragment
    }

    fun navigationSettingActivity(context: Context?, path: String, logoutBtn: Boolean) {
        ARouter.getInstance().build(path).withBoolean("param_logout_btn", logoutBtn)
            .navigation(context)
    }

    fun navigationGoogleVerityActivity(context: Context?, path: String, userName: String, password: String, authType: Int, model: Int) {
        ARouter.getInstance().build(path)
            .withString("intent_google_mfa_username", userName)
            .withString("intent_google_mfa_pwd", password)
            .withInt("intent_google_mfa_authType", authType )
            .withInt("intent_google_mfa_model", model)
            .navigation(context)
    }

}
