/*
 * Shows and edits the region-entrance alarm settings of one device channel: the master switch,
 * per-rule sensitivity, time threshold and target validity, the target-type toggles, and links to
 * schedule, area, actions and copy-to screens. initData reads the intent extras and asks the view
 * model for the configuration. startObserve receives it into areaRegionEntranceInfoContent and
 * draws it. Every edit then changes that one object in place, and the title-bar save button sends
 * it back. currentSub picks which rule in sublist.subs the seek bars and validity popup write
 * into, so it must match the rule on screen. Child screens report back through myActivityLauncher
 * by result code, and the screen closes with result 213 when the view model signals it.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionEntrance

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.databinding.DcDialogAlarmAreaIntrusionLayoutBinding
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmAreaRegionEntranceDetailBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.aiConfig.ConvertValidityDataUtil
import com.taltalia.eye.device.config.ui.ktx.aiConfig.ItemInfoAdapter
import com.taltalia.eye.device.config.ui.ktx.aiConfig.actions.DeviceAlarmActionsDetailActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardPlanVActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.areaSetting.DeviceAlarmAreaSettingActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.areaSetting.SubListBean
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.CopyViewAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

/**
 * Implements the contract's View role, but all data flows through LiveData observed in
 * startObserve rather than through contract callbacks.
 */
class DeviceAlarmAreaRegionEntranceDetailActivity : BaseDeviceVMActivity<DeviceActivityAlarmAreaRegionEntranceDetailBinding>(), DeviceAlarmAreaRegionEntranceContract.View {
    /**
     * Injected by Koin. It performs the fetch, save, copy and schedule calls and owns the LiveData
     * this activity observes.
     */
    private val viewModel: DeviceAlarmAreaRegionEntranceViewModel by viewModel()
    /**
     * Replaced with a new popup on each showTargetValidityView, so its item list always uses the
     * rule that is current when it opens.
     */
    private lateinit var targetValidityPopupWindow: BaseBottomPopupWindow
    /**
     * Device uid from the "intent_device_uid" extra, used to look up the Device and forwarded to
     * every child screen.
     */
    var uId: String? = null
    /**
     * Channel number kept as a string from "push_channel_id". It is parsed with toInt wherever the
     * view model needs a number.
     */
    var channelId: String? = null
    private var device: Device? = null
    /**
     * Read from "device_channel_list" with a default of 1; together with the device flags it
     * decides whether the copy-to row is hidden.
     */
    private var deviceChannelSize = 1

    /**
     * Created on the first setCopyAdapter call and reused after that, so later opens of the copy
     * popup only refresh its data.
     */
    private var mCopyAdapter: CopyViewAdapter? = null
    /**
     * Never reassigned in this class, so initData always posts 0 to viewModel.mPosition1.
     */
    private var mPosition = 0

    private lateinit var copyToPopupWindow: BaseBottomPopupWindow
    /**
     * Rebuilt on every showRuleView, so the list reflects the current subList and currentSub.
     */
    private lateinit var rulePopupWindow: BaseBottomPopupWindow
    /**
     * Sent to the guard-plan screen as "intent_alarm_type".
     */
    var alarmType = "alarm_regionentrance"

    /**
     * The single editable copy of the configuration. It stays null until the first non-null
     * response, and until then every toggle handler does nothing because of its ?.apply guards.
     * Edits are only sent to the device when save is pressed.
     */
    var areaRegionEntranceInfoContent: AlarmSmartAreaRegionEntranceInfoContent? = null

    /**
     * Zero-based index into sublist.subs, derived as subid - 1 (subid 2 gives 1). The seek-bar
     * listeners, the validity popup and the area-setting screen all use it.
     */
    private var currentSub = 0
    /**
     * Labels "1".."n" for the rule picker, one per sub, built by createMutableList when data
     * arrives.
     */
    private var subList: List<String> = emptyList()

    /**
     * Pairs of label to state string. Entry 0 is the "all" row. The current channel is marked
     * "null" so toggling skips it, and other channels are "true" or "false". requestData rebuilds
     * the whole list.
     */
    var copyInfoList: MutableList<Pair<String, String>> = mutableListOf()

