/*
 * Shows the account's SMS reminder records from recordList, which observers of RecordViewModel's
 * LiveData rewrite. initData and each pull-down send the same default QvSmsRecordReq, and every
 * result replaces recordList entirely. A single delete removes the row at the position the view
 * model posts back, and deleting all clears the list. Both deletes ask for confirmation first and
 * call the view model only on OK. The refresh spinner stops when a list arrives and also on
 * loadSuccessState, so a failed load still ends the pull-down.
 */
package com.taltalia.eye.setting.ui.sms.record

import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityMessageRecordBinding
import com.taltalia.eye.setting.ui.sms.adapter.RecordSmsAdapter
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The SMS reminders sent for the account's alarms. A long press deletes one record, the title
 * bar button deletes them all; pulling down reloads.
 */
class MessageReminderRecordActivity : BaseDeviceVMActivity<SettingActivityMessageRecordBinding>() {

    private val viewModel: RecordViewModel by viewModel()
    /**
     * The same list object is handed to the adapter when it is built and again on every setData.
     */
    private val recordList = ArrayList<QvSMSAlarmRecordInfo>()
    private val recordAdapter: RecordSmsAdapter by lazy { RecordSmsAdapter(mContext, recordList) }

    override fun getViewBinding() = SettingActivityMessageRecordBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_sms_reminder_record))
        binding.rlSearch.visibility = View.GONE
        binding.lvRecord.setAdapter(recordAdapter)
        // position goes with the id so that deleteState can remove the row locally, without
        // reloading the list.
        recordAdapter.setOnItemSelectorListener { position, id ->
            showDeleteDialog(R.string.key_delete_hint) {
                viewModel.deleteSMSAlarmRecord(listOf(id), position)
            }
        }
        setRightBtn(R.drawable.selector_delete_all) {
            // With no records, the button does nothing and no dialog opens.
            if (recordList.isEmpty()) return@setRightBtn
            showDeleteDialog(R.string.taltalia_key_deleteall) {
                viewModel.deleteSMSAlarmRecordAll()
            }
        }
        binding.outRefreshview.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh() {
                viewModel.querySMSRecord(QvSmsRecordReq())
            }
        })
    }

    override fun initData() {
        viewModel.querySMSRecord(QvSmsRecordReq())
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        viewModel.alarmRecordList.observe(this) { list ->
            binding.outRefreshview.stopRefresh()
            recordList.clear()
            list?.let { recordList.addAll(it) }
            recordAdapter.setData(recordList)
        }
        viewModel.loadSuccessState.observe(this) {
            binding.outRefreshview.stopRefresh()
        }
        viewModel.deleteState.observe(this) { position ->
            if (position in recordList.indices) recordList.removeAt(position)
            recordAdapter.setData(recordList)
        }
        viewModel.deleteStateAll.observe(this) {
            recordList.clear()
            recordAdapter.setData(recordList)
        }
        return viewModel
    }

    private fun showDeleteDialog(messageId: Int, onOk: () -> Unit) {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(messageId)
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.setPositiveClickListener(R.string.key_ok) {
            // The dialog closes before onOk sends the delete request.
            dialog.dismiss()
            onOk()
        }
        dialog.show()
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
