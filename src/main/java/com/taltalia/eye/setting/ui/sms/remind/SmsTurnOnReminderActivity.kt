/*
 * Shows and edits a device's SMS alarm reminder settings: an on/off switch, a daily limit, a
 * reminder interval in minutes and today's remaining count. initData fills the fields and views
 * from the "intent_bundle" extra. Each edit from the switch or from a numeric dialog writes the
 * new value into a field and then calls updateSmsConfig, which sends the status, limit and
 * interval together through DeviceSmsViewModel. The observers in getBaseViewModel refresh the
 * labels when an update succeeds, and turn the switch back when a failed update came from the
 * switch.
 */
package com.taltalia.eye.setting.ui.sms.remind

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityTurnOnRemindBinding
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SmsTurnOnReminderActivity : BaseDeviceVMActivity<SettingActivityTurnOnRemindBinding>() {

    override fun getViewBinding() = SettingActivityTurnOnRemindBinding.inflate(layoutInflater)

    private val viewModel by viewModel<DeviceSmsViewModel>()
    /**
     * Is true only when the latest update came from the switch, so that a failed limit or interval
     * update never flips the switch.
     */
    private var isUpdateAlarmEnable = false
    private lateinit var uId: String
    private lateinit var smsId: String
    private var alarmEnable = false
    private lateinit var dailyLimit: String
    private lateinit var alarmInterval: String
    private lateinit var todayRemainLimit: String
    /**
     * On success the labels are redrawn from the fields, which the dialog callbacks set before
     * sending. On failure the switch is set back in code; isPressed is then false, so the listener
     * sends no second request.
     */
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel.apply {
        updateSMSAlarmStatus.observe(this@SmsTurnOnReminderActivity) {
            if (it) {
                binding.tvLimitNum.text = dailyLimit
                binding.tvReminderIntervalNum.text =
                    alarmInterval + getString(R.string.key_minute)
            } else {
                if (isUpdateAlarmEnable) {
                    alarmEnable = !alarmEnable
                    binding.cbSwitch.isChecked = alarmEnable
                }
            }
        }
        querySmsStatus.observe(this@SmsTurnOnReminderActivity) {
            it?.let {
                // A negative remaining count is shown as "0".
                if ((it.remainDailyLimit ?: 0) < 0) binding.tvReminderDayLimit.text = "0" else binding.tvReminderDayLimit.text =
                    it.remainDailyLimit.toString()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // If the bundle is missing, every field falls back to false or "".
        intent.getBundleExtra("intent_bundle").apply {
            alarmEnable = this?.getBoolean("intent_alarm_enable") ?: false
            dailyLimit = this?.getString("intent_daily_limit") ?: ""
            alarmInterval = this?.getString("intent_interval") ?: ""
            todayRemainLimit = this?.getString("intent_today_remain_limit") ?: ""
            uId = this?.getString("intent_device_uid") ?: ""
        }
        viewModel.setUId(uId)
        setTitlebar(getString(R.string.key_alarm_sms_reminders_turned_on))
        // Bundle.getLong returns 0 for a missing key, so "1" is used only when the whole bundle is
        // missing.
        smsId = intent.getBundleExtra("intent_bundle")?.getLong("intent_id")?.toString()
            ?: "1"
        binding.cbSwitch.isChecked = alarmEnable
        binding.tvLimitNum.text = dailyLimit
        binding.tvReminderIntervalNum.text = alarmInterval + getString(R.string.key_minute)
        // Expects the extra to hold an integer string; for example "-3" is shown as "0".
        val remainTodayLimit =
            if (todayRemainLimit.toInt() < 0) "0" else todayRemainLimit
        binding.tvReminderDayLimit.text = remainTodayLimit
        mTitleBar.rightImageButton.visibility = View.GONE
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Set when the screen is built, so the caller gets code 1001 with the original intent
        // however the screen closes.
        setResult(1001, this.intent)
        binding.run {
            cbSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (mProgressDialog?.isShowing ?: false) return@setOnCheckedChangeListener
                // Passes only user taps, so setting isChecked in code (in initData or on rollback)
                // sends no request.
                if (binding.cbSwitch.isPressed) {
                    isUpdateAlarmEnable = true
                    alarmEnable = isChecked
                    updateSmsConfig(false)
                }
            }
            tvLimit.setOnClickListener {
                // The current value is passed as the hint, so the dialog opens with it shown
                // greyed out.
                showInputDialog(getString(R.string.key_daily_limit), dailyLimit) {
                    isUpdateAlarmEnable = false
                    dailyLimit = it
                    updateSmsConfig(true)
                }

            }
            tvReminderInterval.setOnClickListener {
                showInputDialog(
                    getString(R.string.key_alarm_sms_reminder_interval),
                    alarmInterval
                ) {
                    isUpdateAlarmEnable = false
                    alarmInterval = it
                    updateSmsConfig(false)
                }
            }
        }


    }

    /**
     * Opens a digits-only dialog whose confirm button hands the text to function. Empty input
     * shows a toast and keeps the dialog open. The title picks the allowed range: 1 to 100 for the
     * daily-limit title and 1 to 60 for any other title.
     */
    private fun showInputDialog(title: String, hint: String, function: (String) -> Unit) {
        val dialog = MyDialog2(mContext).apply {
            setTitle(title)
            setEditHintText(hint)
            setEditNum(true)
            setPositiveClickListener(R.string.key_confirm) {
                if (editText.isEmpty()) ToastUtils.showS(R.string.key_video_input_encode_bitrate)
                else {
                    function(editText)
                    dismiss()
                }
            }
            setNegativeClickListener(R.string.key_cancel) {
                dismiss()
            }
            show()
        }
        dialog.editTextView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Text that is exactly "0" becomes "1".
                if (s.toString() == "0") {
                    s?.clear()
                    s?.append("1")
                    ToastUtils.showS(R.string.taltalia_key_more_than_zero)
                }
                when (title) {
                    getString(R.string.key_daily_limit) -> {
                        // For example, "150" gives a toast and becomes "100". Changing the
                        // Editable calls this watcher again, but the new value is in range, so the
                        // calls stop.
                        if (s.toString().isNotEmpty() && s.toString().toInt() > 100) {
                            ToastUtils.showS(
                                String.format(
                                    getString(R.string.key_alarm_input_number_between),
                                    1,
                                    100
                                )
                            )
                            s?.clear()
                            s?.append("100")
                        }
                    }

                    else -> {
                        // the interval has at most two digits; longer input is capped to 60
                        if (s.toString().length > 2) {
                            // For example, "123" is cut to "12", and then those two characters are
                            // replaced, giving "60".
                            s?.delete(2, s.length)
                            s?.replace(0, 2, "60")
                            ToastUtils.showS(
                                String.format(
                                    getString(R.string.key_alarm_input_number_between),
                                    1,
                                    60
                                )
                            )
                        } else if (s.toString().isNotEmpty() && s.toString().toInt() > 60) {
                            // For example, "75" gives a toast and becomes "60".
                            ToastUtils.showS(
                                String.format(
                                    getString(R.string.key_alarm_input_number_between),
                                    1,
                                    60
                                )
                            )
                            s?.clear()
                            s?.append("60")
                        }
                    }
                }
            }
        })
    }

    /**
     * Sends status 1 when the alarm is enabled and 0 otherwise, always together with the current
     * limit and interval. Both strings must parse as Int here. The flag is passed through
     * unchanged; only the daily-limit dialog sets it to true.
     */
    fun updateSmsConfig(isUpdateDailyLimit: Boolean) {
        if (alarmEnable) viewModel.updateSmsConfig(
            smsId,
            1,
            dailyLimit.toInt(),
            alarmInterval.toInt(),
            isUpdateDailyLimit
        )
        else viewModel.updateSmsConfig(
            smsId,
            0,
            dailyLimit.toInt(),
            alarmInterval.toInt(),
            isUpdateDailyLimit
        )

    }

    /**
     * Returns the same view model as getBaseViewModel.
     */
    override fun startObserve(): KtxBaseViewModel {
        return viewModel
    }
}
