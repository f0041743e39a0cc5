/*
 * Shows the alarm-capable devices as expandable groups of channels. The user can switch a device's
 * alarm push on or off, or open the alarm settings of one channel. processLogic and
 * pull-to-refresh ask the presenter for the device list, and the presenter calls back into
 * showQueryDeviceListSucceedView or showAlarmDeviceSuccessView, which rebuild groupList in
 * changeData. changeData writes to mAdapter, which is only assigned in setListener, so setListener
 * must have run before any presenter callback arrives. A child click passes share-permission
 * checks and then opens AlarmSettingDetailActivity with request code 0, and a saved result from
 * that screen triggers a fresh query.
 */
package com.taltalia.eye.alarm.ui.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.taltalia.core.ui.adapter.DeviceExpandListAdapter
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmDeviceActivitySelectAlarmChannelBinding
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract
import com.taltalia.eye.alarm.ui.model.SelectChannelModel
import com.taltalia.eye.alarm.ui.presenter.SelectChannelPresenter
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.qvmvvm.core.base.retSuccess

class SelectAlarmSettingChannelActivity : TitlebarBaseActivity<AlarmDeviceActivitySelectAlarmChannelBinding, SelectChannelPresenter>(), SelectChannelContract.View {
    /**
     * Device uid read from the "intent_device_uid" extra, used only in single-device mode; a
     * missing extra becomes the text "null" through toString.
     */
    private var uId = ""
    /**
     * Created in setListener; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: DeviceExpandListAdapter
    /**
     * Time in milliseconds of the last exceed-limit toast; starting at 0 means the first tip is
     * never throttled.
     */
    private var mLastExceedLimitTipTime: Long = 0
    /**
     * Value 1 means the screen was opened for one device: only that device is listed and the
     * search bar is hidden.
     */
    private var fromDeviceManager: Int = 0
    /**
     * Copied from the refresh view after each rebuild and handed to restoreLastRefreshTime when
     * the listeners are set up.
     */
    private var alarmInfoLastRefreshTime = 0L

    override fun createPresenter() = SelectChannelPresenter(SelectChannelModel(), this)

    override fun getViewBinding(): AlarmDeviceActivitySelectAlarmChannelBinding = AlarmDeviceActivitySelectAlarmChannelBinding.inflate(inflater)

    /**
     * The check listener looks groups up in this list by adapter position, so it must stay in the
     * same order as the groups passed to updateGroups.
     */
    private val groupList: MutableList<Group> by lazy { ArrayList() }

