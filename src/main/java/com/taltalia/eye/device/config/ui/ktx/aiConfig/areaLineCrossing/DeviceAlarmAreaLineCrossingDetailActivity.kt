/*
 * Shows and edits one channel's line-crossing smart-alarm settings, then sends them back to the
 * device through the view model. initData reads the device uid and channel from the intent and
 * asks the view model to load the settings, or marks the load as failed when offline. startObserve
 * receives the loaded content, keeps it in areaLineCrossingInfoContent and binds it to the views.
 * Every click handler, popup and seek bar then changes that one object in place, and nothing is
 * sent until the title-bar save button is tapped. Rule, direction, sensitivity and target validity
 * always act on the sub-rule at currentSub, which showSmartAreaLineCrossingView sets. The "copy
 * to" popup works on copyInfoList, which requestData builds from the user's channels.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDialogAlarmAreaIntrusionLayoutBinding
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmAreaLineCrossingDetailBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.aiConfig.ConvertValidityDataUtil
import com.taltalia.eye.device.config.ui.ktx.aiConfig.ItemInfoAdapter
import com.taltalia.eye.device.config.ui.ktx.aiConfig.actions.DeviceAlarmActionsDetailActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardPlanVActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.areaSetting.SubListBean
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.CopyViewAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The activity keeps no copy of the settings apart from areaLineCrossingInfoContent. Edits made
 * here are lost if the screen closes before save, and a reload replaces them with the device's
 * values.
 */
