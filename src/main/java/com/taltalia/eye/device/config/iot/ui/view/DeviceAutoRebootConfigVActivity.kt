/*
 * Lets the user set a device's automatic reboot schedule: a day choice (never, every day or one
 * weekday) and an hour slot. Tapping the option row opens a bottom popup of days, and tapping the
 * time row opens one of hour slots. Picking an item closes the popup and, if the network is
 * connected, passes the uid, hour and day to the presenter, keeping the current value for the
 * field not being changed. showRebootInfo stores new values and redraws both rows. initView reads
 * the starting day and hour from the intent, and setListener builds the option lists before the
 * first refreshUi.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAutoRebootConfigBinding
import com.taltalia.eye.device.config.iot.ui.adapter.DeviceAutoRebootDayListAdapter
import com.taltalia.eye.device.config.iot.ui.adapter.DeviceAutoRebootHourListAdapter
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAutoRebootContract
import com.taltalia.eye.device.config.iot.ui.model.DeviceAutoRebootModel
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceAutoRebootPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.ScreenUtil

class DeviceAutoRebootConfigVActivity : BaseDeviceActivity<DciActivityDeviceAutoRebootConfigBinding, DeviceAutoRebootContract.Presenter>(),
    DeviceAutoRebootContract.View {

    /**
     * Each adapter is created once and reused every time its popup opens, with its selection, data
     * and click listener set again on each opening.
     */
    var dayListAdapter: DeviceAutoRebootDayListAdapter? = null
    var hourListAdapter: DeviceAutoRebootHourListAdapter? = null
    private var robotDayWindow: BaseBottomPopupWindow? = null
    private var robotHourWindow: BaseBottomPopupWindow? = null
    /**
     * Current day and hour labels, shown in the rows and sent with every change. They stay empty
     * until initView reads them from the intent.
     */
    private var robotDay = ""
    private var robotHour = ""
    var dayList: MutableList<String> = ArrayList()
    var hourList: MutableList<String> = ArrayList()
    /**
     * Filled by initRebootDayData: one entry "00", and 24 entries "00" to "23".
     */
    val displayedMinuteValues = arrayOfNulls<String>(1)
    val displayedHourValues = arrayOfNulls<String>(24)

    override fun createPresenter(): DeviceAutoRebootContract.Presenter? {
        return DeviceAutoRebootPresenter(DeviceAutoRebootModel(), this)
    }

    override fun getViewBinding(): DciActivityDeviceAutoRebootConfigBinding? {
        return DciActivityDeviceAutoRebootConfigBinding.inflate(inflater)
    }

    private fun createRobotDayWindow(): View {
        val view = layoutInflater.inflate(R.layout.dci_device_popwindow_reboot, null) as View
        val recyclerView = view.findViewById<RecyclerView>(R.id.lv_data)!!
        recyclerView.layoutManager = LinearLayoutManager(this)

        // The popup view is inflated again each time, but the adapter is kept, so its old state is
        // overwritten here.
        if (dayListAdapter == null) {
            dayListAdapter = DeviceAutoRebootDayListAdapter()
        }
        dayListAdapter!!.setSelectDay(robotDay)
        dayListAdapter!!.setNewData(dayList)
        dayListAdapter!!.clickListener = object : DeviceAutoRebootDayListAdapter.OnTimeClickListener {
            override fun onClick(item: String) {
                // The popup closes before the network check, so it is gone even when nothing is
                // sent.
                robotDayWindow?.dismiss()
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return
                }
                // A new day is sent with the current hour unchanged.
                p.setAutoRebootConfig(uid, robotHour, item)
            }
        }
        recyclerView.adapter = dayListAdapter
        return view
    }

    private fun createRobotHourWindow(): View {
        val view = layoutInflater.inflate(R.layout.dci_device_popwindow_reboot, null) as View
        val recyclerView = view.findViewById<RecyclerView>(R.id.lv_data)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        if (hourListAdapter == null) {
            hourListAdapter = DeviceAutoRebootHourListAdapter()
        }
        hourListAdapter!!.setSelectHour(robotHour)
        hourListAdapter!!.setNewData(hourList)
        hourListAdapter!!.clickListener = object : DeviceAutoRebootHourListAdapter.OnTimeClickListener {
            override fun onClick(item: String) {
                robotHourWindow?.dismiss()
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return
                }

                // A new hour slot is sent with the current day unchanged.
                p.setAutoRebootConfig(uid, item, robotDay)
            }
        }
        recyclerView.adapter = hourListAdapter
        return view
    }

    private fun initRebootDayData() {
        // Adding order sets the list order. The "Never" entry is also the value refreshUi compares
        // against to hide the time row.
        dayList.add(getString(R.string.K8915_Never))
        dayList.add(getString(R.string.K8713_Everyday))
        dayList.add(getString(R.string.taltalia_key_sunday_new))
        dayList.add(getString(R.string.taltalia_key_monday_new))
        dayList.add(getString(R.string.taltalia_key_tuesday_new))
        dayList.add(getString(R.string.taltalia_key_wednesday_new))
        dayList.add(getString(R.string.taltalia_key_thursday_new))
        dayList.add(getString(R.string.taltalia_key_friday_new))
        dayList.add(getString(R.string.taltalia_key_saturday_new))
        var start_minute = 0
        // Each slot runs from the hour to 59 minutes past the next hour, wrapping at midnight: i =
        // 0 gives "00:00-01:59" and i = 23 gives n = 0, so "23:00-00:59".
        for (i in 0..23) {
            val n = (i+1) % 24
            hourList.add(java.lang.String.format("%02d", i) + ":" + java.lang.String.format("%02d", start_minute) + "-" + java.lang.String.format("%02d", n) + ":" + java.lang.String.format("%02d", 59))
        }
        displayedMinuteValues[0] = java.lang.String.format("%02d", start_minute)
        for (i in 0..23) {
            displayedHourValues[i] = java.lang.String.format("%02d", i)
        }
    }

    private fun refreshUi() {
        binding.ovAutoRebootOption.nameEnd = robotDay
        // The time row is hidden only when the day label equals the "Never" string exactly.
        binding.ovRobotTime.visibility = if (robotDay == getString(R.string.K8915_Never)) View.GONE else View.VISIBLE
        binding.ovRobotTime.nameEnd = robotHour
    }

    private fun showRobotDayDialog() {
        // Opened from the time row: this popup lists hour slots.
        robotHourWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createRobotHourWindow()
            }
        }
        // The popup height is half the screen height.
        robotHourWindow!!.setHeight(ScreenUtil.getScreenHeight(this) / 2)
        robotHourWindow!!.show()
    }

    private fun showRobotHourDialog() {
        // Opened from the auto reboot option row: this popup lists days.
        robotDayWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createRobotDayWindow()
            }
        }

        robotDayWindow!!.setHeight(ScreenUtil.getScreenHeight(this) / 2)
        robotDayWindow!!.show()
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.K8913_AutoRebootOption))
        // When an extra is missing, getStringExtra gives null, and toString on it yields the text
        // "null", which is then used as the uid, day or hour.
        uid = intent.getStringExtra("intent_device_uid").toString()

        robotDay = intent.getStringExtra("intent_device_robot_day").toString()
        robotHour = intent.getStringExtra("intent_device_robot_hour").toString()
    }

    override fun setListener() {
        // Returning true consumes every touch on this overlay, so touches do not reach the views
        // beneath it.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { _, _ -> true }
        binding.ovAutoRebootOption.setOnClickListener { showRobotHourDialog() }
        binding.ovRobotTime.setOnClickListener { showRobotDayDialog() }
        // The lists are appended to here, not replaced, and must exist before refreshUi and before
        // either popup opens.
        initRebootDayData()
        refreshUi()
    }

    /**
     * Replaces both labels with the given values and redraws, so the rows show the new schedule.
     */
    override fun showRebootInfo(hour: String, day: String) {
        robotDay = day
        robotHour = hour
        refreshUi()
    }
}