    /**
     * Rebuilds every group from DeviceManager's current data; it runs after each successful query
     * and after each alarm-device callback.
     */
    private fun changeData() {
        // Only the all-devices branch below reads this list.
        val devs = DeviceManager.getSupportAlarmDeviceList(true)
        // Cleared first so that repeated callbacks replace the groups instead of appending
        // duplicates.
        groupList.clear()
        if (fromDeviceManager == 1) {
            val mDev = DeviceManager.getDevice(uId)
            val group = Group(mDev)
            val channels = DeviceManager.getSubChannelList(mDev.cid)
            // Fisheye and VDP devices list only their first sub-channel, renamed to the device
            // name; this needs at least one sub-channel or the index fails.
            if (mDev.isFishDevice || mDev.isVdpDevice) {
                val fisheyeChannels = DeviceManager.getSubChannelList(mDev.cid)
                fisheyeChannels[0].bean.name = mDev.deviceName
                channels.clear()
                channels.add(fisheyeChannels[0])
            }
            // The generated alarm-in child is added before the ordinary channels, so when present
            // it is the group's first child.
            if (mDev.isHsCloudDevice || mDev.deviceAbility.isSupportAlarmIn) {
                val alarmInChannel = mDev.generateAlarmInSubChannel()
                val child = Child(alarmInChannel)
                // Shared non-IPC devices get the alarm-in child only with permission "4" on
                // channel 1; any other device always gets it.
                if ((mDev.isShareDevice && !mDev.isIpcDevice)) {
                    if (SharePermissionUtil.checkChannelPermission(
                            mDev,
                            "4", 1
                        )
                    ) {
                        child.addParent(group)
                        group.addChildItem(child)
                    }
                } else {
                    child.addParent(group)
                    group.addChildItem(child)
                }
            }
            // Each sub-channel becomes a child linked both ways to its group.
            for (c in channels) {
                val child = Child(c)
                child.addParent(group)
                group.addChildItem(child)
            }
            groupList.add(group)
        } else {
            // Lists every alarm-capable device except null entries, IPS devices and shared devices
            // lacking permission type "4".
            for (dev in devs) {
                if (dev == null) continue
                if (dev.isIpsDevice) {
                    continue
                }
                if ((dev.isShareDevice && !SharePermissionUtil.checkPermissionType(
                        dev,
                        "4"
                    ))
                ) {
                    continue
                }
                val group = Group(dev)
                val channels = DeviceManager.getSubChannelList(dev.cid)
                if (dev.isFishDevice || dev.isVdpDevice) {
                    val fisheyeChannels = DeviceManager.getSubChannelList(dev.cid)
                    fisheyeChannels[0].bean.name = dev.deviceName
                    channels.clear()
                    channels.add(fisheyeChannels[0])
                }
                if (dev.isHsCloudDevice || dev.deviceAbility.isSupportAlarmIn) {
                    val alarmInChannel = dev.generateAlarmInSubChannel()
                    val child = Child(alarmInChannel)
                    // Unlike the single-device branch, a share in "whole" mode skips the channel-1
                    // check and always gets the alarm-in child.
                    if ((dev.isShareDevice && !dev.isIpcDevice) && dev.shareMode != "whole") {
                        if (SharePermissionUtil.checkChannelPermission(
                                dev,
                                "4", 1
                            )
                        ) {
                            child.addParent(group)
                            group.addChildItem(child)
                        }
                    } else {
                        child.addParent(group)
                        group.addChildItem(child)
                    }
                }

                for (c in channels) {
                    val child = Child(c)
                    child.addParent(group)
                    group.addChildItem(child)
                }
                groupList.add(group)
            }
        }
        // The list goes to the adapter, the pull-to-refresh spinner stops, and its refresh time is
        // remembered.
        mAdapter.updateGroups(groupList)
        binding.xrefreshview.stopRefresh()
        alarmInfoLastRefreshTime = binding.xrefreshview.lastRefreshTime
    }

