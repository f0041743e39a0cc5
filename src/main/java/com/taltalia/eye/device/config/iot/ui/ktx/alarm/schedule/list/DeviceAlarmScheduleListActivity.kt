/*
 * Shows a device's weekly alarm schedule as seven Ruler widgets, one per day, read from the shared
 * DeviceConfigIotVariate.alarmConfigInfo day list. initData reads the device uid and module name
 * from the launching intent, draws the rulers and picks a title. initView makes each ruler's click
 * call configSchedule, which opens DeviceAlarmScheduleConfigActivity for that day. When that
 * screen returns RESULT_OK, onActivityResult redraws from the same shared config, so edits show up
 * here only through that shared object.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.list

import android.content.Intent
import android.os.Bundle
import com.taltalia.common.base.logE
import com.taltalia.common.base.logI
import com.taltalia.common.base.singleClick
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.common.DeviceConfigIotVariate
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAlarmScheduleListBinding
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config.DeviceAlarmScheduleConfigActivity
import com.taltalia.eye.device.config.iot.widget.Ruler
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

/**
 * Iot alarm schedule list.
 */

class DeviceAlarmScheduleListActivity: BaseDeviceVMActivity<DciActivityDeviceAlarmScheduleListBinding>() {

    /**
     * Set in initData and read by configSchedule, so a ruler click must not run before initData.
     */
    private lateinit var uId: String
    private lateinit var iotVideoPlan: String

    override fun getViewBinding(): DciActivityDeviceAlarmScheduleListBinding {
        return DciActivityDeviceAlarmScheduleListBinding.inflate(layoutInflater)
    }

    private val viewModel = BaseDeviceViewModel()

    /**
     * daySelect is the dayList index, from 0 for Sunday to 6 for Saturday, matching showInfo; for
     * example ruler7 passes 0 and ruler1 passes 1.
     */
    fun configSchedule(daySelect: Int) {
        val intent = Intent(this, DeviceAlarmScheduleConfigActivity::class.java)
            .apply {
                initIntent(this)
                putExtra("key_day_select", daySelect)
                putExtra("intent_device_uid", this@DeviceAlarmScheduleListActivity.uId)
                putExtra("appModuleName", iotVideoPlan)
            }
        // A failed launch is logged and shown as a short toast instead of crashing the screen.
        try {
            startActivityForResult(intent, REQUEST_CODE)
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
            QvToastUtil.showS(e.toString())
        }

    }

    /**
     * Here daySelect is a string resource id for the day label, not a day index.
     */
    private fun setRuler(
        ruler: Ruler,
        daySelect: Int,
        alarmInfo: AlarmConfigInfo.Day
    ) {
        ruler.clearTime()
        ruler.setTxt(getString(daySelect))
        // Records whether at least one enabled segment was drawn.
        var needInit = false
        for (i in alarmInfo.schedule.indices) {
            val timeSegment = alarmInfo.schedule[i]
            if (!timeSegment.enable) continue
            ruler.addTime(Ruler.Time(timeSegment.start), Ruler.Time(timeSegment.end))
            needInit = true
        }
        // no enabled segment: enable and show the first one
        if (!needInit) {
            // This writes into the shared config, so the first segment stays enabled for the
            // config screen and later redraws. The schedule needs at least one segment, because
            // index 0 is read here.
            alarmInfo.schedule[0].enable = true
            ruler.addTime(
                Ruler.Time(alarmInfo.schedule[0].start),
                Ruler.Time(alarmInfo.schedule[0].end)
            )
        }
        // Called once, after every segment has been added.
        ruler.flush()
    }

    private fun showInfo() {
        logI("showInfo")
        // With no day list the screen closes, and return stops showInfo before any ruler is
        // touched.
        val dayList = DeviceConfigIotVariate.alarmConfigInfo?.dayList ?: run {
            logE("day list info is null")
            finish()
            return
        }

        // Index 0 (Sunday) goes to ruler7. Indices above 6 are skipped, and a list shorter than
        // seven leaves the remaining rulers as they were.
        for (i in dayList.indices) {
            when (i) {
                0 -> setRuler(
                    binding.ruler7,
                    R.string.key_sunday,
                    dayList[i]
                )
                1 -> setRuler(
                    binding.ruler1,
                    R.string.key_monday,
                    dayList[i]
                )
                2 -> setRuler(
                    binding.ruler2,
                    R.string.key_tuesday,
                    dayList[i]
                )
                3 -> setRuler(
                    binding.ruler3,
                    R.string.key_wednesday,
                    dayList[i]
                )
                4 -> setRuler(
                    binding.ruler4,
                    R.string.key_thursday,
                    dayList[i]
                )
                5 -> setRuler(
                    binding.ruler5,
                    R.string.key_friday,
                    dayList[i]
                )
                6 -> setRuler(
                    binding.ruler6,
                    R.string.key_saturday,
                    dayList[i]
                )
            }
        }
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from this screen's request triggers a redraw; a cancelled edit leaves
        // the rulers as they are.
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            showInfo()
        }
    }

    override fun initData() {
        // toString turns a missing extra into the text "null", so both lateinit fields are always
        // set. Only the exact value "iotVideoPlan" selects the record-schedule title.
        iotVideoPlan = intent.getStringExtra("appModuleName").toString()
        uId = intent.getStringExtra("intent_device_uid").toString()
        showInfo()
        if (iotVideoPlan == "iotVideoPlan") {
            setTitlebar(getString(R.string.K9164_RecordSchedule))
        } else {
            setTitlebar(getString(R.string.key_custom_alarm))
        }
    }

    override fun initView(bundle: Bundle?) {
        binding.ruler1.singleClick { configSchedule(1) }
        binding.ruler2.singleClick { configSchedule(2) }
        binding.ruler3.singleClick { configSchedule(3) }
        binding.ruler4.singleClick { configSchedule(4) }
        binding.ruler5.singleClick { configSchedule(5) }
        binding.ruler6.singleClick { configSchedule(6) }
        binding.ruler7.singleClick { configSchedule(0) }
    }

    /**
     * The same viewModel instance is returned here and by getBaseViewModel.
     */
    override fun startObserve(): KtxBaseViewModel = viewModel

    companion object {
        const val REQUEST_CODE = 100
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

}
