/*
 * Shows the SMS alarm reminder time periods for one device channel and lets the user switch a
 * period on or off, edit it, add a new one, and choose between following the device and custom
 * periods. initData reads the intent extras and checks the network, then requestData makes sure
 * the device's supported alarm events are loaded before querySMSAlarmTime asks the view model for
 * the list. The alarmTimeList observer stores the result in mAlarmTimeList and binds the adapter.
 * The flags reminderTimeSetting and isFollowDevice decide whether channel 0 or mChannelNo is
 * queried. The activity also edits its own intent and hands it back as its result.
 */
package com.taltalia.eye.setting.ui.sms.timeSetting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.PopFollowDeviceViewBinding
import com.taltalia.eye.setting.databinding.SettingActivityReminderTimeSettingBinding
import com.taltalia.eye.setting.ui.sms.adapter.ReminderTimeQueryAdapter
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReminderTimeSettingActivity : BaseDeviceVMActivity<SettingActivityReminderTimeSettingBinding>() {

    /**
     * Sent with every query and every detail launch; it is an empty string when the extra is
     * missing.
     */
    private lateinit var alarmPushDeviceId: String
    /**
     * Defaults to 1 when the extra is missing. Channel 0 is queried instead in reminder-time mode
     * or follow-device mode.
     */
    private var mChannelNo: Int = 0
    private var isFollowDevice: Boolean = false
    private var reminderTimeSetting: Boolean = false
    /**
     * Set only by the alarmTimeList observer, so every reader checks isInitialized first.
     */
    private lateinit var mAlarmTimeList: List<QvQueryDeviceSMSAlarmTimeInfo>
    private lateinit var popupWindow: BaseBottomPopupWindow
    private val viewModel: ReminderTimeViewModel by viewModel<ReminderTimeViewModel>()

    /**
     * A row tap opens the detail screen. A switch toggle resends the entry's stored fields with
     * the new checked state; any null field throws because of !!.
     */
    private val reminderTimeAdapter: ReminderTimeQueryAdapter by lazy {
        ReminderTimeQueryAdapter(itemCallBack = {
            jumpToDetail(mAlarmTimeList[it])
        }, switchClickListener = { index, checked ->
            val timeInfo = mAlarmTimeList[index]
            viewModel.updateSMSAlarmTime(
                timeInfo.id!!,
                timeInfo.startTime!!,
                timeInfo.endTime!!,
                timeInfo.weekCycle!!,
                timeInfo.alarmType!!,
                checked
            )
        })
    }

    /**
     * Reloads the list when the detail screen returns RESULT_OK. It queries channel 0 in
     * reminder-time mode and mChannelNo otherwise.
     */
    val reminderTimeActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val mChannel = if (reminderTimeSetting) 0 else mChannelNo
            viewModel.querySMSAlarmTime(mChannel, uid, alarmPushDeviceId)
        }
    }

    override fun getViewBinding() = SettingActivityReminderTimeSettingBinding.inflate(layoutInflater)


    override fun initData() {
        uid = intent.getStringExtra("intent_device_uid") ?: ""
        alarmPushDeviceId = intent.getStringExtra("intent_sms_push_device_id") ?: ""
        mChannelNo = intent.getIntExtra("intent_device_channel_num", 1)
        // Accepts a Boolean true or an Int 1, because this activity writes the extra as 1 (follow)
        // or 2 (custom). Any other value or a missing extra gives false.
        isFollowDevice = intent.extras?.get("intent_sms_follow_device").let { it == true || it == 1 }
        reminderTimeSetting = intent.getBooleanExtra("intent_sms_reminder_time_setting", false)
        setTitlebar(intent.getStringExtra("channelMsg") ?: getString(R.string.key_alarm_sms_reminder_time_setting))

        // Long channel titles are cut in the middle so both ends stay readable.
        mTitleBar.centerTextView.ellipsize = TextUtils.TruncateAt.MIDDLE

        binding.rvView.layoutManager = LinearLayoutManager(this)

        // The follow/custom selector appears only outside reminder-time mode.
        if (!reminderTimeSetting) {
            binding.tvTipEnd.visibility = VISIBLE
        }

        // When offline it reports load result -997 and returns before any request is made or any
        // result is set.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }

        requestData()
        // Returns the intent right away so the caller gets its extras even if nothing changes;
        // later mode switches call setResult again with the updated intent.
        setResult(RESULT_OK, intent)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        mTitleBar.rightImageButton.visibility = GONE

        binding.btNext.setOnClickListener {
            // The add button does nothing until the first list has arrived.
            if (!::mAlarmTimeList.isInitialized) return@setOnClickListener
            // At most seven periods are allowed: with 7 entries a toast is shown, with 6 the
            // detail screen opens.
            if (mAlarmTimeList.size == 7) {
                ToastUtils.showS(R.string.taltalia_key_alarm_add_time_tip)
                return@setOnClickListener
            }
            reminderTimeActivityLauncher.launch(Intent(this, ReminderTimeSettingDetailActivity::class.java).apply {
                putExtra("intent_device_uid", uid)
                putExtra("intent_sms_push_device_id", alarmPushDeviceId)
                putExtra("intent_device_channel_num", mChannelNo)
                // jumpToDetail passes the JSON of an existing entry in this extra; the add path
                // passes the literal string "null".
                putExtra("intent_tojson_type", "null")
                putExtra("channelMsg", intent.getStringExtra("channelMsg"))
                putExtra("intent_sms_reminder_time_setting", reminderTimeSetting)
            })
        }

        binding.tvTipEnd.setOnClickListener {
            showPopView()
        }

        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            querySMSAlarmTime()
        }
        // Returning false leaves the touch unconsumed, so the click listener above still fires.
        binding.clNetworkUnavailable.btRetry1.setOnTouchListener { _, _ -> false }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        viewModel.alarmTimeList.observe(this) { list ->
            mAlarmTimeList = list
            initAlarmData()

            if (binding.clNetworkUnavailable.root.visibility == VISIBLE) {
                binding.clNetworkUnavailable.root.visibility = GONE
            }

            // The add button shows only in custom mode with fewer than seven entries;
            // follow-device mode always hides it.
            if (!isFollowDevice && mAlarmTimeList.size != 7) {
                binding.btNext.visibility = VISIBLE
            } else {
                binding.btNext.visibility = GONE
            }
        }

        // Binds the list without checking the alarm event map that initAlarmData requires. In
        // reminder-time mode the follow flag sent to the adapter is always false.
        viewModel.showAlarmSelector.observe(this) {
            if (::mAlarmTimeList.isInitialized) {
                binding.rvView.adapter = reminderTimeAdapter
                reminderTimeAdapter.notifiyData(
                    mAlarmTimeList,
                    if (reminderTimeSetting) false else isFollowDevice, uid, mChannelNo
                )
            }
        }
        return viewModel
    }

    // Follow-device mode is stored in the intent as 1 (follow device) or 2 (custom)
    private fun createView(): View {
        val popBinding = PopFollowDeviceViewBinding.inflate(layoutInflater)
        // Follow mode queries channel 0, stores 1 in the intent, hides the add button and returns
        // the updated intent before closing the popup.
        popBinding.tvFollowDevice.setOnClickListener {
            isFollowDevice = true
            binding.tvTipEnd.text = getString(R.string.key_follow_device)
            viewModel.querySMSAlarmTime(0, uid, alarmPushDeviceId)
            intent.putExtra("intent_sms_follow_device", 1)
            binding.btNext.visibility = GONE
            setResult(RESULT_OK, intent)
            popupWindow.dismiss()
        }
        // Custom mode queries mChannelNo, stores 2 in the intent and shows the add button.
        popBinding.tvCustom.setOnClickListener {
            isFollowDevice = false
            binding.tvTipEnd.text = getString(R.string.key_alarm_sms_no_set_meal_custom)
            viewModel.querySMSAlarmTime(mChannelNo, uid, alarmPushDeviceId)
            intent.putExtra("intent_sms_follow_device", 2)
            binding.btNext.visibility = VISIBLE
            setResult(RESULT_OK, intent)
            popupWindow.dismiss()
        }
        popBinding.tvCancel.setOnClickListener {
            popupWindow.dismiss()
        }
        return popBinding.root
    }

    @SuppressLint("CheckResult")
    private fun initAlarmData() {

        // Binds the list only once the device's alarm events are cached under the key
        // "uid_channel" (for uid "A" and channel 1, "A_1") and the list exists; otherwise it waits
        // for showAlarmSelector.
        if (DeviceManager.getInstance().alarmEventMap.isEmpty()
            || DeviceManager.getInstance().alarmEventMap["${uid}_${mChannelNo}"] == null
            || DeviceManager.getInstance().alarmEventMap["${uid}_${mChannelNo}"] == null
            || !::mAlarmTimeList.isInitialized
        ) {
            return
        }

        binding.rvView.adapter = reminderTimeAdapter
        reminderTimeAdapter.notifiyData(mAlarmTimeList, if (reminderTimeSetting) false else isFollowDevice, uid, mChannelNo)
    }

    /**
     * Picks the channel to query: 0 in reminder-time mode and in follow-device mode, mChannelNo in
     * custom mode. Outside reminder-time mode it also writes the 1/2 mode value into the intent.
     */
    private fun querySMSAlarmTime() {
        if (reminderTimeSetting) {
            binding.btNext.visibility = VISIBLE
            viewModel.querySMSAlarmTime(0, uid, alarmPushDeviceId)
        } else {
            if (isFollowDevice) {
                binding.tvTipEnd.text = getString(R.string.key_follow_device)
                binding.btNext.visibility = GONE
                intent.putExtra("intent_sms_follow_device", 1)
                viewModel.querySMSAlarmTime(0, uid, alarmPushDeviceId)
            } else {
                binding.btNext.visibility = VISIBLE
                binding.tvTipEnd.text = getString(R.string.key_alarm_sms_no_set_meal_custom)
                intent.putExtra("intent_sms_follow_device", 2)
                viewModel.querySMSAlarmTime(mChannelNo, uid, alarmPushDeviceId)
            }
        }
    }

    private fun requestData() {
        // If the device or its event entry is not cached yet, it shows loading and queries only
        // from the callback. Otherwise it refreshes the events in the background and queries at
        // once.
        if (DeviceManager.getDeviceMap()[uid] == null
            || DeviceManager.getInstance().alarmEventMap["${uid}_${mChannelNo}"] == null
        ) {
            showOrHideLoading(true)
            viewModel.requestSupportAlarmEvent(uid, mChannelNo, reminderTimeSetting) {
                querySMSAlarmTime()
            }
        } else {
            viewModel.requestSupportAlarmEvent(uid, mChannelNo, reminderTimeSetting) {}
            querySMSAlarmTime()
        }
    }

    private fun jumpToDetail(timeInfo: QvQueryDeviceSMSAlarmTimeInfo) {
        reminderTimeActivityLauncher.launch(Intent(this, ReminderTimeSettingDetailActivity::class.java).apply {
            putExtra("intent_device_uid", uid)
            putExtra("intent_sms_push_device_id", alarmPushDeviceId)
            putExtra("intent_device_channel_num", mChannelNo)
            putExtra("intent_tojson_type", QvGsonUtil.getInstance().toJson(timeInfo))
            putExtra("channelMsg", intent.getStringExtra("channelMsg"))
        })
    }

    private fun showPopView() {
        // The popup is built once on first use and then reused.
        if (::popupWindow.isInitialized) {
            popupWindow.show()
            return
        }
        popupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = createView()
        }
        popupWindow.show()
    }

    /**
     * The same view model serves both getBaseViewModel and observation.
     */
    override fun startObserve(): KtxBaseViewModel = viewModel

}
