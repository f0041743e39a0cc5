/*
 * Lets the user edit a weekly alarm-disarm schedule and hands the edited schedule back to the
 * caller. The incoming ScheduleBean is parsed by the view model, whose scheduleBeanLiveData fills
 * planInfoBean and the day list in the adapter. Tapping a day opens the date-setting screen with
 * the whole plan. The edited plan it returns is converted back into scheduleBean and parsed again.
 * OK returns the converted schedule as the result.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDeviceActivityAlarmDisarmPlanVBinding
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DeviceAlarmDisarmPlanVActivity : BaseDeviceVMActivity<DcDeviceActivityAlarmDisarmPlanVBinding>() {
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<DeviceAlarmDisarmVViewModel>() }
    /**
     * Base object for convertToScheduleBean, and the value returned to the caller under
     * "schedule".
     */
    private var scheduleBean:SetAlarmDisarmRequest.ScheduleBean? = null
    /**
     * Set only by the scheduleBeanLiveData observer, so it stays null until the view model has
     * parsed a schedule.
     */
    private var planInfoBean: VideoPlanInfoBean? = null // 整个数据源
    private var isClickReset: Boolean = false
    private val adapter by lazy {
        MyTimeBarViewAdapter().apply {
            // Sends the device uid, the chosen day and the current plan; the edited plan comes
            // back in onActivityResult.
            setItemClickListener { weekSelected ->
                Intent(
                    this@DeviceAlarmDisarmPlanVActivity,
                    DeviceAlarmDisarmDateSettingVActivity::class.java
                ).apply {
                    putExtra("intent_device_uid", uid)
                    putExtra("intent_week_selected", weekSelected)
                    putExtra("planInfoBean", planInfoBean)
                }.also { startActivityForResult(it, 0x01) }
            }
        }
    }

    override fun getViewBinding(): DcDeviceActivityAlarmDisarmPlanVBinding = DcDeviceActivityAlarmDisarmPlanVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // The launching screen must pass a ScheduleBean under "schedule". Parsing it is what
        // triggers the observer that fills planInfoBean.
        scheduleBean = intent.getSerializableExtra("schedule") as SetAlarmDisarmRequest.ScheduleBean
        viewModel.parserScheduleBean(scheduleBean!!)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8850_DisarmBySchedule))
        setRightImageButtonVisible(false)

        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        binding.rvMain.layoutManager = linearLayoutManager
        binding.rvMain.adapter = adapter

        // Reset makes every period of every day run from midnight to 24:00:00 and leaves only the
        // first period enabled.
        binding.btReset.setOnClickListener {
            isClickReset = true
            planInfoBean?.planDayList?.forEach {
                for (i in it.periodList.indices) {
                    // Keeps the hour width already in use: "08:30:00" becomes "00:00:00", while
                    // "8:30:0" becomes "0:0:0".
                    if (it.periodList[i].startTime.split(":")[0].length > 1) {
                        it.periodList[i].startTime = "00:00:00"
                    } else {
                        it.periodList[i].startTime = "0:0:0"
                    }
                    it.periodList[i].endTime = "24:00:00"
                    // The first period gets a fresh one-element list so index 0 exists. Later
                    // periods overwrite their existing index 0 with false.
                    if (i == 0) it.periodList[i].typeEnableList = arrayListOf(true)
                    it.periodList[i].typeEnableList[0] = i == 0
                }
            }
            // Only planInfoBean and the display change here; scheduleBean is updated on OK.
            adapter.setGuardPlanData(planInfoBean?.planDayList!!)
        }

        binding.btCopy.setOnClickListener {

        }

        binding.btOk.setOnClickListener {
            val intent = Intent()
            // Folds the edited plan into the original request so its other fields are carried into
            // the returned schedule.
            scheduleBean  = planInfoBean?.convertToScheduleBean(scheduleBean!!)
            intent.putExtra("schedule", scheduleBean)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            // The local planInfoBean shadows the field; the field is refreshed by the reparse
            // below through the observer.
            val seriaBean = data.getSerializableExtra("planInfoBean")
            val planInfoBean: VideoPlanInfoBean = (seriaBean as VideoPlanInfoBean)
            adapter.setGuardPlanData(planInfoBean.planDayList)
            adapter.notifyDataSetChanged()
            // Reparsing makes the observer replace planInfoBean, so later edits start from the
            // returned plan.
            scheduleBean  = planInfoBean.convertToScheduleBean(scheduleBean!!)
            if (scheduleBean != null){
                viewModel.parserScheduleBean(scheduleBean!!)
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        // Each emission replaces the whole plan and redraws the list.
        scheduleBeanLiveData.observe(this@DeviceAlarmDisarmPlanVActivity) {
            planInfoBean = it
            adapter.setGuardPlanData(it!!.planDayList)
        }
    }
}
