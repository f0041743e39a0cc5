/*
 * Shows a device's weekly broadcast schedule as a vertical list of day bars. The incoming
 * BroadCastScheduleInfo extra goes to the view model's parserScheduleBean. The bean that
 * scheduleBeanLiveData delivers becomes planInfoBean and feeds the adapter. Tapping a day opens
 * DeviceBroadCastScheduleActivity with that day's index and the current bean. Its OK result
 * refreshes the list and is converted back into scheduleBean, then parsed again. Reset rewrites
 * every period, and OK returns the converted scheduleBean to the caller.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDeviceActivityBroadcastPlanBinding
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarViewAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.BroadCastScheduleInfo

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceBroadCastPlanVActivity : BaseDeviceVMActivity<DcDeviceActivityBroadcastPlanBinding>() {
    private val viewModel by viewModel<DeviceBroadcastSettingViewModel>()
    /**
     * The clicked position is passed as the week index, and the whole planInfoBean travels along
     * so the day editor can return an edited copy.
     */
    private val adapter by lazy {
        MyTimeBarViewAdapter().apply {
            setItemClickListener(object : MyTimeBarViewAdapter.OnItemClick {
                override fun onClick(position: Int) {
                    val intent = Intent(this@DeviceBroadCastPlanVActivity, DeviceBroadCastScheduleActivity::class.java)
                    intent.putExtra("intent_device_uid", uid)
                    intent.putExtra("intent_week_selected", position)
                    intent.putExtra("intent_app_ips_broadcast_schedule", planInfoBean)
                    startActivityForResult(intent, 1)
                }
            })
        }
    }
    private var scheduleBean: BroadCastScheduleInfo? = null
    var planInfoBean: BroadCastScheduleInfoBean? = null
    private var isClickReset: Boolean = false

    override fun getViewBinding(): DcDeviceActivityBroadcastPlanBinding {
        return DcDeviceActivityBroadcastPlanBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // The raw schedule is kept because every conversion back uses it as its base.
        scheduleBean = intent.getSerializableExtra("intent_app_ips_broadcast_schedule") as BroadCastScheduleInfo

        if (scheduleBean != null) {
            viewModel.parserScheduleBean(scheduleBean!!)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.setTitlebar(getString(R.string.key_schedule))
        this.setRightImageButtonVisible(false)

        val layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.apply {
            rvMain.layoutManager = layoutManager
            rvMain.adapter = adapter

            btReset.setOnClickListener {
                isClickReset = true
                if (planInfoBean != null && planInfoBean?.planDayList != null) {
                    for (p in planInfoBean?.planDayList!!) {
                        for (i in p.periodList.indices) {
                            // Reset keeps the hour's digit style, so "08:30:00" becomes "00:00:00"
                            // and "8:30:0" becomes "0:0:0", while every end time becomes
                            // "24:00:00".
                            if (p.periodList[i].startTime.split(":")[0].length > 1) {
                                p.periodList[i].startTime = "00:00:00"
                            } else {
                                p.periodList[i].startTime = "0:0:0"
                            }
                            p.periodList[i].endTime = "24:00:00"
                            // The first period gets a fresh one-entry list. Later periods must
                            // already hold at least one entry for the next line to work.
                            if (i == 0) {
                                p.periodList[i].typeEnableList = arrayListOf(true)
                            }
                            // After reset, only the first period of each day has its first type
                            // enabled.
                            p.periodList[i].typeEnableList[0] = i == 0
                        }
                    }
                }
                // Redraws the list from the edited days. This needs planInfoBean and its day list
                // to be present.
                adapter.setGuardPlanData(planInfoBean?.planDayList!!)
            }

            btCopy.setOnClickListener {
            }

            btOk.setOnClickListener {
                val intent = Intent()
                // Merges the edited plan into the stored schedule, so initData must have stored
                // one before OK is pressed.
                scheduleBean = planInfoBean?.convertToScheduleBean(scheduleBean!!)
                intent.putExtra("intent_app_ips_broadcast_schedule", scheduleBean)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        // Each delivery replaces planInfoBean, so the buttons always edit the latest parsed plan.
        viewModel.scheduleBeanLiveData.observe(this) {
            planInfoBean = it
            adapter.setGuardPlanData(it!!.planDayList)
        }
        return viewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result is accepted, whatever its request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val bean = data.getSerializableExtra("intent_app_ips_broadcast_schedule") as BroadCastScheduleInfoBean
            adapter.setGuardPlanData(bean.planDayList)
            adapter.notifyDataSetChanged()
            // The returned bean is folded into scheduleBean and parsed again, the same way
            // initData does.
            scheduleBean = bean.convertToScheduleBean(scheduleBean!!)

            if (scheduleBean != null) {
                viewModel.parserScheduleBean(scheduleBean!!)
            }
        }
    }
}
