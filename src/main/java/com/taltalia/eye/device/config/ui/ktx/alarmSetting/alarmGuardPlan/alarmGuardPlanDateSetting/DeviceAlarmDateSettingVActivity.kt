/*
 * initData builds a VideoPlanInfoBean from the plan source and binds the chosen day's period list
 * directly to the adapter. Time picks, reset and copy therefore all edit the bean in place. Save
 * writes each day's periods back, by index, into the source objects and sends them through
 * DeviceAlarmGuardPlanVViewModel. The push path closes when qvFinished turns true; the program
 * path closes in the save callback. The copy popup is built once and reused, and its checked state
 * lives in copyInfoList.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.alarmGuardPlanDateSetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmDateSettingVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.ala.DeviceAlarmGuardPlanVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.alarmGuardPlanDateSetting.adapter.AlarmDateSettingConfigAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.CopyViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.tool.TwentyFourTimePickTool
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits the periods of one day of an alarm guard (arming) plan, optionally copies them to other
 * days, and saves the whole plan to the device. The plan comes from
 * AppVariate.qvDeviceAlarmProgramInfoList, or in third-push mode from the push info JSON in the
 * intent. A successful save returns result code 203 with "result" true, so the plan screen
 * reloads.
 */
class DeviceAlarmDateSettingVActivity : BaseDeviceVMActivity<DeviceActivityAlarmDateSettingVBinding>() {

    private val viewModel: DeviceAlarmGuardPlanVViewModel by viewModel()

    /**
     * Index of the edited day in planDayList; in copyInfoList the same day sits one place later.
     * It also picks the title, with 0 giving Sunday.
     */
    private var datePosition = 0
    private var uId = ""
    /**
     * Passed unchanged to the schedule save; defaults to 1.
     */
    private var alarmNumType = 1
    private var paramThirdPushModule = false
    /**
     * Set only in third-push mode; save writes the edited periods into it and sends it whole.
     */
    private var qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo? = null
    /**
     * Set only outside third-push mode, from AppVariate; save writes the edited periods into these
     * objects.
     */
    private var programInfoList: List<QvDeviceVSUAlarmProgramInfo>? = null
    /**
     * The editable plan; every edit stays here until save copies it out.
     */
    private var planInfoBean: VideoPlanInfoBean? = null

    private var mAdapter: AlarmDateSettingConfigAdapter? = null
    private var mCopyAdapter: CopyViewAdapter? = null
    private var popupWindow: BaseBottomPopupWindow? = null

    /**
     * Entry 0 is "all", entry i+1 plan day i; "true"/"false", or "null" for the edited day.
     */
    private var copyInfoList: MutableList<Pair<String, String>> = mutableListOf()

    override fun getViewBinding(): DeviceActivityAlarmDateSettingVBinding =
        DeviceActivityAlarmDateSettingVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid") ?: ""
        // The default 0 selects the first plan day, titled Sunday.
        datePosition = intent.getIntExtra("intent_week_selected", 0)
        alarmNumType = intent.getIntExtra("intent_alarm_num_type", 1)
        paramThirdPushModule = intent.getBooleanExtra("param_third_push_module", false)
        setTitlebar(getWeekName(datePosition))