    /**
     * The clear icon is hidden only when the box is empty; focus and the soft keyboard are dropped
     * either way.
     */
    private fun hideSearchView() {
        val editable = binding.etDeviceSearch.text
        if (TextUtils.isEmpty(editable.toString())) {
            binding.ivClose.visibility = View.INVISIBLE
        }
        binding.etDeviceSearch.clearFocus()
        hideSoftInput()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_settings))
        // Both extras are read here, before processLogic starts the first query, so changeData
        // sees the correct mode.
        fromDeviceManager = intent.getIntExtra("from_device_manager", 0)
        uId = intent.getStringExtra("intent_device_uid").toString()

        if (fromDeviceManager == 1) {
            binding.svDevice.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 matches the detail screen started from a child click; the list is
        // re-queried only when that screen reports isSave true.
        if (requestCode == 0) {
            if (data?.getBooleanExtra("isSave", false) == true) {
                p.queryDeviceList(true, true, true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared device-filter observable, if there is one, when the screen is
        // destroyed.
        DeviceHelper.mDeviceFilterObservable?.stop()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun processLogic() {
        // The first load passes three true flags; pull-to-refresh passes false as the third.
        p.queryDeviceList(true, true, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setListener() {
        mAdapter = DeviceExpandListAdapter(this, 20, ChoiceMode.SINGLE, 0, true, false)
        // The switch is flipped at once, and every rejection path flips it back and calls
        // notifyDataSetChanged so the row shows the old state again.
        mAdapter.setOnItemCheckListener {
            val group = groupList[it]
            group.device.isAlarmOpenSwitch = !group.device.isAlarmOpenSwitch
            if (group.device.isShareDevice) {
                // IPC, IoT and unattached fisheye shares are checked at device level; all other
                // shares are checked on the id of the first sub-channel.
                if (group.device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    if (!SharePermissionUtil.checkPermissionType(
                            group.device,
                            "4"
                        )
                    ) {
                        showMessage(R.string.key_download_nopermission)
                        group.device.isAlarmOpenSwitch = !group.device.isAlarmOpenSwitch
                        mAdapter.notifyDataSetChanged()
                        return@setOnItemCheckListener
                    } else if (SharePermissionUtil.checkHavePermissionChannel(
                            group.device,
                            "4"
                        )
                    ) {
                        showMessage(R.string.sdk_err_share_no_period)
                        group.device.isAlarmOpenSwitch = !group.device.isAlarmOpenSwitch
                        mAdapter.notifyDataSetChanged()
                        return@setOnItemCheckListener
                    }
                } else {
                    if (!SharePermissionUtil.checkChannelPermission(
                            group.device,
                            "4",
                            group.device.subChannelList[0].id
                        )
                    ) {
                        showMessage(R.string.key_download_nopermission)
                        group.device.isAlarmOpenSwitch = !group.device.isAlarmOpenSwitch
                        mAdapter.notifyDataSetChanged()
                        return@setOnItemCheckListener
                    } else if (SharePermissionUtil.checkHavePermissionChannel(
                            group.device, group.device.subChannelList[0],
                            "4"
                        )
                    ) {
                        showMessage(R.string.sdk_err_share_no_period)
                        group.device.isAlarmOpenSwitch = !group.device.isAlarmOpenSwitch
                        mAdapter.notifyDataSetChanged()
                        return@setOnItemCheckListener
                    }
                }
            }
            // The new state is sent to the presenter; on failure it is reverted, so a switch moved
            // from off to on goes back to off.
            p.updateAlarmSwitchStatus(group.device) { code ->
                if (code.retSuccess()) {
                    if (group.device.isAlarmOpenSwitch) {
                        showMessage(R.string.taltalia_key_home_device_push_on)
                    } else {
                        showMessage(R.string.taltalia_key_home_device_push_off)
                    }
                } else {
                    group.device.isAlarmOpenSwitch = !group.device.isAlarmOpenSwitch
                }
                mAdapter.notifyDataSetChanged()
            }
        }
        binding.xrefreshview.restoreLastRefreshTime(alarmInfoLastRefreshTime)
        // With no network the spinner is stopped right away, so the refresh indicator does not
        // stay open.
        binding.xrefreshview.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh() {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    showMessage(R.string.key_general_network_unavailable)
                    binding.xrefreshview.stopRefresh()
                    return
                }
                p.queryDeviceList(true, true, false)
            }
            // The list has no paging, so load-more does nothing.
            override fun onLoadMore() {

            }
        })
        binding.deviceElvChannelList.setAdapter(mAdapter)
        // Returning true consumes the click; only the two device-level no-permission cases do
        // that, and every other path returns false, including a successful launch.
        binding.deviceElvChannelList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->

            val child =
                mAdapter.getChild(groupPosition, childPosition) ?: return@setOnChildClickListener false
            // The device is found by the child's cid; an unknown or offline device makes the click
            // do nothing.
            val dev = DeviceManager.getDevice(child.subChannel.cid)
                ?: return@setOnChildClickListener false
            // 设备离线点击不响应
            if (!dev.isShowOnline) {
                return@setOnChildClickListener false
            }
            // A VDP device that is neither reached by IP nor bound to a server only shows the
            // password-error message.
            if (dev.isVdpDevice && !dev.isIpOrBindToServer) {
                showMessage(R.string.key_sdk_password_error)
                return@setOnChildClickListener false
            }
            var subChannel = child.subChannel
            //对分享账号权限做出限制
            if (dev.isShareDevice) {
                // Children of subType 7 are checked against channel 1 rather than their own id.
                if (subChannel.subType == 7) {
                    if (dev.isIpcOrIotOrFishEyeNoAttachDevice || dev.shareMode == "whole") {
                        if (!SharePermissionUtil.checkPermissionType(
                                dev,
                                "4"
                            )
                        ) {
                            showMessage(R.string.key_download_nopermission)
                            return@setOnChildClickListener true
                        }
                    } else if (!dev.isHsCloudDevice && !SharePermissionUtil.checkChannelPermission(
                            dev,
                            "4",
                            1
                        )
                    ) {
                        showMessage(getString(R.string.key_download_nopermission))
                        return@setOnChildClickListener false
                    }
                    // For shares that are not "whole" and not HsCloud, channel 1 must appear in
                    // the list of channels with permission.
                    if (dev.shareMode != "whole" && !dev.isHsCloudDevice) {
                        val channelList: MutableList<Int> =
                            SharePermissionUtil.checkHavePermissionChannelList(dev)
                        if (!channelList.contains(1)) {
                            showMessage(getString(R.string.sdk_err_share_no_period))
                            return@setOnChildClickListener false
                        }
                    }
                } else {
                    // The sub-channel is re-read from DeviceManager, and that copy is what the
                    // detail screen receives.
                    subChannel = DeviceManager.getSubChannel(child.subChannel.cid, child.subChannel.id)
                    if (dev.isIpcOrIotOrFishEyeNoAttachDevice) {
                        if (!SharePermissionUtil.checkPermissionType(
                                dev,
                                "4"
                            )
                        ) {
                            showMessage(R.string.key_download_nopermission)
                            return@setOnChildClickListener true
                        }
                    } else if (!dev.isHsCloudDevice && !SharePermissionUtil.checkChannelPermission(
                            dev,
                            "4",
                            subChannel.id
                        )
                    ) {
                        showMessage(getString(R.string.key_download_nopermission))
                        return@setOnChildClickListener false
                    }
                    // Here a true result from checkHavePermissionChannel blocks the launch with
                    // the share-period message.
                    if (!dev.isHsCloudDevice && SharePermissionUtil.checkHavePermissionChannel(
                            dev,
                            subChannel,
                            "4"
                        )
                    ) {
                        showMessage(getString(R.string.sdk_err_share_no_period))
                        return@setOnChildClickListener false
                    }
                }
            }

            val intent = Intent(mContext, AlarmSettingDetailActivity::class.java)
            // The channel goes to the detail screen as a Parcelable ChannelCard, and request code
            // 0 routes the result back to onActivityResult.
            val mChannel: ChannelCard = subChannel.convertChannelCard()
            intent.putExtra("channel_card", mChannel as Parcelable)
            startActivityForResult(intent, 0)

            return@setOnChildClickListener false
        }
        // Expanding one group collapses all the others, so at most one group stays open.
        binding.deviceElvChannelList.setOnGroupExpandListener { groupPosition ->
            val groupCount: Int = mAdapter.groupCount
            for (i in 0 until groupCount) {
                if (groupPosition != i) {
                    binding.deviceElvChannelList.collapseGroup(i)
                }
            }
        }

        binding.ivClose.setOnClickListener {
            // Clearing the text fires the TextWatcher, which hides this icon and resets the
            // adapter filter to empty.
            binding.etDeviceSearch.setText("")
            binding.etDeviceSearch.clearFocus()
            hideSoftInput()
        }
        binding.etDeviceSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each edit updates the clear icon and passes the raw query to the adapter filter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                if (TextUtils.isEmpty(query)) {
                    binding.ivClose.visibility = View.INVISIBLE
                } else {
                    binding.ivClose.visibility = View.VISIBLE
                }
                mAdapter.setFilterInfo(query)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    override fun showSelectChannelNumView(num: Int) {

    }

    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        // No rebuild happens while the activity is finishing.
        if (!isFinishing) {
            changeData()
        }
    }

    override fun showAlarmDeviceSuccessView() {
        changeData()
    }

    /**
     * Tips within 1000 ms of the last one are dropped: after a tip at 10000 ms, a call at 10800
     * gives 800 ≤ 1000 and is skipped, while a call at 11001 is shown.
     */
    override fun showExceedNumLimitTip(num: Int) {
        val ms = System.currentTimeMillis()
        // 1秒内不重复提示
        if (ms - mLastExceedLimitTipTime <= 1000) {
            return
        }
        mLastExceedLimitTipTime = ms
        val fmt = getString(R.string.taltalia_key_morechannels)
        // The limit is passed to the format string as text.
        val msg = String.format(fmt, num.toString())
        ToastUtils.showS(msg)
    }
}
