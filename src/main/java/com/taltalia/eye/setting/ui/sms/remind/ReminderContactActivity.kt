/*
 * Shows and edits the phone number of the SMS alarm reminder contact through DeviceSmsViewModel.
 * initData asks for the contact when the network is up, and personInfo then fills the field and
 * keeps the id. The title-bar button switches the field into edit mode, and a second press saves
 * through modifySMSAlarmPerson. Its success restores read-only mode. A text watcher keeps the
 * field starting with a plus sign.
 */
package com.taltalia.eye.setting.ui.sms.remind

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityReminderConfigBinding
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReminderContactActivity : BaseDeviceVMActivity<SettingActivityReminderConfigBinding>() {

    val viewModel by viewModel<DeviceSmsViewModel>()
    /**
     * True while the field is editable. It is flipped by the first press and again by
     * modifyPhoneSuccess, so a failed save leaves edit mode on.
     */
    private var showEdit = false
    /**
     * Kept only from a personInfo with a non-empty id. It stays null otherwise and is sent as is
     * when saving.
     */
    private var personId: String? = null
    private var openTip = false

    override fun getViewBinding() = SettingActivityReminderConfigBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel {
        viewModel.run {
            personInfo.observe(this@ReminderContactActivity) {
                binding.etPhone.setText(it.phone)
                it.id?.let { id ->
                    if (id.isNotEmpty()) personId = id
                }
                // A received contact hides the network-unavailable panel if it is showing.
                if (binding.clNetworkUnavailable.root.visibility == View.VISIBLE)
                    binding.clNetworkUnavailable.root.visibility = View.GONE
            }

            modifyPhoneSuccess.observe(this@ReminderContactActivity) {
                setRightBtn(R.drawable.alarm_phone_selector_edit)
                showEdit = !showEdit
                binding.etPhone.isEnabled = false
                binding.etPhone.setTextColor(resources.getColor(R.color.grey))
                // A save sets RESULT_OK for the caller only when the activity was opened with
                // intent_sms_open_tip set.
                if (openTip) {
                    setResult(Activity.RESULT_OK)
                }
                ToastUtils.showS(R.string.key_modify_success)
            }
            return this
        }
    }

    override fun initData() {
        // openTip is read first. With no network, no query is made.
        openTip = intent.getBooleanExtra("intent_sms_open_tip", false)
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        viewModel.querySMSAlarmPerson()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_sms_remind_contacts))
        binding.etPhone.isEnabled = false
        binding.etPhone.setTextColor(resources.getColor(R.color.grey))
        setRightBtn(R.drawable.alarm_phone_selector_edit) {
            if (showEdit) {
                // The count includes the leading plus, so "+98" followed by four digits (7
                // characters) is the shortest value accepted.
                if (binding.etPhone.text.toString().length < 7) {
                    ToastUtils.showS(getString(R.string.taltalia_key_greater_than_6_digits))
                    return@setRightBtn
                }
                hideSoftInput()
                viewModel.modifySMSAlarmPerson(personId, binding.etPhone.text.toString())
            } else {
                binding.etPhone.isEnabled = true
                if (TextUtils.isEmpty(binding.etPhone.text)) {
                    binding.etPhone.setText("+98")
                }
                binding.etPhone.setTextColor(resources.getColor(R.color.white))
                setRightBtn(R.drawable.selector_devadd_save)
                showEdit = !showEdit
            }
        }

        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            viewModel.querySMSAlarmPerson()
        }

        // Returning false leaves the touch unconsumed, so the click listener still fires.
        binding.clNetworkUnavailable.btRetry1.setOnTouchListener { _, _ ->
            false
        }

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Empty text becomes +98, and text without a leading plus gets one, so typing 123
            // gives +123. The setText call re-enters this watcher, but the new text already starts
            // with a plus, so it stops there. This also rewrites text set from personInfo.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    binding.etPhone.setText("+98")
                    binding.etPhone.setSelection(binding.etPhone.length())
                } else if (!s.toString().startsWith("+")) {
                    binding.etPhone.setText("+$s")
                    binding.etPhone.setSelection(binding.etPhone.length())
                }
            }

        })
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
