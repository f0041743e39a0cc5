/*
 * Shows and edits a device's alarm disarm settings, held in one SetAlarmDisarmRequest that the
 * whole screen shares. The view model loads the request; the observer in startObserve stores it,
 * shows the rows that fit its mode, and then chooses the old or the new layout by its version.
 * User actions change fields of that request, either here or in sub-screens whose results come
 * back through onActivityResult. Almost every change is sent straight back through
 * viewModel.setDeviceAlarmDisarmInfo. The begin and end times live in mBeginTime and mEndTime, and
 * the picker callback checks them against each other before changing the request's Period.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAlarmSettingDisarmingBinding
import com.taltalia.eye.device.config.databinding.PopupSelectDisarmingTypeViewBinding
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.adapter.AlarmDisarmChannelStateAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.PersianCalendarUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvTimeUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmDisarmingSettingActivity : BaseDeviceVMActivity<DcActivityDeviceAlarmSettingDisarmingBinding>() {

    /**
     * The observer replaces this with the loaded request, and so does the mode page when it
     * returns. Until then it stays a blank instance.
     */
    var request = SetAlarmDisarmRequest() //布撤防提交信息
    private val viewModel by viewModel<DeviceAlarmDisarmVViewModel>()

    var defaultTime = "2000-01-01 00:00:00"//指定默认时间,当时间为该默认时间则使用当前时间
    /**
     * These bound the time picker's range, from 2000-01-01 00:00:00 to 2037-12-31 23:59:59.
     */
    var defaultStartTime = "2000-01-01 00:00:00"
    var defaultEndTime = "2037-12-31 23:59:59"

    /**
     * These request codes tell onActivityResult which sub-screen has returned, so it knows which
     * field of request to overwrite.
     */
    private val REQUEST_DISARM_ACTION = 100
    private val REQUEST_DISARM_SCHEDULE = 101
    private val REQUEST_DISARM_CHANNEL = 102
    private val REQUEST_DISARM_MODEL = 103

    private lateinit var mCalendar: Calendar
    private lateinit var mBeginTime: Date
    private lateinit var mEndTime: Date


    private lateinit var mTimePicker: CustomTimePickerView

    /**
     * Records whether the shared picker is editing the begin or the end time. The picker callback
     * reads it to pick which bound to check and update.
     */
    private lateinit var timeType: TimeType

    private var linearManager: LinearLayoutManager? = null
    private var alarmDisarmChannelStateAdapter: AlarmDisarmChannelStateAdapter? = null
    private var isopen = false
    var device: Device? = null
    private lateinit var uId: String

    /**
     * Holds -1 until the first load. After that it is the mode the device reported, and it is
     * passed on to the mode page.
     */
    private var currentMode = -1

    override fun getViewBinding(): DcActivityDeviceAlarmSettingDisarmingBinding {
        return DcActivityDeviceAlarmSettingDisarmingBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        // initData needs device, which initView looks up from this same uid. If the device is
        // missing or not shown online, only the offline message appears.
        uId = intent.getStringExtra("intent_device_uid").toString()
        if (TextUtils.isEmpty(uId))
            return

        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            viewModel.setLoadRet(-997)
            setRightBackBtn()
            return
        }
        if (device?.isShowOnline() == true) {
            viewModel.getDeviceAlarmDisarmInfo()
        } else {
            showMessage(getString(R.string.key_device_offline))
        }
    }

    private fun initTimePicker() {
        val startTime = GregorianCalendar().apply {
            timeInMillis = QvTimeUtils.string2Milliseconds(defaultStartTime)
        }
        val endTime = GregorianCalendar().apply {
            timeInMillis = QvTimeUtils.string2Milliseconds(defaultEndTime)
        }
        val mode = if (AppConfig.IS_USE_PERSIAN_CALENDAR) CalendarMode.PERSIAN else CalendarMode.GREGORIAN
        // One picker serves both bounds. A null date from the callback is dropped, so it changes
        // nothing.
        mTimePicker = PickerViewHelper.createTimePick(mContext, mode, startTime, endTime, binding.llRoot) { date, v ->
            if (date != null)
                correctStartAndEndTime(date)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setRightImageButtonVisible(false)
        uId = intent.getStringExtra("intent_device_uid").toString()
        device = DeviceManager.getDevice(uId)

        setTitlebar(getString(R.string.K8847_Disarming))
        //初始化布防时间
        mCalendar = Calendar.getInstance()
        val c = Calendar.getInstance()
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - 3)
        mBeginTime = c.time
        mEndTime = c.time

        initTimePicker()

        timeType = TimeType.NONE

        linearManager =  LinearLayoutManager(this)
        linearManager!!.orientation = LinearLayoutManager.VERTICAL

        binding.rvList.layoutManager = linearManager
        if (alarmDisarmChannelStateAdapter == null) {
            alarmDisarmChannelStateAdapter = AlarmDisarmChannelStateAdapter()
        }
        binding.rvList.adapter = alarmDisarmChannelStateAdapter
        binding.tvDeviceName.text = device?.getDeviceName()
        // The expandable channel list takes the device's sub-channels. It stays hidden until the
        // arrow is tapped.
        alarmDisarmChannelStateAdapter?.setNewData(device?.getSubChannelList())

        if (device?.isIpcDevice() == true) binding.ivRightArrow.visibility = View.GONE
        // A single handler serves all these rows and picks its action by comparing the clicked
        // view.
        setClickEvent(binding.ovSettingStartTime, binding.ovSettingEndTime, binding.ovSettingDisarmMode, binding.ovSettingDisarmSettingTime,
            binding.ovSettingLinkageAction, binding.ovSettingWithCamera, binding.ovSettingDisarmModeNew, binding.ovOneKeySet,binding.ivRightArrow){
            when(it) {
                binding.ovSettingStartTime -> {
                    timeType = TimeType.BEGIN
                    showSelectTimeDialog(mBeginTime)
                }
                binding.ovSettingEndTime-> {
                    timeType = TimeType.END
                    showSelectTimeDialog(mEndTime)
                }
                binding.ovSettingDisarmMode-> {
                    showPopWindow()
                }
                binding.ovSettingDisarmSettingTime-> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    // Each sub-screen gets the current value of its field, so it can open already
                    // filled in.
                    val intent = Intent(this, DeviceAlarmDisarmPlanVActivity::class.java)
                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("schedule", request.Schedule)
                    startActivityForResult(intent, REQUEST_DISARM_SCHEDULE)
                }
                binding.ovSettingLinkageAction-> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    val intent = Intent(this, DeviceAlarmDisarmActionVActivity::class.java)
                    intent.putExtra("intent_device_uid", uId)
                    // handlermask and handlersupport are sent as Ints. The action page's result
                    // comes back only as handlermask.
                    intent.putExtra("handlermask", request.handlermask.toInt())
                    intent.putExtra("supportmask", request.handlersupport.toInt())
                    startActivityForResult(intent, REQUEST_DISARM_ACTION)
                }
                binding.ovSettingWithCamera-> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    val intent =
                        Intent(this, DeviceAlarmDisarmConfigCameraVActivity::class.java)
                    intent.putExtra("intent_device_uid", uId)
                    if (request.channel != null) {
                        intent.putExtra("channel", request.channel.toString())
                    }
                    startActivityForResult(intent, REQUEST_DISARM_CHANNEL)
                }
                binding.ovSettingDisarmModeNew -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    //跳转updata界面根据currentMode确定状态
                        val intent = Intent(this, DeviceAlarmDisarmingModeSettingActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("AlarmDisarmRequest",request)
                        intent.putExtra("currentMode",currentMode)
                        startActivityForResult(intent, REQUEST_DISARM_MODEL)
                }
                binding.ovOneKeySet -> {
                    // The switch is flipped first and then read back, so status is the new state.
                    // On sets mode 3 and leaves sending to the confirm button in showModeTip. Off
                    // sets mode 0 and sends right away, once the network check passes.
                    binding.ovOneKeySet.setSwitchStatus(!binding.ovOneKeySet.getSwitchStatus())
                    val status = binding.ovOneKeySet.getSwitchStatus()
                    if (status) {
                        showModeTip()
                        request.mode = 3
                        showModeDisArming()
                    } else {
                        request.mode = 0
                        showModeArming()
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        //保存一下
                        if (device?.isIpcDevice() == true) {
                            request.channel = 1
                        } else if (device?.isMultiIpcDevice() == true) {
                            request.channel = 1
                        }
                        viewModel.setDeviceAlarmDisarmInfo(request)

                    }
                }
                binding.ivRightArrow->{
                    // Shows or hides the channel list and its divider together, and swaps the
                    // arrow to match. For IPC devices the arrow is hidden, so this never runs for
                    // them.
                    isopen = !isopen
                    binding.rvList.visibility = if(isopen) View.VISIBLE else View.GONE
                    binding.viewLine.visibility = if(isopen) View.VISIBLE else View.GONE
                    binding.ivRightArrow.setImageResource(if(isopen) R.drawable.icon_arrowlistdown else R.drawable.icon_arrowlistright)
                }
            }
        }

    }

    private fun showModeTip() {
        // The message differs for IPC devices. Confirming checks the network, sets the channel,
        // sends the request and closes the dialog. If the network is down the dialog stays open.
        val dialog = MyDialog2(mContext)
        if (device?.isIpcDevice() == true) {
                dialog.setMessage(R.string.K8856_DisarmingNoteIPC)
        } else{
                dialog.setMessage(R.string.K8854_DisarmingNote)
        }
        dialog.setPositiveClickListener(R.string.key_confirm) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }
            //保存一下
            if (device?.isIpcDevice() == true) {
                request.channel = 1
            } else if (device?.isMultiIpcDevice() == true) {
                request.channel = 1
            }
            viewModel.setDeviceAlarmDisarmInfo(request)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Assigned in showPopWindow before createModeView runs, so the dismiss calls in the row
     * listeners always find it set.
     */
    private lateinit var modePopWindow: BaseBottomPopupWindow

    private fun createModeView(): View {
        val binding = PopupSelectDisarmingTypeViewBinding.inflate(layoutInflater)
        // The current choice is found by matching the row's label text against the three mode
        // strings. That highlights the choice and sets request.mode to 0, 1 or 2 to match. If the
        // label matches none of them, request.mode is left as it was.
        when(this.binding.ovSettingDisarmMode.getNameEnd()) {
            getString(R.string.key_disarming_mode_off) -> {
                binding.selectModeOff.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectModeOff.setBackgroundResource(R.drawable.corner_line_gray_d1)
                request.mode = 0
            }
            getString(R.string.K8849_DisarmOnce) -> {
                binding.selectModeOnce.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectModeOnce.setBackgroundResource(R.drawable.corner_line_gray_d1)
                request.mode = 1
            }
            getString(R.string.K8850_DisarmBySchedule) -> {
                binding.selectModeSchedule.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectModeSchedule.setBackgroundResource(R.drawable.corner_line_gray_d1)
                request.mode = 2
            }
        }
        // Each option updates the labels and visible rows, sets the mode number and closes the
        // popup. Nothing is sent until save is pressed.
        binding.selectModeOff.setOnClickListener {
            showModeOff()
            request.mode = 0
            modePopWindow.dismiss()
        }
        binding.selectModeOnce.setOnClickListener {
            showModeOnce()
            request.mode = 1
            modePopWindow.dismiss()
        }
        binding.selectModeSchedule.setOnClickListener {
            showModeSchedule()
            request.mode = 2
            modePopWindow.dismiss()
        }

        binding.menuClose.setOnClickListener { modePopWindow.dismiss() }

        return binding.root
    }

    private fun showPopWindow() {
        // A new popup is built on each open, so its content always shows the label as it is now.
        modePopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createModeView()
            }
        }
        modePopWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
        modePopWindow.show()
    }

    private fun showSelectTimeDialog(time: Date) {
        // The picker opens at the current bound that is being edited.
        mTimePicker.setDate(QvTimeUtils.getCalendarByDate(time))
        mTimePicker.show()
    }

    private fun setRightSave() {
        // This is installed only once a non-null request has loaded, so saving can't send the
        // blank default request.
        setRightBtn(R.drawable.selector_devadd_save) {
            //先检测网络
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setRightBtn
            }
            //保存一下
            if (device?.isIpcDevice() == true) {
                request.channel = 1
            } else if (device?.isMultiIpcDevice() == true) {
                request.channel = 1
            }
            viewModel.setDeviceAlarmDisarmInfo(request)
            //不做处理，等回调刷新
        }
    }

    /**
     * Mode off hides every detail row.
     */
    private fun showModeOff() {
        binding.ovSettingDisarmMode.setNameEnd(getString(R.string.key_disarming_mode_off))
        binding.ovSettingEndTime.visibility = View.GONE
        binding.ovSettingStartTime.visibility = View.GONE
        binding.ovSettingLinkageAction.visibility = View.GONE
        binding.ovSettingWithCamera.visibility = View.GONE
        binding.ovSettingDisarmSettingTime.visibility = View.GONE
    }

    /**
     * Disarming once shows the start and end times and the linkage row. The camera row is shown
     * only when the device is not an IPC.
     */
    private fun showModeOnce() {
        binding.ovSettingDisarmMode.setNameEnd(getString(R.string.K8849_DisarmOnce))
        binding.ovSettingEndTime.visibility = View.VISIBLE
        binding.ovSettingStartTime.visibility = View.VISIBLE
        binding.ovSettingLinkageAction.visibility = View.VISIBLE
        binding.ovSettingWithCamera.visibility = if(device?.isIpcDevice() == true) View.GONE else View.VISIBLE
        binding.ovSettingDisarmSettingTime.visibility = View.GONE
    }

    /**
     * Disarming by schedule swaps the time rows for the schedule row. The camera row follows the
     * same IPC rule as disarming once.
     */
    private fun showModeSchedule() {
        binding.ovSettingDisarmMode.setNameEnd(getString(R.string.K8850_DisarmBySchedule))
        binding.ovSettingEndTime.visibility = View.GONE
        binding.ovSettingStartTime.visibility = View.GONE
        binding.ovSettingLinkageAction.visibility = View.VISIBLE
        binding.ovSettingWithCamera.visibility =
            if(device?.isIpcDevice() == true) View.GONE else View.VISIBLE
        binding.ovSettingDisarmSettingTime.visibility = View.VISIBLE
    }

    // version 1 devices use the one-key switch and the separate mode page
    private fun showNewUI(isNewVersion: Boolean) {
        // In the observer this runs after the mode display, so for version 1 it hides again the
        // detail rows the mode helpers had just shown.
        if (isNewVersion) {
            binding.ovOneKeySet.visibility = View.VISIBLE
            binding.ovSettingDisarmModeNew.visibility = View.VISIBLE
            binding.cvDeviceState.visibility = View.GONE
            binding.ovSettingDisarmMode.visibility = View.GONE
            binding.ovSettingDisarmSettingTime.visibility = View.GONE
            binding.ovSettingStartTime.visibility = View.GONE
            binding.ovSettingEndTime.visibility = View.GONE
            binding.ovSettingLinkageAction.visibility = View.GONE
            binding.ovSettingWithCamera.visibility = View.GONE
        } else {
            binding.ovSettingDisarmMode.visibility = View.VISIBLE
            binding.ovOneKeySet.visibility = View.GONE
            binding.ovSettingDisarmModeNew.visibility = View.GONE
            binding.cvDeviceState.visibility = View.GONE
        }
    }

    private fun refreshUI() {
        // Used after the mode page returns. Mode 3 turns the one-key switch on, and modes 0 to 2
        // turn it off. Any other value leaves the switch as it was.
        when (request.mode.toInt()) {
            0 -> {
                showModeArming()
                switchOneClickDisarmState(false)
            }

            1 -> {
                showModeCustomDisarmingOnce()
                switchOneClickDisarmState(false)
            }

            2 -> {
                showModeCustomDisarmingSchedule()
                switchOneClickDisarmState(false)
            }
            3 -> {
                showModeDisArming()
                switchOneClickDisarmState(true)
            }
        }
    }

    private fun showModeDisarm() {
    }

    private fun showModeArming() {

    }

    private fun showModeDisArming() {

    }

    private fun showModeCustomDisarmingSchedule() {

    }

    private fun showModeCustomDisarmingOnce() {

    }

    private fun switchOneClickDisarmState(everythingDisArm: Boolean) {
        binding.ovOneKeySet.setSwitchStatus(everythingDisArm)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_DISARM_ACTION) {
                //数据已回传
                request.handlermask = data!!.getIntExtra("handlermask", 0x00)
                viewModel.setDeviceAlarmDisarmInfo(request)
            } else if (requestCode == REQUEST_DISARM_SCHEDULE) {
                request.Schedule = data?.getSerializableExtra("schedule") as SetAlarmDisarmRequest.ScheduleBean
                viewModel.setDeviceAlarmDisarmInfo(request)
            } else if (requestCode == REQUEST_DISARM_CHANNEL) {
                request.channel = data?.getStringExtra("channel") as String
                viewModel.setDeviceAlarmDisarmInfo(request)
            } else if (requestCode == REQUEST_DISARM_MODEL) {
                // The returned request replaces the shared one entirely, so any field the mode
                // page did not carry over is lost here.
                request = data?.getSerializableExtra("AlarmDisarmRequest") as SetAlarmDisarmRequest
                refreshUI()
                viewModel.setDeviceAlarmDisarmInfo(request)
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel? {
        viewModel.apply {
            alarmDisarmRequest.observe(this@DeviceAlarmDisarmingSettingActivity) {
                // A null result ends the screen. Any other result puts the save button in place
                // before the request is stored.
                if (it == null) {
                    finish()
                    return@observe
                } else {
                    setRightSave()
                }
                request = it
                currentMode = request.mode.toInt()
                when (request.mode.toInt()) {
                    0 -> {
                        showModeOff()
                        switchOneClickDisarmState(false)
                    }

                    1 -> {
                        showModeOnce()
                        switchOneClickDisarmState(false)
                    }

                    2 -> {
                        showModeSchedule()
                        switchOneClickDisarmState(false)
                    }
                    3 -> {
                        showModeDisarm()
                        switchOneClickDisarmState(true)
                    }
                }
                // Only version 1 gets the one-key layout. Any other version keeps the mode row.
                showNewUI(request.version == 1)

                val period = it.Period
                if (period != null) {
                    // When both bounds equal the sentinel, a window from now to eight hours later
                    // is filled in. 8*60*60*1000 gives 28,800,000 ms, so a load at 09:00 shows
                    // 09:00 to 17:00. That window is written into the request itself.
                    if (TextUtils.equals(defaultTime, period.s) && TextUtils.equals(defaultTime, period.e)) {
                        val startTimeDate = QvTimeUtils.getCurTimeMills()
                        val endTimeDate = startTimeDate + 8 * 60 * 60 * 1000
                        period.s = QvTimeUtils.date2String(QvTimeUtils.milliseconds2Date(startTimeDate))
                        period.e = QvTimeUtils.date2String(QvTimeUtils.milliseconds2Date(endTimeDate))
                    }
                    binding.ovSettingEndTime.setNameEnd(period.e)
                    binding.ovSettingStartTime.setNameEnd(period.s)
                    // The parsed bounds become the reference for later picker checks.
                    mBeginTime = QvTimeUtils.string2Date(period.s)
                    mEndTime = QvTimeUtils.string2Date(period.e)
                }
            }
        }
        return viewModel
    }


    //判断下开始与结束时间
    fun correctStartAndEndTime(date: Date) {
        mCalendar.time = date
        // The begin time must be strictly before the end time. Example: with end at 10:00,
        // choosing a begin of 10:00 is rejected with the error tip, and mBeginTime stays
        // unchanged. With timeType NONE, nothing but mCalendar is touched.
        if (timeType == TimeType.BEGIN) {
            if (date.time >= mEndTime.time) {
                //有错
                mCalendar.time = date
                showMessage(R.string.key_disarm_time_error_tip)
            } else {
                mBeginTime = date
                showStartTimeView(date)
            }
        } else if (timeType == TimeType.END) {
            // The end time must be strictly after the begin time, so an end equal to the begin is
            // also rejected.
            if (date.time <= mBeginTime.time) {
                //有错
                mCalendar.time = date
                showMessage(R.string.key_disarm_time_error_tip)
            } else {
                mEndTime = date
                showEndTimeView(date)
            }
        }
    }

    private fun showEndTimeView(it: Date) {
        // The label and Period.e get the same formatted string. If Period is null, only the label
        // changes.
        binding.ovSettingEndTime.setNameEnd(PersianCalendarUtil.toMatchDateStr(it))
        request.Period?.e = PersianCalendarUtil.toMatchDateStr(it)
    }

    private fun showStartTimeView(it: Date) {
        // Period.s is written only when Period is non-null, but the label is always updated.
        request.Period?.s = PersianCalendarUtil.toMatchDateStr(it)
        binding.ovSettingStartTime.setNameEnd(PersianCalendarUtil.toMatchDateStr(it))
    }

    /**
     * NONE is the value set in initView, until a time row is tapped.
     */
    enum class TimeType {
        BEGIN,
        END,
        NONE
    }
}