    /**
     * Handles results from the child screens started through this launcher. Code 203 with "result"
     * true re-queries the schedule. Code 214 with "isSave" true re-fetches the region-entrance
     * configuration.
     */
    private val myActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 203) {
            val data = result.data
            val isSave = data?.getBooleanExtra("result", false)
            if (isSave == true) {
                // Uses the view model's stored schedule channel and the same 7 passed in
                // startObserve.
                viewModel.queryAlarmSchedule(viewModel.alarmPlanchannelNo,7)
            }
        } else if (result.resultCode == 214) {
            val data = result.data
            val isSave = data?.getBooleanExtra("isSave", false)
            if (isSave == true) {
                channelId?.apply {
                    // Offline, this posts the -997 load result, channel and type the same way
                    // initData does. Unlike initData there is no return here, so the fetch below
                    // is still called.
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        viewModel.setLoadRet(-997)
                        viewModel.channelNo1 = channelId!!.toInt()
                        viewModel.currentType.postValue(viewModel.AREA_INTRUSION_TYPE)
                    }

                    viewModel.getDeviceSmartAreaRegionEntrance(channelId!!.toInt(),viewModel.AREA_INTRUSION_TYPE)
                }
            }
        }
    }

    /**
     * On the first call, builds the adapter with a select-all callback and attaches a vertical
     * layout manager. On later calls it only pushes the current copyInfoList into the existing
     * adapter.
     */
    private fun setCopyAdapter(view: RecyclerView){
        if(mCopyAdapter == null){
            // The lambda reads entry 0 (the "all" row) as the reference and flips every entry that
            // is not "null", entry 0 included. Example: [All false, 1 null, 2 false, 3 true]
            // becomes [All true, 1 null, 2 true, 3 true]. Because entry 0 is the reference, a
            // mixed list ends up uniform.
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                //统一全选或全不选
                val size = copyInfoList.size
                var status = ""
                for (i in 0 until size) {
                    if (i == 0){
                        status = copyInfoList[i].second
                    }
                    // "null" marks the current channel (see requestData), which must keep its
                    // state whatever the reference value is.
                    if (copyInfoList[i].second != "null") {
                        if (status == "true") {
                            copyInfoList[i] = copyInfoList[i].first to "false"
                        } else {
                            copyInfoList[i] = copyInfoList[i].first to "true"
                        }
                    }
                }
                // Pairs are replaced rather than mutated, so the adapter has to be handed the list
                // again to redraw.
                mCopyAdapter?.setDataNotify(copyInfoList)
            }

            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            view.layoutManager = layoutManager
            view.adapter = mCopyAdapter
            // Gives the adapter the starting states only when it is first created. Later calls go
            // through setDataNotify instead.
            mCopyAdapter?.setStatusArray(copyInfoList)
        }else if(mCopyAdapter != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
    }

    /**
     * Builds the copy popup once. Reopening refreshes the existing adapter first, because
     * requestData may have replaced copyInfoList.
     */
    fun showPopView(){
        if(this::copyToPopupWindow.isInitialized){
            mCopyAdapter?.setDataNotify(copyInfoList)
            copyToPopupWindow.show()
        }else{
            copyToPopupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createCopyListView()
                }
            }
            copyToPopupWindow.show()
        }

    }

    fun showRuleView(){
        rulePopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createRuleListView()
            }
        }
        rulePopupWindow.show()
    }

    /**
     * Draws one rule into the rule, sensitivity, threshold and validity rows. A null sub returns
     * early and leaves the screen and currentSub unchanged.
     */
    private fun showSmartAreaRegionEntranceView(sub: AlarmSmartAreaRegionEntranceInfoContent.Sub?){
        if(sub == null){
            return
        }
        // currentSub has to be set before the seek bars are moved. Setting progress fires the
        // listeners from initView, which write into subs[currentSub], so a stale index would copy
        // this rule's values into the previous rule.
        currentSub = sub!!.subid - 1
        binding.apply {
            tvRuleNum.text = sub!!.subid.toString()
            tvSensitivityNum.text = sub!!.sensitivity.toString()
            // Fires onProgressChanged, which writes the same sensitivity back into this rule and
            // updates the label.
            seekSensitivity.progress = sub!!.sensitivity
            seekSensitivity.max = 100
            seekSensitivity.min = 1

            //赋值时限阈值
            seekTimeThreshold.max = 10
            seekTimeThreshold.min = 0
            // When timethreshold is null, the seek bar and its label keep whatever the previously
            // shown rule set.
            sub!!.timethreshold?.let {
                seekTimeThreshold.progress = it
                tvTimeThresholdNum.text = "${it}S"
            }

            //目标有效时间
            llTargetValidity.visibility = if(sub!!.objvalid!= null && !TextUtils.isEmpty(sub!!.objvalid.sup)){
                tvTargetValidityValue.text = ConvertValidityDataUtil.showLocalValidity(mContext,sub!!.objvalid.value)
                lineTargetValidity.visibility = View.VISIBLE
                View.VISIBLE
            }else{
                View.GONE
            }

        }
    }



    /**
     * Rebuilt each time, because createTargetValidityListView captures the rule at currentSub when
     * it builds the list.
     */
    fun showTargetValidityView(){
        targetValidityPopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createTargetValidityListView()
            }
        }
        targetValidityPopupWindow.show()
    }

    //可复制的通道列表
    fun createCopyListView(): View {
        val viewBinding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext),null,false)

        val view = viewBinding.rvMain
        setCopyAdapter(view)

        viewBinding.btSave.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                showMessage(com.taltalia.eye.device.config.R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            viewModel.copyChannel(copyInfoList)
        }
        return viewBinding.root
    }

    //根据需要返回子项集合
    fun createMutableList(num:Int):MutableList<String>{
        val mutableList:MutableList<String> = ArrayList(num)
        for (i in 0 until num){
            mutableList.add("${i+1}")
        }
        return mutableList
    }

    //根据需要返回子项列表
    fun createRuleListView(): View {
        val viewBinding = DcDialogAlarmAreaIntrusionLayoutBinding.inflate(LayoutInflater.from(mContext),null,false)
        viewBinding.ivClose.setOnClickListener {
            //取消点击回调
            rulePopupWindow.dismiss()
        }
        viewBinding.tvTitle.text = resources.getString(com.taltalia.eye.device.config.R.string.K9348_Hon_Rule)
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        val adapter = ItemInfoAdapter()
        viewBinding.rvList.adapter = adapter
        adapter.setNewData(subList)
        adapter.setSelectItem("${currentSub+1}")
        //设置条目点击事件
        adapter.setOnItemClickListener { adapter, view, position ->
            //获取选中的数值，并把对应规则的数据赋值
            var num = adapter.data[position] as String
            // Labels start at 1, so "2" maps to index 1 in sublist.subs. Anything below 0 is
            // raised to 0.
            var rule = num.toInt() - 1
            if(rule < 0){
                rule = 0
            }else if(rule > adapter.data.size){
                rule = adapter.data.size
            }
            // Any null along the chain yields null, and showSmartAreaRegionEntranceView then
            // returns without changes.
            val regionEntranceSub = areaRegionEntranceInfoContent?.sublist?.subs?.get(rule)
            showSmartAreaRegionEntranceView(regionEntranceSub)
            rulePopupWindow.dismiss()
        }
        return viewBinding.root
    }


    //目标有效时长
    fun createTargetValidityListView(): View {
        val viewBinding = DcDialogAlarmAreaIntrusionLayoutBinding.inflate(LayoutInflater.from(mContext),null,false)
        viewBinding.tvTitle.text = resources.getString(com.taltalia.eye.device.config.R.string.K9350_Hon_TargetValidity)
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        val adapter = ItemInfoAdapter()
        viewBinding.rvList.adapter = adapter

        // Captured once per popup. Item clicks write into this rule even if currentSub changes
        // later, which is why showTargetValidityView makes a new popup each time.
        val regionEntranceSub = areaRegionEntranceInfoContent?.sublist?.subs?.get(currentSub)
        val sup = regionEntranceSub?.objvalid?.sup
        val value = regionEntranceSub?.objvalid?.value
        // When sup is null the adapter gets null instead of a list.
        adapter.setNewData(sup?.split(","))
        if(value != null){
            adapter.setSelectItem(value)
        }

        viewBinding.ivClose.setOnClickListener {
            //取消点击回调
            targetValidityPopupWindow.dismiss()
        }
        //设置条目点击事件
        adapter.setOnItemClickListener { adapter, view, position ->
            var localNum = adapter.data[position] as String
            //获取选中的数值，并把对应规则的数据赋值
            binding.tvTargetValidityValue.text = ConvertValidityDataUtil.showLocalValidity(mContext,localNum)
            // Changes only the in-memory object; the save button sends it to the device.
            regionEntranceSub?.objvalid?.value = localNum
            targetValidityPopupWindow.dismiss()
        }
        return viewBinding.root
    }

    override fun getViewBinding(): DeviceActivityAlarmAreaRegionEntranceDetailBinding {
        return DeviceActivityAlarmAreaRegionEntranceDetailBinding.inflate(layoutInflater)
    }

    /**
     * Returns the same injected instance, so the base class and this screen share one view model.
     */
    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    /**
     * Runs in a fixed order. It posts the position, reads the extras, looks up the device, hides
     * copy-to where it does not apply, then starts the fetch or the offline state. Only on the
     * online path does it go on to hide the save button and build the copy list.
     */
    override fun initData() {
        viewModel.mPosition1.postValue(mPosition)
        uId = intent.getStringExtra("intent_device_uid")
        channelId = intent.getStringExtra("push_channel_id")
        device = DeviceManager.getDevice(uId)
        // Defaults to 1 when the extra is missing.
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)

        // Copy-to is hidden for fish devices, and for single-channel devices where
        // isSubShareDevice() is false. A null device only meets the first condition if
        // isFishDevice() is true, so null leaves the row visible.
        if(device?.isFishDevice() == true || (deviceChannelSize == 1 && device?.isSubShareDevice() == false)){
            binding.llCopyTo.visibility = View.GONE
            binding.vCutLineCopyTo.visibility = View.GONE
        }

        channelId?.apply {
            // The early return skips setRightImageButtonVisible and requestData, so copyInfoList
            // stays empty on the offline path.
            if(!QvNetUtil.isNetworkConnected(mContext)){
                viewModel.setLoadRet(-997)
                viewModel.channelNo1 = channelId!!.toInt()
                viewModel.currentType.postValue(viewModel.AREA_INTRUSION_TYPE)
                return
            }
            viewModel.getDeviceSmartAreaRegionEntrance(channelId!!.toInt(),viewModel.AREA_INTRUSION_TYPE)
        }
        // The save button stays hidden until areaRegionEntranceRespLiveData emits, and that
        // observer shows it again.
        setRightImageButtonVisible(false)

        requestData()
    }


    /**
     * Rebuilds copyInfoList with the "all" row first, then one row per effective user channel.
     * Example: channelId "2" and channels 1, 2, 3 give [All false, 1 false, 2 null, 3 false].
     */
    private fun requestData(){
        copyInfoList = mutableListOf()
        copyInfoList.add(0,getString(com.taltalia.eye.device.config.R.string.key_alarm_all) to "false")

        val effectiveUserChannel = viewModel.getEffectiveUserChannel()
        for (i in effectiveUserChannel.indices){
            val channelNo = effectiveUserChannel[i].channelNo
            // A null channelId compares as null, so no channel matches and every row starts as
            // "false".
            if(channelNo == channelId?.toInt()){
                copyInfoList.add(channelNo.toString() to "null")
            }else{
                copyInfoList.add(channelNo.toString() to "false")
            }
        }

    }

    /**
     * One setClickEvent handler dispatches on the clicked view. The seek bars get listeners that
     * write straight into the rule at currentSub.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(com.taltalia.eye.device.config.R.string.taltalia_key_areain))

        binding.apply {
            setClickEvent(
                llRule, llEnable, llActionsSetting, llTargetValidity, ivVehcenableState, ivPedsenableState, ivBycyenableState, llAlarmTimeSchedule, llCopyTo, llAreaSetting
            ) {
                when (it) {
                    // Flips enabled on the loaded object and swaps the switch icon to match. It
                    // does nothing before data arrives.
                    llEnable -> {
                        areaRegionEntranceInfoContent?.apply {
                            val oldState = enabled
                            enabled = !oldState
                            if (!oldState) {
                                ivEnableState.setImageResource(com.taltalia.eye.device.config.R.drawable.alarmmangement_btn_on)
                            } else {
                                ivEnableState.setImageResource(com.taltalia.eye.device.config.R.drawable.alarmmangement_btn_off)
                            }
                        }
                    }
                    llRule -> {
                        showRuleView()
                    }
                    llTargetValidity -> {
                        showTargetValidityView()
                    }
                    // Any value other than 1, including 0 or an unexpected number, becomes 1 here,
                    // and 1 becomes 0. The icon follows the new value. The same pattern is used
                    // for pedestrians and bicycles below.
                    ivVehcenableState -> {
                        areaRegionEntranceInfoContent?.apply {
                            if (vehcenable == 1) {
                                vehcenable = 0
                            } else {
                                vehcenable = 1
                            }
                            if (vehcenable == 1) {
                                ivVehcenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_vehcenable_state_on)
                            } else {
                                ivVehcenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_vehcenable_state_off)
                            }
                        }
                    }
                    ivPedsenableState ->{
                        areaRegionEntranceInfoContent?.apply {
                            if (pedsenable == 1) {
                                pedsenable = 0
                            } else {
                                pedsenable = 1
                            }
                            if (pedsenable == 1) {
                                ivPedsenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_human_state_on)
                            } else {
                                ivPedsenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_human_state_off)
                            }
                        }
                    }
                    ivBycyenableState -> {
                        areaRegionEntranceInfoContent?.apply {
                            if (bycyenable == 1) {
                                bycyenable = 0
                            } else {
                                bycyenable = 1
                            }
                            if (bycyenable == 1) {
                                ivBycyenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_bycyenable_state_on)
                            } else {
                                ivBycyenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_bycyenable_state_off)
                            }
                        }
                    }
                    // Launched through myActivityLauncher so the returned result is checked there;
                    // code 203 with "result" true re-queries the schedule.
                    llAlarmTimeSchedule -> {
                        val intent = Intent(this@DeviceAlarmAreaRegionEntranceDetailActivity, DeviceAlarmGuardPlanVActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("push_channel_id", channelId)
                        intent.putExtra("intent_alarm_type", alarmType)
                        intent.putExtra("device_channel_list", deviceChannelSize)
                        intent.putExtra("intent_position_type", 5)
                        myActivityLauncher.launch(intent)
                    }
                    llCopyTo -> {
                        showPopView()
                    }
                    // Packs each rule's exist flag and its first four area points into a
                    // SubListBean and sends it with the full configuration and currentSub as
                    // "index". Each sub's point list must hold at least four points. A 214 result
                    // with "isSave" true triggers a re-fetch.
                    llAreaSetting ->{
                        //拼装对象
                        val subLists = SubListBean()
                        subLists.pointLists = ArrayList()

                        if (areaRegionEntranceInfoContent?.sublist?.subs != null){
                            for (j in 0 until areaRegionEntranceInfoContent?.sublist?.subs?.size!!){
                                val pointList = SubListBean.PointList()
                                pointList.exist = areaRegionEntranceInfoContent?.sublist?.subs?.get(j)!!.exist
                                pointList.a = areaRegionEntranceInfoContent?.sublist?.subs?.get(j)!!.area.pointlist.point[0]
                                pointList.b = areaRegionEntranceInfoContent?.sublist?.subs?.get(j)!!.area.pointlist.point[1]
                                pointList.c = areaRegionEntranceInfoContent?.sublist?.subs?.get(j)!!.area.pointlist.point[2]
                                pointList.d = areaRegionEntranceInfoContent?.sublist?.subs?.get(j)!!.area.pointlist.point[3]
                                subLists.pointLists.add(pointList)
                            }
                        }

                        val intent = Intent(this@DeviceAlarmAreaRegionEntranceDetailActivity, DeviceAlarmAreaSettingActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("intent_alarm_area_setting", subLists)
                        intent.putExtra("push_channel_id", channelId)
                        intent.putExtra("intent_device_type", 4)//首先需要知道是哪种类型的区域设置
                        intent.putExtra("intent_alarm_area_setting_info",areaRegionEntranceInfoContent)
                        intent.putExtra("index",currentSub)

                        myActivityLauncher.launch(intent)
                    }
                }
            }

            // progress is applied whether or not the user caused the change, so the programmatic
            // updates in showSmartAreaRegionEntranceView also write here.
            seekSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                    tvSensitivityNum.text = progress.toString()
                    val sub = areaRegionEntranceInfoContent?.sublist?.subs?.get(currentSub)
                    sub?.sensitivity = progress
                }
                override fun onStartTrackingTouch(p0: SeekBar?) {

                }

                override fun onStopTrackingTouch(p0: SeekBar?) {

                }

            })

            // Same write-through as sensitivity; the label shows seconds with an "S" suffix, e.g.
            // 3 gives "3S".
            seekTimeThreshold.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                    tvTimeThresholdNum.text = "${progress}S"
                    val sub = areaRegionEntranceInfoContent?.sublist?.subs?.get(currentSub)
                    sub?.timethreshold = progress

                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                }

            })

            // Started with startActivity, so no result from the actions screen reaches this
            // activity.
            binding.llActionsSetting.setOnClickListener {
                val intent = Intent(this@DeviceAlarmAreaRegionEntranceDetailActivity, DeviceAlarmActionsDetailActivity::class.java)
                intent.putExtra("intent_device_uid", uId)
                intent.putExtra("push_channel_id", channelId)
                intent.putExtra("intent_alarm_type", 4)
                startActivity(intent)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Forces portrait whenever the screen returns to the foreground.
        if (!ScreenUtils.isPortrait(this)) {
            ScreenUtils.setPortrait(this)
        }
    }

    /**
     * Registers all observers on the view model and returns it to the base class.
     */
    override fun startObserve(): KtxBaseViewModel {
        return viewModel.apply {
            // Every emission, null or not, shows the save button and installs its handler again.
            // Save checks the network, then sends the current in-place-edited object for this
            // channel.
            areaRegionEntranceRespLiveData.observe(this@DeviceAlarmAreaRegionEntranceDetailActivity) {
                setRightImageButtonVisible(true)
                setRightBtn(com.taltalia.eye.device.config.R.drawable.publico_selector_save){
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(com.taltalia.eye.device.config.R.string.key_network_unavailable)

                        return@setRightBtn
                    }
                    channelId?.apply {
                        areaRegionEntranceInfoContent?.apply {
                            viewModel.setDeviceSmartAreaRegionEntrance(channelId!!.toInt(),this,)
                        }
                    }
                }
                // A null emission only reveals the save button; the stored data and the drawn rows
                // stay as they were.
                if (it != null) {
                    areaRegionEntranceInfoContent = it
                    if (it.enabled) {
                        binding.ivEnableState.setImageResource(com.taltalia.eye.device.config.R.drawable.alarmmangement_btn_on)
                    } else {
                        binding.ivEnableState.setImageResource(com.taltalia.eye.device.config.R.drawable.alarmmangement_btn_off)
                    }

                    //行人目标类型
                    binding.ivPedsenableState.visibility = if(device?.isIpcDevice() == true || device?.isMultiIpcForCategory() == true || device?.isFishDevice() == true){
                        if(device?.pedssmd == null || device?.pedssmd == 0){
                            View.GONE
                        }else{
                            if (it.pedsenable == 1) {
                                binding.ivPedsenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_human_state_on)
                            } else {
                                binding.ivPedsenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_human_state_off)
                            }
                            View.VISIBLE
                        }
                    }else{
                        if(it.pedsallow == null){
                            View.GONE
                        }else{
                            if(it.pedsallow!!){
                                binding.ivPedsenableState.setClickable(false)
                                binding.ivPedsenableState.setAlpha(0.3f)
                            }else {
                                if (it.pedsenable == 1) {
                                    binding.ivPedsenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_human_state_on)
                                } else {
                                    binding.ivPedsenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_human_state_off)
                                }
                                binding.ivPedsenableState.setClickable(true)
                                binding.ivPedsenableState.setAlpha(1f)
                            }
                            View.VISIBLE
                        }
                    }

                    //机动车目标类型
                    binding.ivVehcenableState.visibility = if(device?.isIpcDevice() == true || device?.isMultiIpcForCategory() == true || device?.isFishDevice() == true){
                        if(device?.vehcsmd == null || device?.vehcsmd == 0){
                            View.GONE
                        }else{
                            if(it.vehcenable == 1){
                                binding.ivVehcenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_vehcenable_state_on)
                            }else{
                                binding.ivVehcenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_vehcenable_state_off)
                            }
                            View.VISIBLE
                        }
                    }else{
                        if(it.vehcallow == null){
                            View.GONE
                        }else{
                            if(it.vehcallow!!){
                                binding.ivVehcenableState.setAlpha(0.3f)
                                binding.ivVehcenableState.setClickable(false)
                            }else{
                                if(it.vehcenable == 1){
                                    binding.ivVehcenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_vehcenable_state_on)
                                }else{
                                    binding.ivVehcenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_vehcenable_state_off)
                                }
                                binding.ivVehcenableState.setAlpha(1f)
                                binding.ivVehcenableState.setClickable(true)
                            }
                            View.VISIBLE
                        }
                    }

                    //非机动车目标类型
                    binding.ivBycyenableState.visibility = if(device?.isIpcDevice() == true || device?.isMultiIpcForCategory() == true || device?.isFishDevice() == true){
                        if(device?.bycysmd == null || device?.bycysmd == 0){
                            View.GONE
                        }else{
                            if (it.bycyenable == 1) {
                                binding.ivBycyenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_bycyenable_state_on)
                            } else {
                                binding.ivBycyenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_bycyenable_state_off)
                            }
                            View.VISIBLE
                        }
                    }else{
                        if(it.bycyallow == null){
                            View.GONE
                        }else{
                            if(it.bycyallow!!){
                                binding.ivBycyenableState.setAlpha(0.3f)
                                binding.ivBycyenableState.setClickable(false)

                            }else {
                                if (it.bycyenable == 1) {
                                    binding.ivBycyenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_bycyenable_state_on)
                                } else {
                                    binding.ivBycyenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_bycyenable_state_off)
                                }
                                binding.ivBycyenableState.setClickable(true)
                                binding.ivBycyenableState.setAlpha(1f)
                            }
                            View.VISIBLE
                        }
                    }

                    //目标检测
                    binding.llTargetDetection.visibility = if(device?.isIpcDevice() == true || device?.isMultiIpcForCategory() == true || device?.isFishDevice() == true){
                        if((device?.vehcsmd == null || device?.vehcsmd == 0) && (device?.bycysmd == null || device?.bycysmd == 0) && (device?.pedssmd == null || device?.pedssmd == 0)){
                            View.GONE
                        }else{
                            View.VISIBLE
                        }
                    }else{
                        if(it.vehcallow == null && it.bycyallow == null && it.pedsallow == null){
                            binding.lineTargetValidity.visibility = View.GONE
                            View.GONE
                        }else{
                            View.VISIBLE
                        }
                    }

                    // currentSub keeps its previous value, so after a re-fetch the same rule is
                    // drawn again. It must be below the new size of subs.
                    if (it?.sublist?.subs != null && it?.sublist?.subs!!.isNotEmpty()){
                        subList = createMutableList(it?.sublist?.subs!!.size)
                        showSmartAreaRegionEntranceView(it?.sublist?.subs!![currentSub])
                    }

                    //同时查询对应通道布防时间
                    viewModel.queryAlarmSchedule(channelId.toString(),7)
                }
            }

            // A false state disables and greys out every editable row and dims the save button. A
            // true state restores them only when isRetryData is true, so a true without a retry
            // leaves the controls as they are.
            requestState.observe(this@DeviceAlarmAreaRegionEntranceDetailActivity) {
                if (it == false) {
                    binding.apply {
                        //防止弱网请求失败时，右上角的保存按钮、事件开关、布防时间均可点击
                        llEnable.isClickable = false

                        llRule.isClickable = false
                        llTargetValidity.isClickable = false
                        llCopyTo.isClickable = false
                        llAlarmTimeSchedule.isClickable = false
                        seekSensitivity.isEnabled = false
                        seekTimeThreshold.isEnabled = false
                        tvEnable.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.gray_little))
                        tvRule.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.gray_little))
                        tvSensitivity.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.gray_little))
                        tvTimeThreshold.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.gray_little))
                        tvTargetValidity.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.gray_little))
                        tvTargetDetection.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.gray_little))
                        tvAlarmTimeSchedule.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.gray_little))
                        tvCopyTo.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.gray_little))
                        ivBycyenableState.setAlpha(0.5f)
                        ivVehcenableState.setAlpha(0.5f)
                        ivPedsenableState.setAlpha(0.5f)
                        ivRuleArrow.setAlpha(0.5f)
                        ivTargetValidityArrow.setAlpha(0.5f)
                        ivTimeScheduleArrow.setAlpha(0.5f)
                        ivCopyToArrow.setAlpha(0.5f)

                        mTitleBar.rightImageButton?.setAlpha(0.5f)
                        mTitleBar.rightImageButton?.setClickable(false)
                    }
                } else {
                    if(viewModel.isRetryData.value == true){
                        binding.apply {
                            llEnable.isClickable = true

                            llRule.isClickable = true
                            llTargetValidity.isClickable = true
                            llCopyTo.isClickable = true
                            llAlarmTimeSchedule.isClickable = true
                            seekSensitivity.isEnabled = true
                            seekTimeThreshold.isEnabled = true
                            tvEnable.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.public_text))
                            tvRule.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.public_text))
                            tvSensitivity.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.public_text))
                            tvTimeThreshold.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.public_text))
                            tvTargetValidity.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.public_text))
                            tvTargetDetection.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.public_text))
                            tvAlarmTimeSchedule.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.public_text))
                            tvCopyTo.setTextColor(resources.getColor(com.taltalia.eye.device.config.R.color.public_text))
                            ivBycyenableState.setAlpha(1f)
                            ivVehcenableState.setAlpha(1f)
                            ivPedsenableState.setAlpha(1f)
                            ivRuleArrow.setAlpha(1f)
                            ivTargetValidityArrow.setAlpha(1f)
                            ivTimeScheduleArrow.setAlpha(1f)
                            ivCopyToArrow.setAlpha(1f)

                            mTitleBar.rightImageButton?.setAlpha(1f)
                            mTitleBar.rightImageButton?.setClickable(true)
                        }
                    }
                }
            }

            // Dismisses the copy popup only if it was ever created and is showing, then puts
            // refreshDate into the "result" extra and finishes with code 213.
            hidePopWindow.observe(this@DeviceAlarmAreaRegionEntranceDetailActivity) {
                if (this@DeviceAlarmAreaRegionEntranceDetailActivity::copyToPopupWindow.isInitialized) {
                    if (copyToPopupWindow.isShowing) {
                        copyToPopupWindow.dismiss()
                    }
                }
                intent.putExtra("result", viewModel.refreshDate.value)
                setResult(213, intent)
                finish()
            }

            // The same 213 result and finish as hidePopWindow, but without touching the copy
            // popup.
            finishActivityState.observe(this@DeviceAlarmAreaRegionEntranceDetailActivity) {
                intent.putExtra("result", viewModel.refreshDate.value)
                setResult(213, intent)
                finish()
            }
        }
    }
}
