/*
 * Lists a multi-channel device's channels and saves each channel's setting through
 * ReminderTimeViewModel. initData reads the device uid and the push device id, then queries the
 * channels. The list arrives through multiChannelList, which getBaseViewModel observes, and each
 * new list replaces channelList and the adapter's data. A switch tap resends the row's channel
 * object as it stands in channelList. A row tap opens ReminderTimeSettingActivity and stores the
 * row in editPosition, which the result callback reads to save a changed time config type before
 * it reloads the list.
 */
package com.taltalia.eye.setting.ui.sms.multiChannel

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityMultiChannelBinding
import com.taltalia.eye.setting.ui.sms.adapter.MultiChannelAdapter
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeSettingActivity
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * SMS reminders per channel of a multi-channel device: each channel can be switched on or off,
 * and a tap opens its reminder times (following the device's times or its own).
 */
class MultiChannelSettingActivity : BaseDeviceVMActivity<SettingActivityMultiChannelBinding>() {

    /**
     * Koin supplies the view model, scoped to this activity.
     */
    private val viewModel: ReminderTimeViewModel by viewModel()
    /**
     * Both ids are set in initData from intent extras and become empty strings when the extras are
     * absent.
     */
    private lateinit var uId: String
    private lateinit var alarmPushDeviceId: String
    /**
     * Replaced whole on each update and never changed in place; the adapter callbacks index into
     * it by position.
     */
    private var channelList: List<QvSMSAlarmMultiChannelResp> = emptyList()

    /**
     * Index of the channel whose time screen is open, -1 when none.
     */
    private var editPosition = -1

    /**
     * Built on first use in initData, while channelList is still empty; later lists reach the
     * adapter through setData.
     */
    private val multiChannelAdapter: MultiChannelAdapter by lazy {
        MultiChannelAdapter(channelList, checkBlock = { position ->
            updateChannel(channelList[position])
        }, itemBlock = { position, channelItem ->
            jumpToTimeSetting(position, channelItem)
        })
    }

    /**
     * The time screen hands back 1 (follow the device) or 2 (custom) in intent_sms_follow_device;
     * the channel's time config type is saved when it changed.
     */
    private val timeSettingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // editPosition is read and reset first, so a stale or invalid row, such as -1 or an index
        // past a list that shrank, is dropped without any update.
        val position = editPosition
        editPosition = -1
        if (it.resultCode != RESULT_OK || position !in channelList.indices) return@registerForActivityResult
        // A missing extra reads as 0, which saves nothing. For example, a returned 2 on a channel
        // whose type is 1 saves type 2, while a returned 1 on that channel saves nothing.
        val type = it.data?.getIntExtra("intent_sms_follow_device", 0) ?: 0
        val resp = channelList[position]
        if (type != 0 && type != resp.timeConfigType) {
            updateChannel(resp, type)
        }
        // The reload runs after every accepted result, even when no type changed.
        viewModel.queryMultiChannelRecord(alarmPushDeviceId, uId)
    }

    override fun getViewBinding() = SettingActivityMultiChannelBinding.inflate(layoutInflater)

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid") ?: ""
        alarmPushDeviceId = intent.getStringExtra("intent_sms_push_device_id") ?: ""
        setTitlebar(getString(R.string.key_alarm_sms_channel_setup))
        binding.rvView.layoutManager = LinearLayoutManager(this)
        binding.rvView.adapter = multiChannelAdapter
        // When offline, the load state is set to -997 and no query is sent. setResult is also
        // skipped, so the caller receives no OK result.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        viewModel.queryMultiChannelRecord(alarmPushDeviceId, uId)
        // The caller refreshes its config whenever this screen was opened.
        setResult(RESULT_OK, intent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The title bar's right button is hidden on this screen.
        mTitleBar.rightImageButton.visibility = View.GONE
        // Retry repeats the same query with the ids that initData read.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            viewModel.queryMultiChannelRecord(alarmPushDeviceId, uId)
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        // A null list is treated as empty, and every list that arrives hides the
        // network-unavailable panel.
        viewModel.multiChannelList.observe(this) { list ->
            channelList = list ?: emptyList()
            binding.clNetworkUnavailable.root.visibility = View.GONE
            multiChannelAdapter.setData(channelList)
        }
        return viewModel
    }

    /**
     * Sends the channel's setting, with timeConfigType in place of the one it has.
     */
    private fun updateChannel(resp: QvSMSAlarmMultiChannelResp, timeConfigType: Int? = resp.timeConfigType) {
        // Only this one channel is sent, as a one-item list; id, deviceId, channelNo and
        // channelEnable are taken from the row unchanged.
        viewModel.upadteMultiChannelRecord(
            listOf(QvUpdateMultiChannelReq(resp.id, resp.deviceId, resp.channelNo, timeConfigType, resp.channelEnable)),
            true
        )
    }

    private fun jumpToTimeSetting(position: Int, channelItem: String) {
        val resp = channelList[position]
        // Stored before launching, because the result callback has only this field to find the
        // row.
        editPosition = position
        timeSettingLauncher.launch(Intent(this, ReminderTimeSettingActivity::class.java).apply {
            putExtra("intent_jumponprestart_type", true)
            putExtra("intent_device_uid", uId)
            putExtra("intent_sms_push_device_id", alarmPushDeviceId)
            putExtra("intent_device_channel_num", resp.channelNo)
            // The time screen receives a boolean that is true when timeConfigType is 1, but it
            // answers with the int type 1 or 2.
            putExtra("intent_sms_follow_device", resp.timeConfigType == 1)
            putExtra("channelMsg", channelItem)
        })
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
