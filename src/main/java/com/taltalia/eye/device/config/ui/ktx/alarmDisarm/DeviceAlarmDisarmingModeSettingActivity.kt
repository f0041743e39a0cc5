/*
 * Loads a device's alarm disarm settings through the view model and shows them as one of four
 * modes: 0 arming, 3 disarming, 1 disarm once or 2 disarm by schedule. It lets the user edit them
 * and saves them back. The load starts in initData, and the answer arrives in the
 * alarmDisarmRequest observer, which stores the request and redraws the mode rows through
 * changeDisarmMode. Option clicks, the mode popup and the sub pages opened for results all edit
 * that one shared request. The save button sends it through setDeviceAlarmDisarmInfo, either at
 * once or, for modes 0 and 3, after a prompt.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAlarmSettingModelDisarmingBinding
import com.taltalia.eye.device.config.databinding.DcPopupSelectDisarmingTypeViewNewBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.item.MyOptionView
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvTimeUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest

import java.util.Calendar

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every handler edits the single request field in place, and the save sends it whole, so anything
 * left in it from the last load or page result is sent as well.
 */
class DeviceAlarmDisarmingModeSettingActivity :
    BaseDeviceVMActivity<DcActivityDeviceAlarmSettingModelDisarmingBinding>() {

    /**
     * Assigned in showPopWindow before the popup is shown; the popup's click handlers dismiss it
     * through this field, so they rely on that assignment having happened first.
     */
    private lateinit var modePopWindow: BaseBottomPopupWindow

    private val viewModel by viewModel<DeviceAlarmDisarmVViewModel>()

    lateinit var uId: String
    /**
     * Mode reported by the device at the last load, and 0 before any load; unlike request.mode it
     * is not changed by user clicks, and it decides whether device time may overwrite the once
     * period.
     */
    private var currentMode: Int = 0
    /**
     * Replaced as a whole by each view model load and by the time page result; the other results
     * only set single fields of it.
     */
    var request = SetAlarmDisarmRequest()
    var device: Device? = null

    /**
     * Request codes that tell the sub page results apart in onActivityResult.
     */
    val REQUEST_DISARM_ACTION = 100
    val REQUEST_DISARM_SCHEDULE = 101
    val REQUEST_DISARM_TIME = 102
    val REQUEST_DISARM_CHANNEL = 103

    override fun getViewBinding(): DcActivityDeviceAlarmSettingModelDisarmingBinding {
        return DcActivityDeviceAlarmSettingModelDisarmingBinding.inflate(layoutInflater)
    }

    /**
     * Sets request.mode first, then the check states, so a mode outside 0 to 3 still changes the
     * request but leaves the views as they were. Modes 1 and 2 mark the same custom option and
     * differ only in which detail rows and label they show.
     */
    fun changeDisarmMode(mode: Int, fromUser: Boolean) {
        request.mode = mode
        when (mode) {
            1 -> {
                binding.ovDisarmModeArming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeDisarming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeCustomDisarming.setCheckStatus(MyOptionView.CheckState.half)
                binding.llCustomLayout.visibility = View.VISIBLE
                // For the once mode this can also start a device time query through
                // searchDeviceTime.
                showModeOnce()
            }
            0 -> {
                binding.ovDisarmModeArming.setCheckStatus(MyOptionView.CheckState.half)
                binding.ovDisarmModeDisarming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeCustomDisarming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.llCustomLayout.visibility = View.GONE
            }
            2 -> {
                binding.ovDisarmModeArming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeDisarming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeCustomDisarming.setCheckStatus(MyOptionView.CheckState.half)
                binding.llCustomLayout.visibility = View.VISIBLE
                showModeSchedule()
            }
            3 -> {
                binding.ovDisarmModeArming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeDisarming.setCheckStatus(MyOptionView.CheckState.half)
                binding.ovDisarmModeCustomDisarming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.llCustomLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Builds fresh popup content on each showPopWindow call. isOnce is read from request.mode
     * before the label check below can rewrite the mode. Opening the popup alone can therefore set
     * request.mode to 1 or 2, even if the user then cancels.
     */
    private fun createModeView(): View {
        val modeBinding = DcPopupSelectDisarmingTypeViewNewBinding.inflate(layoutInflater)
        var isOnce = (request.mode == 1)

        // 根据已有的布防类型，设置一次式和时间表列表的状态
        var disarmModeType = binding.ovDisarmModeCustomDisarmingInfo.getNameEnd()
        if (disarmModeType == getString(R.string.K8849_DisarmOnce)) {
            modeBinding.ivOnceState.setImageResource(R.drawable.btn_singlebox_all)
            request.mode = 1
        } else if (disarmModeType == getString(R.string.K8850_DisarmBySchedule)) {
            modeBinding.ivScheduleState.setImageResource(R.drawable.btn_singlebox_all)
            request.mode = 2
        }

        // Switches only the label and detail rows to arming and sets mode 0; the three top options
        // keep their check states.
        modeBinding.selectModeOff.setOnClickListener {
            showModeOn()
            request.mode = 0
            modePopWindow.dismiss()
        }

        // Once and schedule clicks change only the local choice and icons; nothing reaches the
        // request until OK.
        modeBinding.selectModeOnce.setOnClickListener {
            isOnce = true
            modeBinding.ivOnceState.setImageResource(R.drawable.btn_singlebox_all)
            modeBinding.ivScheduleState.setImageResource(R.drawable.btn_checkbox_n)
        }

        modeBinding.selectModeSchedule.setOnClickListener {
            isOnce = false
            modeBinding.ivOnceState.setImageResource(R.drawable.btn_checkbox_n)
            modeBinding.ivScheduleState.setImageResource(R.drawable.btn_singlebox_all)
        }

        modeBinding.cancelButton.setOnClickListener {
            modePopWindow.dismiss()
        }

        // The mode was just set to 1 or 2, so the empty else branch is never taken here.
        modeBinding.okButton.setOnClickListener {
            if (isOnce)
                request.mode = 1
            else request.mode = 2

            when (request.mode) {
                1 -> showModeOnce()
                2 -> showModeSchedule()
                else -> {}
            }
            modePopWindow.dismiss()
        }
        return modeBinding.root
    }

    /**
     * Does nothing when offline or when the device was not found. Otherwise it queries when no
     * device time is cached yet or when the loaded mode is not 1. For example, a loaded mode of 2
     * queries on every switch to once, while a loaded mode of 1 with a cached time does not query.
     */
    private fun searchDeviceTime() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            return
        }
        if (device != null && (TextUtils.isEmpty(device!!.deviceCurrentTime) || (currentMode != 1))) {
            viewModel.queryDeviceState()
        }
    }

    private fun showModeOn() {
        binding.ovDisarmModeCustomDisarmingInfo.setNameEnd(getString(R.string.K8846_Arming))
        binding.ovSettingLinkageAction.visibility = View.GONE
        binding.ovSettingWithCamera.visibility = View.GONE
        binding.ovSettingDisarmSettingTime.visibility = View.GONE
    }

    /**
     * The camera row is hidden for IPC devices and shown for all others; the device is looked up
     * again by uId here rather than read from the device field.
     */
    private fun showModeOnce() {
        binding.ovDisarmModeCustomDisarmingInfo.setNameEnd(getString(R.string.K8849_DisarmOnce))
        binding.ovSettingLinkageAction.visibility = View.VISIBLE
        binding.ovSettingWithCamera.visibility = if (DeviceManager.getDevice(uId).isIpcDevice()) View.GONE else View.VISIBLE
        binding.ovSettingDisarmSettingTime.visibility = View.VISIBLE
        searchDeviceTime()
    }

    /**
     * Shows the same rows as showModeOnce but never queries the device time.
     */
    private fun showModeSchedule() {
        binding.ovDisarmModeCustomDisarmingInfo.setNameEnd(getString(R.string.K8850_DisarmBySchedule))
        binding.ovSettingLinkageAction.visibility = View.VISIBLE
        binding.ovSettingWithCamera.visibility = if (DeviceManager.getDevice(uId).isIpcDevice()) View.GONE else View.VISIBLE
        binding.ovSettingDisarmSettingTime.visibility = View.VISIBLE
    }

    /**
     * Type 3 picks the disarm texts and type 0 the arm texts, the IPC variant for IPC or multi-IPC
     * devices and the NVR variant otherwise; any other type shows the title with no message.
     */
    private fun showModeTip(type: Int) {
        val dialog = MyDialog2(mContext)
        dialog.setTitle(R.string.taltalia_key_prompt)
        if (3 == type) {
            if (device == null || !device!!.isIpcDevice()) {
                if (device == null || !device!!.isMultiIpcDevice()) {
                    dialog.setMessage(R.string.K9415_disarm_addnvrdisarmtip)
                } else {
                    dialog.setMessage(R.string.K9413_disarm_addipcdisarmtip)
                }
            } else {
                dialog.setMessage(R.string.K9413_disarm_addipcdisarmtip)
            }
        } else if (type == 0) { // ArmingMode
            if (device == null || !device!!.isIpcDevice()) {
                if (device == null || !device!!.isMultiIpcDevice()) {
                    dialog.setMessage(R.string.K9414_disarm_addnvrarmtip)
                } else {
                    dialog.setMessage(R.string.K9412_disarm_addipcarmtip)
                }
            } else {
                dialog.setMessage(R.string.K9412_disarm_addipcarmtip)
            }
        }
        dialog.setPositiveClickListener(R.string.key_ok) { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Because the popup and its content are rebuilt each time, the check icons always start from
     * the current label.
     */
    fun showPopWindow() {
        modePopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createModeView()
            }
        }
        modePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        modePopWindow.show()
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    /**
     * The device is looked up before the uId check. When the network is down, the load result is
     * set to -997 and the right back button is set up. When the device is offline or unknown, only
     * a message is shown. In both cases no load starts, and the screen stays in its default state.
     */
    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
        device = DeviceManager.getDevice(uId)
        //uId判空
        if (TextUtils.isEmpty(uId)) return

        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            viewModel.setLoadRet(-997)
            setRightBackBtn()
            return
        }

        if (device == null || !device!!.isShowOnline()) {
            val message = getString(R.string.key_device_offline)
            showMessage(message)
            return
        }
        // The answer comes back through the alarmDisarmRequest observer in startObserve.
        viewModel.getDeviceAlarmDisarmInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8847_Disarming))
        setRightImageButtonVisible(false)

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DATE, calendar[Calendar.DATE] - 3)

        with(binding) {
            // One handler serves all listed views and dispatches on the clicked view's identity.
            setClickEvent(
                arrayOf(ovDisarmModeArming, ovDisarmModeDisarming, ovDisarmModeCustomDisarming, ovDisarmModeCustomDisarmingInfo,
                    ovSettingDisarmSettingTime, ovSettingLinkageAction, ovSettingWithCamera, btOk)
            ) {
                when (it) {
                    ovDisarmModeArming -> changeDisarmMode(0, true)
                    ovDisarmModeDisarming -> changeDisarmMode(3, true)
                    // Choosing the custom option always starts as disarm once; only the popup can
                    // switch it to a schedule.
                    ovDisarmModeCustomDisarming -> changeDisarmMode(1, true)
                    ovDisarmModeCustomDisarmingInfo -> showPopWindow()
                    ovSettingDisarmSettingTime -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        // Once mode sends the whole request to the time page, and its result
                        // replaces the request entirely. Other modes send only the Schedule, and
                        // its result replaces only that field.
                        if (request.mode == 1) {
                            startActivityForResult(Intent(this@DeviceAlarmDisarmingModeSettingActivity, DeviceAlarmDisarmTimeActivity::class.java).apply {
                                putExtra("intent_device_uid", uId)
                                putExtra("time", request)
                            }, REQUEST_DISARM_TIME)
                        } else {
                            startActivityForResult(Intent(this@DeviceAlarmDisarmingModeSettingActivity, DeviceAlarmDisarmPlanVActivity::class.java).apply {
                                putExtra("intent_device_uid", uId)
                                putExtra("schedule", request.Schedule)
                            }, REQUEST_DISARM_SCHEDULE)
                        }
                    }
                    ovSettingLinkageAction -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        startActivityForResult(Intent(this@DeviceAlarmDisarmingModeSettingActivity, DeviceAlarmDisarmActionVActivity::class.java).apply {
                            putExtra("intent_device_uid", uId)
                            // Both masks are handed over as Int values.
                            putExtra("handlermask", request.handlermask.toInt())
                            putExtra("supportmask", request.handlersupport.toInt())
                        }, REQUEST_DISARM_ACTION)
                    }
                    ovSettingWithCamera -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        startActivityForResult(Intent(this@DeviceAlarmDisarmingModeSettingActivity, DeviceAlarmDisarmConfigCameraVActivity::class.java).apply {
                            putExtra("intent_device_uid", uId)
                            // The channel extra is left out when no channel has been set, and the
                            // camera page then receives no current selection.
                            if (request.channel != null) {
                                putExtra("channel", request.channel.toString())
                            }
                        }, REQUEST_DISARM_CHANNEL)
                    }
                    btOk -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        // IPC and multi-IPC devices always save with channel 1; for other devices
                        // the channel keeps whatever the camera page or the last load put there.
                        // The prompt's confirm button repeats this step.
                        if (device == null || !device!!.isIpcDevice()) {
                            if (device != null && device!!.isMultiIpcDevice()) request.channel = 1
                        } else request.channel = 1

                        // Modes 1 and 2 save at once, and so does any mode once the user has
                        // turned tips off. Example: mode 3 with tips still on opens the prompt,
                        // and the prompt saves on confirm.
                        if (request.mode != 0 && request.mode != 3 ||
                            SpUtil.getInstance().isSwitchDeviceArmingModeNoTip()
                        ) {
                            viewModel.setDeviceAlarmDisarmInfo(request)
                        } else {
                            showSwitchDeviceArmingModeDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are applied; any other result leaves the request unchanged. Each
     * branch reads its extra from data, so data is expected to be present on success.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_DISARM_ACTION -> request.handlermask = data?.getIntExtra("handlermask", 0)!!
                REQUEST_DISARM_SCHEDULE -> request.Schedule = data?.getSerializableExtra("schedule") as SetAlarmDisarmRequest.ScheduleBean
                REQUEST_DISARM_TIME -> request = data?.getSerializableExtra("time") as SetAlarmDisarmRequest
                REQUEST_DISARM_CHANNEL -> request.channel = data?.getStringExtra("channel") as String
            }
        }
    }

    /**
     * Dropping the prompt on pause clears mDialog, so the guard in
     * showSwitchDeviceArmingModeDialog lets the next save build a new one.
     */
    override fun onPause() {
        super.onPause()
        mDialog?.dismiss()
        mDialog = null
    }

    /* ARMING mode(TIP_VIEW) */
    private var mDialog: MyDialog2? = null
    /**
     * Mode 0 gets the arm texts and any other mode the disarm texts. IPC and multi-IPC devices get
     * the IPC variants, other devices the NVR variants. The "add" variant is chosen when the
     * device isIpAdd or lacks the privilege. With no device, the prompt shows only its title and
     * checkbox.
     */
    fun showSwitchDeviceArmingModeDialog() {
        // Only one prompt is built at a time. mDialog is reset to null by its own buttons and on pause.
        if (mDialog != null) return
        mDialog = MyDialog2(mContext)
        mDialog?.setTitle(R.string.taltalia_key_prompt)
        device?.let {
            var hasPrivilege = true

            // A shared device loses the privilege when checkPermissionType(it, "4") fails or
            // checkHavePermissionChannel(it, "4") returns true. Example: a shared NVR failing that
            // check, in mode 3, gets K9415.
            if (it.isShareDevice()) {
                if (!SharePermissionUtil.checkPermissionType(it, "4") || SharePermissionUtil.checkHavePermissionChannel(it, "4"))
                    hasPrivilege = false
            }
            if (request.mode == 0) {
                if (it.isIpcDevice() || it.isMultiIpcDevice()) {
                    if (it.isIpAdd() || !hasPrivilege)
                        mDialog?.setMessage(R.string.K9412_disarm_addipcarmtip)
                    else mDialog?.setMessage(R.string.K9408_disarm_ipcarmtip)
                } else {
                    if (it.isIpAdd() || !hasPrivilege)
                        mDialog?.setMessage(R.string.K9414_disarm_addnvrarmtip)
                    else mDialog?.setMessage(R.string.K9410_disarm_nvrarmtip)
                }
            } else {
                if (it.isIpcDevice() || it.isMultiIpcDevice()) {
                    if (it.isIpAdd() || !hasPrivilege)
                        mDialog?.setMessage(R.string.K9413_disarm_addipcdisarmtip)
                    else mDialog?.setMessage(R.string.K9409_disarm_ipcdisarmtip)
                } else {
                    if (it.isIpAdd() || !hasPrivilege)
                        mDialog?.setMessage(R.string.K9415_disarm_addnvrdisarmtip)
                    else mDialog?.setMessage(R.string.K9411_disarm_nvrdisarmtip)
                }
            }

        }


        mDialog?.setCheckBoxText(R.string.taltalia_key_noLongerRemind)

        // When offline, the prompt stays open and nothing is saved. The no-tip choice is stored
        // only once the network check passes.
        mDialog?.setPositiveClickListener(R.string.key_confirm) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }
            if (mDialog!!.isChecked()) {
                SpUtil.getInstance().setIsSwitchDeviceArmingModeNoTip(true)
            }
            if (device == null || !device!!.isIpcDevice()) {
                if (device != null && device!!.isMultiIpcDevice()) request.channel = 1
            } else request.channel = 1
            viewModel.setDeviceAlarmDisarmInfo(request)
            mDialog?.dismiss()
            mDialog = null
        }
        // Cancel does not save, but a ticked box still turns tips off for later saves.
        mDialog?.setNegativeClickListener(R.string.key_cancel) {
            if (mDialog!!.isChecked()) {
                SpUtil.getInstance().setIsSwitchDeviceArmingModeNoTip(true)
            }
            mDialog?.dismiss()
            mDialog = null
        }

        // The prompt cannot be cancelled by back or by an outside touch, so only the buttons close
        // it while the screen is shown.
        mDialog?.setCancelable(false)
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.show()
    }

    /**
     * Registers the three observers on the view model and returns it.
     */
    override fun startObserve(): KtxBaseViewModel {

        return viewModel.also {
            it.alarmDisarmRequest.observe(this@DeviceAlarmDisarmingModeSettingActivity) { request ->
                if (request == null) {
                    finish()
                    return@observe
                }
                this@DeviceAlarmDisarmingModeSettingActivity.request = request
                currentMode = request.mode
                // fromUser is false here. A loaded mode 1 reaches showModeOnce and can query the
                // device time, and currentMode is already 1 by then.
                changeDisarmMode(currentMode, false)
            }
            it.configDeviceTime.observe(this@DeviceAlarmDisarmingModeSettingActivity) { deviceCurrentTime ->
                val deviceCurrentTimeMs: Long = QvTimeUtils.string2Milliseconds(deviceCurrentTime)
                // Caching the time on the device lets searchDeviceTime skip later queries while
                // the loaded mode is 1.
                if (device != null) device!!.deviceCurrentTime = deviceCurrentTime
                // A device already disarmed once keeps its own window (the time page moves an
                // expired one).
                if (currentMode == 1) return@observe
                request.Period.s = deviceCurrentTime
                // For a switch into disarm once, the period ends 8 hours after the device's current
                // time: 8 * 60 * 60 * 1000 = 28,800,000 ms are added to the parsed start before it
                // is formatted back into the same string form.
                request.Period.e = QvTimeUtils.milliseconds2String(deviceCurrentTimeMs + 8 * 60 * 60 * 1000)
            }
            // After a successful save, the message is shown and the screen closes 500 ms later.
            it.finishActivityState.observe(this@DeviceAlarmDisarmingModeSettingActivity) {
                viewModel.showMessage(R.string.taltalia_key_savesuccessfully)
                binding.root.postDelayed({ finish() }, 500)
            }
        }
    }

}
