/*
 * Displays and edits a device's privacy-mode schedule. setListener asks the presenter for the
 * schedule of uid. showPrivacyModeInfo keeps the returned content, sets the switch and turns its
 * schedulemodel into planInfoBean, which fills the adapter. Tapping a row opens the date-setting
 * screen, and its result replaces planInfoBean. On OK, planInfoBean is merged back into the kept
 * content and passed to savePrivacyMode, while hideView and showView swap between the schedule and
 * a network-unavailable panel.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.customView.PrivacyModeScheduleInfoViewAdapter
import com.taltalia.eye.device.config.iot.databinding.DciActivityDevicePrivacyModeConfigBinding
import com.taltalia.eye.device.config.iot.entity.PrivacyModeScheduleBean
import com.taltalia.eye.device.config.iot.ui.contract.DevicePrivacyModeContract
import com.taltalia.eye.device.config.iot.ui.model.DevicePrivacyModeModel
import com.taltalia.eye.device.config.iot.ui.presenter.DevicePrivacyModePresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent

class DevicePrivacyModeConfigVActivity :
    BaseDeviceActivity<DciActivityDevicePrivacyModeConfigBinding, DevicePrivacyModeContract.Presenter>(),
    DevicePrivacyModeContract.View {
    /**
     * Set in initView from the intent extra; a missing extra becomes the text "null" through
     * toString rather than failing.
     */
    private lateinit var uid: String
    private var isClickReset: Boolean = false
    /**
     * Last content received from the presenter, null until a query returns one; the OK button
     * cannot save while it is null.
     */
    private var devicePrivacyModeContent: DevicePrivacyModeContent? = null
    /**
     * Working copy of the schedule that reset and the date-setting screen edit; it is sent to that
     * screen and replaced by what comes back.
     */
    private var planInfoBean: PrivacyModeScheduleBean? = null
    /**
     * Built on first access in initView; a row click starts the date-setting screen with request
     * code 1, passing uid, the clicked week index and the current plan.
     */
    private val adapter: PrivacyModeScheduleInfoViewAdapter by lazy {
        PrivacyModeScheduleInfoViewAdapter().apply {
            itemClickListener = (object :
                PrivacyModeScheduleInfoViewAdapter.OnItemClick {
                override fun onClick(week: Int) {
                    startActivityForResult(
                        Intent(this@DevicePrivacyModeConfigVActivity, DevicePrivacyModeDateSettingVActivity::class.java).apply {
                            putExtra("intent_device_uid", uid)
                            putExtra("intent_week_selected", week)
                            putExtra("planInfoBean", planInfoBean)
                        },
                        1
                    )
                }
            })
        }
    }

    override fun createPresenter(): DevicePrivacyModeContract.Presenter {
        return DevicePrivacyModePresenter(
            DevicePrivacyModeModel(), this
        )
    }
    override fun getViewBinding(): DciActivityDevicePrivacyModeConfigBinding {
        return DciActivityDevicePrivacyModeConfigBinding.inflate(inflater)
    }

    override fun finishActivity() {
        finish()
    }

    override fun hideView() {
        binding.apply {
            svWindow.visibility = View.GONE
            clNetworkUnavailable.root.visibility = View.VISIBLE
            // Retry restores the schedule view and queries again, so a later hideView or showView
            // call decides what stays visible.
            clNetworkUnavailable.btRetry1.setOnClickListener {
                svWindow.visibility = View.VISIBLE
                clNetworkUnavailable.root.visibility = View.GONE
                getP().queryPrivacyMode(uid)
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_schedule))
        setRightImageButtonVisible(false)
        // Must run before setListener, which uses uid for the first query.
        uid = intent.getStringExtra("intent_device_uid").toString()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.apply {
            rvMain.apply {
                this.layoutManager = layoutManager
                adapter = this@DevicePrivacyModeConfigVActivity.adapter
            }
            btReset.setOnClickListener {
                isClickReset = true
                // Default schedule: 00:00-08:00 and 22:00-23:59:59 enabled, other periods disabled
                planInfoBean?.planDayList?.let { tmpPlanDayList ->
                    tmpPlanDayList.forEach {
                        // Each day keeps its period count: index 0 becomes 00:00:00-08:00:00
                        // enabled, index 1 becomes 22:00:00-23:59:59 enabled, and the rest span
                        // the whole day disabled. typeEnableList is replaced with a one-element
                        // list first, so index 0 exists. A day with four periods thus ends with
                        // two enabled ranges and two disabled full-day entries.
                        for (i in it.periodList.indices) {
                            it.periodList[i].typeEnableList = arrayListOf(false)
                            when (i) {
                                0 -> {
                                    it.periodList[i].startTime = "00:00:00"
                                    it.periodList[i].endTime = "08:00:00"
                                    it.periodList[i].typeEnableList[0] = true
                                }

                                1 -> {
                                    it.periodList[i].startTime = "22:00:00"
                                    it.periodList[i].endTime = "23:59:59"
                                    it.periodList[i].typeEnableList[0] = true
                                }

                                else -> {
                                    it.periodList[i].startTime = "00:00:00"
                                    it.periodList[i].endTime = "23:59:59"
                                }
                            }
                        }
                    }
                }
                // Reset only refreshes the list in memory; the device is not changed until OK is
                // pressed.
                planInfoBean?.planDayList?.let {
                    adapter.setGuardPlanData(it)
                }
            }
            btCopy.setOnClickListener {
            }
            btOk.setOnClickListener {
                // Checks run in order: network, then device presence, then merging the plan, so an
                // offline tap never touches the stored content.
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setOnClickListener
                }
                if (DeviceManager.getDevice(uid) == null) {
                    showMessage(R.string.key_sdk_device_no_exist)
                    return@setOnClickListener
                }
                // The result is null if either the content or planInfoBean is null, which leads to
                // the parameter-error message below.
                devicePrivacyModeContent =
                    devicePrivacyModeContent?.let {
                        planInfoBean?.convertToPrivacyModeContent(
                            it
                        )
                    }
                if (devicePrivacyModeContent == null) {
                    LogUtil.i("devicePrivacyModeContent = null ")
                    showMessage(R.string.general_param_error)
                    return@setOnClickListener
                }
                getP().savePrivacyMode(uid, devicePrivacyModeContent)
            }
            ovSchedule.setOnClickListener {
                ovSchedule.switchStatus = !ovSchedule.switchStatus
                // Stores the switch state as the text "true" or "false" in the content; like the
                // schedule, it is sent only on OK.
                devicePrivacyModeContent?.schedulemodel?.enabled =
                    if (ovSchedule.switchStatus == true) "true" else "false"
                if (ovSchedule.switchStatus == true) {
                    myScaleView.visibility = View.VISIBLE
                    svAll.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the space of the hidden views in the layout, unlike GONE.
                    myScaleView.visibility = View.INVISIBLE
                    svAll.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any OK result that carries data replaces planInfoBean.
        if (resultCode == Activity.RESULT_OK && data != null) {
            planInfoBean =
                data.getSerializableExtra("planInfoBean") as PrivacyModeScheduleBean
            planInfoBean?.planDayList?.let {
                adapter.setGuardPlanData(it)
            }
            // Follows setGuardPlanData so the list redraws with the returned plan.
            adapter.notifyDataSetChanged()
        }
    }

    override fun setListener() {
        // The panel swallows every touch so views behind it do not react while it is shown.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { _, _ -> true }
        getP().queryPrivacyMode(uid)
    }

    override fun showPrivacyModeInfo(devicePrivacyModeContent: DevicePrivacyModeContent?) {
        // A null result returns early and keeps the earlier content, switch and plan unchanged.
        this.devicePrivacyModeContent = devicePrivacyModeContent ?: return
        binding.apply {
            // Enabled only when the field is exactly the text "true"; any other value shows the
            // schedule switched off.
            val enable = devicePrivacyModeContent.schedulemodel.enabled == "true"
            ovSchedule.switchStatus = enable
            if (enable) {
                myScaleView.visibility = View.VISIBLE
                svAll.visibility = View.VISIBLE
            } else {
                myScaleView.visibility = View.INVISIBLE
                svAll.visibility = View.INVISIBLE
            }
            // OK becomes visible only once content exists to merge into.
            btOk.visibility = View.VISIBLE
            // Rebuilding planInfoBean here discards unsaved edits from reset or the date-setting
            // screen.
            planInfoBean = PrivacyModeScheduleBean.convertToPrivacyModelInfoBean(devicePrivacyModeContent.schedulemodel)
            planInfoBean?.planDayList?.let {
                adapter.setGuardPlanData(it)
            }
        }
    }
    /**
     * Counterpart of hideView: shows the schedule and hides the network-unavailable panel.
     */
    override fun showView() {
        binding.apply {
            svWindow.visibility = View.VISIBLE
            clNetworkUnavailable.root.visibility = View.GONE
        }
    }
}
