/*
 * Lets the user choose which devices and channels an alarm list is filtered by, on either the
 * event tab or the ring tab of the AlarmInfoRequest passed in through newInstance. On setup,
 * getDeviceList builds dataList from DeviceManager and marks each device open from the request's
 * uid lists or its saved check state, and the adapter shows that list. Each change the adapter
 * reports recomputes the tri-state select-all icon through checkData, and tapping that icon flips
 * the state and rebuilds the rows with refreshDeviceList. The OK button writes the chosen cids,
 * channel keys and state back into the same request and hands it to the hosting activity's
 * OnRefreshInfoListener.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvelix.mvpart.mvp.IPresenter
import com.velvelix.mvpart.mvp.IView
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmFragmentFilterDeviceBinding
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.iInterface.OnRefreshInfoListener
import com.taltalia.eye.alarm.ui.adapter.AlarmFilterDeviceAdapter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager

class AlarmFilterDeviceFragment : TitlebarBaseFragment<AlarmFragmentFilterDeviceBinding, IPresenter>(), IView {
    private var alarmFilterDeviceAdapter: AlarmFilterDeviceAdapter? = null
    private var alarmInfoRequest: AlarmInfoRequest? = null
    private var onRefreshInfoListener: OnRefreshInfoListener? = null
    /**
     * Set to true on the first tap of the select-all icon and not reset anywhere in this class;
     * after that, parserDeviceState takes channel status from currentCheckDeviceStateEvent instead
     * of the saved channel keys.
     */
    private var isClickAll = false
    /**
     * Per-device results of checkData: STATE_NORMAL means nothing open, STATE_ALL means everything
     * open, STATE_CHECK means some but not all channels open.
     */
    private val STATE_NORMAL = 1
    private val STATE_ALL = 2
    private val STATE_CHECK = 3
    /**
     * The rows passed to the adapter's constructor and read again by the OK handler; it is cleared
     * and refilled by getDeviceList and refreshDeviceList.
     */
    private val dataList: MutableList<IType> = ArrayList()
    /**
     * Select-all state for the ring tab, with the event-tab twin below: -1 until read from the
     * request, then 2 for all, 1 for partial and 3 for none, as set by onRefresh and by icon taps.
     */
    private var currentCheckDeviceStateCall = -1
    private var currentCheckDeviceStateEvent = -1
    /**
     * Scratch list holding one checkData result per Device row, rebuilt on every adapter refresh.
     */
    private val statusList: MutableList<Int> = ArrayList()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): AlarmFragmentFilterDeviceBinding {
        return AlarmFragmentFilterDeviceBinding.inflate(inflater, container, false)
    }

    /**
     * Counts open channels against all channels. HS cloud and fish devices are counted over
     * showSubChannelList, other devices outside the IPC/IoT/fisheye/VDP group over subChannelList,
     * and the remaining devices use their own isOpenStatus. Example: 4 channels with 2 open gives
     * STATE_CHECK, 0 open gives STATE_NORMAL, and 4 open gives STATE_ALL.
     */
    private fun checkData(device: Device): Int {
        var status = STATE_NORMAL
        when {
            device.isHsCloudDevice || device.isFishDevice -> {
                val allSubChannel = device.showSubChannelList
                val subChannelList: MutableList<SubChannel> = java.util.ArrayList<SubChannel>()
                for (subChannel in allSubChannel) {
                    if (subChannel.isOpenStatus) {
                        subChannelList.add(subChannel)
                    }
                }
                // An empty channel list also lands here and yields STATE_NORMAL, because the empty
                // check runs before the size comparison.
                if (subChannelList.isEmpty()) {
                    status = STATE_NORMAL
                } else if (subChannelList.size == allSubChannel.size) {
                    status = STATE_ALL
                } else if (subChannelList.size < allSubChannel.size) {
                    status = STATE_CHECK
                }
            }

            !device.isIpcOrIotOrFishEyeOrVdpDevice -> {
                val allSubChannel = device.subChannelList
                val subChannelList: MutableList<SubChannel> = java.util.ArrayList<SubChannel>()
                for (subChannel in allSubChannel) {
                    if (subChannel.isOpenStatus) {
                        subChannelList.add(subChannel)
                    }
                }
                if (subChannelList.isEmpty()) {
                    status = STATE_NORMAL
                } else if (subChannelList.size == allSubChannel.size) {
                    status = STATE_ALL
                } else if (subChannelList.size < allSubChannel.size) {
                    status = STATE_CHECK
                }
            }

            else -> {
                if (device.isOpenStatus) {
                    status = STATE_ALL
                } else {
                    status = STATE_NORMAL
                }
            }
        }
        return status
    }

    /**
     * Only ever sets a channel open and never clears it; a null key list changes nothing. Example:
     * key "A1:3" opens the channel with cid A1 and id 3 on device A1.
     */
    private fun checkSubChannelData(subChannel: SubChannel, checkDeviceChannel: List<String>?, device: Device) {
        if (checkDeviceChannel != null) {
            for (s in checkDeviceChannel) {
                // Entries are stored as "cid:channelId"
                val idArray = s.split(":")
                val cid = idArray[0]
                val id = idArray[1]
                if (cid == device.cid) {
                    if (cid == subChannel.cid && id == subChannel.id.toString())
                        subChannel.isOpenStatus = true
                }
            }
        }
    }

    /**
     * Builds the rows for the first display from the saved request.
     */
    private fun getDeviceList() {
        dataList.clear()
        val deviceList = DeviceManager.getDeviceList()
        // Synthetic entry that groups HS cloud devices as its sub channels
        val device = Device()
        device.deviceName = getString(R.string.key_alarm_sms_no_set_meal_other_devices)
        device.cid = "um"
        device.cloudType = 2
        if (alarmInfoRequest != null) {
            currentCheckDeviceStateCall = alarmInfoRequest!!.check_device_state_call
            currentCheckDeviceStateEvent = alarmInfoRequest!!.check_device_state_event
            // A non-empty event uid list decides the synthetic entry by whether it holds "um";
            // otherwise the entry is open only when the current tab's saved state is 2.
            if (alarmInfoRequest!!.qvDeviceUids != null && alarmInfoRequest!!.qvDeviceUids.isNotEmpty())
                device.isOpenStatus = alarmInfoRequest!!.qvDeviceUids.contains("um")
            else if (alarmInfoRequest!!.tab_type == AlarmInfoRequest.TAB_RING) {
                device.isOpenStatus = alarmInfoRequest!!.check_device_state_call == 2
            } else if (alarmInfoRequest!!.tab_type == AlarmInfoRequest.TAB_EVENT) {
                device.isOpenStatus = alarmInfoRequest!!.check_device_state_event == 2
            }
        }
        device.devOnlineState = 1
        val subChannelList = device.showSubChannelList
        // The synthetic entry's channel list is emptied before it is refilled from the HS cloud
        // devices below.
        subChannelList.clear()
        for (otherDevice in deviceList) {
            // IP-added and IPS devices never appear as rows.
            if (otherDevice.isIpAdd || otherDevice.isIpsDevice) continue
            // HS cloud devices do not become rows of their own; each becomes a sub channel of the
            // synthetic entry and starts out open.
            if (otherDevice.isHsCloudDevice) {
                val subChannel = SubChannel()
                subChannel.isHsCloudDevice = true
                subChannel.isHsCloudDeviceOnline = otherDevice.isOnline
                subChannel.channelName = otherDevice.deviceName
                subChannel.channelCid = otherDevice.cid
                subChannel.isOpenStatus = true
                subChannelList.add(subChannel)
                continue
            }
            // On the ring tab, open status comes from qvDeviceRingUids when that list is
            // non-empty, and from check_device_state_call otherwise. Only VDP devices that support
            // talk and IoT devices that support IoT call are listed; every other device is dropped
            // by the continue.
            if (alarmInfoRequest != null && alarmInfoRequest!!.tab_type == AlarmInfoRequest.TAB_RING) {
                if (alarmInfoRequest!!.qvDeviceRingUids != null && alarmInfoRequest!!.qvDeviceRingUids.isNotEmpty()) {
                    otherDevice.isOpenStatus = alarmInfoRequest!!.qvDeviceRingUids.contains(otherDevice.cid)
                } else {
                    otherDevice.isOpenStatus = alarmInfoRequest!!.check_device_state_call == 2
                }
                if ((otherDevice.isVdpDevice && otherDevice.deviceAbility.isSupportTalk)
                    || (otherDevice.isIotDevice && otherDevice.deviceAbility.isSupportIotCall)) {
                    parserDeviceState(otherDevice)
                    otherDevice.isExpand = false
                    dataList.add(otherDevice)
                }
                continue
            }
            // Any tab other than ring uses qvDeviceUids or check_device_state_event; with no
            // request the device keeps the isOpenStatus it already had.
            if (alarmInfoRequest != null) {
                if (alarmInfoRequest!!.qvDeviceUids != null && alarmInfoRequest!!.qvDeviceUids.isNotEmpty()) {
                    otherDevice.isOpenStatus = alarmInfoRequest!!.qvDeviceUids.contains(otherDevice.cid)
                } else {
                    otherDevice.isOpenStatus = alarmInfoRequest!!.check_device_state_event == 2
                }
            }
            parserDeviceState(otherDevice)
            otherDevice.isExpand = false
            dataList.add(otherDevice)
        }
        // The synthetic entry goes to position 0, and only on the event tab when at least one HS
        // cloud device was found.
        if (subChannelList.isNotEmpty() && alarmInfoRequest != null && alarmInfoRequest!!.tab_type == AlarmInfoRequest.TAB_EVENT) {
            device.setShowSubChannel(subChannelList)
            parserDeviceState(device)
            dataList.add(0, device)
        }
    }

    /**
     * Pushes a device's open status down to its channels, so this must run after isOpenStatus has
     * been set on the device.
     */
    private fun parserDeviceState(device: Device) {
        if (device.isHsCloudDevice) {
            val subChannelList = device.showSubChannelList
            for (subChannel in subChannelList) {
                subChannel.isOpenStatus = device.isOpenStatus
            }
        } else if (device.isFishDevice) {
            val subChannelList = device.subChannelList
            // Fish devices show only fisheye-enabled channels; this filtered list replaces
            // showSubChannelList before the statuses are copied into it.
            val fishEyeList: MutableList<SubChannel>  = subChannelList.filter { subChannel -> subChannel.isFishEyeEnable }.toMutableList()
            device.setShowSubChannel(fishEyeList)
            val showSubChannelList = device.showSubChannelList
            for (subChannel in showSubChannelList) {
                // With no request, the channels keep whatever status they already had.
                if (alarmInfoRequest != null) {
                    if (alarmInfoRequest!!.checkDeviceChannel.isEmpty()) {
                        subChannel.isOpenStatus = device.isOpenStatus
                    } else {
                        subChannel.isOpenStatus = device.isOpenStatus
                    }
                }
            }
        } else {
            val subChannelList = device.subChannelList
            for (subChannel in subChannelList) {
                if (alarmInfoRequest != null) {
                    // With no saved channel keys, every channel simply copies the device.
                    if (alarmInfoRequest!!.checkDeviceChannel.isEmpty()) {
                        subChannel.isOpenStatus = device.isOpenStatus
                    } else {
                        // After a select-all tap, state 2 opens every channel, state 3 closes
                        // every channel, and other values leave them as they are; before any tap,
                        // state 2 opens all and otherwise the saved keys reopen the matching
                        // channels.
                        if (isClickAll) {
                            if (currentCheckDeviceStateEvent == 2) {
                                subChannel.isOpenStatus = true
                            } else if (currentCheckDeviceStateEvent == 3) {
                                subChannel.isOpenStatus = false
                            }
                        } else {
                            if (currentCheckDeviceStateEvent == 2) {
                                subChannel.isOpenStatus = true
                            } else {
                                checkSubChannelData(subChannel, alarmInfoRequest!!.checkDeviceChannel, device)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the rows after a select-all tap. It ignores the request's uid lists, so every
     * device takes its status from the current state: 2 opens all, while 1 or 3 closes all.
     * Example: tapping on the event tab while in state 1 moves it to 2 and then opens every listed
     * device.
     */
    private fun refreshDeviceList() {
        dataList.clear()
        val deviceList = DeviceManager.getDeviceList()
        val device = Device()
        device.deviceName = getString(R.string.key_alarm_sms_no_set_meal_other_devices)
        device.cid = "um"
        device.cloudType = 2
        device.devOnlineState = 1
        val subChannelList = device.showSubChannelList
        subChannelList.clear()
        device.isOpenStatus = currentCheckDeviceStateEvent == 2
        for (otherDevice in deviceList) {
            if (otherDevice.isIpAdd || otherDevice.isIpsDevice) continue
            if (otherDevice.isHsCloudDevice) {
                val subChannel = SubChannel()
                subChannel.isHsCloudDevice = true
                subChannel.isHsCloudDeviceOnline = otherDevice.isOnline
                subChannel.channelName = otherDevice.deviceName
                subChannel.channelCid = otherDevice.cid
                // Unlike getDeviceList, these sub channels are added without setting isOpenStatus.
                subChannelList.add(subChannel)
                continue
            }
            if (alarmInfoRequest != null && alarmInfoRequest!!.tab_type == AlarmInfoRequest.TAB_RING) {
                // The ring tab reads the call state, while other tabs and the synthetic entry read
                // the event state.
                otherDevice.isOpenStatus = currentCheckDeviceStateCall == 2
                if ((otherDevice.isVdpDevice && otherDevice.deviceAbility.isSupportTalk)
                    || (otherDevice.isIotDevice && otherDevice.deviceAbility.isSupportIotCall)) {
                    parserDeviceState(otherDevice)
                    otherDevice.isExpand = false
                    dataList.add(otherDevice)
                }
                continue
            }
            otherDevice.isOpenStatus = currentCheckDeviceStateEvent == 2
            parserDeviceState(otherDevice)
            otherDevice.isExpand = false
            dataList.add(otherDevice)
        }
        if (subChannelList.isNotEmpty() && alarmInfoRequest != null && alarmInfoRequest!!.tab_type == AlarmInfoRequest.TAB_EVENT) {
            device.setShowSubChannel(subChannelList)
            parserDeviceState(device)
            dataList.add(0, device)
        }
    }

    /**
     * No presenter logic is needed, so the shared SimpleIPresenter is returned.
     */
    override fun createPresenter(): IPresenter = SimpleIPresenter


    override fun initView(savedInstanceState: Bundle?) {
        // Reads the "alarm_request" argument that newInstance stores, which may be null.
        alarmInfoRequest = arguments?.getSerializable("alarm_request") as AlarmInfoRequest?
    }

    override fun processLogic() {
        // The hosting activity must implement OnRefreshInfoListener; otherwise this cast throws
        // ClassCastException.
        onRefreshInfoListener = activity as OnRefreshInfoListener
    }

    override fun setListener() {
        binding?.apply {
            rvList.layoutManager = LinearLayoutManager(mContext)
            // The rows must be filled before the adapter is built, because the adapter receives
            // dataList in its constructor.
            getDeviceList()
            alarmFilterDeviceAdapter = AlarmFilterDeviceAdapter(dataList)
            rvList.adapter = alarmFilterDeviceAdapter
            alarmFilterDeviceAdapter?.setOnRefreshCheckListener(object : AlarmFilterDeviceAdapter.OnRefreshCheckListener {
                override fun onRefresh() {
                    statusList.clear()
                    if (alarmInfoRequest != null) {
                        // Once the user changes any row, the saved channel keys are discarded; the
                        // OK handler rebuilds them from the rows.
                        alarmInfoRequest!!.checkDeviceChannel?.clear()
                    }
                    alarmFilterDeviceAdapter?.getData()?.apply {
                        for (data in this) {
                            if (data is Device) {
                                val state = checkData(data)
                                statusList.add(state)
                            }
                        }
                    }
                    // Any partial device makes the whole selection partial. Otherwise none fully
                    // open gives 3, all fully open gives 2, and a mix gives 1. Example: statuses
                    // [ALL, NORMAL] leave one ALL out of two, so the state becomes 1. An empty
                    // statusList also gives 3. Tabs other than event, including the case with no
                    // request, write the call state.
                    if (statusList.contains(STATE_CHECK)) {
                        if (alarmInfoRequest != null && alarmInfoRequest!!.tab_type == AlarmInfoRequest.TAB_EVENT) {
                            currentCheckDeviceStateEvent = 1
                        } else {
                            currentCheckDeviceStateCall = 1
                        }
                        ivCheck.setImageResource(R.drawable.btn_singlebox_all)
                    } else {
                        val allStatusList:MutableList<Int> = statusList.filter { item -> item == STATE_ALL
                        }.toMutableList()
                        if (allStatusList.isEmpty()) {
                            if (alarmInfoRequest != null && alarmInfoRequest!!.tab_type == AlarmInfoRequest.TAB_EVENT) {
                                currentCheckDeviceStateEvent = 3
                            } else {
                                currentCheckDeviceStateCall = 3
                            }
                            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                        } else if (allStatusList.size == statusList.size) {
                            if (alarmInfoRequest != null && alarmInfoRequest!!.tab_type == AlarmInfoRequest.TAB_EVENT) {
                                currentCheckDeviceStateEvent = 2
                            } else {
                                currentCheckDeviceStateCall = 2
                            }
                            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                        } else {
                            if (alarmInfoRequest != null && alarmInfoRequest!!.tab_type == AlarmInfoRequest.TAB_EVENT) {
                                currentCheckDeviceStateEvent = 1
                            } else {
                                currentCheckDeviceStateCall = 1
                            }
                            ivCheck.setImageResource(R.drawable.btn_singlebox_all)
                        }
                    }
                }
            })
            // A tap moves state 2 to 3 and any other value (-1, 1 or 3) to 2. The rows are rebuilt
            // and pushed to the adapter even when there is no request and the state did not
            // change.
            ivCheck.setOnClickListener {
                isClickAll = true
                if (alarmInfoRequest != null) {
                    if (alarmInfoRequest!!.tab_type == AlarmInfoRequest.TAB_EVENT) {
                        if (currentCheckDeviceStateEvent == 2) {
                            currentCheckDeviceStateEvent = 3
                            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                        } else {
                            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                            currentCheckDeviceStateEvent = 2
                        }
                    } else {
                        if (currentCheckDeviceStateCall == 2) {
                            currentCheckDeviceStateCall = 3
                            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                        } else {
                            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                            currentCheckDeviceStateCall = 2
                        }
                    }
                }
                refreshDeviceList()
                alarmFilterDeviceAdapter?.setData(dataList)
            }
            // Sets the icon from the saved state when the fragment opens: 2 shows it full, 1 shows
            // it partial, and any other value shows it empty. With no request, the layout's
            // default icon stays.
            alarmInfoRequest?.apply {
                if (tab_type == AlarmInfoRequest.TAB_EVENT) {
                    if (this.check_device_state_event == 2) {
                        ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                    } else if (this.check_device_state_event == 1) {
                        ivCheck.setImageResource(R.drawable.btn_singlebox_all)
                    } else {
                        ivCheck.setImageResource(R.drawable.btn_singlebox_n)
                    }
                } else {
                    if (this.check_device_state_call == 2) {
                        ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                    } else if (this.check_device_state_call == 1) {
                        ivCheck.setImageResource(R.drawable.btn_singlebox_all)
                    } else {
                        ivCheck.setImageResource(R.drawable.btn_singlebox_n)
                    }
                }
            }
            // Collects only Device and SubChannel rows that are open. Channel rows add a "cid:id"
            // key and also register their cid once in the tab's uid list.
            btOk.setOnClickListener {
                alarmInfoRequest?.apply {
                    if (tab_type == AlarmInfoRequest.TAB_EVENT) {
                        this.qvDeviceUids.clear()
                        for (iType in dataList) {
                            if (iType is Device && iType.isOpenStatus) {
                                this.qvDeviceUids.add(iType.cid)
                            } else if (iType is SubChannel && iType.isOpenStatus) {
                                this.checkDeviceChannel.add("${iType.cid}:${iType.id}")
                                if (!this.qvDeviceUids.contains(iType.cid))
                                    this.qvDeviceUids.add(iType.cid)
                            }
                        }
                        // State 3 means nothing is selected, so both lists are emptied whatever
                        // the rows say.
                        if (currentCheckDeviceStateEvent == 3) {
                            this.qvDeviceUids.clear()
                            this.checkDeviceChannel.clear()
                        }
                        this.check_device_state_event = currentCheckDeviceStateEvent
                    } else {
                        this.qvDeviceRingUids.clear()
                        for (iType in dataList) {
                            if ((iType is Device) && iType.isOpenStatus) {
                                this.qvDeviceRingUids.add(iType.cid)
                            } else if ((iType is SubChannel) && iType.isOpenStatus) {
                                this.checkDeviceChannel.add("${iType.cid}:${iType.id}")
                                if (!this.qvDeviceRingUids.contains(iType.cid))
                                    this.qvDeviceRingUids.add(iType.cid)
                            }
                        }
                        if (currentCheckDeviceStateCall == 3) {
                            this.qvDeviceRingUids.clear()
                            this.checkDeviceChannel.clear()
                        }
                        this.check_device_state_call = currentCheckDeviceStateCall
                    }
                    // The listener receives this same request object, now marked as filtered by
                    // device.
                    this.filterType = AlarmInfoRequest.FILTER_TAB_DEVICE
                    if (onRefreshInfoListener != null)
                        onRefreshInfoListener?.onRefresh(this)
                }
            }
        }
    }

    companion object {
        /**
         * The request may be null; it is stored under the "alarm_request" key that initView reads.
         */
        fun newInstance(request: AlarmInfoRequest?): AlarmFilterDeviceFragment {
            val arguments = Bundle().apply {
                putSerializable("alarm_request", request)
            }
            return AlarmFilterDeviceFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