        val bean = if (paramThirdPushModule) {
            val pushInfoStr = intent.getStringExtra("intent_device_event_push_info") ?: ""
            qvAlarmQueryThirdPushInfo =
                QvGsonUtil.getInstance().fromJson(pushInfoStr, QvAlarmQueryThirdPushInfo::class.java)
            // The parsed info is kept for the save, while the bean is a separate editable form
            // built from it.
            qvAlarmQueryThirdPushInfo?.let { VideoPlanInfoBean.convertToAlarmGuardInfoBean(it) }
        } else {
            programInfoList = AppVariate.qvDeviceAlarmProgramInfoList
            programInfoList?.let { VideoPlanInfoBean.convertToAlarmGuardInfoBean(it) }
        }
        // Without a plan (or with a day index outside it) there is nothing to edit.
        if (bean == null || datePosition !in bean.planDayList.indices) {
            finish()
            return
        }
        planInfoBean = bean
        // The adapter and the time picker share this list, so a pick changes the bean directly and
        // the adapter only redraws that row.
        val periodList = bean.planDayList[datePosition].periodList
        mAdapter = AlarmDateSettingConfigAdapter(periodList).apply {
            clickListener = object : AlarmDateSettingConfigAdapter.OnTimeClick {
                override fun onClick(position: Int) {
                    TwentyFourTimePickTool.showTimePickView(this@DeviceAlarmDateSettingVActivity, periodList[position]) {
                        mAdapter?.setDataNotifyItem(position)
                    }
                }
            }
        }
        binding.rvMain.layoutManager = LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.VERTICAL }
        binding.rvMain.adapter = mAdapter
        buildCopyInfoList(bean)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btReset.setOnClickListener {
            // Returns quietly when there is no plan or no such day.
            val periodList = planInfoBean?.planDayList?.getOrNull(datePosition)?.periodList ?: return@setOnClickListener
            // Only the first period stays on, covering the whole day.
            periodList.forEachIndexed { index, period ->
                period.startTime = "00:00:00"
                period.endTime = "23:59:59"
                // An empty flag list gets one entry so index 0 can be set.
                if (period.typeEnableList.isEmpty()) period.typeEnableList.add(false)
                period.typeEnableList[0] = index == 0
            }
            mAdapter?.setData(periodList)
        }
        binding.btCopy.setOnClickListener { showPopView() }
        binding.btSave.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            save()
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        // Any true value finishes with the refresh result, whichever save path set it; false
        // leaves the screen open.
        qvFinished.observe(this@DeviceAlarmDateSettingVActivity) {
            if (it == true) finishWithRefresh()
        }
    }

    private fun save() {
        // There is nothing to save without a loaded plan.
        val bean = planInfoBean ?: return
        if (paramThirdPushModule) {
            val info = qvAlarmQueryThirdPushInfo ?: return
            // Push days and times are matched to bean days and periods by index, and any entry
            // without a match is skipped. If a day has 4 times but the bean only 3 periods, the
            // 4th time keeps its old values.
            info.schedule?.forEachIndexed { dayIndex, day ->
                val periods = bean.planDayList.getOrNull(dayIndex)?.periodList ?: return@forEachIndexed
                day.time?.forEachIndexed { periodIndex, time ->
                    val period = periods.getOrNull(periodIndex) ?: return@forEachIndexed
                    time.start = period.startTime
                    time.end = period.endTime
                    // Only flag 0 is used; it becomes the push format's 1 or 0.
                    time.enabled = if (period.typeEnableList.getOrNull(0) == true) 1 else 0
                }
            }
            // The screen stays open until qvFinished reports true.
            viewModel.requestUpdateThreePushMessage(uId, info)
        } else {
            val list = programInfoList ?: return
            // The same index matching as the push path, written into the program list's date
            // times.
            list.forEachIndexed { dayIndex, program ->
                val periods = bean.planDayList.getOrNull(dayIndex)?.periodList ?: return@forEachIndexed
                program.dateTimeList?.forEachIndexed { periodIndex, dateTime ->
                    val period = periods.getOrNull(periodIndex) ?: return@forEachIndexed
                    dateTime.startTime = period.startTime
                    dateTime.endTime = period.endTime
                    dateTime.isEnabled = period.typeEnableList.getOrNull(0) == true
                }
            }
            // Here the screen closes from the callback, which runs only after a successful save.
            viewModel.saveAlarmMotionDetectionSchedule(list, alarmNumType) { finishWithRefresh() }
        }
    }

    private fun finishWithRefresh() {
        // The result goes back on this activity's own intent, so the caller also receives the
        // original extras.
        intent.putExtra("result", true)
        setResult(203, intent)
        finish()
    }

    /**
     * 0, and any value outside 1 to 6, gives Sunday.
     */
    private fun getWeekName(position: Int): String = when (position) {
        1 -> getString(R.string.key_monday)
        2 -> getString(R.string.key_tuesday)
        3 -> getString(R.string.key_wednesday)
        4 -> getString(R.string.key_thursday)
        5 -> getString(R.string.key_friday)
        6 -> getString(R.string.key_saturday)
        else -> getString(R.string.key_sunday)
    }

    /**
     * Labels come from each plan day's week field, so the popup lists days in plan order after the
     * "all" entry.
     */
    private fun buildCopyInfoList(bean: VideoPlanInfoBean) {
        copyInfoList = mutableListOf()
        copyInfoList.add(Pair(getString(R.string.key_alarm_all), "false"))
        bean.planDayList.forEachIndexed { index, day ->
            copyInfoList.add(Pair(day.week, if (index == datePosition) "null" else "false"))
        }
    }

    /**
     * Copies the edited day's periods (times and flag) onto every checked day, period by period.
     */
    private fun copyDay() {
        val bean = planInfoBean ?: return
        // The source is the bean's live list, so a copy takes the latest edited times.
        val source = bean.planDayList[datePosition].periodList
        copyInfoList.forEachIndexed { index, item ->
            if (index == 0 || item.second != "true") return@forEachIndexed
            val target = bean.planDayList.getOrNull(index - 1)?.periodList ?: return@forEachIndexed
            // Copying stops at the shorter list: with 4 source periods and 3 target periods, only
            // 3 are copied.
            for (i in source.indices) {
                val period = target.getOrNull(i) ?: break
                copyPeriod(source[i], period)
            }
        }
    }

    private fun copyPeriod(from: VideoPlanInfoOfPeriod, to: VideoPlanInfoOfPeriod) {
        to.startTime = from.startTime
        to.endTime = from.endTime
        // A fresh flag list, so a later flag edit on one day doesn't show on the other.
        to.typeEnableList = ArrayList(from.typeEnableList)
    }

    private fun showPopView() {
        // The popup is built once; later opens only refresh its rows. Checks made before stay in
        // copyInfoList, since it is never reset.
        if (popupWindow != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            popupWindow?.show()
        } else {
            popupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View = createCopyListView()
            }
            popupWindow?.show()
        }
    }

    private fun createCopyListView(): View {
        val popBinding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        setCopyAdapter(popBinding.rvMain)
        popBinding.btSave.setOnClickListener {
            // The copy changes only the bean, so nothing reaches the device until save.
            copyDay()
            popupWindow?.dismiss()
        }
        return popBinding.root
    }

    private fun setCopyAdapter(rootView: RecyclerView) {
        if (mCopyAdapter == null) {
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                // "all" checks every selectable day, or clears them when it was checked.
                val status = copyInfoList[0].second
                // If "all" is "false", every entry that isn't "null", "all" included, becomes
                // "true". If it is "true", they all become "false".
                for (i in copyInfoList.indices) {
                    if (copyInfoList[i].second != "null") {
                        copyInfoList[i] = Pair(copyInfoList[i].first, if (status == "true") "false" else "true")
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
