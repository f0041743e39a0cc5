/*
 * Lets the user edit the recording periods of one weekday in a device's video schedule, then save
 * them, reset them, or copy them onto other days. initData reads the weekday index and device uid
 * from the intent, converts the shared record config into a VideoPlanInfoBean, binds that day's
 * periods to a RecyclerView, and builds the copy-target list. Edits change planInfoBean in place.
 * Save writes them back into viewModel.qvDeviceRecordConfigInfo and sends it through
 * saveVideoPlanInfo. The copy popup instead overwrites the checked days and rebuilds every
 * weekday's schedule entries before saving. A success message is put on the intent only when a
 * save reports error code 0.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityVideoPlanConfigVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.CopyViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.VideoProgramConfigAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.tool.TimePickTool
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.openapi.QvVariates
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceVideoPlanConfigVActivity : BaseDeviceVMActivity<DeviceActivityVideoPlanConfigVBinding>() {

    /**
     * Koin-provided view model that also acts as the base and observed view model; its
     * qvDeviceRecordConfigInfo is what both save paths send.
     */
    private val viewModel by viewModel<DeviceVideoPlanVViewModel>()
    private lateinit var mAdapter: VideoProgramConfigAdapter
    private var mCopyAdapter: CopyViewAdapter? = null
    /**
     * Rows of the copy popup: row 0 is the "all" toggle, then one (week label, state) pair per
     * plan day in planDayList order. The state is the string "true", "false" or "null", where
     * "null" marks the day being edited.
     */
    private lateinit var copyInfoList: MutableList<Pair<String, String>>
    private var startHour = 0
    private var startMinute = 0
    private var endHour = 0
    private var endMinute = 0
    private lateinit var uId: String
    private var deviceTypeForIPC = false
    /**
     * Set to false only for a direct IPC device reporting exactly two video streams; it decides
     * whether the third type flag may be turned on by Reset and is handed to the adapter.
     */
    private var isSupportStandard = true;
    /**
     * Editable model of the whole week; the adapter, Reset and copy logic all mutate its period
     * lists in place.
     */
    lateinit var planInfoBean: VideoPlanInfoBean
    /**
     * Created on the first Copy tap and reused on later taps.
     */
    private lateinit var popupWindow: BaseBottomPopupWindow
    private var startSeconds = "00"
    /**
     * Index into planDayList of the day being edited, 0 (Sunday) to 6 (Saturday) as setTitleName
     * maps it; -1 when the intent carries no index.
     */
    private var position = -1
    private var endSeconds = "00"


    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DeviceActivityVideoPlanConfigVBinding {
        return DeviceActivityVideoPlanConfigVBinding.inflate(layoutInflater)
    }

    override fun initData() {
        position = intent.getIntExtra("intent_week_selected", -1)
        uId = intent.getStringExtra("intent_device_uid") ?: ""
        deviceTypeForIPC = intent.getBooleanExtra("device_channel_list", false)
        // Only IPC channel devices are checked; any other device keeps isSupportStandard true.
        if (deviceTypeForIPC == true) {
            val device = QvVariates.getDirectDevice(uId)
            if (device.getIpcVideoCount() == 2) {
                this.isSupportStandard = false
            }
        }
        setTitleName(position)
        // The result code is set before the early return below, so the caller gets 202 however
        // this screen closes.
        setResult(202, intent)
        // Without a day index or a shared config nothing else is built, because the adapter,
        // planInfoBean and the copy list all depend on both.
        if (position == -1 || com.taltalia.eye.publico.common.AppVariate.qvDeviceRecordConfigInfo == null) return
        viewModel.qvDeviceRecordConfigInfo = com.taltalia.eye.publico.common.AppVariate.qvDeviceRecordConfigInfo
        planInfoBean= VideoPlanInfoBean.convertToVideoPlanInfoBean(com.taltalia.eye.publico.common.AppVariate.qvDeviceRecordConfigInfo)

        mAdapter = VideoProgramConfigAdapter(
            deviceTypeForIPC,
            planInfoBean.planDayList[position].periodList,
            isSupportStandard
        )
        // The picker receives the period object itself, and its callback only redraws that one
        // row.
        mAdapter.clickListener = object : VideoProgramConfigAdapter.OnTimeClick{
            override fun onClick(position: Int) {
                TimePickTool.showTimePickView(mContext,planInfoBean.planDayList[this@DeviceVideoPlanConfigVActivity.position].periodList[position]){
                    mAdapter.setDataNotifyItem(this@DeviceVideoPlanConfigVActivity.deviceTypeForIPC,position,this@DeviceVideoPlanConfigVActivity.isSupportStandard)
                }
            }
        }
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.rvMain.layoutManager = manager
        binding.rvMain.adapter = mAdapter
        requestData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setRightBackBtn()
        binding.apply {
            btCopy.setOnClickListener {
                showPopView()
            }
            btSave.setOnClickListener {
               // The edited periods are written into the view-model config first, so the
               // one-element list sent below carries them.
               planInfoBean.updateQvDeviceRecordConfigInfoPeriod(viewModel.qvDeviceRecordConfigInfo)
                val list = listOf<QvDeviceRecordConfigInfo>(viewModel.qvDeviceRecordConfigInfo)
                viewModel.saveVideoPlanInfo(list) { errCode->
                    if(errCode == 0){
                        intent.putExtra("result",getString(R.string.taltalia_key_savesuccessfully))
                        finish()
                    }

                }
            }
            btReset.setOnClickListener {
                // Every period is set to span 00:00–23:59, and only the first keeps type flags.
                // For example, with isSupportStandard false the first period ends with flags
                // [true, true, false], which setMode later turns into "standard,md".
                for ((index,value) in planInfoBean.planDayList[position].periodList.withIndex()){
                    value.startTime = "00:00"
                    value.endTime = "23:59"
                    if(index == 0){
                        value.typeEnableList[0] = true
                        value.typeEnableList[1] = true
                        value.typeEnableList[2] = isSupportStandard
                    }else{
                        value.typeEnableList[0] = false
                        value.typeEnableList[1] = false
                        value.typeEnableList[2] = false
                    }
                }
                // The whole list is reloaded because every row changed.
                mAdapter.setData(deviceTypeForIPC,planInfoBean.planDayList[position].periodList,isSupportStandard)

            }
        }
    }

    private fun showPopView() {
        // On later taps the existing window is shown again, and the adapter is refreshed from
        // copyInfoList, so earlier ticks remain.
        if (this::popupWindow.isInitialized) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            popupWindow.show()
            return
        }
        popupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createCopyListView()
            }
        }
        popupWindow.show()
    }

    /**
     * Builds the popup content once; its own Save button runs copyDay.
     */
    fun createCopyListView(): View {
        val binding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        binding.apply {
            setCopyAdapter(rvMain)
            btSave.setOnClickListener {
                copyDay()
            }
        }
        return binding.root
    }

    private fun setCopyAdapter(recyclerView: RecyclerView) {
         if (mCopyAdapter == null) {
             // Row 0's state is read before any change, then every row not marked "null", row 0
             // included, is set to the opposite of that state. From "false", all selectable rows
             // become "true"; a second press clears them all again.
             mCopyAdapter = CopyViewAdapter(copyInfoList) {
                var str = ""
                for (index in 0 until copyInfoList.size) {
                    if (index == 0) {
                        str = copyInfoList[index].second
                    }
                    if (copyInfoList[index].second != "null") {
                        if (str == "true") {
                            copyInfoList[index] =
                                Pair(copyInfoList[index].first, "false")
                        } else {
                            copyInfoList[index] =
                                Pair(copyInfoList[index].first, "true")
                        }
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            }
            val manager = LinearLayoutManager(mContext)
            manager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = manager;
            recyclerView.adapter = mCopyAdapter
            mCopyAdapter?.setStatusArray(copyInfoList)
        } else {
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
    }

    /**
     * Copies pairwise up to the shorter length, so any extra periods in the target are left
     * unchanged. The target keeps its own typeEnableList object, and only its contents are
     * replaced.
     */
    private fun copyPeriods(from: ArrayList<VideoPlanInfoOfPeriod>, to: ArrayList<VideoPlanInfoOfPeriod>) {
        for (i in 0 until minOf(from.size, to.size)) {
            to[i].startTime = from[i].startTime
            to[i].endTime = from[i].endTime
            to[i].typeEnableList.clear()
            to[i].typeEnableList.addAll(from[i].typeEnableList)
        }
    }

    private fun copyDay() {
        val info = mutableListOf<QvDeviceRecordConfigInfo>()
        // Row i stands for planDayList[i - 1] because row 0 is the "all" toggle; row 0 never
        // copies, and the edited day is never "true". Ticking row 2, for example, copies the
        // edited day onto planDayList[1].
        for (index in copyInfoList.indices) {
            val pair = copyInfoList[index]
            if (!(index == 0 && pair.second == "true")) {
                if (pair.second == "true") {
                    copyPeriods(planInfoBean.planDayList[position].periodList, planInfoBean.planDayList[index-1].periodList)
                }
            }
        }
        // One scratch builder is reused by setMode for every period; each result is taken out as
        // its own String before the next call clears it.
        val str = StringBuilder()
        // Every day is written back, not only the copied ones. A day is matched by comparing its
        // week label with the localized day names, and a label that matches none is skipped.
        for (day in planInfoBean.planDayList){
            val list = day.periodList
            when (day.week) {
                getString(R.string.key_sunday) -> {
                    sundayList(list, str)
                }
                getString(R.string.key_monday) -> {
                    mondayList(list, str)
                }
                getString(R.string.key_tuesday) -> {
                    tuesdayList(list, str)
                }
                getString(R.string.key_wednesday) -> {
                    wednesdayList(list, str)
                }
                getString(R.string.key_thursday) -> {
                    thursdayList(list, str)
                }
                getString(R.string.key_friday) -> {
                    fridayList(list, str)
                }
                getString(R.string.key_saturday) -> {
                    saturdaydayList(list, str)
                }
            }
        }
        // The recordSchedule passed here is the one the day helpers just updated; the other fields
        // are taken unchanged from the view-model config.
        info.add(QvDeviceRecordConfigInfo(
            viewModel.qvDeviceRecordConfigInfo.channelNo,
            viewModel.qvDeviceRecordConfigInfo.recordStream,
            viewModel.qvDeviceRecordConfigInfo.prerecord,
            viewModel.qvDeviceRecordConfigInfo.redundancy,
            viewModel.qvDeviceRecordConfigInfo.packetLength,
            viewModel.qvDeviceRecordConfigInfo.recordControl,
            viewModel.qvDeviceRecordConfigInfo.recordSchedule
        ))
        // Only on error code 0 does the popup close and the screen finish; otherwise both stay
        // open.
        viewModel.saveVideoPlanInfo(info) {errCode ->
            if (errCode == 0) {
                intent.putExtra("result",getString(R.string.taltalia_key_savesuccessfully))
                popupWindow.dismiss()
                finish()
            }
        }
    }

    /**
     * Writes each period into the schedule entry at the same index, so the device's day list must
     * be at least as long as the period list. Nothing is written when recordSchedule or the day
     * list is null.
     */
    private fun sundayList(list: ArrayList<VideoPlanInfoOfPeriod>, str: StringBuilder) {
        for (index in list.indices) {
            val info = viewModel.qvDeviceRecordConfigInfo.recordSchedule?.sundayScheduleList?.get(index)
            info?.start = list[index].startTime
            info?.end = list[index].endTime
            info?.type = setMode(list[index].typeEnableList, str)
        }
    }

    /**
     * Same mapping as sundayList, targeting mondayScheduleList.
     */
    private fun mondayList(list: ArrayList<VideoPlanInfoOfPeriod>, str: StringBuilder) {
        for (index in list.indices) {
            val info = viewModel.qvDeviceRecordConfigInfo.recordSchedule?.mondayScheduleList?.get(index)
            info?.start = list[index].startTime
            info?.end = list[index].endTime
            info?.type = setMode(list[index].typeEnableList, str)
        }
    }

    /**
     * Same mapping as sundayList, targeting tuesdayScheduleList.
     */
    private fun tuesdayList(list: ArrayList<VideoPlanInfoOfPeriod>, str: StringBuilder) {
        for (index in list.indices) {
            val info = viewModel.qvDeviceRecordConfigInfo.recordSchedule?.tuesdayScheduleList?.get(index)
            info?.start = list[index].startTime
            info?.end = list[index].endTime
            info?.type = setMode(list[index].typeEnableList, str)
        }
    }

    /**
     * Same mapping as sundayList, targeting wednesdayScheduleList.
     */
    private fun wednesdayList(list: ArrayList<VideoPlanInfoOfPeriod>, str: StringBuilder) {
        for (index in list.indices) {
            val info = viewModel.qvDeviceRecordConfigInfo.recordSchedule?.wednesdayScheduleList?.get(index)
            info?.start = list[index].startTime
            info?.end = list[index].endTime
            info?.type = setMode(list[index].typeEnableList, str)
        }
    }

    /**
     * Same mapping as sundayList, targeting thursdayScheduleList.
     */
    private fun thursdayList(list: ArrayList<VideoPlanInfoOfPeriod>, str: StringBuilder) {
        for (index in list.indices) {
            val info = viewModel.qvDeviceRecordConfigInfo.recordSchedule?.thursdayScheduleList?.get(index)
            info?.start = list[index].startTime
            info?.end = list[index].endTime
            info?.type = setMode(list[index].typeEnableList, str)
        }
    }

    /**
     * Same mapping as sundayList, targeting fridayScheduleList.
     */
    private fun fridayList(list: ArrayList<VideoPlanInfoOfPeriod>, str: StringBuilder) {
        for (index in list.indices) {
            val info = viewModel.qvDeviceRecordConfigInfo.recordSchedule?.fridayScheduleList?.get(index)
            info?.start = list[index].startTime
            info?.end = list[index].endTime
            info?.type = setMode(list[index].typeEnableList, str)
        }
    }

    /**
     * Same mapping as sundayList, targeting saturdayScheduleList.
     */
    private fun saturdaydayList(list: ArrayList<VideoPlanInfoOfPeriod>, str: StringBuilder) {
        for (index in list.indices) {
            val info = viewModel.qvDeviceRecordConfigInfo.recordSchedule?.saturdayScheduleList?.get(index)
            info?.start = list[index].startTime
            info?.end = list[index].endTime
            info?.type = setMode(list[index].typeEnableList, str)
        }
    }

    /**
     * Flag 0 maps to "standard", flag 1 to "md" and flag 2 to "alarm", and flags past index 2 are
     * ignored. [true, false, false] builds "standard," and returns "standard"; [false, true, true]
     * returns "md,alarm"; all false returns an empty string.
     */
    private fun setMode(list: ArrayList<Boolean>, str: StringBuilder): String {
        str.clear()
        for ((index, boolean) in list.withIndex()) {
            when (index) {
                0 -> {
                    if (boolean) {
                        str.append("standard").append(",")
                    }
                }
                1 -> {
                    if (boolean){
                        str.append("md").append(",")
                    }
                }
                2 -> {
                    if (boolean){
                        str.append("alarm")
                    }
                }
            }
        }
        // Only "standard" and "md" append a comma, so a trailing one appears exactly when "alarm"
        // is not set.
        if(str.endsWith(",")) {
            return str.substring(0, str.length - 1)
        }
        return str.toString()
    }

    /**
     * Any index outside 0–6, including -1, leaves the title bar unset.
     */
    private fun setTitleName(position: Int) {
        when (position) {
            0 -> {
                setTitlebar(getString(R.string.key_sunday))
            }
            1 -> {
                setTitlebar(getString(R.string.key_monday))
            }
            2 -> {
                setTitlebar(getString(R.string.key_tuesday))
            }
            3 -> {
                setTitlebar(getString(R.string.key_wednesday))
            }
            4 -> {
                setTitlebar(getString(R.string.key_thursday))
            }
            5 -> {
                setTitlebar(getString(R.string.key_friday))
            }
            6 -> {
                setTitlebar(getString(R.string.key_saturday))
            }
        }
    }

    /**
     * The same view-model instance is observed as the one returned by getBaseViewModel.
     */
    override fun startObserve(): KtxBaseViewModel = viewModel

    private fun requestData() {
        // Rebuilt from scratch with all selectable days unticked. Row 0 is inserted first, which
        // puts every day row one index after its planDayList index, as copyDay expects.
        copyInfoList = mutableListOf()
        val pair = Pair(getString(R.string.key_alarm_all), "false")
        copyInfoList.add(0, pair)
        // the day being edited is marked "null" so it is never toggled as a copy target
        for (index in planInfoBean.planDayList.indices) {
            val str = planInfoBean.planDayList[index].week
            if (index == position) {
                copyInfoList.add(Pair(str, "null"))
            } else {
                copyInfoList.add(Pair(str, "false"))
            }
        }
    }

}
