package com.taltalia.eye.setting.ui.sms.alarm

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper
import com.taltalia.eye.share.entity.card.DeviceShareCard
import com.taltalia.smsalarm.sms.QvSMSAlarmManager
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * SMS alarm service of the account (package, reminder contact) and of one device (its SMS alarm
 * config). Shared by the SMS main screen, the reminder contact screen and the turn-on screen.
 */
class DeviceSmsViewModel : BaseDeviceViewModel() {
    /**
     * The account's SMS package, posted when it has one.
     */
    val qvSMSNotification = MutableLiveData<QvSMSPackageInfo>()

    /**
     * Posted when the account has no SMS package yet, so the screen shows the introduction.
     */
    val showIntroduce = MutableLiveData<Boolean>()

    /**
     * The selected device's SMS alarm config; null when it has none or the query failed.
     */
    val querySmsStatus = MutableLiveData<QvDeviceSMSConfigInfo?>()

    /**
     * Page of the package shop returned by buySmsService.
     */
    val buySMSUrl = MutableLiveData<String>()
    val personInfo = MutableLiveData<QvSMSAlarmConfigInfo>()
    val modifyPhoneSuccess = MutableLiveData<Boolean>()

    /**
     * true once the update from updateSmsConfig succeeded, false when it failed.
     */
    val updateSMSAlarmStatus = MutableLiveData<Boolean>()

    /**
     * Set by buySmsService, so a shop url is only opened after the user asked for it.
     */
    var buyService = false

    /**
     * "cid_deviceName" of the device picked in the device list, "" before any pick.
     */
    var selectedDev = ""

    fun setUId(uid: String) {
        this.uid = uid
    }

    /**
     * Queries the account's SMS package. A failure ends the pull-to-refresh with no config.
     */
    fun requestSmsNotification(showLoading: Boolean) {
        launch(showLoading) {
            val result = QvSMSAlarmManager.querySMSPackageInfo()
            if (result.retSuccess()) {
                val info = result.result
                if (info?.id.isNullOrEmpty()) {
                    showIntroduce.postValue(true)
                    querySmsStatus.postValue(null)
                } else {
                    qvSMSNotification.postValue(info)
                }
            } else {
                showResult(result.code)
                querySmsStatus.postValue(null)
            }
        }
    }

    fun querySmsConfig(showLoading: Boolean, uid: String) {
        this.uid = uid
        launch(showLoading) {
            val result = QvSMSAlarmManager.queryDeviceSMSConfig(uid)
            querySmsStatus.postValue(if (result.retSuccess()) result.result else null)
        }
    }

    fun querySMSAlarmPerson() {
        launch {
            val result = QvSMSAlarmManager.querySMSAlarmConfig()
            setLoadRet(result.code)
            if (result.retSuccess()) {
                personInfo.postValue(result.result ?: QvSMSAlarmConfigInfo(null, null))
            }
        }
    }

    fun modifySMSAlarmPerson(id: String?, phone: String) {
        launch {
            val code = QvSMSAlarmManager.modifySMSAlarmConfig(id, phone)
            if (code == 0) modifyPhoneSuccess.postValue(true) else showResult(code)
        }
    }

    /**
     * Turns the SMS alarm on for the device uid once the user chose to open it (isClickOpen). A
     * return from another screen without that choice only refreshes the package.
     */
    fun initializeSmsConfig(uid: String, isStepBack: Boolean, isClickOpen: Boolean) {
        if (!isClickOpen) {
            if (isStepBack) requestSmsNotification(false)
            return
        }
        this.uid = uid
        val channelCount = DeviceManager.getDeviceMap()[uid]?.channelList?.size ?: 1
        launch {
            val code = QvSMSAlarmManager.configDeviceSMSAlarm(uid, 1, emptyList(), if (channelCount > 1) 1 else 0)
            showResult(code)
            if (code == 0) querySmsConfig(false, uid)
        }
    }

    /**
     * Asks the server for the package shop page; the page is posted to buySMSUrl.
     */
    fun buySmsService(
        serverType: Int?,
        method: Int?,
        buyType: Int?,
        userPkgId: String?,
        language: String?,
        orderNo: String?,
        appId: String?,
        payPlatform: String?
    ) {
        buyService = true
        launch {
            val result = QvSMSAlarmManager.buySMSAlarm(serverType, method, buyType, userPkgId, language, orderNo, appId, payPlatform)
            val url = result.result?.url
            if (result.retSuccess() && !url.isNullOrEmpty()) {
                buySMSUrl.postValue(url)
            } else {
                showResult(result.code)
            }
        }
    }

    fun updateSmsConfig(id: String, open: Int, dailyLimit: Int, interval: Int, isUpdateDailyLimit: Boolean) {
        launch {
            val code = QvSMSAlarmManager.updateDeviceSMSAlarmConfig(id, open, dailyLimit, interval, null, null)
            showResult(code)
            updateSMSAlarmStatus.postValue(code == 0)
            // A new daily limit changes what is left for today.
            if (code == 0 && isUpdateDailyLimit && uid.isNotEmpty()) querySmsConfig(false, uid)
        }
    }

    /**
     * A device was shared with the account: the device list is reloaded so it shows up here.
     */
    @SuppressLint("CheckResult")
    fun queryDevice(context: Context, card: DeviceShareCard) {
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ requestSmsNotification(false) }, { requestSmsNotification(false) })
    }
}
