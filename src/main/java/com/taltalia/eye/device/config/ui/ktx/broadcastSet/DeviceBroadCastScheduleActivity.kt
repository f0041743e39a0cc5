/*
 * Edits the broadcast periods of one weekday within a weekly schedule passed in through the
 * intent, and returns the whole edited schedule as the activity result. initData reads the
 * schedule and the chosen day index, binds that day's period list to a list adapter, and builds
 * copyInfoList, which holds the state of the copy popup. The buttons reset the day's periods, open
 * a bottom popup where other days are ticked and this day is copied into them, or send the
 * schedule back with RESULT_OK. Edits change planInfoBean's period objects in place, so the result
 * carries every change made on screen.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDeviceActivityBroadcastScheduleBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.CopyViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.tool.TwentyFourTimePickTool
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceBroadCastScheduleActivity : BaseDeviceVMActivity<DcDeviceActivityBroadcastScheduleBinding>() {
    private val viewModel: DeviceBroadcastSettingViewModel by viewModel()
    private var uId: String = ""
    /**
     * Deserialized from the intent in initData; the editors below change its period objects
     * directly, and the OK button returns it as it stands.
     */
    lateinit var planInfoBean: BroadCastScheduleInfoBean
    /**
     * Entry 0 is the select-all row and entry i + 1 stands for planDayList[i]; the second value is
     * the string "true", "false" or "null", where "null" marks the day being edited so it is
     * neither toggled nor copied onto.
     */
    private lateinit var copyInfoList: MutableList<Pair<String, String>>
    private var mAdapter: BroadCastScheduleConfigAdapter? = null
    private var mCopyAdapter: CopyViewAdapter? = null
    /**
     * Index into planDayList of the day being edited; setTitle also reads it as 0 = Sunday through
     * 6 = Saturday.
     */
    private var datePosition: Int = 0
    private var popupWindow: BaseBottomPopupWindow? = null

    override fun getViewBinding(): DcDeviceActivityBroadcastScheduleBinding {
        return DcDeviceActivityBroadcastScheduleBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid") ?: ""
        datePosition = intent.getIntExtra("intent_week_selected", 0)
        // The cast throws if the extra is missing or of another type, so callers must always
        // supply it.
        planInfoBean = intent.getSerializableExtra("intent_app_ips_broadcast_schedule") as BroadCastScheduleInfoBean
        setTitlebar(setTitle())
        setRightImageButtonVisible(false)
        // The adapter is given the day's own period list, so changes to those periods are changes
        // to planInfoBean.
        val mAdapter = BroadCastScheduleConfigAdapter(planInfoBean.planDayList[datePosition].periodList)
        mAdapter.clickListener = object : BroadCastScheduleConfigAdapter.OnTimeClick {
            override fun onClick(position: Int) {
                // The picker gets the period object itself; its callback redraws only that row.
                TwentyFourTimePickTool.showTimePickView(mContext, planInfoBean.planDayList[datePosition].periodList[position]) {
                    mAdapter.setDataNotifyItem(position)
                }
            }
        }
        this.mAdapter = mAdapter
        binding.rvMain.layoutManager = LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.VERTICAL }
        binding.rvMain.adapter = this.mAdapter

        // Must run after planInfoBean and datePosition are set, because it builds the copy rows
        // from them.
        requestData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btReset.setOnClickListener {
            // Resetting keeps the hour format the start time already had, so "8:0:0" becomes
            // "0:0:0" and "08:00:00" becomes "00:00:00"; each period then ends at "24:00:00", and
            // only the first period keeps its first type enabled.
            planInfoBean.planDayList[datePosition].periodList.forEachIndexed { index, info ->
                if(info.startTime.split(":")[0].length > 1) {
                    info.startTime = "00:00:00"
                } else {
                    info.startTime = "0:0:0"
                }
                info.endTime = "24:00:00"
                info.typeEnableList[0] = index == 0
            }
            this.mAdapter?.setData(planInfoBean.planDayList[datePosition].periodList)
        }

        binding.btCopy.setOnClickListener {
            showPopView()
        }

        // planInfoBean is sent back whole, including days changed by a copy, not only the edited
        // day.
        binding.btOk.setOnClickListener {
            val resultIntent = Intent().apply {
                putExtra("intent_app_ips_broadcast_schedule", planInfoBean)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel
    }

    private fun copyDay() {
        // Row index maps to planDayList[index - 1]. Row 0 never copies: it is skipped when ticked
        // and fails the "true" test otherwise, so index - 1 never reaches -1. Rows marked "null"
        // are skipped as well.
        copyInfoList.forEachIndexed { index, pair ->
            if (index == 0 && pair.second == "true") {
                //全选
                return@forEachIndexed
            }
            if (pair.second == "true") {
                // Periods are matched by position, so each ticked day needs at least as many
                // periods as the edited day; the type list goes into a new ArrayList so the two
                // days don't share it.
                planInfoBean.planDayList[datePosition].periodList.forEachIndexed { i, src ->
                    val dst = planInfoBean.planDayList[index - 1].periodList[i]
                    dst.startTime = src.startTime
                    dst.endTime = src.endTime
                    dst.typeEnableList = ArrayList(src.typeEnableList)
                }
            }
        }
        // The second pass writes each day's periods into the slot whose index matches its weekday
        // name, Sunday = 0 through Saturday = 6. A day whose week text matches none of these names
        // is left alone. When the list is already in that order, each day is written onto itself.
        planInfoBean.planDayList.forEach {
            val alarmPeriod = it.periodList
            when (it.week) {
                getString(R.string.key_sunday) -> weekDayInfo(0, alarmPeriod)
                getString(R.string.key_monday) -> weekDayInfo(1, alarmPeriod)
                getString(R.string.key_tuesday) -> weekDayInfo(2, alarmPeriod)
                getString(R.string.key_wednesday) -> weekDayInfo(3, alarmPeriod)
                getString(R.string.key_thursday) -> weekDayInfo(4, alarmPeriod)
                getString(R.string.key_friday) -> weekDayInfo(5, alarmPeriod)
                getString(R.string.key_saturday) -> weekDayInfo(6, alarmPeriod)
            }
        }

    }

    private fun requestData() {
        // Runs once, from initData. The ticks are never cleared after a copy, so they are still
        // set when the popup reopens.
        copyInfoList = mutableListOf()
        copyInfoList.add(0, Pair(getString(R.string.key_alarm_all), "false"))
        for (i in planInfoBean.planDayList.indices) {
            val text: String = planInfoBean.planDayList[i].week
            if (i == datePosition) {
                copyInfoList.add(Pair(text, "null"))
            } else {
                copyInfoList.add(Pair(text, "false"))
            }
        }
    }

    private fun setCopyAdapter(mCopyRecyclerView: RecyclerView) {
        if (mCopyAdapter == null) {
            // Built only on first use; later calls just push copyInfoList back into it.
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                //全选
                var status = ""
                // The select-all row's value, as read when the callback runs, decides the new
                // value of every row except the "null" one, the select-all row included. If it
                // reads "false", all of them become "true"; if it reads "true", all become
                // "false".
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
            mCopyRecyclerView.layoutManager = LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.VERTICAL }
            mCopyRecyclerView.adapter = mCopyAdapter
            mCopyAdapter?.setStatusArray(copyInfoList)
        } else {
            mCopyAdapter!!.setDataNotify(copyInfoList)
        }

    }

    /**
     * Any index outside 0..6 falls back to Sunday.
     */
    private fun setTitle(): String {
        when (datePosition) {
            0 -> {
                return getString(R.string.key_sunday)
            }
            1 -> {
                return getString(R.string.key_monday)
            }
            2 -> {
                return getString(R.string.key_tuesday)
            }
            3 -> {
                return getString(R.string.key_wednesday)
            }
            4 -> {
                return getString(R.string.key_thursday)
            }
            5 -> {
                return getString(R.string.key_friday)
            }
            6 -> {
                return getString(R.string.key_saturday)
            }
        }
        return getString(R.string.key_sunday)
    }

    private fun showPopView() {
        // The popup and its view are created once; on reopening, only the adapter is refreshed, so
        // earlier ticks remain.
        if (popupWindow != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            popupWindow!!.show()
        } else {
            popupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createCopyListView()
                }
            }
            popupWindow!!.show()
        }
    }

    fun createCopyListView(): View {
        val copyAFBinding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        val mCopyRecyclerView = copyAFBinding.rvMain
        setCopyAdapter(mCopyRecyclerView)
        // Save applies the copy to planInfoBean, then closes the popup.
        copyAFBinding.btSave.setOnClickListener {
            copyDay()
            popupWindow?.dismiss()
        }
        return copyAFBinding.root
    }

    /**
     * Copies period fields position by position from alarmPeriod into planDayList[index]. Unlike
     * copyDay's first pass, it assigns the type list object itself, so both periods then share one
     * list.
     */
    private fun weekDayInfo(index: Int, alarmPeriod: ArrayList<VideoPlanInfoOfPeriod>) {
        for ((index1, info1) in alarmPeriod.withIndex()) {
            val info = planInfoBean.planDayList[index].periodList[index1]
            info.startTime = info1.startTime
            info.endTime = info1.endTime
            info.typeEnableList = info1.typeEnableList
        }
    }
}
