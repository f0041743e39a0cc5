/*
 * Shows and edits the area-intrusion alarm settings of one device channel, then saves them back to
 * the device. initData reads the device uid and channel from the intent and asks the view model
 * for the settings. It also builds the copy-to channel list. When the settings arrive,
 * startObserve stores them in areaIntrusionInfoContent, draws the toggles and the current rule,
 * and installs the save button. Clicks, seek bars and popup lists change that shared object in
 * place, and save sends the same object to setDeviceSmartAreaIntrusion. Sub-screens started
 * through myActivityLauncher cause a re-query when they return, and both finishing observers close
 * the screen with result 213.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaIntrusion

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDialogAlarmAreaIntrusionLayoutBinding
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmAreaIntrusionDetailBinding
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
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmAreaIntrusionDetailActivity :
    BaseDeviceVMActivity<DeviceActivityAlarmAreaIntrusionDetailBinding>(),
    DeviceAlarmAreaIntrusionContract.View {

    /**
     * Koin-injected view model. The same instance is returned by getBaseViewModel and
     * startObserve, so every LiveData observed here and every request sent from here goes through
     * it.
     */
    private val viewModel: DeviceAlarmAreaIntrusionViewModel by viewModel()
    /**
     * Created on the first copy-to tap and kept, so later taps only refresh the adapter and show
     * the same window again.
     */
    private var copyToPopupWindow: BaseBottomPopupWindow? = null
    private var mCopyAdapter: CopyViewAdapter? = null
    private var device: Device? = null
    /**
     * Loaded settings, null until areaIntrusionInfoRespLiveData emits, so click and seek handlers
     * that use it do nothing before then. It is changed in place, and the save button sends this
     * very object.
     */
    var areaIntrusionInfoContent: AlarmSmartAreaIntrusionInfoContent? = null
    /**
     * Assigned in showRuleView before the window builds its content, so the close and item-click
     * lambdas in createRuleListView can dismiss it.
     */
    private lateinit var rulePopupWindow: BaseBottomPopupWindow
    private lateinit var targetValidityPopupWindow: BaseBottomPopupWindow
    /**
     * Channel count from the intent, default 1. A value of 1 on a device that is not sub-shared
     * hides the copy-to row.
     */
    private var deviceChannelSize = 1
    /**
     * Rule labels "1".."n", one per entry in sublist.subs, built in startObserve.
     */
    private var subList: List<String> = emptyList()
    /**
     * Copy-to state. Entry 0 is the "all" row, followed by one pair per channel whose second value
     * is "true" or "false" for selected, or "null" for the current channel, which can never be
     * selected.
     */
    var copyInfoList = mutableListOf<Pair<String, String>>()
    /**
     * Zero-based index into sublist.subs of the rule being edited. It is always set from subid -
     * 1, so subid 1 gives index 0.
     */
    private var currentSub = 0
    private var channelId: String? = null
    private var uId: String? = null
    private var alarmType = "alarm_area_intrusion"
    /**
     * Posted to mPosition1 in initData and never changed in this class, so it stays 0.
     */
    private var mPosition = 0

    override fun getBaseViewModel(): BaseDeviceViewModel =
        viewModel

    // 定义 ActivityResultLauncher
    private val myActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 203) {
            val data: Intent? = result.data
            if (data?.getBooleanExtra("result", false) == true) {
                viewModel.queryAlarmSchedule(viewModel.alarmPlanchannelNo, 5)
            }
        } else if (result.resultCode == 214) {
            val data: Intent? = result.data
            val success = data?.getBooleanExtra("isSave", false) ?: false
            if (success) {
                // push_channel_id must be a decimal integer string, because toInt throws
                // otherwise. A null channelId skips the reload.
                channelId?.let {
                    // 在这里执行成功后的操作
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        // Offline path: records load result -997 with the channel and type on the
                        // view model. The fetch below still runs after this branch.
                        viewModel.setLoadRet(-997)
                        viewModel.channelNo1 = it.toInt()
                        viewModel.currentType.postValue(viewModel.AREA_INTRUSION_TYPE)

                    }
                    viewModel.getDeviceSmartAreaIntrusion(
                        it.toInt(),
                        viewModel.AREA_INTRUSION_TYPE,
                    )
                }
            }
        }
    }

    override fun getViewBinding(): DeviceActivityAlarmAreaIntrusionDetailBinding {
        return DeviceActivityAlarmAreaIntrusionDetailBinding.inflate(layoutInflater)
    }

    /**
     * Runs in this order: read the intent, hide copy-to if needed, start the fetch or mark the
     * load as offline, then build the copy list. When offline, the early return skips
     * setRightImageButtonVisible and requestData, so copyInfoList stays empty.
     */
    override fun initData() {
        viewModel.mPosition1.postValue(mPosition)
        uId = intent.getStringExtra("intent_device_uid")
        channelId = intent.getStringExtra("push_channel_id")
        device = DeviceManager.getDevice(uId)
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        device?.apply {
            // Copy-to is hidden for fish devices, or for a single-channel device that is not
            // sub-shared. For example, deviceChannelSize 1 with isSubShareDevice false hides it,
            // while 4 channels on a non-fish device keep it.
            if (isFishDevice() || (deviceChannelSize == 1 && !isSubShareDevice)) {
                binding.llCopyTo.isVisible = false
                binding.vCutLineCopyTo.isVisible = false
            }
        }
        channelId?.let {
            // Without a network, only the load state is recorded and no request is sent.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                viewModel.setLoadRet(-997)
                viewModel.channelNo1 = it.toInt()
                viewModel.currentType.postValue(viewModel.AREA_INTRUSION_TYPE)
                return
            }
            viewModel.getDeviceSmartAreaIntrusion(
                it.toInt(),
                viewModel.AREA_INTRUSION_TYPE,
            )
        }
        setRightImageButtonVisible(false)
        requestData()
    }


    /**
     * Rebuilds copyInfoList from the view model's effective user channels, with the "all" row
     * first. For example, channels 1, 2, 3 with channelId "2" give [(all, "false"), ("1",
     * "false"), ("2", "null"), ("3", "false")]. If channelId is null, no channel matches, so every
     * channel row is "false".
     */
    private fun requestData() {
        copyInfoList = mutableListOf()
        copyInfoList.add(
            0,
            Pair(getString(R.string.key_alarm_all), "false")
        )
        val effectiveUserChannel = viewModel.getEffectiveUserChannel()
        for (i in effectiveUserChannel.indices) {
            val channelNo = effectiveUserChannel[i].channelNo
            if (channelNo == channelId?.toInt()) {
                copyInfoList.add(Pair(channelNo.toString(), "null"))
            } else {
                copyInfoList.add(
                    Pair(
                        channelNo.toString(),
                        "false"
                    )
                )
            }

        }

    }

    /**
     * The first call creates the adapter, binds it to the RecyclerView and passes the status list.
     * Later calls only push the current copyInfoList again.
     */
    private fun setCopyAdapter(view: RecyclerView) {
        if (mCopyAdapter == null) {
            // The lambda handed to CopyViewAdapter reads entry 0's state, then sets every entry
            // that is not "null", including entry 0, to the opposite of that state. With entry 0
            // at "false", all selectable rows become "true"; with "true", they all become "false".
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                val size = copyInfoList.size
                var isCheck = ""
                for (i in 0 until size) {
                    if (i == 0) {
                        isCheck = copyInfoList[i].second
                    }
                    if (copyInfoList[i].second != "null") {
                        if (isCheck == "true") {
                            copyInfoList[i] = Pair(copyInfoList[i].first, "false")
                        } else {
                            copyInfoList[i] = Pair(copyInfoList[i].first, "true")
                        }
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            }
            view.apply {
                val copyViewLayoutManager = LinearLayoutManager(mContext)
                copyViewLayoutManager.orientation = RecyclerView.VERTICAL
                layoutManager = copyViewLayoutManager
                adapter = mCopyAdapter
            }
            mCopyAdapter?.setStatusArray(copyInfoList)
        } else {
            //真实数据
            mCopyAdapter!!.setDataNotify(copyInfoList)
        }
    }

    /**
     * Reuses the existing window after refreshing its adapter data. Only the first call creates
     * the window, whose content comes from createCopyListView.
     */
    fun showPopView() {
        if (copyToPopupWindow != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            copyToPopupWindow?.show()
            return
        }
        copyToPopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = createCopyListView()
        }.also {
            it.show()
        }
    }


    /**
     * A new window is created on every call, and rulePopupWindow is reassigned before show()
     * builds the content.
     */
    fun showRuleView() {
        rulePopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = createRuleListView()
        }.also {
            it.show()
        }
    }

    /**
     * Copies one rule into the UI, and a null rule is ignored. currentSub is updated first,
     * because setting the seek bar progress fires the listeners from initView, which write back
     * into subs[currentSub].
     */
    private fun showSmartAreaIntrusionView(sub: AlarmSmartAreaIntrusionInfoContent.Sub?) {
        sub?.let {
            currentSub = it.subid - 1
            binding.tvRuleNum.text = it.subid.toString()
            binding.tvSensitivityNum.text = it.sensitivity.toString()
            // Progress is assigned before max and min. Raising or lowering max then clamps the
            // value, so a timethreshold of 15 ends up shown on the bar as 10.
            binding.seekSensitivity.progress = it.sensitivity
            binding.seekSensitivity.max = 100
            binding.seekSensitivity.min = 1

            binding.tvTimeThresholdNum.text = "${it.timethreshold}S"
            binding.seekTimeThreshold.progress = it.timethreshold
            binding.seekTimeThreshold.max = 10
            binding.seekTimeThreshold.min = 0
            // The target-validity row is hidden when objvalid is null or its sup list is empty.
            // Otherwise the row shows the stored value through ConvertValidityDataUtil, and its
            // separator line is shown.
            binding.llTargetValidity.isGone = (it.objvalid == null || TextUtils.isEmpty(
                it.objvalid!!.sup
            ))
            it.objvalid?.takeIf { obj -> !TextUtils.isEmpty(obj.sup) }?.let { obj ->
                binding.tvTargetValidityValue.text =
                    ConvertValidityDataUtil.showLocalValidity(mContext, obj.value)
                binding.lineTargetValidity.isGone = false
            }
        }
    }

    /**
     * A new window is created on every call, with its content from createTargetValidityListView.
     */
    fun showTargetValidityView() {
        targetValidityPopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = createTargetValidityListView()
        }.also {
            it.show()
        }
    }

    /**
     * copyTo弹出窗口的内容视图
     */
    fun createCopyListView(): View {

        val popupView =
            PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        val constraintLayoutCopyView = popupView.rvMain
        popupView.btSave.setOnClickListener {
            if (NetworkUtils.isNetworkAvailable(App.instances)) {
                viewModel.copyChannel(copyInfoList)
            } else {
                // 网络不可用，处理情况
                showMessage(R.string.key_general_network_unavailable)

            }
        }
        setCopyAdapter(constraintLayoutCopyView)

        return popupView.root
    }

    /**
     * Returns the labels "1" to length. For example, 3 gives ["1", "2", "3"], and 0 or a negative
     * length gives an empty list.
     */
    fun createMutableList(length: Int): List<String> {
        val result = mutableListOf<String>()
        for (i in 1..length) {
            result.add(i.toString())  // 将数字转换为字符串并添加到列表中
        }
        return result
    }

    /**
     * Lists the rule labels and marks currentSub + 1 as selected. Picking a label shows that rule
     * and closes the window.
     */
    fun createRuleListView(): View {
        val popupView =
            DcDialogAlarmAreaIntrusionLayoutBinding.inflate(
                LayoutInflater.from(mContext),
                null,
                false
            )
        popupView.ivClose.setOnClickListener {
            rulePopupWindow.dismiss()
        }
        popupView.tvTitle.text = resources.getString(R.string.K9348_Hon_Rule)
        popupView.rvList.layoutManager = LinearLayoutManager(this)
        val itemInfoAdapter = ItemInfoAdapter()
        popupView.rvList.adapter = itemInfoAdapter
        itemInfoAdapter.setNewData(subList)
        itemInfoAdapter.setSelectItem((currentSub + 1).toString())
        itemInfoAdapter.setOnItemClickListener { adapter, _, position ->
            val sub = adapter.data[position] as String
            // Labels come from createMutableList, so label "n" maps to subs[n - 1]. For example,
            // "3" gives index 2. The index is clamped below at 0 and above at the label count.
            var currentIndex = sub.toInt() - 1
            if (currentIndex < 0) currentIndex = 0
            else if (currentIndex > adapter.data.size) currentIndex = adapter.data.size
            val item = areaIntrusionInfoContent?.sublist?.subs?.get(currentIndex)
            showSmartAreaIntrusionView(item)
            rulePopupWindow.dismiss()
        }
        return popupView.root
    }


    /**
     * Options are the comma-separated entries of the current rule's objvalid.sup, so "x,y" gives
     * two rows. objvalid.value is shown as the selected option.
     */
    fun createTargetValidityListView(): View {
        val popupView =
            DcDialogAlarmAreaIntrusionLayoutBinding.inflate(
                LayoutInflater.from(mContext),
                null,
                false
            )
        popupView.tvTitle.text = resources.getString(R.string.K9350_Hon_TargetValidity)
        popupView.rvList.layoutManager = LinearLayoutManager(this)
        val itemInfoAdapter = ItemInfoAdapter()
        popupView.rvList.adapter = itemInfoAdapter
        // The rule is read once when the window is built, so a pick always writes to the rule that
        // was current at that time.
        val item = areaIntrusionInfoContent?.sublist?.subs?.get(currentSub)
        val supList = item?.objvalid?.let { item.objvalid!!.sup }
        val selectedValue = item?.objvalid?.let { item.objvalid!!.value }
        itemInfoAdapter.setNewData(supList?.split(","))
        selectedValue?.let { itemInfoAdapter.setSelectItem(it) }
        popupView.ivClose.setOnClickListener {
            targetValidityPopupWindow.dismiss()
        }
        itemInfoAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as String
            binding.tvTargetValidityValue.text =
                ConvertValidityDataUtil.showLocalValidity(mContext, data)
            // The pick is stored directly in the loaded settings. It reaches the device only when
            // the save button is pressed.
            item?.objvalid?.apply {
                value = data
            }
            targetValidityPopupWindow.dismiss()
        }
        return popupView.root
    }

    /**
     * Wires all clicks through setClickEvent and dispatches on the clicked view. The seek bars and
     * the actions row get their own listeners.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_areaIntrusion))
        val clickViews = arrayOf<View>(
            binding.llEnable,
            binding.tvRuleNum,
            binding.tvTargetValidityValue,
            binding.ivVehcenableState,
            binding.ivPedsenableState,
            binding.ivBycyenableState,
            binding.llAlarmTimeSchedule,
            binding.llCopyTo,
            binding.llAreaSetting
        )
        setClickEvent(*clickViews) { clickView ->
            when (clickView) {
                binding.llEnable -> {
                    // Flips enabled. The icon shows "on" when the previous value was false, which
                    // matches the new value.
                    areaIntrusionInfoContent?.apply {
                        val currentEnable = enabled
                        enabled = !currentEnable
                        if (!currentEnable) binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                        else binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                    }
                }

                binding.tvRuleNum -> {
                    showRuleView()
                }

                binding.tvTargetValidityValue -> {
                    showTargetValidityView()
                }

                binding.ivVehcenableState -> {
                    areaIntrusionInfoContent?.apply {
                        // Any value other than 1 becomes 1, and 1 becomes 0. The icon follows the
                        // new value. The pedestrian and bicycle toggles below work the same way.
                        if (vehcenable == 1) {
                            vehcenable = 0
                        } else {
                            vehcenable = 1
                        }
                        if (vehcenable == 1) binding.ivVehcenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_vehcenable_state_on)
                        else binding.ivVehcenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_vehcenable_state_off)
                    }
                }

                binding.ivPedsenableState -> {
                    areaIntrusionInfoContent?.apply {
                        if (pedsenable == 1) {
                            pedsenable = 0
                        } else {
                            pedsenable = 1
                        }
                        if (pedsenable == 1) binding.ivPedsenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_human_state_on)
                        else binding.ivPedsenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_human_state_off)
                    }
                }

                binding.ivBycyenableState -> {
                    areaIntrusionInfoContent?.apply {
                        if (bycyenable == 1) {
                            bycyenable = 0
                        } else {
                            bycyenable = 1
                        }
                        if (bycyenable == 1) binding.ivBycyenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_bycyenable_state_on)
                        else binding.ivBycyenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_bycyenable_state_off)
                    }
                }

                // Opens the schedule screen for a result, which comes back to myActivityLauncher.
                binding.llAlarmTimeSchedule -> {
                    val myIntent =
                        Intent(this@DeviceAlarmAreaIntrusionDetailActivity, DeviceAlarmGuardPlanVActivity::class.java)
                    myIntent.putExtra("intent_device_uid", uId)
                    myIntent.putExtra("push_channel_id", channelId)
                    myIntent.putExtra("intent_alarm_type", alarmType)
                    myIntent.putExtra("intent_device_type", 5)
                    myIntent.putExtra("device_channel_list", deviceChannelSize)
                    myIntent.putExtra("intent_position_type", 5)
                    // 使用 startActivityForResult 启动新的 Activity
                    myActivityLauncher.launch(myIntent)
                }

                binding.llCopyTo -> {
                    showPopView()
                }

                // For each rule, copies its exist flag and the area fields a to d into a
                // SubListBean. It then opens the area-setting screen with that bean, the full
                // settings and currentSub. A return with code 214 and isSave reloads the settings.
                binding.llAreaSetting -> {
                    val subListBean = SubListBean()
                    subListBean.pointLists = ArrayList()
                    areaIntrusionInfoContent?.sublist?.subs?.let {
                        for (i in it.indices) {
                            val pointList = SubListBean.PointList()
                            pointList.exist = it[i].exist
                            pointList.a = it[i].area.a
                            pointList.b = it[i].area.b
                            pointList.c = it[i].area.c
                            pointList.d = it[i].area.d
                            subListBean.pointLists.add(pointList)
                        }
                    }
                    val areaSettingIntent =
                        Intent(this@DeviceAlarmAreaIntrusionDetailActivity, DeviceAlarmAreaSettingActivity::class.java)
                    areaSettingIntent.putExtra("intent_device_uid", uId)
                    areaSettingIntent.putExtra("push_channel_id", channelId)
                    areaSettingIntent.putExtra("intent_device_type", 3)
                    areaSettingIntent.putExtra("intent_alarm_area_setting", subListBean)
                    areaSettingIntent.putExtra("intent_alarm_area_setting_info", areaIntrusionInfoContent)
                    areaSettingIntent.putExtra("index", currentSub)
                    // 使用 startActivityForResult 启动新的 Activity
                    myActivityLauncher.launch(areaSettingIntent)
                }
            }
        }


        binding.seekSensitivity.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so changes made in code, as in showSmartAreaIntrusionView,
            // also update the label and the current rule's sensitivity.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvSensitivityNum.text = progress.toString()
                areaIntrusionInfoContent?.sublist?.subs?.get(currentSub)?.apply {
                    sensitivity = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.seekTimeThreshold.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Like the sensitivity listener, this also runs on changes made in code, and it writes
            // timethreshold into subs[currentSub].
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvTimeThresholdNum.text = "${progress}S"
                areaIntrusionInfoContent?.sublist?.subs?.get(currentSub)?.apply {
                    timethreshold = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // The actions screen is started without a result, so returning from it does not reload
        // anything here.
        binding.llActionsSetting.setOnClickListener {
            //报警联动
            val actionIntent =
                Intent(this@DeviceAlarmAreaIntrusionDetailActivity, DeviceAlarmActionsDetailActivity::class.java)
            actionIntent.putExtra("intent_device_uid", uId)
            actionIntent.putExtra("push_channel_id", channelId)
            actionIntent.putExtra("intent_alarm_type", 3)
            startActivity(actionIntent)
        }
    }

    /**
     * Forces portrait on every resume, not only on the first start.
     */
    override fun onResume() {
        super.onResume()
        //强制竖屏
        if (!ScreenUtils.isPortrait(this)) {
            ScreenUtils.setPortrait(this)
        }
    }

    /**
     * Sets up all observers and returns the view model.
     */
    override fun startObserve(): KtxBaseViewModel {
        // Each emission shows the save button and installs its handler again. Saving needs a
        // network, a non-null channelId and loaded settings, and otherwise does nothing beyond the
        // offline message.
        viewModel.areaIntrusionInfoRespLiveData.observe(this) {
            setRightImageButtonVisible(true)
            setRightBtn(R.drawable.publico_selector_save) {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    viewModel.showMessage(R.string.key_network_unavailable)
                    return@setRightBtn
                }
                channelId?.let { id ->
                    areaIntrusionInfoContent?.let { areaIntrusionInfo ->
                        viewModel.setDeviceSmartAreaIntrusion(id.toInt(), areaIntrusionInfo)
                    }
                }
            }
            // A null emission still shows the save button but leaves the form as it was.
            it?.apply {
                areaIntrusionInfoContent = this
                if (enabled) binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                else binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                //人形检测
                if ((device != null) && (device!!.isIpcDevice || device!!.isMultiIpcForCategory || device!!.isFishDevice)) {
                    //鱼眼 或者ipc
                    val showPeds = (device?.pedssmd ?: 0) != 0
                    if (showPeds) {
                        if (pedsenable == 1) binding.ivPedsenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_human_state_on)
                        else binding.ivPedsenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_human_state_off)
                    }
                    binding.ivPedsenableState.isVisible = showPeds
                } else {
                    pedsallow?.apply {
                        if (this) {
                            binding.ivPedsenableState.isClickable = false
                            binding.ivPedsenableState.alpha = 0.3f
                        } else {
                            if (pedsenable == 1) binding.ivPedsenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_human_state_on)
                            else binding.ivPedsenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_human_state_off)
                            binding.ivPedsenableState.isClickable = true
                            binding.ivPedsenableState.alpha = 1.0f
                        }
                    }
                    binding.ivPedsenableState.isVisible = pedsallow != null
                }
                //车型
                if ((device != null) && (device!!.isIpcDevice || device!!.isMultiIpcForCategory || device!!.isFishDevice)) {
                    val showVehc = (device?.vehcsmd ?: 0) != 0
                    if (showVehc) {
                        if (vehcenable == 1) binding.ivVehcenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_vehcenable_state_on)
                        else binding.ivVehcenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_vehcenable_state_off)
                    }
                    binding.ivVehcenableState.isVisible = showVehc
                } else {
                    vehcallow?.apply {
                        if (this) {
                            binding.ivVehcenableState.alpha = 0.3f
                            binding.ivVehcenableState.isClickable = false
                        } else {
                            if (vehcenable == 1) binding.ivVehcenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_vehcenable_state_on)
                            else binding.ivVehcenableState.setImageResource(com.taltalia.eye.device.config.R.drawable.icon_vehcenable_state_off)
                            binding.ivVehcenableState.alpha = 1.0f
                            binding.ivVehcenableState.isClickable = true
                        }
                    }
                    binding.ivVehcenableState.isVisible = vehcallow != null
                }
                //自行车
                if ((device != null) && (device!!.isIpcDevice || device!!.isMultiIpcForCategory || device!!.isFishDevice)) {
                    //fish ipc
                    val showBycy = (device?.bycysmd ?: 0) != 0
                    if (showBycy) {
                        if (bycyenable == 1) binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_on)
                        else binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_off)
                    }
                    binding.ivBycyenableState.isVisible = showBycy
                } else {
                    bycyallow?.apply {
                        if (this) {
                            binding.ivBycyenableState.alpha = 0.3f
                            binding.ivBycyenableState.isClickable = false
                        } else {
                            if (bycyenable == 1) binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_on)
                            else binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_off)
                            binding.ivBycyenableState.alpha = 1.0f
                            binding.ivBycyenableState.isClickable = true
                        }
                    }
                    binding.ivBycyenableState.isVisible = bycyallow != null
                }
                // The whole target-detection row is hidden when none of the three detection types
                // is available. On other devices that case also hides the target-validity
                // separator.
                binding.llTargetDetection.isGone =
                    if ((device != null) && (device!!.isIpcDevice || device!!.isMultiIpcForCategory || device!!.isFishDevice)) {
                        //fish ipc
                        (device?.vehcsmd ?: 0) == 0 && (device?.bycysmd ?: 0) == 0 && (device?.pedssmd ?: 0) == 0
                    } else {
                        val noTargetDetection = vehcallow == null && bycyallow == null && pedsallow == null
                        if (noTargetDetection) binding.lineTargetValidity.isGone = true
                        noTargetDetection
                    }
                // With at least one rule, builds the rule labels and redraws the rule at
                // currentSub, which is 0 on first load or the rule picked last.
                this.sublist?.subs?.apply {
                    if (this.isNotEmpty()) {
                        this@DeviceAlarmAreaIntrusionDetailActivity.subList = createMutableList(size)
                        val item = areaIntrusionInfoContent?.sublist?.subs?.get(currentSub)
                        showSmartAreaIntrusionView(item)
                    }
                }
                // channelId.toString() gives the text "null" when channelId is null.
                viewModel.queryAlarmSchedule(channelId.toString(), 5)
            }
        }
        // False dims the settings and makes them unclickable, including the title-bar save button.
        // True restores them only when isRetryData is true, and otherwise leaves them unchanged.
        viewModel.requestState.observe(this) {
            if (it == false) {
                //不可操作的，setting disable
                binding.llEnable.isClickable = false
                binding.tvRuleNum.isClickable = false
                binding.tvTargetValidityValue.isClickable = false
                binding.llCopyTo.isClickable = false
                binding.llAlarmTimeSchedule.isClickable = false
                binding.seekSensitivity.isEnabled = false
                binding.seekTimeThreshold.isEnabled = false

                binding.tvEnable.setTextColor(resources.getColor(R.color.gray_little))
                binding.tvRule.setTextColor(resources.getColor(R.color.gray_little))
                binding.tvSensitivity.setTextColor(resources.getColor(R.color.gray_little))
                binding.tvTimeThreshold.setTextColor(resources.getColor(R.color.gray_little))
                binding.tvTargetValidity.setTextColor(resources.getColor(R.color.gray_little))
                binding.tvTargetDetection.setTextColor(resources.getColor(R.color.gray_little))
                binding.tvAlarmTimeSchedule.setTextColor(resources.getColor(R.color.gray_little))
                binding.tvCopyTo.setTextColor(resources.getColor(R.color.gray_little))
                binding.ivBycyenableState.alpha = 0.5f
                binding.ivVehcenableState.alpha = 0.5f
                binding.ivPedsenableState.alpha = 0.5f
                binding.ivRuleArrow.alpha = 0.5f
                binding.ivTargetValidityArrow.alpha = 0.5f
                binding.ivTimeScheduleArrow.alpha = 0.5f
                binding.ivCopyToArrow.alpha = 0.5f
                mTitleBar.rightImageButton?.alpha = 0.5f
                mTitleBar.rightImageButton?.isClickable = false


            } else {
                if (viewModel.isRetryData.value == true) {
                    //可以操作的，setting enable
                    binding.llEnable.isClickable = true
                    binding.tvRuleNum.isClickable = true
                    binding.tvTargetValidityValue.isClickable = true
                    binding.llCopyTo.isClickable = true
                    binding.llAlarmTimeSchedule.isClickable = true
                    binding.seekSensitivity.isEnabled = true
                    binding.seekTimeThreshold.isEnabled = true
                    binding.tvEnable.setTextColor(resources.getColor(R.color.public_text))
                    binding.tvRule.setTextColor(resources.getColor(R.color.public_text))
                    binding.tvSensitivity.setTextColor(resources.getColor(R.color.public_text))
                    binding.tvTimeThreshold.setTextColor(resources.getColor(R.color.public_text))
                    binding.tvTargetValidity.setTextColor(resources.getColor(R.color.public_text))
                    binding.tvTargetDetection.setTextColor(resources.getColor(R.color.public_text))
                    binding.tvAlarmTimeSchedule.setTextColor(resources.getColor(R.color.public_text))
                    binding.tvCopyTo.setTextColor(resources.getColor(R.color.public_text))
                    binding.ivBycyenableState.alpha = 1.0f
                    binding.ivVehcenableState.alpha = 1.0f
                    binding.ivPedsenableState.alpha = 1.0f
                    binding.ivRuleArrow.alpha = 1.0f
                    binding.ivTargetValidityArrow.alpha = 1.0f
                    binding.ivTimeScheduleArrow.alpha = 1.0f
                    binding.ivCopyToArrow.alpha = 1.0f
                    mTitleBar.rightImageButton?.alpha = 1.0f
                    mTitleBar.rightImageButton?.isClickable = true
                }
            }
        }
        // Closes the copy popup if it is open, then finishes with result 213 and refreshDate as
        // the "result" extra.
        viewModel.hidePopWindow.observe(this) {
            copyToPopupWindow?.apply {
                if (this.isShowing) this.dismiss()
            }
            intent.putExtra("result", viewModel.refreshDate.value)
            setResult(213, intent)
            finish()//调用父类方法
        }
        // Same finish as hidePopWindow, without touching the popup.
        viewModel.finishActivityState.observe(this) {
            intent.putExtra("result", viewModel.refreshDate.value)
            setResult(213, intent)
            finish()//调用父类方法
        }
        return viewModel
    }
}
