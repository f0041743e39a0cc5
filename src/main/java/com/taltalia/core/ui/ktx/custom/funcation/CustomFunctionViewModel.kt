/*
 * Backs a settings screen where each switch method flips one boolean option, saves it, and pushes
 * the new value into the matching LiveData that the view observes. Most switches read the flag
 * from a preferences singleton, write its inverse, then read it back so the LiveData shows what
 * was stored. The sub-share and Persian-calendar switches instead flip static AppConfig fields,
 * mirror the new value into preferences, and publish the value they computed. getIpAddModeList
 * pairs fixed mode ids with localized labels, and each switch works independently of the others.
 */
package com.taltalia.core.ui.ktx.custom.funcation

import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.entity.TypeBaseItem
import com.taltalia.publico.common.SDKConfig
import com.taltalia.qvweb.publico.utils.SpUtil

class CustomFunctionViewModel: BaseDeviceViewModel(), CustomFunctionContract.ViewModel {

    /**
     * These mode ids are paired by index with the ip_add_modes string array, so that array needs
     * at least three entries or getIpAddModeList throws an index error.
     */
    private val ipAddModeArr = arrayOf(0, 1, 2)

    /**
     * These LiveData fields hold no value until their switch is first called, and setting value
     * requires the main thread, so the switch methods must be called from it.
     */
    var usePersianCalendarState = MutableLiveData<Boolean>()
    var supportSubShareState = MutableLiveData<Boolean>()
    var supportVdpState = MutableLiveData<Boolean>()
    var supportTelegramState = MutableLiveData<Boolean>()
    var supportRecordUseEx = MutableLiveData<Boolean>()
    var supportThreeLoginModelState = MutableLiveData<Boolean>()
    var supportAlarmPicState = MutableLiveData<Boolean>()
    var supportDeviceAuthState = MutableLiveData<Boolean>()
    var supportPrintLargeLog = MutableLiveData<Boolean>()
    var supportNotice = MutableLiveData<Boolean>()


    /**
     * Pairs by position, so id 0 gets the first label and id 2 gets the third; any labels past the
     * third are ignored.
     */
    override fun getIpAddModeList(): List<TypeBaseItem> {
        val list = mutableListOf<TypeBaseItem>()
        val arr = App.instances.resources.getStringArray(R.array.ip_add_modes)
        for (i in ipAddModeArr.indices) {
            list.add(TypeBaseItem(ipAddModeArr[i], arr[i]))
        }
        return list
    }

    /**
     * Uses the qvweb SpUtil, a different preferences class from the eye.publico.util.SpUtil used
     * by the other switches; it reads the flag back after writing so the LiveData reflects the
     * stored state.
     */
    override fun switchRecordUseEx() {
        val isRecordUseEx = SpUtil.getInstance().isRecordUseEx
        SpUtil.getInstance().setIsRecordUseEx(!isRecordUseEx)
        supportRecordUseEx.value = SpUtil.getInstance().isRecordUseEx
    }

    override fun switchSupportAlarmPic() {
        val isSupportAlarmPic = com.taltalia.eye.publico.util.SpUtil.getInstance().isSupportAlarmPic
        com.taltalia.eye.publico.util.SpUtil.getInstance().isSupportAlarmPic = !isSupportAlarmPic
        supportAlarmPicState.value = com.taltalia.eye.publico.util.SpUtil.getInstance().isSupportAlarmPic
    }

    override fun switchSupportDeviceAuth() {
        val isOpenAndCloseDeviceAuthMode = com.taltalia.eye.publico.util.SpUtil.getInstance().isOpenAndCloseDeviceAuthMode
        com.taltalia.eye.publico.util.SpUtil.getInstance().setIsOpenAndCloseDeviceAuthMode(!isOpenAndCloseDeviceAuthMode)
        supportDeviceAuthState.value = com.taltalia.eye.publico.util.SpUtil.getInstance().isOpenAndCloseDeviceAuthMode
    }

    override fun switchSupportNotice() {
        val isOpenAndCloseNotice = com.taltalia.eye.publico.util.SpUtil.getInstance().isOpenAndCloseNotice
        com.taltalia.eye.publico.util.SpUtil.getInstance().setIsOpenAndCloseNotice(!isOpenAndCloseNotice)
        supportNotice.value = com.taltalia.eye.publico.util.SpUtil.getInstance().isOpenAndCloseNotice
    }

    override fun switchSupportPrintLargeLog() {
        val isOpenAndClosePrintLargeLog = com.taltalia.eye.publico.util.SpUtil.getInstance().isOpenAndClosePrintLargeLog
        com.taltalia.eye.publico.util.SpUtil.getInstance().setIsOpenAndClosePrintLargeLog(!isOpenAndClosePrintLargeLog)
        supportPrintLargeLog.value = com.taltalia.eye.publico.util.SpUtil.getInstance().isOpenAndClosePrintLargeLog
    }

    /**
     * Flips several flags together: when last is false, IS_SUPPORT_SUB_SHARE and ACCEPT_SUB_SHARE
     * become true and IS_USE_OLD_ADD_SHARE_PROCESS becomes false, and the reverse holds when last
     * is true; the new value is saved and a restart tip is shown.
     */
    override fun switchSupportSubShare() {
        val last = AppConfig.IS_SUPPORT_SUB_SHARE
        AppConfig.IS_SUPPORT_SUB_SHARE = !last
        SDKConfig.ACCEPT_SUB_SHARE = !last
        // the old add-share process is used whenever sub share is off
        AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS = last
        com.taltalia.eye.publico.util.SpUtil.getInstance().setSupportSubShare(!last)
        showMessage(R.string.debug_restart_tip)
        supportSubShareState.value = !last
    }
    override fun switchSupportTelegram() {
        val isSupportTelegram = com.taltalia.eye.publico.util.SpUtil.getInstance().isSupportTelegram
        com.taltalia.eye.publico.util.SpUtil.getInstance().setSupportTelegram(!isSupportTelegram)
        supportTelegramState.value = com.taltalia.eye.publico.util.SpUtil.getInstance().isSupportTelegram
    }

    override fun switchSupportThreeLoginModel() {
        val isSupportThreeLoginModel = com.taltalia.eye.publico.util.SpUtil.getInstance().isSupportThreeLoginModel
        com.taltalia.eye.publico.util.SpUtil.getInstance().isSupportThreeLoginModel = !isSupportThreeLoginModel
        supportThreeLoginModelState.value = com.taltalia.eye.publico.util.SpUtil.getInstance().isSupportThreeLoginModel
    }

    override fun switchSupportVdp() {
        val isSupportVdp = com.taltalia.eye.publico.util.SpUtil.getInstance().isSupportVdp
        com.taltalia.eye.publico.util.SpUtil.getInstance().setSupportVdp(!isSupportVdp)
        supportVdpState.value = com.taltalia.eye.publico.util.SpUtil.getInstance().isSupportVdp
    }

    /**
     * Updates the in-memory AppConfig flag, saves the same inverse to preferences, and publishes
     * the computed value instead of reading it back.
     */
    override fun switchUsePersianCalendar() {
        val last = AppConfig.IS_USE_PERSIAN_CALENDAR
        AppConfig.IS_USE_PERSIAN_CALENDAR = !last
        com.taltalia.eye.publico.util.SpUtil.getInstance().setUsePersianCalendar(!last)
        usePersianCalendarState.value = !last
    }

}
