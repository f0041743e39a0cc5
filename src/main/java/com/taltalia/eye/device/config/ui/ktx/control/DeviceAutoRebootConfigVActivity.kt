/*
 * Lets the user choose a day option and an hour range for a device's automatic reboot, and sends
 * each choice to DeviceControlVViewModel. initData builds the option lists, draws the still-empty
 * state and asks the view model for the stored config. The observer in startObserve converts the
 * server's day and hour into display strings, stores them in robotDay and robotHour, and redraws
 * the rows. Picking a row in either bottom popup sends that value together with the other field's
 * current value, so day and hour always travel as a pair. Local state changes only when the view
 * model emits new content.
 */
package com.taltalia.eye.device.config.ui.ktx.control

import com.taltalia.common.base.setClickEvent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceAutoRebootConfigVBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.util.ConversionDataUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.ScreenUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAutoRebootConfigVActivity : BaseDeviceVMActivity<ActivityDeviceAutoRebootConfigVBinding>() {
    private val viewModel:  DeviceControlVViewModel by viewModel()

    var dayListAdapter: DeviceAutoRebootDayListAdapter? = null
    var hourListAdapter: DeviceAutoRebootHourListAdapter? = null
    /**
     * These hold display strings, not server values. They stay empty until the first config
     * arrives, so the time row starts out visible.
     */
    var robotDay: String = ""
    var robotHour: String = ""
    var dayList: MutableList<String> = mutableListOf()
    var hourList: MutableList<String> = mutableListOf()
    private var robotDayWindow: BaseBottomPopupWindow? = null
    private var robotHourWindow: BaseBottomPopupWindow? = null
    val displayedMinuteValues = arrayOfNulls<String>(1)
    val displayedHourValues = arrayOfNulls<String>(24)

    override fun getViewBinding(): ActivityDeviceAutoRebootConfigVBinding = ActivityDeviceAutoRebootConfigVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // Without a network, the lists are never built and nothing is requested; the view model is
        // given -997 instead.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        initRebootDayData()
        refreshUi()
        viewModel.getAutoRebootConfig()
    }

    /**
     * Appends to dayList and hourList, which start empty.
     */
    private fun initRebootDayData() {
        // The order of these calls is the order of rows in the day popup. refreshUi compares
        // robotDay against this same Never string.
        dayList.add(getString(R.string.K8915_Never))
        dayList.add(getString(R.string.K8713_Everyday))
        dayList.add(getString(R.string.taltalia_key_sunday_new))
        dayList.add(getString(R.string.taltalia_key_monday_new))
        dayList.add(getString(R.string.taltalia_key_tuesday_new))
        dayList.add(getString(R.string.taltalia_key_wednesday_new))
        dayList.add(getString(R.string.taltalia_key_thursday_new))
        dayList.add(getString(R.string.taltalia_key_friday_new))
        dayList.add(getString(R.string.taltalia_key_saturday_new))
        var str: String

        val minuteIntervalVal = 0


        // Each label runs from i:00 to the next hour's :59 and wraps at midnight: i = 3 gives
        // "03:00-04:59", and i = 23 gives "23:00-00:59".
        for (i in 0..<24) {
            val endTime : Int = if ((i + 1) == 24) 0 else i + 1
            str = String.format("%02d", i) +
                    ":" +
                    String.format("%02d", minuteIntervalVal) +
                    "-" +
                    String.format("%02d", endTime) +
                    ":" +
                    String.format("%02d", 59)
            hourList.add(str)
        }

        // These are zero-padded labels: the single minute "00" and the hours "00" through "23".
        displayedMinuteValues[0] = String.format("%02d", minuteIntervalVal)

        for (i in 0..23) {
            displayedHourValues[i] = String.format("%02d", i)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8913_AutoRebootOption))
        // Swallow touches on the network-unavailable overlay
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { v, event -> true }
        // Both option rows share one listener, and the row that was clicked decides which popup
        // opens.
        setClickEvent(binding.ovAutoRebootOption, binding.ovRobotTime, listener = { v ->
            when (v) {
                binding.ovAutoRebootOption -> {
                    showRobotDayDialog()
                }

                binding.ovRobotTime -> {
                    showRobotHourDialog()
                }
            }
        })
    }

    /**
     * Builds the day popup's content each time it is shown. The same adapter instance is reused
     * across shows, but its selection and data are refreshed first.
     */
    private fun createRobotDayWindow(): View {
        val popWindowView =
            layoutInflater.inflate(R.layout.dc_device_popwindow_reboot, null)
        val lvData = popWindowView.findViewById<RecyclerView>(R.id.lv_data)!!

        lvData.layoutManager = LinearLayoutManager(this)
        dayListAdapter = dayListAdapter ?: DeviceAutoRebootDayListAdapter()
        dayListAdapter?.setSelectDay(robotDay)
        dayListAdapter?.setNewData(dayList)
        // A new listener replaces the previous one on every show. It dismisses the popup before
        // the network check, so the popup closes even when nothing is sent.
        dayListAdapter?.clickListener = object : DeviceAutoRebootDayListAdapter.OnTimeClickListener {
            override fun onClick(item: String) {
                robotDayWindow?.dismiss()
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                } else {
                    // Sends the picked day with the current hour. robotDay itself is updated only
                    // by the observer in startObserve.
                    viewModel.setAutoRebootConfig(item,robotHour)
                }
            }
        }
        lvData.adapter = dayListAdapter
        return popWindowView
    }

    /**
     * Follows the same pattern as the day popup, using hourList and the hour adapter.
     */
    private fun createRobotHourWindow(): View {
        val popWindowView =
            layoutInflater.inflate(R.layout.dc_device_popwindow_reboot, null)
        val lvData = popWindowView.findViewById<RecyclerView>(R.id.lv_data)!!

        lvData.layoutManager = LinearLayoutManager(this)
        hourListAdapter = hourListAdapter ?: DeviceAutoRebootHourListAdapter()
        hourListAdapter?.setSelectHour(robotHour)
        hourListAdapter?.setNewData(hourList)
        hourListAdapter?.clickListener = object : DeviceAutoRebootHourListAdapter.OnTimeClickListener {
            override fun onClick(item: String) {
                robotHourWindow?.dismiss()
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                } else {
                    // Sends the current day with the picked hour.
                    viewModel.setAutoRebootConfig(robotDay,item)
                }
            }
        }
        lvData.adapter = hourListAdapter
        return popWindowView
    }

    fun showRobotDayDialog() {
        // A new window object is created on every click, and its onCreateContentView builds fresh
        // content through createRobotDayWindow.
        robotDayWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = createRobotDayWindow()
        }
        // The popup takes half the screen height.
        robotDayWindow?.height = ScreenUtil.getScreenHeight(this) / 2
        robotDayWindow?.show()
    }

    fun showRobotHourDialog() {
        robotHourWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = createRobotHourWindow()
        }
        robotHourWindow?.height = ScreenUtil.getScreenHeight(this) / 2
        robotHourWindow?.show()
    }

    fun refreshUi() {
        binding.ovAutoRebootOption.setNameEnd(robotDay)
        // The time row is hidden only when the day equals the localized Never string, so this
        // depends on serverDayDataToLocal returning exactly that string.
        binding.ovRobotTime.visibility = if (robotDay == getString(R.string.K8915_Never)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.ovRobotTime.setNameEnd(robotHour)
    }

    override fun startObserve(): KtxBaseViewModel {
        // rebootday is turned into text before conversion, while reboothour is passed through as
        // is.
        viewModel.setAutoRebootContentLiveData.observe(this) { setAutoRebootContent ->
            val rebootday = setAutoRebootContent.rebootday.toString()
            robotDay = ConversionDataUtil.serverDayDataToLocal(this@DeviceAutoRebootConfigVActivity,rebootday)
            robotHour = ConversionDataUtil.serverHourDataToLocal(setAutoRebootContent.reboothour)
            refreshUi()
        }
        // Closes the screen whenever the view model emits, whatever the value.
        viewModel.finishActivityLiveData.observe(this){
            finish()
        }
        return viewModel
    }
}
