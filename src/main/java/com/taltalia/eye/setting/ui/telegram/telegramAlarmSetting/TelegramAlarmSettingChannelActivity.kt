/*
 * Shows a chat's Telegram-alarm-capable devices as an expandable list of devices and channels,
 * lets the user switch alarms per device or per channel, and offers unbinding the Telegram
 * account. processLogic asks the presenter for the device list, and the presenter's success
 * callbacks rebuild groupList through changeData, which pushes it into mAdapter. Switch changes go
 * back to the presenter with chatId, and a failed change triggers a fresh query. changeData uses
 * mAdapter, so setListener must have created the adapter before the first result arrives.
 */
package com.taltalia.eye.setting.ui.telegram.telegramAlarmSetting

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import com.taltalia.common.base.logI
import com.taltalia.core.ui.adapter.DeviceExpandListAdapter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.TelegramSettingAlarmDeviceChannelBinding
import com.taltalia.common.base.retSuccess
import com.taltalia.qvtelegram.QvTelegramSDK
import com.taltalia.qvtelegram.entity.request.QvBindAccountInfoReq
import kotlinx.coroutines.launch

class TelegramAlarmSettingChannelActivity : TitlebarBaseActivity<TelegramSettingAlarmDeviceChannelBinding, TelegramSelectChannelPresenter>(), TelegramSelectChannelContract.View {
    /**
     * Mirrors the adapter's groups in the same order, because the click, expand and check
     * listeners look groups up here by the adapter's groupPosition.
     */
    private val groupList = mutableListOf<Group>()

    private lateinit var mAdapter: DeviceExpandListAdapter
    private var mLastExceedLimitTipTime = 0L
    /**
     * Restored into xrefreshview in setListener and overwritten after each successful query.
     */
    private var alarmInfoLastRefreshTime = 0L
    /**
     * Holds "0" until initView reads the "chatId" extra.
     */
    private var chatId: String = "0"

    override fun createPresenter() = TelegramSelectChannelPresenter(TelegramSelectChannelModel(), this)

    override fun getViewBinding(): TelegramSettingAlarmDeviceChannelBinding =
        TelegramSettingAlarmDeviceChannelBinding.inflate(inflater)

    /**
     * Rebuilds the groups from DeviceManager rather than from the list the callback receives.
     */
    private fun changeData() {
        val deviceList = DeviceManager.getSupportAlarmDeviceList(true)
        groupList.clear()
        deviceList.forEach { device ->
            device?.let {
                val group = Group(device)

                val subChannels = DeviceManager.getSubChannelList(device.cid)

                // A fish device shows one channel only: the first sub channel, renamed to the
                // device name. For example, four sub channels become one child named after the
                // device. This expects the list to hold at least one entry.
                if (device.isFishDevice) {
                    val subChannelList = DeviceManager.getSubChannelList(device.cid)
                    (subChannelList[0] as SubChannel).bean.name = device.deviceName
                    subChannels.clear()
                    subChannels.add(subChannelList[0])
                }

                // Only devices that are not HsCloud, not VDP and not shared, and whose ability
                // reports Telegram alarm support, get a group. A group built for any other device
                // is dropped.
                if (!device.isHsCloudDevice && !device.isVdpDevice && device.getDeviceAbility().isSupportTelegramAlarm && !device.isShareDevice) {
                    subChannels.forEach { subChannel ->
                        val child = Child(subChannel as SubChannel)
                        child.addParent(group)
                        group.addChildItem(child)
                    }
                    groupList.add(group)
                }
            }
        }
        mAdapter.updateGroups(groupList)
        hideLoading()
    }

    private fun hideSearchView() {
        binding?.apply {
            if (!svDevice.isIconified) {
                svDevice.isIconified = true
            }
        }
    }

    /**
     * Runs the suspend call in lifecycleScope, so it is cancelled with the activity. A success
     * code shows the delete-success message and closes the screen. Any other code shows a failure
     * message and keeps the screen open.
     */
    private fun sendSimpleRequest(send: suspend () -> Int) {
        showLoading()
        lifecycleScope.launch {
            val ret = send()
            hideLoading()
            when {
                retSuccess(ret) -> {
                    showMessage(R.string.taltalia_key_deletesuccess)
                    finish()
                }
                else -> {
                    showMessage(R.string.key_ret_fail)
                }
            }
        }
    }

    /**
     * Sends the unbind request for the current chatId.
     */
    private fun unBindAccountConfig() {
        showLoading()
        sendSimpleRequest { QvTelegramSDK.unBindAccountConfig(QvBindAccountInfoReq(chatId)) }
    }

