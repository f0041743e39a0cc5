/*
 * Shows the channels of one device as a checkable list for the alarm device filter, and writes the
 * chosen channels back into the AlarmInfoRequest passed in the arguments. getDeviceList seeds the
 * channel flags through parserDeviceState, using the request's per-tab state codes (2 all, 1 some,
 * 3 cleared), its uid lists and its "cid:id" entries. Item taps go through checkData and
 * refreshCheckBoxUi to keep the select-all icon and the tab's working code current. Select-all
 * taps flip that code and rebuild the flags in refreshDeviceList. On confirm, the flagged channels
 * are copied into the request, which is then handed to the hosting activity. The event tab and the
 * other (ring/call) tab each keep their own code and uid list.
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
import com.taltalia.eye.alarm.ui.adapter.SingleDeviceItemAdapter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager

class AlarmFilterSingleDeviceFragment: TitlebarBaseFragment<AlarmFragmentFilterDeviceBinding, IPresenter>() , IView {
    /**
     * Read from the arguments in initView and changed in place on confirm; the same object goes to
     * onRefresh, so its lists and codes are what the activity receives.
     */
    private var alarmInfoRequest: AlarmInfoRequest?= null
    private var onRefreshInfoListener: OnRefreshInfoListener ?= null
    private var alarmFilterDeviceAdapter: SingleDeviceItemAdapter?=null
    /**
     * Results of checkData: STATE_NORMAL when no channel is flagged, STATE_ALL when every channel
     * is flagged and STATE_CHECK when only some are; refreshCheckBoxUi maps them to codes 3, 2 and
     * 1.
     */
    private val STATE_NORMAL =1//无
    private val STATE_ALL = 2//全部
    private val STATE_CHECK = 3//选中
    private var currentState = STATE_NORMAL

    /**
     * Working copies of the request's call and event codes, seeded in getDeviceList and written
     * back only on confirm; 2 means all selected, 1 some and 3 cleared.
     */
    private var currentCheckDeviceStateCall = -1//全选
    private var currentCheckDeviceStateEvent  = -1//全选(事件)
    /**
     * Set on a select-all tap and not cleared in this class, so from then on parserDeviceState
     * applies the select-all code instead of matching saved cid:id entries.
     */
    private var isClickAll=false//是否点击全选
    private var filterDevice = false//是否是设备选择的筛选
    companion object {
        /**
         * initView casts the "alarm_request" entry without a null check, so a fragment built
         * without these arguments throws there.
         */
        fun newInstance(request: AlarmInfoRequest,deviceFilter:Boolean): AlarmFilterSingleDeviceFragment {
            val args = Bundle()
            args.putSerializable("alarm_request", request)
            args.putBoolean("alarm_request_device_filter", deviceFilter)
            val fragment = AlarmFilterSingleDeviceFragment()
            fragment.arguments=args
            return fragment
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): AlarmFragmentFilterDeviceBinding {
        return AlarmFragmentFilterDeviceBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): IPresenter {
       return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        val arguments = arguments
        alarmInfoRequest=arguments?.getSerializable("alarm_request") as AlarmInfoRequest
        // Falls back to false when the flag or the whole arguments bundle is missing.
        filterDevice=arguments?.getBoolean("alarm_request_device_filter",false)?:false

    }

    override fun processLogic() {
        // The hosting activity must implement OnRefreshInfoListener or this cast throws; btOk
        // reports through this reference.
        onRefreshInfoListener=activity as OnRefreshInfoListener
    }

    override fun setListener() {

        binding?.apply {
            rvList.layoutManager= LinearLayoutManager(mContext)
            alarmFilterDeviceAdapter= SingleDeviceItemAdapter()
            rvList.adapter=alarmFilterDeviceAdapter
            // Must run after the adapter is attached, because it ends in setNewData; it also needs
            // alarmInfoRequest from initView, or the list stays empty.
            getDeviceList()
            alarmFilterDeviceAdapter?.apply {
                clickListener = (object : SingleDeviceItemAdapter.OnTimeClickListener{
                    // Runs after an item tap has changed a channel flag and recomputes the icon
                    // and code from the adapter's current list.
                    override fun onClick() {
                        //刷新cb状态
                        refreshCheckBoxUi(data)
                    }
                })
            }
            // Code 2 goes to 3 with the empty icon; any other code (-1, 1 or 3) goes to 2 with the
            // checked icon. For example, a partial selection (1) becomes 2, and refreshDeviceList
            // then flags every channel.
            ivCheck.setOnClickListener {
                isClickAll=true
                alarmInfoRequest?.let { request ->
                    if(request.tab_type==AlarmInfoRequest.TAB_EVENT){
                        if(currentCheckDeviceStateEvent==2){
                            currentCheckDeviceStateEvent=3
                            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                        }else{
                            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                            currentCheckDeviceStateEvent=2
                        }
                    }else{
                        if(currentCheckDeviceStateCall==2){
                            currentCheckDeviceStateCall=3
                            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                        }else{
                            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                            currentCheckDeviceStateCall=2
                        }
                    }
                }
                refreshDeviceList()
            }
            //设置cb状态
            alarmInfoRequest?.run {
                // The first icon comes from the request's saved code, not the working copy: 2
                // shows checked, 1 shows partial, and anything else, including 3, shows empty.
                if(tab_type==AlarmInfoRequest.TAB_EVENT){
                    if(check_device_state_event==2){
                        ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                    }else if(alarmInfoRequest!=null && check_device_state_event==1){
                        ivCheck.setImageResource(R.drawable.btn_singlebox_all)
                    }else{
                        ivCheck.setImageResource(R.drawable.btn_singlebox_n)
                    }
                }else{
                    if(check_device_state_call==2){
                        ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                    }else if(check_device_state_call==1){
                        ivCheck.setImageResource(R.drawable.btn_singlebox_all)
                    }else{
                        ivCheck.setImageResource(R.drawable.btn_singlebox_n)
                    }
                }
            }

            btOk.setOnClickListener {
                alarmInfoRequest?.run {
                    if(alarmInfoRequest?.tab_type==AlarmInfoRequest.TAB_EVENT){
                        // Both lists are rebuilt from the adapter's flags, so entries from an
                        // earlier confirm don't survive. Flagged channels 1 and 2 of device X give
                        // checkDeviceChannel [X:1, X:2], and qvDeviceUids [X] because each cid is
                        // added only once.
                        qvDeviceUids.clear()
                        checkDeviceChannel.clear()
                        alarmFilterDeviceAdapter?.data?.let {
                            for (channel in it){
                                if(channel.isOpenStatus){
                                    //有选择才取值 重新赋值
                                    checkDeviceChannel.add("${channel.cid}:${channel.id}")
                                    if(!qvDeviceUids.contains(channel.cid))qvDeviceUids.add(channel.cid)
                                }
                            }
                        }
                        //当状态已经清空时，设备id也清空
                        if(currentCheckDeviceStateEvent==3){
                            qvDeviceUids.clear()
                            checkDeviceChannel.clear()
                        }
                        // Code 3 comes from a select-all-off tap or from refreshCheckBoxUi with
                        // nothing flagged, and it empties both lists above. The saved code then
                        // seeds the next opening of this filter.
                        check_device_state_event=currentCheckDeviceStateEvent
                    }else{
                        // Mirrors the event branch but writes qvDeviceRingUids and
                        // check_device_state_call.
                        qvDeviceRingUids.clear()
                        checkDeviceChannel.clear()
                        alarmFilterDeviceAdapter?.data?.let {
                            for (device in it){
                                if(device.isOpenStatus){
                                    checkDeviceChannel.add("${device.cid}:${device.id}")
                                    if(!qvDeviceRingUids.contains(device.cid)) qvDeviceRingUids.add(device.cid)
                                }
                            }
                        }
                        //当状态已经清空时，设备id也清空
                        if(currentCheckDeviceStateCall==3){
                            qvDeviceRingUids.clear()
                            checkDeviceChannel.clear()
                        }
                        check_device_state_call=currentCheckDeviceStateCall
                    }
                    // Marks the request as a device-filter change before handing it to the
                    // activity.
                    filterType=AlarmInfoRequest.FILTER_TAB_DEVICE
                    onRefreshInfoListener?.onRefresh(this)
                }
            }
        }
    }


    /**
     * Does nothing if the request is null or DeviceManager returns no device for deviceUid.
     * Otherwise it sets the device-level flag from the saved data, lets parserDeviceState derive
     * the channel flags, and gives the adapter the device's subChannelList.
     */
    private fun getDeviceList(){
        alarmInfoRequest?.run {
            currentCheckDeviceStateCall=check_device_state_call
            currentCheckDeviceStateEvent=check_device_state_event
            val device = DeviceManager.getDevice(deviceUid)
            device?.run {
                if(alarmInfoRequest?.tab_type==AlarmInfoRequest.TAB_RING){//call
                   // When ring uids are saved, code 1 leaves the device flag false so that
                   // channels are matched one by one; any other code turns the flag on only if
                   // this device's cid is listed. With no saved uids, only code 2 turns it on.
                   if(alarmInfoRequest?.qvDeviceRingUids!=null&&alarmInfoRequest?.qvDeviceRingUids!!.isNotEmpty()){
                       if(alarmInfoRequest?.check_device_state_call==1){//key是1 说明全部设备没勾选
                           isOpenStatus=false
                       }else{
                           //有可能有些设备勾选 有些设备没勾选
                           isOpenStatus=alarmInfoRequest?.qvDeviceRingUids!!.contains(device.cid)
                       }
                   }else{
                       //全部设备没有勾选
                       isOpenStatus = alarmInfoRequest?.check_device_state_call == 2
                   }
                    // On this tab, channel flags are derived only for VDP devices that support
                    // talk or IoT devices that support calls; for other devices the adapter still
                    // gets subChannelList with the flags the channels already carry.
                    if ((device.isVdpDevice&&device.deviceAbility.isSupportTalk)||device.isIotDevice&&device.deviceAbility.isSupportIotCall) {
                        parserDeviceState(device)
                        isExpand = false
                    }

                }else{
                    // Same rules as the ring branch, using qvDeviceUids and the event code, but
                    // flags are derived for every device type.
                    if(alarmInfoRequest?.qvDeviceUids!=null && alarmInfoRequest?.qvDeviceUids!!.isNotEmpty()){
                        if(alarmInfoRequest?.check_device_state_event==1){
                            isOpenStatus=false
                        }else{
                            isOpenStatus=alarmInfoRequest?.qvDeviceUids!!.contains(device.cid)
                        }
                    }else{
                        isOpenStatus = alarmInfoRequest?.check_device_state_event == 2
                    }
                    parserDeviceState(device)
                    isExpand = false
                }
                alarmFilterDeviceAdapter?.setNewData(device.subChannelList)
            }
        }
    }

    /**
     * Cloud devices copy the device flag to each shown channel. Fish-eye devices first narrow the
     * shown list to fish-eye-enabled channels and then copy the flag. All other devices work on
     * subChannelList, and when saved cid:id entries exist, the tab's working code decides each
     * flag.
     */
    private fun parserDeviceState(device: Device) {
        when {
            device.isHsCloudDevice -> {
                device.showSubChannelList.forEach {
                    it.isOpenStatus = device.isOpenStatus
                }
            }
            device.isFishDevice -> {
                device.setShowSubChannel(device.subChannelList.filter {
                    it.isFishEyeEnable
                })
                device.showSubChannelList.forEach {
                    alarmInfoRequest?.run {
                        if(checkDeviceChannel.isEmpty()){
                            it.isOpenStatus = device.isOpenStatus
                        }else{
                            it.isOpenStatus = device.isOpenStatus
                        }
                    }
                }
            }
            else -> {
                device.subChannelList.forEach {
                    alarmInfoRequest?.run {
                        if(checkDeviceChannel.isEmpty()){
                            //没有通道数据，跟随设备状态
                            it.isOpenStatus = device.isOpenStatus
                        }else{
                            // After a select-all tap, code 2 flags every channel, 3 clears every
                            // channel, and other codes leave flags as they are. Before any such
                            // tap, 2 flags every channel and any other code restores flags from
                            // the saved entries.
                            val tabState = if(tab_type==AlarmInfoRequest.TAB_EVENT) currentCheckDeviceStateEvent else currentCheckDeviceStateCall
                            if(isClickAll){
                                if(tabState==2){
                                    it.isOpenStatus=true
                                }else if(tabState==3){
                                    it.isOpenStatus=false
                                }
                            }else{
                                if(tabState==2){
                                    it.isOpenStatus=true
                                }else{
                                    checkSubChannelData(it,checkDeviceChannel,device)
                                }
                            }

                        }
                    }

                }
            }
        }
    }
    /**
     * Turns a channel on when an entry names both this device's cid and this channel's cid and id;
     * it never turns a channel off, so unmatched channels keep their prior flag. For example,
     * "X:2" splits into cid X and id "2". An entry needs a ':' or split[1] throws.
     */
    private fun checkSubChannelData(channel: SubChannel,checkDeviceChannel: MutableList<String>,device: Device){
        checkDeviceChannel?.forEach { id->
            val split = id.split(":")
            val cid = split[0]
            val id = split[1]
            if(cid==device.cid && cid==channel.cid && id==channel.id.toString()){
                channel.isOpenStatus=true
            }
        }
    }

    /**
     * Rebuilds after a select-all tap, ignoring the saved uid lists: the device flag is whether
     * the tab's code is 2. Whether parserDeviceState copies that flag or uses the isClickAll
     * branch, every channel ends up on for code 2 and off for code 3. The ring tab keeps the same
     * device-type gate as getDeviceList.
     */
    private fun refreshDeviceList(){
        alarmInfoRequest?.run {
            val device = DeviceManager.getDevice(deviceUid)
            device?.run {
                if(alarmInfoRequest?.tab_type==AlarmInfoRequest.TAB_RING){//call
                    isOpenStatus = currentCheckDeviceStateCall == 2
                    if ((device.isVdpDevice&&device.deviceAbility.isSupportTalk)||device.isIotDevice&&device.deviceAbility.isSupportIotCall) {
                        parserDeviceState(device)
                        isExpand = false
                    }
                }else{
                    isOpenStatus = currentCheckDeviceStateEvent == 2
                    parserDeviceState(device)
                    isExpand = false
                }
                alarmFilterDeviceAdapter?.setNewData(device.subChannelList)
            }
        }
    }
    /**
     * Called after each item tap. It keeps the select-all icon and the shown tab's state code in
     * step with the channel flags.
     */
    private fun refreshCheckBoxUi(data:List<SubChannel>){
        // With 3 of 5 channels flagged this gives STATE_CHECK, the partial icon and code 1; with 0
        // flagged it gives code 3, so confirming clears the saved lists.
        val checkData = checkData(data)

        currentState=checkData
        val stateCode = when(checkData){
            STATE_NORMAL->{
                binding?.ivCheck?.setImageResource(R.drawable.btn_checkbox_n)
                3
            }
            STATE_ALL->{
                binding?.ivCheck?.setImageResource(R.drawable.btn_checkbox_pre)
                2
            }
            STATE_CHECK->{
                binding?.ivCheck?.setImageResource(R.drawable.btn_singlebox_all)
                1
            }
            else -> return
        }
        // Writes the code of the tab that is shown.
        if(alarmInfoRequest?.tab_type==AlarmInfoRequest.TAB_EVENT) currentCheckDeviceStateEvent=stateCode else currentCheckDeviceStateCall=stateCode
    }
    /**
     *  //全选 选中 无 状态处理
     */
    fun checkData(data: List<SubChannel>): Int {
        // Collects the flagged channels. None, including an empty list, gives STATE_NORMAL; all
        // gives STATE_ALL; otherwise STATE_CHECK. The result is also stored in currentState.
        val list = ArrayList<SubChannel>()
        data?.forEach {
            if (it.isOpenStatus) {
                list.add(it)
            }
        }
        val currentState = if (list.isNullOrEmpty()) {
            STATE_NORMAL
        } else {
            if (list.size == data.size) {
                STATE_ALL
            } else {
                STATE_CHECK
            }
        }
        this.currentState=currentState
        return currentState
    }

}