class DeviceAlarmAreaLineCrossingDetailActivity : BaseDeviceVMActivity<DeviceActivityAlarmAreaLineCrossingDetailBinding>(), DeviceAlarmAreaLineCrossContract.View {
    /**
     * The view model comes from Koin. getBaseViewModel returns the same instance, so the base
     * activity and this class share its LiveData and load state.
     */
    private val viewModel by viewModel<DeviceAlarmAreaLineCrossingViewModel>()
    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }
    /**
     * Nothing in this class reassigns it, so initData always posts 0 to mPosition1.
     */
    private var mPosition = 0
    /**
     * setCopyAdapter creates this once, on the first build of the copy popup, and reuses it after
     * that.
     */
    private var mCopyAdapter: CopyViewAdapter? = null

    override fun getViewBinding() = DeviceActivityAlarmAreaLineCrossingDetailBinding.inflate(layoutInflater)

    /**
     * Stays non-null after the first show, so the copy popup, its view and its adapter are reused
     * for the life of the activity.
     */
    private var copyToPopupWindow: BaseBottomPopupWindow? = null
    private var device: Device? = null
    /**
     * Channel number as a string from the intent. It is converted with toInt each time it goes to
     * the view model. When it is null, initData requests no data at all.
     */
    internal var channelId: String? = null
    internal var uId: String? = null
    /**
     * Zero-based index into sublist.subs, worked out as subid - 1. For example, a sub with subid 3
     * gives currentSub 2, which the rule picker then shows as the selected label "3".
     */
    internal var currentSub = 0
    /**
     * When this is 1 and the device is not a sub-share device, initData hides the copy-to row.
     */
    internal var deviceChannelSize = 1
    internal var alarmType = "alarm_linecrossing"
    /**
     * The rule picker and the direction picker share this field, and each show reassigns it. A
     * close or select handler always dismisses the popup that was created last.
     */
    private lateinit var rulePopupWindow: BaseBottomPopupWindow
    private lateinit var targetValidityPopupWindow: BaseBottomPopupWindow
    /**
     * Stays null until the first response arrives. Every toggle checks it first, so taps made
     * before the load do nothing.
     */
    var areaLineCrossingInfoContent: AlarmSmartAreaLineCrossingContent? = null
    /**
     * Rule labels "1".."n", rebuilt from the number of subs on each response.
     */
    private var subList: List<String> = emptyList()
    /**
     * Direction choices in display form, converted from the comma-separated option.direction
     * string sent by the device.
     */
    private var directionList: List<String> = emptyList()
    /**
     * Each pair holds a label and a state: "true", "false" or "null". Index 0 is always the "all"
     * row, and "null" marks the channel currently being edited.
     */
    var copyInfoList: MutableList<Pair<String, String>> = mutableListOf<Pair<String, String>>()


    /**
     * Receives results from the guard plan screen and from the area setting screen, both started
     * from initView.
     */
    private val myActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Result code 203 with a true "result" extra re-queries the alarm schedule for the
            // view model's alarmPlanchannelNo.
            if (it.resultCode == 203) {
                if (it.data?.getBooleanExtra("result", false) == true) {
                    viewModel.queryAlarmSchedule(
                        viewModel.alarmPlanchannelNo,
                        6
                    )
                }
            } else if (it.resultCode == 214) {
                // Result code 214 with a true "isSave" extra reloads the settings. When offline,
                // it first records the failed load and current type, then still calls the load.
                if (it.data?.getBooleanExtra("isSave", false) == true) {
                    channelId?.let {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            viewModel.setLoadRet(-997)
                            viewModel.channelNo1 = channelId!!.toInt()
                            viewModel.currentType.postValue(viewModel.AREA_LINE_CROSSING_TYPE)
                        }

                        viewModel.getDeviceSmartAreaLineCrossing(
                                channelId!!.toInt(),
                        viewModel.AREA_LINE_CROSSING_TYPE
                        )
                    }
                }
            }
        }

    /**
     * Runs the device checks before the load, so the copy-to row is already hidden when the first
     * response binds the views.
     */
    override fun initData() {
        viewModel.mPosition1.postValue(mPosition)
        uId = intent.getStringExtra("intent_device_uid")
        channelId = intent.getStringExtra("push_channel_id")
        device = DeviceManager.getDevice(uId)
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        // The copy-to row is hidden for fish devices, and for single-channel devices that are not
        // sub-shared.
        device?.let { device ->
            if (device.isFishDevice() ||
                (deviceChannelSize == 1 && !device.isSubShareDevice)
            ) {
                binding.llCopyTo.visibility = View.GONE
                binding.vCutLineCopyTo.visibility = View.GONE
            }
        }
        // When offline, this returns early. That skips hiding the save button and skips
        // requestData, so copyInfoList stays empty.
        channelId?.let {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                viewModel.setLoadRet(-997)
                viewModel.channelNo1 = channelId!!.toInt()
                viewModel.currentType.postValue(viewModel.AREA_LINE_CROSSING_TYPE)
                return
            }

            viewModel.getDeviceSmartAreaLineCrossing(
                    channelId!!.toInt(),
                    viewModel.AREA_LINE_CROSSING_TYPE
            )
        }

        // The save button stays hidden until a response arrives, because the
        // areaLineCrossingRespLiveData observer shows it and sets its action.
        setRightImageButtonVisible(false)
        requestData()
    }

    /**
     * Builds one-based labels as strings. For example, capacity 3 gives ["1","2","3"], and
     * capacity 0 gives an empty list.
     */
    fun createMutableList(capacity: Int): List<String> {
        val list: MutableList<String> = ArrayList(capacity)
        repeat(capacity) { index ->
            list.add((index + 1).toString())
        }
        return list
    }

    /**
     * Wires every row through one shared click handler. The seek bar and the actions row get their
     * own listeners.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_linecross))
        with(binding) {
            setClickEvent(
                llRule,
                llTargetValidity,
                llDirection,
                llEnable,
                ivVehcenableState,
                ivPedsenableState,
                ivBycyenableState,
                llAlarmTimeSchedule,
                llDirection,
                llCopyTo,
                llAreaSetting
            ) {
                // `it` is the clicked view, matched by identity against the binding's views.
                when (it) {
                    // Flips the master switch on the content object and shows the icon for the new
                    // value. For example, enabled false becomes true and shows the "on" image.
                    llEnable -> {
                        if (areaLineCrossingInfoContent != null) {
                            val enabled = areaLineCrossingInfoContent!!.enabled
                            areaLineCrossingInfoContent!!.enabled = !enabled
                            if (!enabled) {
                                binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                            } else {
                                binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                            }
                        }
                    }

                    llRule -> {
                        showRuleView()
                    }

                    llTargetValidity -> {
                        showTargetValidityView()
                    }

                    llDirection -> {
                        showDirectionView()
                    }

                    // Any vehcenable value other than 1 becomes 1, and 1 becomes 0. The icon is
                    // then chosen from the value just written. The two toggles below follow the
                    // same pattern.
                    ivVehcenableState -> {
                        if (areaLineCrossingInfoContent != null) {
                            if (areaLineCrossingInfoContent!!.vehcenable == 1) {
                                areaLineCrossingInfoContent!!.vehcenable = 0
                            } else {
                                areaLineCrossingInfoContent!!.vehcenable = 1
                            }

                            if (areaLineCrossingInfoContent!!.vehcenable == 1) {
                                binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_on)
                            } else {
                                binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_off)
                            }
                        }
                    }

                    ivPedsenableState -> {
                        if (areaLineCrossingInfoContent != null) {
                            if (areaLineCrossingInfoContent!!.pedsenable == 1) {
                                areaLineCrossingInfoContent!!.pedsenable = 0
                            } else {
                                areaLineCrossingInfoContent!!.pedsenable = 1
                            }

                            if (areaLineCrossingInfoContent!!.pedsenable == 1) {
                                binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_on)
                            } else {
                                binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_off)
                            }
                        }
                    }

                    ivBycyenableState -> {
                        if (areaLineCrossingInfoContent != null) {
                            if (areaLineCrossingInfoContent!!.bycyenable == 1) {
                                areaLineCrossingInfoContent!!.bycyenable = 0
                            } else {
                                areaLineCrossingInfoContent!!.bycyenable = 1
                            }

                            if (areaLineCrossingInfoContent!!.bycyenable == 1) {
                                binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_on)
                            } else {
                                binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_off)
                            }
                        }
                    }
                    // Opens the guard plan screen with this channel, alarm type and channel count,
                    // plus position type 5. Its result comes back through myActivityLauncher.
                    llAlarmTimeSchedule -> {
                        val intent = Intent(
                                this@DeviceAlarmAreaLineCrossingDetailActivity,
                                DeviceAlarmGuardPlanVActivity::class.java
                        )
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("push_channel_id", channelId)
                        intent.putExtra("intent_alarm_type", alarmType)
                        intent.putExtra("device_channel_list", deviceChannelSize)
                        intent.putExtra(
                                "intent_position_type",
                            5
                        )
                        myActivityLauncher.launch(intent)
                    }

                    llCopyTo -> {
                        showPopView()
                    }

                    // Opens the area editor with an empty point list, the whole settings object
                    // and currentSub as "index". A result of 214 triggers a reload.
                    llAreaSetting -> {
                        val alarmAreaBaseInfo = SubListBean()
                        alarmAreaBaseInfo.pointLists = ArrayList()
                        val intent = Intent(
                                this@DeviceAlarmAreaLineCrossingDetailActivity,
                                DeviceAlarmAreaSettingLinecrossingActivity::class.java
                        )
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("intent_alarm_area_setting", alarmAreaBaseInfo)
                        intent.putExtra("push_channel_id", channelId)
                        intent.putExtra("intent_alarm_type", alarmType)
                        intent.putExtra(
                                "intent_device_type",
                            4
                        )
                        intent.putExtra(
                                "intent_alarm_area_setting_info",
                                areaLineCrossingInfoContent
                        )
                        intent.putExtra("index", currentSub)
                        myActivityLauncher.launch(intent)
                    }
                }
            }

            // Writes progress into the current sub. This also fires when
            // showSmartAreaLineCrossingView sets progress from code, which writes the same value
            // back.
            seekSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    binding.tvSensitivityNum.text = progress.toString()
                    areaLineCrossingInfoContent?.sublist?.subs?.get(currentSub)?.sensitivity = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
            // Starts the actions screen without a result, passing alarm type 2.
            llActionsSetting.setOnClickListener {
                val intent = Intent(
                        this@DeviceAlarmAreaLineCrossingDetailActivity,
                    DeviceAlarmActionsDetailActivity::class.java
                )
                intent.putExtra("intent_device_uid", uId)
                intent.putExtra("push_channel_id", channelId)
                intent.putExtra("intent_alarm_type", 2)
                startActivity(intent)
            }
        }
    }

    /**
     * Builds a new popup on every tap, so the list always reflects the current subList and
     * currentSub.
     */
    private fun showRuleView() {
        rulePopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createRuleListView()
            }
        }
        rulePopupWindow.show()
    }

    /**
     * Rows are the subList labels, and the row for currentSub is preselected. Picking a row
     * switches the whole screen to that sub-rule.
     */
    fun createRuleListView(): View {
        val binding = DcDialogAlarmAreaIntrusionLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        binding.ivClose.setOnClickListener {
            rulePopupWindow.dismiss()
        }
        binding.tvTitle.text = resources.getString(R.string.K9348_Hon_Rule)
        binding.rvList.layoutManager = LinearLayoutManager(this@DeviceAlarmAreaLineCrossingDetailActivity)
        val adapter = ItemInfoAdapter()
        binding.rvList.adapter = adapter
        adapter.setNewData(subList)
        adapter.setSelectItem((currentSub + 1).toString())
        adapter.setOnItemClickListener { adapter, view, position ->
            var index: Int = (adapter.data[position] as String).toInt() - 1
            if (index < 0) {
                index = 0
            } else if (index > adapter.data.size){
                index = adapter.data.size
            }
            // showSmartAreaLineCrossingView updates currentSub from the chosen sub, so later edits
            // go to that sub-rule.
            val sub = areaLineCrossingInfoContent?.sublist?.subs?.get(index)
            showSmartAreaLineCrossingView(sub)
            rulePopupWindow.dismiss()
        }
        return binding.root
    }

    /**
     * The first call creates the adapter, its layout manager and its status array. Later calls
     * only refresh the data.
     */
    private fun setCopyAdapter(mBinding: RecyclerView) {
        if (mCopyAdapter == null) {
            // Toggle-all callback. It reads the state of the "all" row, then sets every entry not
            // marked "null" to the opposite of that state, including the "all" row itself. For
            // example, [all:false, 1:null, 2:false, 3:true] becomes [all:true, 1:null, 2:true,
            // 3:true].
            mCopyAdapter = CopyViewAdapter(copyInfoList, {
                var currentStatus = ""
                val size = copyInfoList.size
                for (i in 0 until size) {
                    if (i == 0) {
                        currentStatus = copyInfoList[i].second
                    }
                    if (copyInfoList[i].second != "null"){
                        copyInfoList[i] = if (currentStatus == "true") {
                            Pair(copyInfoList[i].first, "false")
                        } else {
                            Pair(copyInfoList[i].first, "true")
                        }
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            })
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            mBinding.layoutManager = layoutManager
            mBinding.adapter = mCopyAdapter
            mCopyAdapter?.setStatusArray(copyInfoList)
        } else {
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
    }

    /**
     * Rebuilds the list from scratch. The "all" row goes in first at index 0, and each channel row
     * follows in the order the view model returns them.
     */
    private fun requestData() {
        copyInfoList = mutableListOf()
        copyInfoList.add(
            0, Pair(getString(R.string.key_alarm_all), "false")
        )

        // Only the view model's effective user channels are listed. Each row is labelled with its
        // channel number.
        val allChannel = viewModel.getEffectiveUserChannel()
        for (index in allChannel.indices) {
            val channelNo = allChannel[index].channelNo
            // the current channel is marked "null" and is skipped when toggling
            if (channelId != null && channelNo == channelId!!.toInt()) {
                copyInfoList.add(
                    Pair(
                        channelNo.toString(), "null"
                    )
                )
            } else {
                copyInfoList.add(
                    Pair(
                        channelNo.toString(), "false"
                    )
                )
            }
        }

    }

    /**
     * Reuses the existing popup and just refreshes the adapter, so selections made earlier in the
     * session are kept.
     */
    private fun showPopView() {
        if (copyToPopupWindow != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            copyToPopupWindow!!.show()
            return
        }
        copyToPopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createCopyListView()
            }
        }
        copyToPopupWindow!!.show()
    }

    /**
     * Save checks the network, then passes the whole list to copyChannel. The popup is closed
     * later by the hidePopWindow observer, not here.
     */
    fun createCopyListView(): View {
        val binding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        setCopyAdapter(binding.rvMain)
        binding.btSave.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            viewModel.copyChannel(copyInfoList)

        }
        return binding.root
    }

    /**
     * Stores this popup in rulePopupWindow, so the direction list's close handler dismisses it.
     */
    private fun showDirectionView() {
        rulePopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createDirectionListView()
            }
        }
        rulePopupWindow.show()
    }

    /**
     * Rows are the display strings from directionList. The current sub's direction is shown in
     * display form so it matches a row.
     */
    fun createDirectionListView(): View {
        val binding = DcDialogAlarmAreaIntrusionLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        binding.ivClose.setOnClickListener {
            rulePopupWindow.dismiss()
        }
        binding.tvTitle.text = resources.getString(R.string.K9500_Direction)
        binding.rvList.layoutManager = LinearLayoutManager(this@DeviceAlarmAreaLineCrossingDetailActivity)
        val adapter = ItemInfoAdapter()
        binding.rvList.adapter = adapter
        adapter.setNewData(directionList)
        areaLineCrossingInfoContent?.sublist?.subs?.get(currentSub)?.let { sub ->
            adapter.setSelectItem(showAppDirectionStrings(sub.direction))
        }
        // Stores the server form of the chosen label in the current sub and shows the label. For
        // example, "A -> B" is stored as "a2b".
        adapter.setOnItemClickListener { adapter, view, position ->
            val direction = adapter.data[position] as String
            val sub = areaLineCrossingInfoContent?.sublist?.subs?.get(currentSub)
            if (sub != null) {
                sub.direction = appConvertServerDirectionStrings(direction)
            }
            this@DeviceAlarmAreaLineCrossingDetailActivity.binding.tvDirectionValue.text = direction

            rulePopupWindow.dismiss()
        }
        return binding.root
    }

    /**
     * Builds a new popup on every tap so the options follow the current sub-rule.
     */
    private fun showTargetValidityView() {
        targetValidityPopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createTargetValidityListView()
            }
        }
        targetValidityPopupWindow.show()
    }

    /**
     * Options come from the current sub's objvalid.sup, split on commas, so "x,y" gives two rows.
     * The row equal to objvalid.value is preselected.
     */
    fun createTargetValidityListView(): View {
        val binding = DcDialogAlarmAreaIntrusionLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        binding.tvTitle.text = resources.getString(R.string.K9350_Hon_TargetValidity)
        binding.rvList.layoutManager = LinearLayoutManager(this@DeviceAlarmAreaLineCrossingDetailActivity)
        val adapter = ItemInfoAdapter()
        binding.rvList.adapter = adapter
        val objvalid = areaLineCrossingInfoContent?.sublist?.subs?.get(currentSub)?.objvalid
        val sup: String? = objvalid?.sup
        val value: String? = objvalid?.value
        adapter.setNewData(sup?.split(","))
        if (value != null) {
            adapter.setSelectItem(value)
        }
        binding.ivClose.setOnClickListener {
            targetValidityPopupWindow.dismiss()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val selected = adapter.data[position] as String
            this@DeviceAlarmAreaLineCrossingDetailActivity.binding.tvTargetValidityValue.text = ConvertValidityDataUtil.showLocalValidity(mContext, selected)
            // objvalid is captured when the view is built. The selection is written into that
            // object, which belongs to the sub that was current at that moment.
            if (objvalid != null) objvalid.value = selected

            targetValidityPopupWindow.dismiss()
        }
        return binding.root
    }

    /**
     * Maps the three server direction codes to arrow labels and leaves any other string unchanged.
     * For example, ["a2b","x"] gives ["A -> B","x"].
     */
    fun directionConvertAppStrings(input: List<String>): List<String> {
        val converted = mutableListOf<String>()
        for (dir in input) {
            var item = dir
            if ("a-b" == item) {
                item = "A <-> B"
            } else if ("a2b" == item) {
                item = "A -> B"
            } else if ("b2a" == item) {
                item = "A <- B"
            }
            converted.add(item)
        }

        return converted
    }

    /**
     * Reverses the mapping, so the three codes round-trip exactly. Any other label is returned as
     * it is.
     */
    fun appConvertServerDirectionStrings(str: String): String {
        var direction = str
        if ("A <-> B" == direction) {
            direction = "a-b"
        } else if ("A -> B" == direction) {
            direction = "a2b"
        } else if ("A <- B" == direction) {
            direction = "b2a"
        }

        return direction
    }

    /**
     * A null sub is ignored. Otherwise this sets currentSub and fills every per-rule view from the
     * chosen sub.
     */
    private fun showSmartAreaLineCrossingView(sub: AlarmSmartAreaLineCrossingContent.Sub?) {
        if (sub != null) {
            currentSub = sub.subid - 1

            with(binding) {
                tvRuleNum.text = sub.subid.toString()
                tvSensitivityNum.text = sub.sensitivity.toString()
                seekSensitivity.progress = sub.sensitivity
                tvDirectionValue.text = showAppDirectionStrings(sub.direction)
                seekSensitivity.max = 100
                seekSensitivity.min = 1

                // The target validity row is shown only when the sub has objvalid with a non-empty
                // sup. Otherwise the row is hidden.
                if (sub.objvalid != null && !TextUtils.isEmpty(sub.objvalid.sup)) {
                    tvTargetValidityValue.text = ConvertValidityDataUtil.showLocalValidity(mContext, sub.objvalid.value)   //有效目标判断
                    lineTargetValidity.visibility = View.VISIBLE
                    llTargetValidity.visibility = View.VISIBLE
                } else {
                    llTargetValidity.visibility = View.GONE
                }
            }


        }
    }

    /**
     * Converts a single string with the same mapping as directionConvertAppStrings. For example,
     * "b2a" gives "A <- B".
     */
    fun showAppDirectionStrings(str: String): String {
        var direction = str
        if ("a-b" == direction) {
            direction = "A <-> B"
        } else if ("a2b" == direction) {
            direction = "A -> B"
        } else if ("b2a" == direction) {
            direction = "A <- B"
        }
        return direction
    }

    /**
     * Registers observers on the shared view model and returns it to the base class.
     */
    override fun startObserve(): KtxBaseViewModel? {
        with(viewModel) {
            // Each response shows the save button again and resets its action before any null
            // check. So even a null response leaves a working save button.
            areaLineCrossingRespLiveData.observe(this@DeviceAlarmAreaLineCrossingDetailActivity) {
                setRightImageButtonVisible(true)
                // The handler reads areaLineCrossingInfoContent only when tapped, so it sends
                // every edit made since the last load.
                setRightBtn(R.drawable.publico_selector_save) {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setRightBtn
                    }
                    channelId?.let { channelId ->
                        areaLineCrossingInfoContent?.let {
                            viewModel.setDeviceSmartAreaLineCrossing(
                                channelId.toInt(), it
                            )
                        }
                    }
                }

                // A null response leaves the earlier content and views as they were.
                if (it != null) {
                    this@DeviceAlarmAreaLineCrossingDetailActivity.areaLineCrossingInfoContent = it

                    //总开关
                    if (it.enabled) {
                        binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                    } else {
                        binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                    }

                    //人
                    if (device?.isIpcDevice == true || device?.isMultiIpcForCategory == true || device?.isFishDevice == true) {
                        binding.ivPedsenableState.visibility = device?.pedssmd?.let { SMD ->
                            if (SMD == 0) {
                                View.GONE
                            } else {
                                if (it.pedsenable == 1) {
                                    binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_on)
                                } else {
                                    binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_off)
                                }
                                View.VISIBLE
                            }
                        } ?: View.GONE
                    } else {
                        binding.ivPedsenableState.visibility = it.pedsallow?.let { allow ->
                            if (allow) {
                                binding.ivPedsenableState.isClickable = false
                                binding.ivPedsenableState.alpha = 0.3f
                            } else {
                                if (it.pedsenable == 1) {
                                    binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_on)
                                } else {
                                    binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_off)
                                }
                                binding.ivPedsenableState.isClickable = true
                                binding.ivPedsenableState.alpha = 1f
                            }
                            View.VISIBLE
                        } ?: View.GONE
                    }

                    //机动车
                    if (device?.isIpcDevice == true || device?.isMultiIpcForCategory == true || device?.isFishDevice == true) {
                        binding.ivVehcenableState.visibility =
                            if (device?.vehcsmd == null || device?.vehcsmd == 0) {
                                View.GONE
                            } else {
                                if (it.vehcenable == 1) {
                                    binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_on)
                                } else {
                                    binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_off)
                                }
                                View.VISIBLE
                            }
                    } else {
                        binding.ivVehcenableState.visibility = it.vehcallow?.let { allow ->
                            if (allow) {
                                binding.ivVehcenableState.alpha = 0.3f
                                binding.ivVehcenableState.isClickable = false
                            } else {
                                if (it.vehcenable == 1) {
                                    binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_on)
                                } else {
                                    binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_off)
                                }
                                binding.ivVehcenableState.alpha = 1f
                                binding.ivVehcenableState.isClickable = true
                            }
                            View.VISIBLE
                        } ?: View.GONE
                    }

                    //非机动车
                    if (device?.isIpcDevice == true || device?.isMultiIpcForCategory == true || device?.isFishDevice == true) {
                        binding.ivBycyenableState.visibility =
                            if (device?.bycysmd == null || device?.bycysmd == 0) {
                                View.GONE
                            } else {
                                if (it.bycyenable == 1) {
                                    binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_on)
                                } else {
                                    binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_off)
                                }
                                View.VISIBLE
                            }
                    } else {
                        binding.ivBycyenableState.visibility = it.bycyallow?.let { allow ->
                            if (allow) {
                                binding.ivBycyenableState.alpha = 0.3f
                                binding.ivBycyenableState.isClickable = false
                            } else {
                                if (it.bycyenable == 1) {
                                    binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_on)
                                } else {
                                    binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_off)
                                }
                                binding.ivBycyenableState.isClickable = true
                                binding.ivBycyenableState.alpha = 1f

                            }
                            View.VISIBLE
                        } ?: View.GONE
                    }

                    //目标判断
                    binding.llTargetDetection.visibility = if (device?.isIpcDevice == true || device?.isMultiIpcForCategory == true || device?.isFishDevice == true) {
                        if ((device?.vehcsmd ?: 0) != 0 || (device?.bycysmd ?: 0) != 0 || (device?.pedssmd ?: 0) != 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } else {
                        if ( it.vehcallow != null || it.bycyallow != null || it.pedsallow != null) {
                            View.VISIBLE
                        } else {
                            binding.lineTargetValidity.visibility = View.GONE
                            View.GONE
                        }
                    }


                    // currentSub is not reset here, so a reload after an area edit shows the same
                    // sub-rule that was selected before.
                    it.sublist?.let { sublist ->
                        sublist.subs?.let { subsList ->
                            if (subsList.isNotEmpty()) {
                                subList = createMutableList(it.sublist.subs.size)
                                showSmartAreaLineCrossingView(it.sublist.subs[currentSub])
                            }
                        }

                    }

                    // An empty or missing direction option leaves directionList as it was.
                    it.option?.let { option ->
                        if (!TextUtils.isEmpty(option.direction)) {
                            val split = option.direction.split(",")
                            directionList = directionConvertAppStrings(split)
                        }
                    }

                    // Every response also re-queries the alarm schedule for this channel, with the
                    // same 6 used in the launcher result.
                    viewModel.queryAlarmSchedule(
                        channelId.toString(),
                        6
                    )

                }

            }

            // A false request state disables and greys out every control, including the save
            // button. A true state restores them only when isRetryData is true, and resets that
            // flag first so the restore runs once per retry.
            requestState.observe(this@DeviceAlarmAreaLineCrossingDetailActivity) { request ->
                if (request == false) {
                    with(binding) {
                        llEnable.isClickable = false
                        tvRuleNum.isClickable = false
                        tvTargetValidityValue.isClickable = false
                        llCopyTo.isClickable = false
                        llAlarmTimeSchedule.isClickable = false
                        llRule.isClickable = false
                        llTargetValidity.isClickable = false
                        llDirection.isClickable = false
                        ivBycyenableState.isClickable = false
                        ivVehcenableState.isClickable = false
                        ivPedsenableState.isClickable = false

                        seekSensitivity.isEnabled = false

                        tvEnable.setTextColor(resources.getColor(R.color.gray_little))
                        tvRule.setTextColor(resources.getColor(R.color.gray_little))
                        tvSensitivity.setTextColor(resources.getColor(R.color.gray_little))
                        tvTargetValidity.setTextColor(resources.getColor(R.color.gray_little))
                        tvTargetDetection.setTextColor(resources.getColor(R.color.gray_little))
                        tvAlarmTimeSchedule.setTextColor(resources.getColor(R.color.gray_little))
                        tvCopyTo.setTextColor(resources.getColor(R.color.gray_little))

                        ivBycyenableState.alpha = 0.5f
                        ivVehcenableState.alpha = 0.5f
                        ivPedsenableState.alpha = 0.5f
                        ivRuleArrow.alpha = 0.5f
                        ivTargetValidityArrow.alpha = 0.5f
                        ivTimeScheduleArrow.alpha = 0.5f
                        ivCopyToArrow.alpha = 0.5f
                        mTitleBar.rightImageButton?.alpha = 0.5f
                        mTitleBar.rightImageButton?.isClickable = false

                    }
                } else {
                    if (viewModel.isRetryData.value == true) {
                        viewModel.isRetryData.postValue(false)
                        with(binding) {
                            llEnable.isClickable = true
                            tvRuleNum.isClickable = true
                            tvTargetValidityValue.isClickable = true
                            llCopyTo.isClickable = true
                            llAlarmTimeSchedule.isClickable = true
                            llRule.isClickable = true
                            llTargetValidity.isClickable = true
                            llDirection.isClickable = true
                            // A toggle its allow flag greyed out on a non-IPC device stays unclickable.
                            val ipcType = device?.isIpcDevice == true || device?.isMultiIpcForCategory == true || device?.isFishDevice == true
                            ivBycyenableState.isClickable = ipcType || areaLineCrossingInfoContent?.bycyallow != true
                            ivVehcenableState.isClickable = ipcType || areaLineCrossingInfoContent?.vehcallow != true
                            ivPedsenableState.isClickable = ipcType || areaLineCrossingInfoContent?.pedsallow != true

                            seekSensitivity.isEnabled = true

                            tvEnable.setTextColor(resources.getColor(R.color.public_text))
                            tvRule.setTextColor(resources.getColor(R.color.public_text))
                            tvSensitivity.setTextColor(resources.getColor(R.color.public_text))
                            tvTargetValidity.setTextColor(resources.getColor(R.color.public_text))
                            tvTargetDetection.setTextColor(resources.getColor(R.color.public_text))
                            tvAlarmTimeSchedule.setTextColor(resources.getColor(R.color.public_text))
                            tvCopyTo.setTextColor(resources.getColor(R.color.public_text))

                            ivBycyenableState.alpha = 1f
                            ivVehcenableState.alpha = 1f
                            ivPedsenableState.alpha = 1f
                            ivRuleArrow.alpha = 1f
                            ivTargetValidityArrow.alpha = 1f
                            ivTimeScheduleArrow.alpha = 1f
                            ivCopyToArrow.alpha = 1f
                            mTitleBar.rightImageButton?.alpha = 1f
                            mTitleBar.rightImageButton?.isClickable = true

                        }
                    }
                }
            }

            // Dismisses the copy popup if it is open. Then returns result 213 with the view
            // model's refreshDate in the "result" extra, and closes the screen.
            hidePopWindow.observe(this@DeviceAlarmAreaLineCrossingDetailActivity) {
                if (copyToPopupWindow != null && copyToPopupWindow!!.isShowing) {
                    copyToPopupWindow!!.dismiss()
                }
                intent.putExtra("result", refreshDate.value as Serializable?)
                setResult(213, intent)
                finish()
            }

            // Returns the same 213 result and refreshDate extra as hidePopWindow, but without
            // touching the popup.
            finishActivityState.observe(this@DeviceAlarmAreaLineCrossingDetailActivity) {
                intent.putExtra("result", refreshDate.value as Serializable?)
                setResult(213, intent)
                finish()
            }
        }
        return viewModel
    }
}