    private fun showUnbindAccountDialog() {
        // The unbind happens only after the user confirms. Cancelling just closes the dialog.
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.K8742_UnbindTip)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            unBindAccountConfig()
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss)
        dialog.show()
    }

    //region basic

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8740_TelegramAlarmSetting))
        // When the extra is absent, Kotlin's nullable toString() yields the string "null", not
        // null.
        chatId = intent.getStringExtra("chatId").toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips stopping when no shared filter observable exists.
        DeviceHelper.mDeviceFilterObservable?.stop()
    }

    override fun processLogic() {
        chatId = intent.getStringExtra("chatId").toString()
        // The results come back through showAlarmDeviceSuccessView or
        // showQueryDeviceListSucceedView.
        p.queryDeviceList(true, true, chatId, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setListener() {
        mAdapter = DeviceExpandListAdapter(this, 20, ChoiceMode.SINGLE, 0, true, false, false, true)
        // A device-level switch change. If the server rejects it, the list is queried again so the
        // switches show the stored state.
        mAdapter.setOnItemCheckListener { groupPosition ->
            val group = groupList[groupPosition]
            p.updateAlarmSwitchStatus(group.device, chatId) { ret ->
                if (!retSuccess(ret)) {
                    p.queryDeviceList(true, true, chatId, false)
                }
            }
        }

        // Same as the device switch, but for a single channel taken from the adapter.
        mAdapter.setOnChildItemCheckListener { groupPosition, childPosition ->
            val child: Child = mAdapter.getChild(groupPosition, childPosition)
            p.updateAlarmSwitchStatus(child.subChannel, chatId) { ret ->
                if (!retSuccess(ret)) {
                    p.queryDeviceList(true, true, chatId, false)
                }
            }
        }

        binding.apply {
            xrefreshview.restoreLastRefreshTime(alarmInfoLastRefreshTime)
            xrefreshview.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                override fun onRefresh() {
                    // Without a network, the spinner is stopped at once, so the pull-refresh never
                    // hangs.
                    if (!NetworkUtils.isNetworkAvailable(mContext)){
                        showMessage(R.string.key_general_network_unavailable)
                        xrefreshview.stopRefresh()
                        return
                    }
                    p.queryDeviceList(true, true, chatId, false)
                }

                override fun onLoadMore() {
                }
            })
            deviceElvChannelList.setAdapter(mAdapter)
            deviceElvChannelList.setOnChildClickListener { _, _, _, _, _ ->
                false
            }
            // Returning true consumes the click, so IPC device groups never expand.
            deviceElvChannelList.setOnGroupClickListener { _, _, groupPosition, _ ->
                groupList[groupPosition].device.isIpcDevice
            }
            // Keeps only one non-IPC group open at a time by collapsing every other index.
            deviceElvChannelList.setOnGroupExpandListener { groupPosition ->
                if (groupList[groupPosition].device.isIpcDevice) return@setOnGroupExpandListener
                val groupCount = mAdapter.groupCount
                for (i in 0 until groupCount) {
                    if (groupPosition != i) {
                        deviceElvChannelList.collapseGroup(i)// 关闭其他分组
                    }
                }
            }
            svDevice.setOnClickListener {
                if (svDevice.isIconified) {
                    svDevice.isIconified = false
                }
            }
            svDevice.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(s: String): Boolean {
                    logI("onQueryTextSubmit: $s")
                    return false
                }

                // Filters the adapter on every keystroke. Returning true marks the change as
                // handled.
                override fun onQueryTextChange(s: String): Boolean {
                    logI("onQueryTextChange: $s")
                    mAdapter.setFilterInfo(s)
                    return true
                }
            })
            // Checks for a network before asking the user to confirm the unbind.
            binding.btOk.setOnClickListener {
                if (!NetworkUtils.isNetworkAvailable(mContext)){
                    showMessage(R.string.key_general_network_unavailable)
                    return@setOnClickListener
                }
                showUnbindAccountDialog()
            }
        }
    }

    override fun showAlarmDeviceSuccessView() {
        binding.xrefreshview.stopRefresh()
        // Keeps the time so the refresh header can show it again through restoreLastRefreshTime.
        alarmInfoLastRefreshTime = binding.xrefreshview.lastRefreshTime
        changeData()
    }

    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        binding.xrefreshview.stopRefresh()
        alarmInfoLastRefreshTime = binding.xrefreshview.lastRefreshTime
        // Skips the rebuild while the activity is closing, for example right after a successful
        // unbind.
        if (!isFinishing) {
            changeData()
        }
    }
}
