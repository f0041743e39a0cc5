/*
 * Edits the time periods of one weekday in a VideoPlanInfoBean that arrives through the intent,
 * and hands the whole bean back as the activity result. initData reads the extras, shows the
 * chosen day's period list in a RecyclerView and builds copyInfoList, the selection rows for the
 * copy popup. initView wires three buttons: reset the day, open the copy popup, and return the
 * result. planInfoBean and copyInfoList are lateinit, so initData must have run before any button
 * or the popup is used.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDeviceActivityAlarmDisarmDateSettingVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.alarmGuardPlanDateSetting.adapter.AlarmDateSettingConfigAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.CopyViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.tool.TwentyFourTimePickTool
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class DeviceAlarmDisarmDateSettingVActivity : BaseDeviceVMActivity<DcDeviceActivityAlarmDisarmDateSettingVBinding>() {

    /**
     * Index into planInfoBean.planDayList for the day being edited; setTitle also uses it to pick
     * the weekday title.
     */
    private var datePosition: Int = 0
    private var uId: String = ""
    private var mAdapter: AlarmDateSettingConfigAdapter? = null
    private var mCopyAdapter: CopyViewAdapter? = null
    lateinit var planInfoBean: VideoPlanInfoBean
    private lateinit var copyInfoList: MutableList<Pair<String, String>>
    private var popupWindow: BaseBottomPopupWindow? = null
    /**
     * Koin's lazy delegate; getViewModel resolves it on first access, and getBaseViewModel and
     * startObserve return that same instance.
     */
    private val viewModelDelegate: Lazy<DeviceAlarmDisarmVViewModel> = viewModel()

    override fun getViewBinding(): DcDeviceActivityAlarmDisarmDateSettingVBinding {
        return DcDeviceActivityAlarmDisarmDateSettingVBinding.inflate(layoutInflater)
    }

    private fun getViewModel(): DeviceAlarmDisarmVViewModel {
        return viewModelDelegate.value
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return getViewModel()
    }

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid") ?: ""
        datePosition = intent.getIntExtra("intent_week_selected", 0)
        // A missing "planInfoBean" extra makes this non-null cast throw, so callers must always
        // supply it.
        planInfoBean = intent.getSerializableExtra("planInfoBean") as VideoPlanInfoBean
        setTitlebar(setTitle())
        setRightImageButtonVisible(false)
        mAdapter = AlarmDateSettingConfigAdapter(planInfoBean.planDayList[datePosition].periodList)
        mAdapter?.clickListener = object : AlarmDateSettingConfigAdapter.OnTimeClick {
            override fun onClick(position: Int) {
                // The picker gets the bean's own period object rather than a copy, and the
                // callback only redraws that row.
                TwentyFourTimePickTool.showTimePickView(
                    mContext, planInfoBean.planDayList[datePosition].periodList[position]
                ) { mAdapter?.setDataNotifyItem(position) }
            }
        }
        binding.rvMain.layoutManager =
            LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.VERTICAL }
        binding.rvMain.adapter = mAdapter
        requestData()
    }


    override fun startObserve(): KtxBaseViewModel {
        return getViewModel()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btReset.setOnClickListener {
            val weekPeriodList: ArrayList<VideoPlanInfoOfPeriod> = planInfoBean.planDayList[datePosition].periodList
            weekPeriodList.forEachIndexed { index, mVideoPlanInfoOfPeriod ->
                val startMode = mVideoPlanInfoOfPeriod.startTime.split(":").toTypedArray()[0]
                if (startMode.length > 1) {
                    mVideoPlanInfoOfPeriod.startTime = "00:00:00"
                } else {
                    mVideoPlanInfoOfPeriod.startTime = "0:0:0"
                }
                // Each period becomes a full day, and only the first period keeps its type-0 flag
                // enabled.
                mVideoPlanInfoOfPeriod.endTime = "24:00:00"
                mVideoPlanInfoOfPeriod.typeEnableList[0] = (index == 0)
            }
            mAdapter?.setData(weekPeriodList)
        }
        binding.btCopy.setOnClickListener { showPopView() }
        // The whole bean, including changes copied to other days, goes back under the same
        // "planInfoBean" key with RESULT_OK.
        binding.btOk.setOnClickListener {
            val intent = Intent()
            intent.putExtra("planInfoBean", planInfoBean)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun setTitle(): String {
        // Position 0 is Sunday through 6 Saturday; any other value falls back to the Sunday title.
        return when (datePosition) {
            0 -> getString(R.string.key_sunday)
            1 -> getString(R.string.key_monday)
            2 -> getString(R.string.key_tuesday)
            3 -> getString(R.string.key_wednesday)
            4 -> getString(R.string.key_thursday)
            5 -> getString(R.string.key_friday)
            6 -> getString(R.string.key_saturday)
            else -> getString(R.string.key_sunday)
        }
    }

    /**
     * Row 0 is the "all" row, and row i+1 stands for planDayList[i]; copyDay depends on that
     * offset. Statuses are the strings "true", "false" or "null", and the day being edited is
     * "null" so it can't be selected as a target.
     */
    private fun requestData() {
        copyInfoList = mutableListOf()
        copyInfoList.add(Pair(getString(R.string.key_alarm_all), "false"))
        for ((index, dayInfoBean) in planInfoBean.planDayList.withIndex()) {
            if (index == datePosition) {
                copyInfoList.add(Pair(dayInfoBean.week, "null"))
            } else {
                copyInfoList.add(Pair(dayInfoBean.week, "false"))
            }
        }
    }

    /**
     * 复制全天设置
     */
    private fun copyDay() {
        // When the "all" row is "true" it is skipped, and otherwise its status is not "true", so
        // index - 1 is never -1. Each checked day gets its own deep copy, so days share no period
        // objects.
        for ((index, itemInfo) in copyInfoList.withIndex()) {
            if (index == 0) {
                if (itemInfo.second == "true") {
                    continue
                }
            }
            if (itemInfo.second == "true") {
                planInfoBean.planDayList[index - 1].periodList = copyPeriodList(planInfoBean.planDayList[datePosition].periodList)
            }
        }
        // Second pass: each day is matched to a fixed slot by comparing its week label with the
        // localized weekday names, and a label matching none is skipped.
        for (dayInfoBean in planInfoBean.planDayList) {
            val infoOfDayPeriodList: ArrayList<VideoPlanInfoOfPeriod> = dayInfoBean.periodList
            val week = dayInfoBean.week
            when (week) {
                getString(R.string.key_sunday) -> {
                    weekDayInfo(0, infoOfDayPeriodList)
                }

                getString(R.string.key_monday) -> {
                    weekDayInfo(1, infoOfDayPeriodList)
                }

                getString(R.string.key_tuesday) -> {
                    weekDayInfo(2, infoOfDayPeriodList)
                }

                getString(R.string.key_wednesday) -> {
                    weekDayInfo(3, infoOfDayPeriodList)
                }

                getString(R.string.key_thursday) -> {
                    weekDayInfo(4, infoOfDayPeriodList)
                }

                getString(R.string.key_friday) -> {
                    weekDayInfo(5, infoOfDayPeriodList)
                }

                getString(R.string.key_saturday) -> {
                    weekDayInfo(6, infoOfDayPeriodList)
                }
            }
        }
    }

    /**
     * Copies field by field into the existing period objects, so the target day needs at least as
     * many periods as dayInfo. typeEnableList is assigned by reference, not copied.
     */
    private fun weekDayInfo(dayIndex: Int, dayInfo: ArrayList<VideoPlanInfoOfPeriod>) {
        for (index in dayInfo.indices) {
            planInfoBean.planDayList[dayIndex].periodList[index].startTime = dayInfo[index].startTime
            planInfoBean.planDayList[dayIndex].periodList[index].endTime = dayInfo[index].endTime
            planInfoBean.planDayList[dayIndex].periodList[index].typeEnableList = dayInfo[index].typeEnableList
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun copyPeriodList(list: ArrayList<VideoPlanInfoOfPeriod>): ArrayList<VideoPlanInfoOfPeriod> {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(list) }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() as ArrayList<VideoPlanInfoOfPeriod> }
    }

    private fun showPopView() {
        // The popup is built once, on the first call; later calls refresh the copy adapter with
        // the current copyInfoList before showing it.
        if (popupWindow != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            popupWindow?.show()
        } else {
            popupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createCopyListView()
                }
            }
            popupWindow?.show()
        }
    }

    fun createCopyListView(): View {
        val binding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        setCopyAdapter(binding.rvMain)
        // Save applies the selections to the bean before closing; dismissing any other way leaves
        // the bean unchanged.
        binding.btSave.setOnClickListener {
            copyDay()
            popupWindow?.dismiss()
        }
        return binding.root
    }

    private fun setCopyAdapter(rootView: RecyclerView) {
        if (mCopyAdapter == null) {
            // The callback ignores which row was clicked. It reads row 0's status before changing
            // anything, then sets every row not marked "null" to the opposite. With row 0 at
            // "false", all selectable rows become "true"; a second call sets them all back to
            // "false".
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                var status = ""
                for (i in copyInfoList.indices) {
                    if (i == 0) {
                        status = copyInfoList[i].second
                    }
                    if (copyInfoList[i].second != "null") {
                        if (status == "true") {
                            copyInfoList[i] = Pair(copyInfoList[i].first, "false")
                        } else {
                            copyInfoList[i] = Pair(copyInfoList[i].first, "true")
                        }
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            }
            rootView.layoutManager = LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.VERTICAL }
            rootView.adapter = mCopyAdapter
            mCopyAdapter?.setStatusArray(copyInfoList)
        } else {
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
    }
}
