package com.taltalia.eye.alarm.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.taltalia.common.entity.AlarmMsgFilter
import com.taltalia.core.ui.adapter.DeviceExpandListAdapter
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmDeviceActivitySelectAlarmChannelBinding
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract
import com.taltalia.eye.alarm.ui.model.SelectChannelModel
import com.taltalia.eye.alarm.ui.presenter.SelectChannelPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.listener.OnChannelSelectListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils

/**
 * Lets the user pick a device or channel and returns the choice to the caller as an
 * AlarmMsgFilter. The intent extras set the choice mode, and the adapter calls back into
 * onChannelSelected and onChannelUnselected as children are checked.
 */
class SelectAlarmMsgChannelActivity : TitlebarBaseActivity<AlarmDeviceActivitySelectAlarmChannelBinding, SelectChannelPresenter>(),
    SelectChannelContract.View,
    OnChannelSelectListener {

    private var isForAlarm = false
    /**
     * Starts at 0, so the first over-limit tip always shows. It changes only when a tip is
     * actually shown.
     */
    private var mLastExceedLimitTipTime: Long = 0
    /**
     * Holds the current selection; refreshData rebuilds the checked state of the tree from this
     * list on every refresh.
     */
    private val selectedChannelList: MutableList<SubChannel> = ArrayList()
    private val groupList: MutableList<Group> = ArrayList()
    private var mIntentChannelList: List<SubChannel>? = null
    private var choiceMode: ChoiceMode? = null
    private var isForPlayback = false
    private var isSmsAlarm = false

    /**
     * lateinit: it is assigned in setListener, and refreshData fails with
     * UninitializedPropertyAccessException if it runs before that.
     */
    lateinit var mAdapter: DeviceExpandListAdapter

    override fun createPresenter(): SelectChannelPresenter = SelectChannelPresenter(SelectChannelModel(), this)

    override fun getViewBinding(): AlarmDeviceActivitySelectAlarmChannelBinding = AlarmDeviceActivitySelectAlarmChannelBinding.inflate(inflater)

    /**
     * Rebuilds the whole tree from DeviceManager, then reports the new selection count.
     */
    private fun applyDataChange() {
        refreshData()
        showSelectChannelNumView(selectedChannelList.size)
    }

    private fun dealSelectChannel() {
        val intent = Intent()
        val bundle = Bundle()
        // Expects at least one selected channel; an empty list throws here. Only the first entry
        // is used, which fits single mode.
        val device = selectedChannelList[0]
        val deviceInfo = DeviceManager.getDevice(device.cid)
        // If the device is gone, the selection is dropped and the tree is redrawn without it, so
        // the user can choose again instead of the screen finishing.
        if (deviceInfo == null) {
            selectedChannelList.clear()
            applyDataChange()
            showResult(-4)
            return
        }
        // cloudType comes from the device record, while the id, name and channel number come from
        // the selected channel.
        val alarmMsgFilter = AlarmMsgFilter()
        alarmMsgFilter.filterCloudType = deviceInfo.cloudType
        alarmMsgFilter.deviceId = device.cid
        alarmMsgFilter.nodeName = device.name
        alarmMsgFilter.channelNo = device.id
        bundle.putParcelable("alarmMsgFilter", alarmMsgFilter)
        intent.putExtras(bundle)
        setResult(201, intent)
        finish()
    }

    /**
     * Device-level pick: channelNo is left unset, so the filter covers the whole device rather
     * than one channel.
     */
    private fun dealSelectDevice(device: Device) {
        val intent = Intent()
        val bundle = Bundle()
        val alarmMsgFilter = AlarmMsgFilter()
        alarmMsgFilter.filterCloudType = device.cloudType
        alarmMsgFilter.deviceId = device.cid
        alarmMsgFilter.nodeName = device.deviceName
        bundle.putParcelable("alarmMsgFilter", alarmMsgFilter)
        intent.putExtras(bundle)
        setResult(201, intent)
        finish()
    }

    private fun getIntentData() {
        val intent = intent
        if (intent != null && intent.extras != null) {
            val extras = intent.extras
            // A missing extra leaves choiceMode null, which the single-mode checks below treat as
            // not SINGLE.
            choiceMode = extras?.getSerializable("choiceMode") as ChoiceMode?
            isForPlayback = intent.getBooleanExtra("isFromPlayback", false)
            isForAlarm = intent.getBooleanExtra("isFromAlarm", false)
            isSmsAlarm = intent.getBooleanExtra("intent_sms_alarm_model", false)
            // Preselected channels from the caller are read only when not opened for alarms.
            if (!isForAlarm) {
                // Unchecked cast; if the extra is absent the list stays null and
                // initSelectedChannelList keeps the current selection.
                mIntentChannelList = intent.getSerializableExtra("selectDevs") as List<SubChannel>?
                initSelectedChannelList()
            }
            // Single mode always starts with nothing checked, even if the caller passed channels.
            if (choiceMode === ChoiceMode.SINGLE) {
                selectedChannelList.clear()
            }
        } else {
            // With no extras at all, the screen falls back to single choice, and every boolean
            // flag stays false.
            this.choiceMode = ChoiceMode.SINGLE
        }
    }

    /**
     * The close icon is hidden only when the search box is empty, but focus and the keyboard are
     * dismissed in both cases.
     */
    private fun hideSearchView() {
        binding?.apply {
            if (TextUtils.isEmpty(etDeviceSearch.text.toString())) {
                ivClose.visibility = View.INVISIBLE
            }
            etDeviceSearch.clearFocus()
            hideSoftInput()
        }
    }

    private fun initSelectedChannelList() {
        if (mIntentChannelList != null) {
            selectedChannelList.clear()
            // Replaces the selection rather than merging into it.
            selectedChannelList.addAll(mIntentChannelList!!)
        }
    }

    private fun refreshData() {
        val devices = DeviceManager.getSupportAlarmDeviceList(false)
        groupList.clear()
        var tree: Group
        for (device in devices) {
            // Null entries from the device list are skipped instead of making an empty group.
            if (device == null) continue
            tree = Group(device)
            val childList = DeviceManager.getSubChannelList(device.cid)
            for (channel in childList) {
                val child = Child(channel)
                child.setChannelSelectListener(this)
                // Matching uses SubChannel equality, so a channel counts as checked if any
                // selected entry equals it.
                if (selectedChannelList.contains(channel)) {
                    // The group's selected-child count is raised together with the check, so the
                    // group count matches its checked children.
                    child.setChecked(true, false)
                    tree.addSelectedChildCount()
                }
                child.addParent(tree)
                tree.addChildItem(child)
            }
            groupList.add(tree)
        }
        mAdapter.updateGroups(groupList)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_devices_list))
        //初始化，获取传入数据
        getIntentData()
    }

    override fun onChannelSelected(channel: SubChannel): Boolean {
        // Playback allows 4 channels and everything else allows 256. With 4 already chosen in
        // playback, 4 < 4 is false, so the tip shows and false tells the caller to reject the
        // check.
        val maxNum = if (isForPlayback) 4 else 256
        if (selectedChannelList.size < maxNum) {
            selectedChannelList.add(channel)
            showSelectChannelNumView(selectedChannelList.size)
            return true
        } else {
            showExceedNumLimitTip(maxNum)
            return false
        }
    }

    override fun onChannelUnselected(channel: SubChannel) {
        // Removes only the first equal entry; an absent channel is a no-op, though the count is
        // still re-shown.
        selectedChannelList.remove(channel)
        showSelectChannelNumView(selectedChannelList.size)
    }

    override fun processLogic() {
        p.queryDeviceList(true, false, true)
    }

    override fun setListener() {
        mAdapter = DeviceExpandListAdapter(this, 20, choiceMode, 0, isForAlarm, false, isSmsAlarm, false)
        binding.deviceElvChannelList.setAdapter(mAdapter)
        // In single mode, a tap toggles the child and then returns the result at once;
        // multi-select leaves the handling to the adapter.
        binding.deviceElvChannelList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            if (choiceMode == ChoiceMode.SINGLE) {
                mAdapter.getChild(groupPosition, childPosition)
                    .toggle()
                dealSelectChannel()
            } else {
                mAdapter.handleClick(childPosition, groupPosition)
            }
            false
        }
        binding.deviceElvChannelList.setOnGroupClickListener { _, _, groupPosition, _ ->
            if (choiceMode === ChoiceMode.SINGLE) {
                // A group with no device consumes the tap and does nothing.
                val device =
                    (mAdapter.getTreeNode()[groupPosition] as Group).getDevice()
                        ?: return@setOnGroupClickListener true
                // A whole device is returned for SMS alarms or for devices that are not
                // isHsCloudDevice. Otherwise false lets the group expand so a channel can be
                // picked.
                if (isSmsAlarm || !device.isHsCloudDevice) {
                    dealSelectDevice(device)
                    return@setOnGroupClickListener true
                }
            }
            false
        }
        // Accordion behaviour: expanding one group collapses every other one, so at most one stays
        // open.
        binding.deviceElvChannelList.setOnGroupExpandListener { groupPosition ->
            val groupCount = mAdapter.groupCount
            for (i in 0 until groupCount) {
                if (groupPosition != i) {
                    binding.deviceElvChannelList.collapseGroup(i)
                }
            }
        }
        binding.ivClose.setOnClickListener {
            binding.etDeviceSearch.setText("")
            binding.etDeviceSearch.clearFocus()
            hideSoftInput()
        }
        binding.etDeviceSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every change, including clearing to empty, goes to the adapter's filter, and the
            // close icon shows only while there is text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = s.toString()
                if (TextUtils.isEmpty(content)) {
                    binding.ivClose.visibility = View.INVISIBLE
                } else {
                    binding.ivClose.visibility = View.VISIBLE
                }
                mAdapter.setFilterInfo(content)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun showAlarmDeviceSuccessView() {}

    override fun showSelectChannelNumView(num: Int) {}

    /**
     * Throttles the toast. Calls at t=0, 800 and 1500 ms show at 0, skip at 800 (800 ≤ 1000), and
     * show again at 1500.
     */
    override fun showExceedNumLimitTip(limit: Int) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - mLastExceedLimitTipTime <= 1000L) {
            return
        }
        mLastExceedLimitTipTime = currentTime
        ToastUtils.showS(String.format(getString(R.string.taltalia_key_morechannels), limit.toString()))
    }

    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        // Skips the rebuild once the activity is finishing, for example after a result has already
        // been set.
        if (!isFinishing) {
            applyDataChange()
        }
    }
}
