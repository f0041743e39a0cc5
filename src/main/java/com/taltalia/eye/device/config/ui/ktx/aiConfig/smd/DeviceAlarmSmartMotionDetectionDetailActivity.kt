/*
 * Shows and edits the smart motion detection settings of one device channel, then saves them
 * through DeviceAlarmSmartMotionDetectionViewModel. initData reads the intent extras and asks the
 * view model for the channel's config. The motionDetectionInfoState observer in startObserve
 * stores the result in areaIntrusionInfoContent, sets icons and row visibility from device and
 * config flags, and arms the save button. Click handlers, seek bars and three bottom popups
 * (copy-to channels, rule index, target validity) edit that object in place until it is saved.
 * Results from launched screens trigger reloads, and the requestState, hidePopWindow and
 * finishActivityState observers grey out controls or close the screen with result code 213.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.smd

import com.taltalia.common.base.setClickEvent
import android.annotation.SuppressLint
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
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmSmartMotionDetailBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.model.DeviceAlarmMotionDetection
import com.taltalia.eye.device.config.ui.ktx.aiConfig.ConvertValidityDataUtil
import com.taltalia.eye.device.config.ui.ktx.aiConfig.ItemInfoAdapter
import com.taltalia.eye.device.config.ui.ktx.aiConfig.actions.DeviceAlarmActionsDetailActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardPlanVActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.DeviceSmartMotionAlarmRegionSettingActivity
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
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmSmartMotionDetectionDetailActivity :
    BaseDeviceVMActivity<DeviceActivityAlarmSmartMotionDetailBinding>(),
    DeviceAlarmSmartMotionDetectionContract.View {
    /**
     * Koin supplies the view model; it is also returned by getBaseViewModel and startObserve, so
     * the base class and this screen share one instance.
     */
    private val viewModel by viewModel<DeviceAlarmSmartMotionDetectionViewModel>()

    /**
     * Only ever holds 0 here; initData posts it to mPosition1 on the view model.
     */
    private var mPosition: Int = 0

    /**
     * Read from the "push_channel_id" extra and turned into an Int with toInt wherever it is used,
     * so it must hold a decimal integer or those calls throw NumberFormatException.
     */
    internal var channelId: String? = null
    internal var uId: String? = null
    internal var device: Device? = null
    /**
     * Zero-based rule index for the rule popup; the list shows it one higher, so index 0 is shown
     * as "1".
     */
    private var currentSub: Int = 0
    /**
     * Config last delivered by motionDetectionInfoState; null until the first non-null emission,
     * and it is the object the save button sends back.
     */
    var areaIntrusionInfoContent: QvAlarmMotionDetectionVInfo? = null

    /**
     * Channel count from the "device_channel_list" extra, default 1; together with the device
     * flags it decides whether the copy-to row is hidden.
     */
    internal var deviceChannelSize: Int = 1
    /**
     * Passed as "intent_alarm_type" to the guard plan screen.
     */
    internal var alarmType = "alarm_motion_detection"
    /**
     * Choices for the rule popup, rebuilt as "1".."4" each time the rule number is tapped.
     */
    private var subList: List<String> = emptyList()

    /**
     * Built once and reused by showPopView, while the rule and target validity popups below are
     * rebuilt on every open.
     */
    private var copyToPopupWindow: BaseBottomPopupWindow? = null
    private var rulePopupWindow: BaseBottomPopupWindow? = null
    private var targetValidityPopupWindow: BaseBottomPopupWindow? = null

    /**
     * Created on the first call to setCopyAdapter; later calls only push the current copyInfoList
     * into it.
     */
    private var mCopyAdapter: CopyViewAdapter? = null

    /**
     * One row per copy target as (label, state): row 0 is the "all" row, and the current channel
     * is stored with the text "null" so the select-all toggle in setCopyAdapter skips it; other
     * rows hold "true" or "false".
     */
    var copyInfoList = mutableListOf<Pair<String, String>>()

    /**
     * Result 203 comes back from the guard plan screen and result 214 from another launched
     * screen; both are acted on only when their boolean extra is true, and other codes are
     * ignored.
     */
    internal val myActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 203) {
                if (result.data?.getBooleanExtra("result", false) == true) {
                    // Reloads the schedule with the view model's own alarmPlanchannelNo rather
                    // than channelId, and passes 3 as the second argument, as the observer below
                    // does.
                    viewModel.queryAlarmSchedule(viewModel.alarmPlanchannelNo, 3)
                }
            } else if (result.resultCode == 214) {
                if (result.data?.getBooleanExtra("isSave", false) == true) {
                    channelId?.let {
                        // When offline, the load state is set to -997 and the channel and type are
                        // recorded first; the reload call below still runs, because this branch
                        // has no early return.
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            viewModel.setLoadRet(-997)
                            viewModel.channelNo1 = it.toInt()
                            viewModel.currentType.postValue(viewModel.SMART_MOTION_DETECTION_TYPE)
                        }
                        viewModel.getDeviceSmartMotionDetection(
                            it.toInt(),
                            viewModel.SMART_MOTION_DETECTION_TYPE
                        )
                    }
                }
            }
        }

    /**
     * The base activity inflates the layout through this binding.
     */
    override fun getViewBinding() = DeviceActivityAlarmSmartMotionDetailBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * Runs the startup steps in order: read extras, resolve the Device, hide the copy-to row if
     * needed, request the config, then hide the save button and build the copy list.
     */
    override fun initData() {
        viewModel.mPosition1.postValue(mPosition)
        uId = intent.getStringExtra("intent_device_uid")
        channelId = intent.getStringExtra("push_channel_id")
        // DeviceManager looks the device up by the uid extra; every later device?. check treats a
        // missing device as having none of its flags.
        device = DeviceManager.getDevice(uId)
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        // Hides copy-to for devices with isFishDevice true, or for a single channel where
        // isSubShareDevice is exactly false; with one channel and isSubShareDevice null the whole
        // condition is false and the row stays visible.
        if (device?.isFishDevice == true || (deviceChannelSize == 1 && device?.isSubShareDevice == false)) {
            binding.llCopyTo.visibility = View.GONE
            binding.vCutLineCopyTo.visibility = View.GONE
        }
        // With no channel extra nothing is requested, and the screen only gets the save-button
        // hiding and the copy list.
        if (null != channelId) {
            // Offline start records the -997 load state, the channel and the type, then returns
            // early, so setRightImageButtonVisible(false) and requestData are skipped and
            // copyInfoList stays at its initial empty list.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                viewModel.setLoadRet(-997)
                viewModel.channelNo1 = channelId?.toInt()!!
                viewModel.currentType.postValue(viewModel.SMART_MOTION_DETECTION_TYPE)
                return
            }
            channelId?.toInt()?.let {
                viewModel.getDeviceSmartMotionDetection(
                    it,
                    viewModel.SMART_MOTION_DETECTION_TYPE
                )
            }
        }
        // Hides the save button until the first config arrives; the motionDetectionInfoState
        // observer shows it again.
        setRightImageButtonVisible(false)
        // Must run after channelId is set, since it marks the current channel's row with "null".
        requestData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9346_Hon_SMD))

        binding.run {
            // One handler serves all eight views listed here; the views wired separately below
            // (region setting, linked actions and the two seek bars) are not part of it.
            setClickEvent(
                arrayOf(
                    llEnable, tvRuleNum, tvTargetValidityValue, ivVehcenableState, ivPedsenableState,
                    ivBycyenableState, llAlarmTimeSchedule, llCopyTo
                )
            ) { view ->
                val boolean : Boolean
                when (view.id) {
                    R.id.ll_enable -> {
                        // Does nothing until motionDetectionInfoState has set
                        // areaIntrusionInfoContent.
                        areaIntrusionInfoContent?.isEnabled = areaIntrusionInfoContent?.isEnabled != true
                        if (areaIntrusionInfoContent?.isEnabled == true){
                            ivEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                        }else{
                            ivEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }
                    }
                    R.id.tv_rule_num -> {
                        // The rule count is fixed at four here, whatever the device reports.
                        subList = createMutableList(4)
                        // Needs a loaded config with a non-null currentRuleIndex; a tap before the
                        // first config arrives, or with that index null, throws at the !!
                        // operators.
                        currentSub = areaIntrusionInfoContent!!.currentRuleIndex!!
                        showRuleView()
                    }
                    R.id.tv_targetValidity_value -> {
                        showTargetValidityView()
                    }
                    // The same pattern runs for all three target icons: switchEnable must allow
                    // the change, then a value of 1 becomes 0 and any other value, including null,
                    // becomes 1, with the icon set to match. For example, vehcenable null is set
                    // to 1 and the on icon is shown.
                    R.id.iv_vehcenable_state -> {
                        boolean = switchEnable("vehcsmd")
                        if (boolean) {
                            when (areaIntrusionInfoContent?.vehcenable) {
                                1 -> {
                                    areaIntrusionInfoContent?.vehcenable = 0
                                    ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_off)
                                }
                                else -> {
                                    areaIntrusionInfoContent?.vehcenable = 1
                                    ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_on)
                                }
                            }
                        }
                    }
                    R.id.iv_pedsenable_state -> {
                        boolean = switchEnable("pedssmd")
                        if (boolean) {
                            when (areaIntrusionInfoContent?.pedsEnable) {
                                1 -> {
                                    areaIntrusionInfoContent?.pedsEnable = 0
                                    ivPedsenableState.setImageResource(R.drawable.icon_human_state_off)
                                }
                                else -> {
                                    areaIntrusionInfoContent?.pedsEnable = 1
                                    ivPedsenableState.setImageResource(R.drawable.icon_human_state_on)
                                }
                            }
                        }
                    }
                    R.id.iv_bycyenable_state -> {
                        boolean = switchEnable("bycysmd")
                        if (boolean) {
                            when (areaIntrusionInfoContent?.bycyenable) {
                                1 -> {
                                    areaIntrusionInfoContent?.bycyenable = 0
                                    ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_off)
                                }
                                else -> {
                                    areaIntrusionInfoContent?.bycyenable = 1
                                    ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_on)
                                }
                            }
                        }
                    }
                    // Opens the guard plan screen through myActivityLauncher so that its 203
                    // result can trigger a schedule reload; weekPlusList is the view model's
                    // current program list as an array, or null if none is loaded yet.
                    R.id.ll_alarm_time_schedule -> {
                        val intent = Intent(this@DeviceAlarmSmartMotionDetectionDetailActivity, DeviceAlarmGuardPlanVActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("push_channel_id", channelId)
                        intent.putExtra("device_channel_list", deviceChannelSize)
                        intent.putExtra("intent_alarm_type", alarmType)
                        intent.putExtra("weekPlusList", viewModel.getQvDeviceAlarmProgramInfo().value?.toTypedArray())
                        intent.putExtra("isCopy", false)
                        myActivityLauncher.launch(intent)
                    }
                    R.id.ll_copyTo -> {
                        showPopView()
                    }
                }
            }

            // Sensitivity
            seekSensitivity.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
                // Only user drags write back, so the programmatic progress set in
                // showSmartAreaIntrusionView does not overwrite the config. The !! means a drag
                // before the config loads throws.
                override fun onProgressChanged(seekBar: SeekBar?,progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        tvSensitivityNum.text = progress.toString()
                        // If the device reports smdex as 1 and objsens is present, the value
                        // goes into objsens. Otherwise it goes into the plain
                        // sensitivity field.
                        if (device?.smdex == 1
                            && areaIntrusionInfoContent?.objsens != null){
                            areaIntrusionInfoContent!!.objsens = progress
                        } else areaIntrusionInfoContent!!.sensitivity = progress
                    }
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
            // Time threshold
            seekTimeThreshold.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
                // Only the label changes; the chosen value is not written into
                // areaIntrusionInfoContent in this listener.
                override fun onProgressChanged(seekBar: SeekBar?,progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Each step is 5, except that step 0 is shown as 2: progress 3 gives 15,
                        // progress 0 gives 2.
                        var time = progress * 5
                        if (seekTimeThreshold.progress == 0)time =2
                        tvTimeThresholdNum.text = root.context.getString(R.string.K9342_Hon_OverFormat, time)
                    }
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
            // Region setting
            llRegionSetting.setOnClickListener{
                // The region screen is opened only when online and when the shared
                // DeviceAlarmMotionDetection holder has a config, which the observer stores only
                // when regionDataList is non-null.
                if (NetworkUtils.isNetworkAvailable(App.instances)){
                    if (DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo == null){
                        showMessage(R.string.K9446_RegionSetSupport)
                        return@setOnClickListener
                    }
                    val intent = Intent(this@DeviceAlarmSmartMotionDetectionDetailActivity, DeviceSmartMotionAlarmRegionSettingActivity::class.java)
                    intent.putExtra("intent_device_uid",uId)
                    intent.putExtra("push_channel_id",channelId)
                    startActivity(intent)
                } else showMessage(R.string.key_general_network_unavailable)
            }

            // Linked actions
            llActionsSetting.setOnClickListener{
                // Unlike the guard plan launch, this passes the alarm type as the Int 1, not the
                // alarmType string, and it starts without a result callback.
                val intent = Intent(this@DeviceAlarmSmartMotionDetectionDetailActivity,DeviceAlarmActionsDetailActivity::class.java)
                intent.putExtra("intent_device_uid",uId)
                intent.putExtra("push_channel_id",channelId)
                intent.putExtra("intent_alarm_type", 1)
                startActivity(intent)
            }
        }
    }

    /**
     * Forces portrait each time the screen comes back to the front, in case it returns in another
     * orientation.
     */
    override fun onResume() {
        super.onResume()
        if (!ScreenUtils.isPortrait(this)) {
            ScreenUtils.setPortrait(this)
        }
    }

    /**
     * Rebuilds copyInfoList from the view model's effective user channels. For example, channels
     * 1, 2 and 3 with channelId "2" give [(all, "false"), ("1","false"), ("2","null"),
     * ("3","false")].
     */
    private fun requestData() {
        copyInfoList = mutableListOf()
        copyInfoList.add(0, Pair(getString(R.string.key_alarm_all), "false"))
        viewModel.getEffectiveUserChannel().forEach {
            if (it.channelNo == channelId?.toInt()) {
                copyInfoList.add(Pair(it.channelNo.toString(), "null"))
            } else {
                copyInfoList.add(Pair(it.channelNo.toString(), "false"))
            }
        }
    }

    /**
     * First call: creates the adapter with a select-all callback and attaches it with a vertical
     * layout. Later calls only refresh it with copyInfoList.
     */
    private fun setCopyAdapter(rvMain: RecyclerView) {
        if (mCopyAdapter == null) {
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                // The callback flips the whole list based on row 0's state, read once before the
                // loop; an empty list gives "", which counts as not "true".
                val flag = copyInfoList.firstOrNull()?.second ?: ""
                for (i in copyInfoList.indices) {
                    // Rows marked "null" (the current channel) are never changed, while row 0
                    // itself is flipped along with the rest. For example, flag "false" sets every
                    // other row to "true", and the next call sets them all back to "false".
                    if (copyInfoList[i].second != "null") {
                        if (flag == "true") {
                            copyInfoList[i] = Pair(copyInfoList[i].first, "false")
                        } else {
                            copyInfoList[i] = Pair(copyInfoList[i].first, "true")
                        }
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            }
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            rvMain.layoutManager = layoutManager
            rvMain.adapter = mCopyAdapter
            mCopyAdapter?.setStatusArray(copyInfoList)
        } else {
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
    }


    /**
     * Reuses the existing popup and refreshes its adapter first, so changes made to copyInfoList
     * since the last open are shown; the first call builds the window, whose content view calls
     * setCopyAdapter.
     */
    internal fun showPopView() {
        if (copyToPopupWindow != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            copyToPopupWindow?.show()
        } else {
            copyToPopupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createCopyListView()
                }
            }
            copyToPopupWindow?.show()
        }
    }

    /**
     * Builds a new window on each call, and it reads subList and currentSub at that moment, so the
     * rule click handler sets both before calling this.
     */
    internal fun showRuleView() {
        rulePopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createRuleListView()
            }
        }
        rulePopupWindow?.show()
    }

    /**
     * Fills the sensitivity and target validity rows from a config, and does nothing for null. It
     * is called from the observer and again after a rule is picked.
     */
    @SuppressLint("SetTextI18n")
    private fun showSmartAreaIntrusionView(infoContent: QvAlarmMotionDetectionVInfo?) {
        if (null != infoContent) {
            binding.run {
                // Uses objsens with range 1..100 only when the device reports smdex 1 and the
                // config has objsens; otherwise it uses sensitivity with range 1..6. For example,
                // smdex 1 with objsens 60 shows 60 on a 1..100 bar.
                if (infoContent.objsens != null && device?.smdex != null && device?.smdex == 1) {
                    llSensitivity.visibility = View.VISIBLE
                    vCutLine.visibility = View.VISIBLE
                    tvSensitivityNum.text = infoContent.objsens.toString()
                    seekSensitivity.progress = infoContent.objsens.toInt()
                    seekSensitivity.max = 100
                    seekSensitivity.min = 1
                } else {
                    llSensitivity.visibility = View.VISIBLE
                    vCutLine.visibility = View.VISIBLE
                    tvSensitivityNum.text = infoContent.sensitivity.toString()
                    seekSensitivity.progress = infoContent.sensitivity
                    seekSensitivity.max = 6
                    seekSensitivity.min = 1
                }

                // The row is shown only when objvalid exists and its sup text is non-empty; the
                // label shows ConvertValidityDataUtil's rendering of objvalid.value.
                llTargetValidity.visibility = if (infoContent.objvalid != null && !TextUtils.isEmpty(infoContent.objvalid.sup)) {
                    tvTargetValidityValue.text =
                        ConvertValidityDataUtil.showLocalValidity(mContext, infoContent.objvalid.value)
                    lineTargetValidity.visibility = View.VISIBLE
                    View.VISIBLE
                } else {
                    View.GONE
                }

            }
        }
    }

    /**
     * Registers the four observers on the shared view model and returns it to the base class.
     */
    override fun startObserve(): KtxBaseViewModel {
        return viewModel.apply {
            motionDetectionInfoState.observe(this@DeviceAlarmSmartMotionDetectionDetailActivity) { infoContent ->

                setRightImageButtonVisible(true)
                setRightBtn(R.drawable.publico_selector_save) {
                    // Saving needs a network connection, a numeric channelId and a loaded config;
                    // when offline the view model shows the message instead.
                    if (QvNetUtil.isNetworkConnected(mContext)) {
                        channelId?.toInt()?.let { channelId ->
                            areaIntrusionInfoContent?.let {
                                viewModel.setDeviceSmartMotionDetection(
                                    channelId,
                                    areaIntrusionInfoContent!!
                                )
                            }
                        }
                    } else viewModel.showMessage(R.string.key_network_unavailable)
                }

                // A null emission leaves the stored config and all rows unchanged.
                infoContent?.also {
                    areaIntrusionInfoContent = it
                    if (it.isEnabled == true) {
                        binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                    } else binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_off)

                    // Capability comes from two sources. When the device is not flagged
                    // isIpcDevice, isMultiIpcForCategory or isFishDevice, the config's pedsallow
                    // decides; otherwise the device's pedssmd does. For the config path, null
                    // hides the icon, true dims it to 0.3 and makes it unclickable without
                    // changing its image, and false shows the enable state and makes it clickable.
                    if (device?.isIpcDevice != true
                        && device?.isMultiIpcForCategory != true
                        && device?.isFishDevice != true) {
                        binding.ivPedsenableState.visibility = if (it.pedsallow == null) View.GONE else {
                            if (it.pedsallow == true) {
                                binding.ivPedsenableState.isClickable = false
                                binding.ivPedsenableState.alpha = 0.3f
                            } else {
                                if (it.pedsEnable == 1) {
                                    binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_on)
                                } else {
                                    binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_off)
                                }
                                binding.ivPedsenableState.isClickable = true
                                binding.ivPedsenableState.alpha = 1f
                            }
                            View.VISIBLE
                        }
                    } else {
                        // For flagged devices, pedssmd null or 0 hides the icon, and any other
                        // value shows the current pedsEnable state; clickability and alpha are not
                        // touched in this branch.
                        binding.ivPedsenableState.visibility = if (device?.pedssmd == null){
                            View.GONE
                        } else if (device?.pedssmd == null || device?.pedssmd == 0) View.GONE else {
                            if (it.pedsEnable == 1) {
                                binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_on)
                            } else {
                                binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_off)
                            }
                            View.VISIBLE
                        }
                    }

                    // Same rules as the pedsallow block, applied to vehcallow and vehcenable.
                    if (device?.isIpcDevice != true
                        && device?.isMultiIpcForCategory != true
                        && device?.isFishDevice != true){

                        binding.ivVehcenableState.visibility = if (it.vehcallow == null) View.GONE else{// Decide whether to show
                            if (it.vehcallow != true){
                                if (it.vehcenable == 1){
                                    binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_on)
                                } else{
                                    binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_off)
                                }
                                binding.ivVehcenableState.alpha = 1f
                                binding.ivVehcenableState.isClickable = true                            }else{
                                binding.ivVehcenableState.alpha = 0.3f
                                binding.ivVehcenableState.isClickable = false
                            }
                            View.VISIBLE
                        }
                    } else {
                        // In this branch the vehicle icon is set from the vehicle capability
                        // flag.
                        binding.ivVehcenableState.visibility = if (device?.vehcsmd == null || device?.vehcsmd == 0) {
                            View.GONE
                        } else {
                            if (it.vehcenable == 1){
                                binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_on)
                            } else{
                                binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_off)
                            }
                            View.VISIBLE
                        }
                    }

                    // Same rules again for bycyallow and bycyenable, with the device's bycysmd
                    // used for flagged devices.
                    if (device?.isIpcDevice != true
                        && device?.isMultiIpcForCategory != true
                        && device?.isFishDevice != true) {
                        binding.ivBycyenableState.visibility = if (it.bycyallow == null) View.GONE else{// Decide whether to show
                            if (it.bycyallow == true) {
                                binding.ivBycyenableState.alpha = 0.3f
                                binding.ivBycyenableState.isClickable = false
                            } else {
                                if (it.bycyenable == 1){
                                    binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_on)
                                } else{
                                    binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_off)
                                }
                                binding.ivBycyenableState.alpha = 1f
                                binding.ivBycyenableState.isClickable = true
                            }
                            View.VISIBLE

                        }
                    } else {
                        binding.ivBycyenableState.visibility = if (device?.bycysmd == null) View.GONE else {
                            if (device?.bycysmd == null || device?.bycysmd == 0) View.GONE else{// Decide whether to show
                                if (it.bycyenable == 1){
                                    binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_on)
                                } else{
                                    binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_off)
                                }
                                View.VISIBLE
                            }
                        }
                    }

                    // For non-flagged devices the target detection row is hidden only when all
                    // three allow flags are null, which also hides the target validity divider.
                    // For flagged devices it is hidden only when all three device flags are null,
                    // so flags of 0 still leave the row visible.
                    if (device?.isIpcDevice != true
                        && device?.isMultiIpcForCategory != true
                        && device?.isFishDevice != true) {
                        binding.llTargetDetection.visibility = if (it.vehcallow == null &&
                            it.bycyallow == null &&
                            it.pedsallow == null) {
                            binding.llTargetDetection.visibility = View.GONE
                            binding.lineTargetValidity.visibility = View.GONE
                            View.GONE
                        } else View.VISIBLE
                    } else {
                        binding.llTargetDetection.visibility = if (device?.vehcsmd == null &&
                            device?.bycysmd == null &&
                            device?.pedssmd == null) View.GONE else View.VISIBLE
                    }


                    // Fills in the sensitivity and validity rows, then publishes the config to the
                    // shared holder that the region setting screen reads, but only when it carries
                    // region data.
                    showSmartAreaIntrusionView(it)
                    if (it.regionDataList != null) {
                        DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo = it
                        binding.llRegionSetting.visibility = View.VISIBLE
                        binding.vRegionBottom.visibility = View.VISIBLE
                    } else {
                        binding.llRegionSetting.visibility = View.GONE
                        binding.vRegionBottom.visibility = View.GONE
                    }
                    // Loads the alarm schedule for this channel each time a non-null config
                    // arrives.
                    viewModel.queryAlarmSchedule(channelId.toString(), 3)
                }
            }
            // false disables and greys the main controls and the save button. true restores them
            // only when isRetryData is true, so in other cases the screen keeps its current state.
            requestState.observe(this@DeviceAlarmSmartMotionDetectionDetailActivity) {
                binding.apply {
                    if (it == false) {
                        llEnable.isClickable = false
                        tvRuleNum.isClickable = false
                        tvTargetValidityValue.isClickable = false
                        llCopyTo.isClickable = false
                        llAlarmTimeSchedule.isClickable = false
                        seekSensitivity.isEnabled = false
                        seekTimeThreshold.isEnabled = false

                        tvEnable.setTextColor(resources.getColor(R.color.gray_little))
                        tvRule.setTextColor(resources.getColor(R.color.gray_little))
                        tvSensitivity.setTextColor(resources.getColor(R.color.gray_little))
                        tvTimeThreshold.setTextColor(resources.getColor(R.color.gray_little))
                        tvTargetValidity.setTextColor(resources.getColor(R.color.gray_little))
                        tvTargetDetection.setTextColor(resources.getColor(R.color.gray_little))
                        tvAlarmTimeSchedule.setTextColor(resources.getColor(R.color.gray_little))
                        tvCopyTo.setTextColor(resources.getColor(R.color.gray_little))
                        // The three target icons only change alpha here, so their clickability
                        // stays as the config observer left it; on restore they go to alpha 1 even
                        // if the observer had dimmed them to 0.3.
                        ivBycyenableState.alpha = 0.5f
                        ivVehcenableState.alpha = 0.5f
                        ivPedsenableState.alpha = 0.5f
                        ivRuleArrow.alpha = 0.5f
                        ivTargetValidityArrow.alpha = 0.5f
                        ivTimeScheduleArrow.alpha = 0.5f
                        ivCopyToArrow.alpha = 0.5f
                        mTitleBar.rightImageButton?.alpha = 0.5f
                        mTitleBar.rightImageButton?.isClickable = false

                    } else {
                        if (viewModel.isRetryData.value == true) {
                            llEnable.isClickable = true
                            tvRuleNum.isClickable = true
                            tvTargetValidityValue.isClickable = true
                            llCopyTo.isClickable = true
                            llAlarmTimeSchedule.isClickable = true
                            seekSensitivity.isEnabled = true
                            seekTimeThreshold.isEnabled = true

                            tvEnable.setTextColor(resources.getColor(R.color.public_text))
                            tvRule.setTextColor(resources.getColor(R.color.public_text))
                            tvSensitivity.setTextColor(resources.getColor(R.color.public_text))
                            tvTimeThreshold.setTextColor(resources.getColor(R.color.public_text))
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
            // Fires after a copy completes in the view model: closes the copy popup if it is open,
            // then returns refreshDate under "result" with code 213 and closes the screen.
            hidePopWindow.observe(this@DeviceAlarmSmartMotionDetectionDetailActivity) {
                copyToPopupWindow?.apply {
                    if (isShowing) dismiss()
                }
                intent.putExtra("result", viewModel.refreshDate.value)
                setResult(213, intent)
                finish()
            }
            // Same exit as hidePopWindow, without the popup dismissal.
            finishActivityState.observe(this@DeviceAlarmSmartMotionDetectionDetailActivity){
                intent.putExtra("result", viewModel.refreshDate.value)
                setResult(213, intent)
                finish()
            }
        }
    }

    /**
     * Decides whether the toggle for type ("vehcsmd", "bycysmd" or "pedssmd") may change, using
     * the other two targets: each must be unavailable or currently 0. For non-flagged devices a
     * target counts as available only when its allow flag is exactly false. For flagged devices it
     * counts as available only when its device flag equals 1. For example, pedsallow false with
     * pedsEnable 1 blocks the vehcsmd toggle. Unknown types return false.
     */
    fun switchEnable(type: String): Boolean {
        if (device?.isIpcDevice != true
            && device?.isMultiIpcForCategory != true
            && device?.isFishDevice != true) {
            when (type) {
                "vehcsmd" -> {
                    val pedsSwitchEnable: Boolean =
                        if (areaIntrusionInfoContent?.pedsallow != false) true else areaIntrusionInfoContent?.pedsEnable == 0
                    val bycySwitchEnable: Boolean =
                        if (areaIntrusionInfoContent?.bycyallow != false) true else areaIntrusionInfoContent?.bycyenable == 0
                    return pedsSwitchEnable && bycySwitchEnable
                }

                "bycysmd" -> {
                    val pedsSwitchEnable: Boolean =
                        if (areaIntrusionInfoContent?.pedsallow != false) true else areaIntrusionInfoContent?.pedsEnable == 0
                    val vehcSwitchEnable: Boolean =
                        if (areaIntrusionInfoContent?.vehcallow != false) true else areaIntrusionInfoContent?.vehcenable == 0
                    return pedsSwitchEnable && vehcSwitchEnable
                }

                "pedssmd" -> {
                    val bycySwitchEnable: Boolean =
                        if (areaIntrusionInfoContent?.bycyallow != false) true else areaIntrusionInfoContent?.bycyenable == 0
                    val vehcSwitchEnable: Boolean =
                        if (areaIntrusionInfoContent?.vehcallow != false) true else areaIntrusionInfoContent?.vehcenable == 0
                    return bycySwitchEnable && vehcSwitchEnable
                }

                else -> {
                    return false
                }
            }
        }
        // Reached only for devices flagged isIpcDevice, isMultiIpcForCategory or isFishDevice.
        when (type) {
            "vehcsmd" -> {
                val pedsSwitchEnable: Boolean =
                    if (device?.pedssmd != 1) true else areaIntrusionInfoContent?.pedsEnable == 0
                val bycySwitchEnable: Boolean =
                    if (device?.bycysmd != 1) true else areaIntrusionInfoContent?.bycyenable == 0
                return pedsSwitchEnable && bycySwitchEnable
            }

            "bycysmd" -> {
                val pedsSwitchEnable: Boolean =
                    if (device?.pedssmd != 1) true else areaIntrusionInfoContent?.pedsEnable == 0
                val vehcSwitchEnable: Boolean =
                    if (device?.vehcsmd != 1) true else areaIntrusionInfoContent?.vehcenable == 0
                return pedsSwitchEnable && vehcSwitchEnable
            }

            "pedssmd" -> {
                val bycySwitchEnable: Boolean =
                    if (device?.bycysmd != 1) true else areaIntrusionInfoContent?.bycyenable == 0
                val vehcSwitchEnable: Boolean =
                    if (device?.vehcsmd != 1) true else areaIntrusionInfoContent?.vehcenable == 0
                return bycySwitchEnable && vehcSwitchEnable
            }

            else -> {
                return false
            }
        }
    }


    /**
     * Like showRuleView, this builds a fresh window each time, so the list reflects the current
     * objvalid.
     */
    internal fun showTargetValidityView() {
        targetValidityPopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createTargetValidityListView()
            }
        }
        targetValidityPopupWindow?.show()
    }

    /**
     * The save button sends the whole copyInfoList, including the "all" row and the current
     * channel's "null" row, to copyChannel when online.
     */
    fun createCopyListView(): View {
        val binding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        val rvMain = binding.rvMain
        setCopyAdapter(rvMain)
        binding.btSave.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                showMessage(R.string.key_general_network_unavailable)
            } else {
                viewModel.copyChannel(copyInfoList)
            }
        }

        return binding.root
    }

    /**
     * Returns the numbers 1..count as strings, for example 4 gives ["1","2","3","4"]; a count of 0
     * or less gives an empty list.
     */
    fun createMutableList(count: Int): List<String> {
        val list: MutableList<String> = ArrayList(count)
        for (i in 1..count) {
            list.add(i.toString())  // 添加从1到count的元素
        }
        return list
    }

    /**
     * The selection is shown as currentSub + 1. A tap turns the chosen label back into a
     * zero-based index and checks it against the list size, so tapping "3" stores 2 in currentSub
     * and in the config's currentRuleIndex.
     */
    fun createRuleListView(): View {
        val binding = DcDialogAlarmAreaIntrusionLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        binding.ivClose.setOnClickListener { rulePopupWindow?.dismiss() }
        binding.tvTitle.text = resources.getString(R.string.K9348_Hon_Rule)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        val adapter = ItemInfoAdapter()
        binding.rvList.adapter = adapter
        adapter.setNewData(subList)
        adapter.setSelectItem((currentSub +1).toString())
        adapter.setOnItemClickListener { adapter, _, position ->
            val str = adapter.data[position] as String
            val index = str.toInt() - 1
            if (index >= 0 && index < adapter.data.size) {
                currentSub = index
                areaIntrusionInfoContent?.currentRuleIndex = index
            }
            // Runs after every tap, even when the index check fails, and then closes the popup.
            showSmartAreaIntrusionView(areaIntrusionInfoContent)
           rulePopupWindow?.dismiss()
        }
        return binding.root
    }

    /**
     * The choices are the config's sup text split on commas, so "1,3,5" gives three rows; a
     * missing objvalid or sup passes null to the adapter. A pick updates the label and sets value
     * on the objvalid captured when the list was built.
     */
    fun createTargetValidityListView(): View {
        val binding = DcDialogAlarmAreaIntrusionLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        binding.tvTitle.text = resources.getString(R.string.K9350_Hon_TargetValidity)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        val adapter = ItemInfoAdapter()
        binding.rvList.adapter = adapter
        val objvalidSelate = areaIntrusionInfoContent?.objvalid
        val supListStr = objvalidSelate?.sup
        val currentSelect = objvalidSelate?.value
        val supList: List<String>? = supListStr?.split(",")
        adapter.setNewData(supList)
        if (currentSelect != null) adapter.setSelectItem(currentSelect)
        binding.ivClose.setOnClickListener { targetValidityPopupWindow?.dismiss() }
        adapter.setOnItemClickListener { adapter, _, position ->
            val str = adapter.data[position] as String
            // The local popup binding hides the activity's binding, so the activity instance is
            // named here to reach tvTargetValidityValue.
            this@DeviceAlarmSmartMotionDetectionDetailActivity.binding.apply {
                tvTargetValidityValue.text =
                    ConvertValidityDataUtil.showLocalValidity(mContext, str)
                objvalidSelate?.apply { value = str }
            }
            targetValidityPopupWindow?.dismiss()
        }

        return binding.root
    }

}
