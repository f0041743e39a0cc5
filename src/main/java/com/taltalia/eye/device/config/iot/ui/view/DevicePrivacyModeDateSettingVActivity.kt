/*
 * Edits the privacy-mode time periods of one day in a weekly schedule and hands the whole schedule
 * back to the caller. setListener reads the device uid, the day index and the serialized schedule
 * from the intent, lists that day's periods and builds the copy-target list. initView wires the
 * reset, copy and OK buttons. All edits go straight into the planInfoBean objects, so OK only has
 * to put that bean into the result intent. Copying to other days runs through a bottom popup whose
 * checklist state lives in copyInfoList as the strings "true", "false" and "null".
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciDeviceActivityPrivacyModeDateSettingBinding
import com.taltalia.eye.device.config.iot.databinding.DciPopupCopyViewBinding
import com.taltalia.eye.device.config.iot.entity.PrivacyModeScheduleBean
import com.taltalia.eye.device.config.iot.entity.PrivacyModeScheduleInfoOfPeriod
import com.taltalia.eye.device.config.iot.time.util.TimePickTool
import com.taltalia.eye.device.config.iot.ui.adapter.CopyViewAdapter
import com.taltalia.eye.device.config.iot.ui.adapter.PrivacyModeSettingConfigAdapter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.device.manage.common.IDevicePresenter
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow

class DevicePrivacyModeDateSettingVActivity : BaseDeviceActivity<DciDeviceActivityPrivacyModeDateSettingBinding, IDevicePresenter?>() {
    /**
     * The schedule read from the intent. Period edits, resets and copies change its objects in
     * place, and it is returned whole on OK.
     */
    lateinit var planInfoBean: PrivacyModeScheduleBean
    private var uId: String? = null
    private var mAdapter: PrivacyModeSettingConfigAdapter? = null
    private var mCopyAdapter: CopyViewAdapter? = null
    private var popupWindow: BaseBottomPopupWindow? = null
    /**
     * Index into planDayList of the day being edited, read from the intent with a default of 0.
     * setTitle also reads it as 0 for Sunday through 6 for Saturday.
     */
    private var datePosition = 0
    /**
     * One (label, state) pair per popup row. Index 0 is the "all" row, index i is day i - 1, and
     * the state is the text "true", "false" or "null".
     */
    private lateinit var copyInfoList: MutableList<Pair<String, String>>

    override fun createPresenter(): IDevicePresenter? {
        return null
    }

    override fun getViewBinding(): DciDeviceActivityPrivacyModeDateSettingBinding {
        return DciDeviceActivityPrivacyModeDateSettingBinding.inflate(layoutInflater)
    }

    /**
     * Builds copyInfoList with planDayList.size + 1 entries, all unchecked. For example, with
     * seven days and datePosition 2 there are eight entries, and entry 3 is "null".
     */
    private fun requestData() {
        copyInfoList = mutableListOf()
        val item = Pair(
            this.getString(R.string.key_alarm_all),
            "false"
        )
        copyInfoList.add(0, item)
        // The day being edited is marked "null" so it cannot be selected as a copy target
        for ((i, info) in planInfoBean.planDayList.withIndex()) {
            val day = info.week
            if (i == datePosition) {
                copyInfoList.add(Pair(day, "null"))
            } else {
                copyInfoList.add(Pair(day, "false"))
            }
        }
    }

    /**
     * The first call creates the adapter and attaches it. Later calls only push the current
     * copyInfoList into it.
     */
    private fun setCopyAdapter(recyclerView: RecyclerView) {
        if (mCopyAdapter == null) {
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                // Sets every selectable row, the "all" row included, from the state the "all" row
                // had before this pass. If it read "true", all become "false"; otherwise all
                // become "true". "null" rows are left alone, so [false, false, null, true] becomes
                // [true, true, null, true].
                var all = ""
                for (i in copyInfoList.indices) {
                    if (i == 0) {
                        all = copyInfoList[i].second.toString()
                    }
                    if (copyInfoList[i].second != "null") {
                        if (all == "true") {
                            copyInfoList[i] = Pair(
                                copyInfoList[i].first, "false"
                            )
                        } else {
                            copyInfoList[i] = Pair(
                                copyInfoList[i].first, "true"
                            )
                        }
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            }

            val manager = LinearLayoutManager(mContext)
            manager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = manager
            recyclerView.adapter = mCopyAdapter
            mCopyAdapter?.setStatusArray(copyInfoList)
        } else {
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
    }

    /**
     * Only rows marked "true" from index 1 on are copied. The "all" row at index 0 is skipped
     * whatever its state.
     */
    private fun copyDay() {
        for (i in copyInfoList.indices) {
            val info = copyInfoList[i]
            if (i == 0 && info.second == "true") {
                continue
            }
            if (info.second == "true") {
                // Entry i maps to day i - 1 because of the "all" entry at index 0. That day gets
                // its own copy of the edited day's periods, however many it had before.
                planInfoBean.planDayList[i - 1].periodList = ArrayList(
                    planInfoBean.planDayList[datePosition].periodList.map {
                        it.copy(typeEnableList = ArrayList(it.typeEnableList))
                    })
            }
        }
        // Each day's periods are then written, through weekDayInfo, into the day at the position 0
        // to 6 that its week text names, Sunday first. A day whose text matches none of the seven
        // names is written nowhere.
        for (day in planInfoBean.planDayList) {
            val list = day.periodList
            val week = day.week
            if (week == this.getString(R.string.key_sunday)) {
                weekDayInfo(0, list)
            } else if (week == this.getString(R.string.key_monday)) {
                weekDayInfo(1, list)
            } else if (week == this.getString(R.string.key_tuesday)) {
                weekDayInfo(2, list)
            } else if (week == this.getString(R.string.key_wednesday)) {
                weekDayInfo(3, list)
            } else if (week == this.getString(R.string.key_thursday)) {
                weekDayInfo(4, list)
            } else if (week == this.getString(R.string.key_friday)) {
                weekDayInfo(5, list)
            } else if (week == this.getString(R.string.key_saturday)) {
                weekDayInfo(6, list)
            }
        }
    }

    /**
     * Maps datePosition to a day name, 0 for Sunday through 6 for Saturday. Any other value gives
     * Sunday, so 3 gives Wednesday and 9 gives Sunday.
     */
    private fun setTitle(): String {
        var textId = when (datePosition) {
            0 -> R.string.key_sunday
            1 -> R.string.key_monday
            2 -> R.string.key_tuesday
            3 -> R.string.key_wednesday
            4 -> R.string.key_thursday
            5 -> R.string.key_friday
            6 -> R.string.key_saturday
            else -> R.string.key_sunday
        }
        return this.getString(textId)
    }

    override fun initView(saveInstanceState: Bundle?) {
        setTitlebar(setTitle())
        setRightImageButtonVisible(false)

        // Rewrites every period of the edited day, however many there are. Each gets a new
        // one-element typeEnableList of false. Period 0 then becomes 00:00:00 to 08:00:00 and
        // period 1 becomes 22:00:00 to 23:59:59, both enabled. Any later period covers the whole
        // day and stays disabled.
        binding.btReset.setOnClickListener {
            val list = planInfoBean.planDayList[datePosition].periodList
            for ((i, item) in list.withIndex()) {
                item.typeEnableList = arrayListOf(false)
                when (i) {
                    0 -> {
                        item.startTime = "00:00:00"
                        item.endTime = "08:00:00"
                        item.typeEnableList[0] = true
                    }
                    1 -> {
                        item.startTime = "22:00:00"
                        item.endTime = "23:59:59"
                        item.typeEnableList[0] = true
                    }
                    else -> {
                        item.startTime = "00:00:00"
                        item.endTime = "23:59:59"
                    }
                }
            }
            mAdapter?.setData(list)
        }
        binding.btCopy.setOnClickListener {
            showPopView()
        }
        // The bean already holds every change, so the result only carries it back under the key
        // planInfoBean with RESULT_OK.
        binding.btOk.setOnClickListener {
            val intent = Intent()
            intent.putExtra(
                "planInfoBean",
                planInfoBean
            )
            this.setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The popup and its content view are built only once. On later openings the adapter is
     * refreshed with copyInfoList, which keeps its state after Save, so earlier selections still
     * show.
     */
    private fun showPopView() {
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

    override fun setListener() {
        // A missing uid becomes an empty string and a missing day index becomes 0.
        uId = intent.getStringExtra("intent_device_uid") ?: ""
        datePosition = getIntent().getIntExtra("intent_week_selected", 0)
        // The cast throws if the extra is absent or of another type.
        planInfoBean = getIntent().getSerializableExtra("planInfoBean") as PrivacyModeScheduleBean
        var adapter = PrivacyModeSettingConfigAdapter(planInfoBean.planDayList[datePosition].periodList)
        adapter.clickListener = (object : PrivacyModeSettingConfigAdapter.OnTimeClick {
            override fun onClick(position: Int) {
                // The picker gets the period object from planInfoBean itself, and its callback
                // redraws only the tapped row.
                TimePickTool.showTimePickView(mContext, planInfoBean.planDayList[datePosition].periodList[position]) {
                    adapter.setDataNotifyItem(position)
                }
            }
        })
        mAdapter = adapter
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.rvMain.layoutManager = manager
        binding.rvMain.adapter = mAdapter
        // copyInfoList is lateinit, so this must run before the copy popup builds its adapter.
        requestData()
    }

    fun createCopyListView(): View {
        // Inflated with no parent because the popup hosts the returned root.
        val copyBinding: DciPopupCopyViewBinding = DciPopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        setCopyAdapter(copyBinding.rvMain)
        // Save applies the copy to planInfoBean and closes the popup. The schedule is only
        // returned to the caller when OK is pressed.
        copyBinding.btSave.setOnClickListener {
            copyDay()
            popupWindow?.dismiss()
        }

        return copyBinding.root
    }

    /**
     * dayDefault is an index 0 to 6 into planDayList, chosen by copyDay from the source day's week
     * name.
     */
    private fun weekDayInfo(
        dayDefault: Int,
        periodInfoOfPeriodList: ArrayList<PrivacyModeScheduleInfoOfPeriod>
    ) {
        // Copies field by field into the existing period objects at matching indices. The target
        // day needs at least as many periods as the source. typeEnableList is copied into a new
        // list.
        for (j in periodInfoOfPeriodList.indices) {
            val temp = planInfoBean.planDayList[dayDefault].periodList[j]
            temp.startTime = periodInfoOfPeriodList[j].startTime
            temp.endTime = periodInfoOfPeriodList[j].endTime
            temp.typeEnableList = ArrayList(periodInfoOfPeriodList[j].typeEnableList)
        }
    }
}
