/*
 * Shows and edits one alarm kind for one device channel: motion detection, video loss, video blind
 * or alarm input, picked by the intent position read in initData. initData sets the title and
 * sends the first queries through the Koin view model. startObserve feeds that model's LiveData
 * back into the switch, sensitivity bar, type row and copy row. disableState sets alarmType, which
 * later clicks branch on. Picking a channel re-queries it and resets copyInfoList, the shared pair
 * list that backs the copy popup and is sent by copyChannel. The guard plan screen opens for a
 * result that can trigger a schedule re-query.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import com.taltalia.common.base.setClickEvent
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigDetailVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.databinding.PopupSelectDeviceTypeViewBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.SelectChannelAdapter
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardPlanVActivity
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.CopyViewAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmConfigDetailVActivity : BaseDeviceVMActivity<DeviceActivityAlarmConfigDetailVBinding>(),
    DeviceAlarmConfigDetailVContract.View {

    /**
     * The same instance is returned from startObserve and getBaseViewModel, so the base activity
     * and this screen observe one set of LiveData.
     */
    private val viewModel by viewModel<DeviceAlarmConfigDetailVViewModel>()
    /**
     * Intent position type; it selects the title, the initial queries, the schedule type code used
     * after the plan screen returns, and it is passed to copyChannel.
     */
    var mPosition = 0
    /**
     * Device uid from the intent; used for DeviceManager lookups and forwarded to the guard plan
     * screen.
     */
    var uId: String? = null
    private var device: Device? = null
    /**
     * Channel count from the intent, default 1. For position 3 it is replaced by the alarm input
     * list size before the plan screen opens. A value of 1 hides the copy row for devices that are
     * not sub-share devices.
     */
    var deviceChannelSize = 1
    /**
     * Last progress index from the sensitivity bar, -1 until the user touches it; it is sent as-is
     * with every enable or input-type change.
     */
    var mSensitivity: Int = -1
    var alarmType = "alarm_video_lost" //"alarm_video_shelter" 遮挡,"alarm_motion_detection" 移动侦测,"alarm_input" 报警输入,"alarm_video_lost" 视频丢失
    /**
     * Gates the confirm dialog on the mutex enable path. It starts true, is recomputed from the
     * smart plan response, and is cleared after the user confirms once.
     */
    var isShowDialog = true
    private var mCopyAdapter: CopyViewAdapter? = null
    /**
     * Copy popup, built on the first showPopView and reused afterwards; hidePopWindow dismisses
     * only this popup.
     */
    private var popupWindow: BaseBottomPopupWindow? = null
    /**
     * Copy targets: index 0 is the select-all entry, the rest are channel numbers paired with
     * "true", "false" or "null". "null" marks the current channel, which no toggle changes.
     */
    var copyInfoList = mutableListOf<Pair<String, String>>()

    /**
     * Reassigned on each showDeviceTypePopWindow so the row listeners built inside it can dismiss
     * the popup that is open; reading it before the first show would throw.
     */
    private lateinit var deviceTypePopWindow: BaseBottomPopupWindow

    /**
     * Reassigned on each showSelectChannelPopWindow so the adapter callback and cancel button
     * dismiss the popup currently shown.
     */
    private lateinit var selectChannelPopWindow: BaseBottomPopupWindow

    /** 启动activity*/
    val myActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only result code 203 with a true "result" extra re-reads the schedule; a missing intent
        // or extra counts as unchanged.
        if (it.resultCode == 203) {
            val intent: Intent? = it.data
            val ischange: Boolean = intent?.getBooleanExtra("result", false) ?: false

            // Schedule type code by position: 0 uses 3, 1 uses 1, 2 uses 2, 3 uses 4. Codes 1, 2
            // and 4 match those initData and the channel picker send for the same alarm kinds.
            when (mPosition) {
                0 -> if (ischange) {
                    viewModel.queryAlarmSchedule(
                        viewModel.alarmPlanchannelNo,
                        3
                    )
                }

                1 -> if (ischange) {
                    viewModel.queryAlarmSchedule(
                        viewModel.alarmPlanchannelNo,
                        1
                    )
                }

                2 -> if (ischange) {
                    viewModel.queryAlarmSchedule(
                        viewModel.alarmPlanchannelNo,
                        2
                    )
                }

                3 -> if (ischange) {
                    viewModel.queryAlarmSchedule(
                        viewModel.alarmPlanchannelNo,
                        4
                    )
                }
            }
        }
    }

    override fun getViewBinding(): DeviceActivityAlarmConfigDetailVBinding =
        DeviceActivityAlarmConfigDetailVBinding.inflate(layoutInflater)


    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            ovAlarmEnable.setName(R.string.taltalia_key_push_enable)
            ovAlarmInput.setName(R.string.key_device_type)
            // Six labels, so progress runs 0 to 5. Observers map a device sensitivity s of 1 or
            // more to progress s - 1, so sensitivity 4 shows as progress 3.
            val data = arrayListOf("1", "2", "3", "4", "5", "6")
            seekSensitivity.initData(data)
            // The progress is stored before the guards, so a later switch or input-type change
            // sends the last touched value even when this touch itself is not sent.
            seekSensitivity.setResponseOnTouch { progress, listener ->
                mSensitivity = progress
                if (!seekSensitivity.isClickable) return@setResponseOnTouch

                // 禁用状态下不处理
                val disableState = viewModel.disableState.value
                if (disableState != null && !disableState.first) return@setResponseOnTouch

                // Blind mode sends the full enable payload with the current switch state and the
                // channel parsed from the channel row. Motion detection sends only the
                // sensitivity, with the bar's listener. Other alarm types send nothing here.
                if (alarmType == "alarm_video_shelter") {
                    val switchStatus = ovAlarmEnable.getSwitchStatus()
                    viewModel.switchMotionDetectionEnable(
                        switchStatus,
                        mSensitivity,
                        binding.ovChannel.getNameEnd().toInt(),
                        alarmType,
                        ""
                    )
                } else if (alarmType == "alarm_motion_detection") {
                    viewModel.setMotionDetectionSensitivity(mSensitivity, listener)
                }
            }

            setClickEvent(
                ovChannel,
                ovAlarmEnable,
                ovAlarmPlan,
                ovAlarmInput,
                ovCopy
            ) { v ->
                when (v) {
                    ovChannel -> {
                        // Alarm input picks from the stored alarm input list and opens nothing
                        // while that list is null. Fisheye devices offer only the first channel;
                        // other devices offer the user's effective channels.
                        if (alarmType == "alarm_input") {
                            viewModel.getAlarmInputChannelList()
                                ?.let { showSelectChannelPopWindow(it) }
                        } else {
                            val device = DeviceManager.getDevice(uId)
                            if (device != null && device.isFishDevice) {
                                val list = arrayListOf(viewModel.getFirstChannel())
                                showSelectChannelPopWindow(list)
                            } else {
                                showSelectChannelPopWindow(viewModel.getEffectiveUserChannel())
                            }
                        }
                    }

                    ovAlarmEnable -> {
                        val motionDetectionVInfo =
                            viewModel.motionDetectionInfoState.value
                        // Mutex path, taken when the info reports supportmutex 1 and pedestrian or
                        // vehicle detection enabled. The edited info object is saved whole instead
                        // of going through switchMotionDetectionEnable.
                        if (motionDetectionVInfo?.supportmutex == 1 &&
                            ((motionDetectionVInfo.pedsEnable != null && motionDetectionVInfo.pedsEnable == 1) || (motionDetectionVInfo.vehcenable != null && motionDetectionVInfo.vehcenable == 1))
                        ) {
                            // The confirm dialog appears only when turning on (info currently
                            // disabled) and isShowDialog is still true; cancel leaves both the
                            // switch and the info untouched.
                            if (!motionDetectionVInfo.isEnabled && isShowDialog) {
                                val myDialog = MyDialog2(mContext)
                                myDialog.setMessage(R.string.key_enabling_motion_detection_tip)
                                myDialog.setPositiveClickListener(R.string.key_ok) {
                                    myDialog.dismiss()
                                    ovAlarmEnable.setSwitchStatus(ovAlarmEnable.getSwitchStatus().not())
                                    motionDetectionVInfo.isEnabled =
                                        ovAlarmEnable.getSwitchStatus()
                                    // Cleared so later toggles on this screen skip the dialog.
                                    isShowDialog = false
                                    viewModel.saveAlarmMotionDetectionContentSupportMutex(
                                        motionDetectionVInfo
                                    )
                                }
                                myDialog.setNegativeClickListener(R.string.key_cancel) {
                                    myDialog.dismiss()
                                }
                                myDialog.show()
                            } else {
                                ovAlarmEnable.setSwitchStatus(ovAlarmEnable.getSwitchStatus().not())
                                motionDetectionVInfo.isEnabled = ovAlarmEnable.getSwitchStatus()
                                viewModel.saveAlarmMotionDetectionContentSupportMutex(
                                    motionDetectionVInfo
                                )
                            }
                        } else {
                            // Plain path: flip the switch first, then send the new state with the
                            // stored sensitivity, the parsed channel and alarmType; the empty last
                            // argument carries no input type.
                            ovAlarmEnable.setSwitchStatus(ovAlarmEnable.getSwitchStatus().not())
                            val switchStatus = ovAlarmEnable.getSwitchStatus()
                            viewModel.switchMotionDetectionEnable(
                                switchStatus,
                                mSensitivity,
                                binding.ovChannel.getNameEnd().toInt(),
                                alarmType,
                                ""
                            )
                        }
                    }

                    ovAlarmPlan -> {
                        // For alarm input, the count sent to the plan screen is the alarm input
                        // list size; if that list is null, the intent value stays.
                        if (mPosition == 3) {
                            val list = viewModel.getAlarmInputChannelList()
                            if (list != null) {
                                deviceChannelSize = list.size
                            }
                        }
                        // The result comes back to myActivityLauncher, which decides whether to
                        // re-query the schedule.
                        myActivityLauncher.launch(
                            Intent(
                                this@DeviceAlarmConfigDetailVActivity,
                                DeviceAlarmGuardPlanVActivity::class.java
                            ).apply {
                                putExtra("intent_device_uid", uId)
                                putExtra("push_channel_id", binding.ovChannel.getNameEnd())
                                putExtra("intent_alarm_type", alarmType)
                                putExtra("device_channel_list", deviceChannelSize)
                                putExtra("intent_position_type", mPosition)
                            })
                    }

                    ovAlarmInput -> showDeviceTypePopWindow()
                    ovCopy -> showPopView()
                }
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.videoLostState.observe(this@DeviceAlarmConfigDetailVActivity) {
            // Supported channel: the switch mirrors the device and the enable and plan rows become
            // active. Only the unsupported branch touches the copy row.
            if (it.videolost != null) {
                binding.ovAlarmEnable.setSwitchStatus(it.videolost.isEnabled)
                binding.ovAlarmEnable.setClickable(true)
                binding.ovAlarmEnable.setNameColor(R.color.public_text)
                binding.ovAlarmPlan.setClickable(true)
                binding.ovAlarmPlan.setNameColor(R.color.public_text)
            } else {
                //不支持
                binding.ovAlarmEnable.setSwitchStatus(false)
                binding.ovAlarmEnable.setClickable(false)
                binding.ovAlarmEnable.setNameColor(R.color.gray_little)
                binding.ovAlarmPlan.setClickable(false)
                binding.ovAlarmPlan.setNameColor(R.color.gray_little)
                binding.ovCopy.setClickable(false)
                binding.ovCopy.setNameColor(R.color.gray_little)
            }
        }

        viewModel.videoShelterState.observe(
            this@DeviceAlarmConfigDetailVActivity,
            Observer { it ->
                if (it.videoshelter != null) {
                    binding.ovAlarmEnable.setSwitchStatus(it.videoshelter?.isEnabled ?: false)
                    // A null or zero sensitivity gives progress 0; otherwise progress is
                    // sensitivity - 1.
                    val progress =
                        if ((it.videoshelter?.sensitivity ?: 0) >= 1) (it.videoshelter?.sensitivity
                            ?: 0) - 1 else 0
                    binding.seekSensitivity.setProgress(progress)
                    binding.seekSensitivity.setClickable(true)
                    binding.ovAlarmEnable.setClickable(true)
                    binding.ovAlarmEnable.setNameColor(R.color.public_text)
                    binding.ovAlarmPlan.setClickable(true)
                    binding.ovAlarmPlan.setNameColor(R.color.public_text)
                    binding.tvSensitivity.setTextColor(resources.getColor(R.color.public_text))
                } else {
                    //不支持
                    binding.ovAlarmEnable.setSwitchStatus(false)
                    binding.tvSensitivity.setTextColor(resources.getColor(R.color.gray_little))
                    binding.seekSensitivity.setProgress(0)
                    binding.seekSensitivity.setClickable(false)
                    binding.ovAlarmEnable.setClickable(false)
                    binding.ovAlarmEnable.setNameColor(R.color.gray_little)
                    binding.ovAlarmPlan.setClickable(false)
                    binding.ovAlarmPlan.setNameColor(R.color.gray_little)
                    binding.ovCopy.setClickable(false)
                    binding.ovCopy.setNameColor(R.color.gray_little)
                }
            }
        )

        viewModel.motionDetectionInfoState.observe(
            this@DeviceAlarmConfigDetailVActivity,
            Observer {
                // showMotionDetectionView ignores null values, so a null emission leaves the view
                // unchanged.
                showMotionDetectionView(it)
            }
        )

        viewModel.alarmInputArr.observe(
            this@DeviceAlarmConfigDetailVActivity,
            Observer {
                // The first entry fills the switch and type row. Only a list whose first entry has
                // channelNo -1 is stored as the alarm input channel list; initData queries with
                // -1, while the channel picker queries a real channel number. requestData then
                // rebuilds the copy targets.
                showAlarmInputView(it[0])
                if (it[0].channelNo == -1) {
                    viewModel.setAlarmInputChannelList(it)
                }
                requestData()
            }
        )

        viewModel.disableState.observe(
            this@DeviceAlarmConfigDetailVActivity,
            Observer { it ->
                alarmType = it.second
                binding.apply {
                    ovAlarmEnable.setClickable(it.first)
                    cvSensitivity.setClickable(it.first)
                    ovAlarmPlan.setClickable(it.first)
                    seekSensitivity.setClickable(it.first)
                    ovCopy.setClickable(it.first)
                    ovAlarmPlan.setShowArrow(it.first)
                    ovCopy.setShowArrow(it.first)
                    if (it.first) {
                        ovAlarmEnable.setNameColor(R.color.white)
                        ovAlarmPlan.setNameColor(R.color.white)
                        tvSensitivity.setTextColor(Color.rgb(255, 255, 255))
                        ovAlarmInput.setNameColor(R.color.white)
                        ovAlarmInput.setEndNameColor(R.color.white)
                        ovCopy.setEndNameColor(R.color.white)
                        ovCopy.setNameColor(R.color.white)
                    } else {
                        // Disabled: the switch is forced off and the sensitivity reset to 0 in the
                        // view only; nothing is sent to the device.
                        ovAlarmEnable.setSwitchStatus(it.first)
                        ovAlarmEnable.setNameColor(R.color.gray_little)
                        ovAlarmPlan.setNameColor(R.color.gray_little)
                        ovAlarmInput.setNameColor(R.color.gray_little)
                        ovAlarmInput.setEndNameColor(R.color.gray_little)
                        tvSensitivity.setTextColor(Color.rgb(153, 153, 153))
                        seekSensitivity.setProgress(0)
                        ovCopy.setNameColor(R.color.gray_little)
                        ovCopy.setEndNameColor(R.color.gray_little)
                    }
                    // The sensitivity card shows only for blind and motion detection, the type row
                    // only for alarm input; an unknown type leaves visibility as it was.
                    when (alarmType) {
                        "alarm_video_shelter" -> {
                            cvSensitivity.setVisibility(View.VISIBLE)
                            ovAlarmInput.setVisibility(View.GONE)
                        }

                        "alarm_motion_detection" -> {
                            ovAlarmInput.setVisibility(View.GONE)
                            cvSensitivity.setVisibility(View.VISIBLE)
                        }

                        "alarm_input" -> {
                            cvSensitivity.setVisibility(View.GONE)
                            ovAlarmInput.setVisibility(View.VISIBLE)
                        }

                        "alarm_video_lost" -> {
                            cvSensitivity.setVisibility(View.GONE)
                            ovAlarmInput.setVisibility(View.GONE)
                        }
                    }
                }
            }
        )

        viewModel.hidePopWindow.observe(
            this@DeviceAlarmConfigDetailVActivity,
            Observer {
                if (popupWindow != null && popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                }
            }
        )

        viewModel.deviceSmartPlanInfoRespLiveData.observe(this) {
            // isShowDialog becomes true only when the smart plan reports perimeter md with support
            // 1 and enable 1; a response without a smart plan keeps the previous value.
            val channel = it?.body?.content?.channel?.smartplan
            if (channel != null) {
                isShowDialog = channel.perimeterProtection?.md != null
                        && channel.perimeterProtection?.md?.support == 1
                        && channel.perimeterProtection?.md?.enable == 1
            }
        }

        viewModel.requestLiveData.observe(this@DeviceAlarmConfigDetailVActivity) {
            // Any emission re-reads motion detection info for channelNo1, whose result reaches the
            // view through motionDetectionInfoState.
            viewModel.queryMotionDetectionInfo(viewModel.channelNo1)
        }

        return viewModel
    }

    override fun initData() {
        mPosition =
            intent.getIntExtra("intent_position_type", 0)
        // postValue, so observers of mPosition1 get the value on a later main-thread pass, not
        // during initData.
        viewModel.mPosition1.postValue(mPosition)
        uId = intent.getStringExtra("intent_device_uid")
        device = DeviceManager.getDevice(uId)
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        // The copy row is hidden for fisheye devices and for single-channel devices that are not
        // sub-share devices.
        if (device != null && (device!!.isFishDevice || (deviceChannelSize == 1 && !device!!.isSubShareDevice))) {
            binding.ovCopy.setVisibility(View.GONE)
        }
        val firstChannel = viewModel.getFirstChannel()
        // The channel row starts on the first channel; clicks and requestData parse this label
        // with toInt, so it must stay numeric.
        showChannelNameView(firstChannel.channelNo.toString())
        when (mPosition) {
            0 -> {
                setTitlebar(getString(R.string.key_motion_detection))
                // Without a network, load result -997 is set and initData returns before
                // requestData, so copyInfoList stays empty until something else rebuilds it.
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    viewModel.setLoadRet(-997)
                    return
                } else {
                    // Motion detection starts from the smart plan only; no schedule query is sent
                    // for it here.
                    viewModel.getDeviceSmartPlan(firstChannel.channelNo)
                }
            }

            1 -> {
                setTitlebar(getString(R.string.taltalia_key_videoloss))
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    viewModel.setLoadRet(-997)
                    return
                } else {
                    viewModel.queryVideoLostInfo(firstChannel.channelNo, 0)
                    viewModel.queryAlarmSchedule(
                        firstChannel.channelNo.toString(),
                        1
                    )
                }
            }

            2 -> {
                setTitlebar(getString(R.string.taltalia_key_videoblind))
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    viewModel.setLoadRet(-997)
                    return
                } else {
                    viewModel.queryVideoShelterInfo(firstChannel.channelNo, 1)
                    viewModel.queryAlarmSchedule(
                        firstChannel.channelNo.toString(),
                        2
                    )

                }
            }

            3 -> {
                setTitlebar(getString(R.string.taltalia_key_AlarmInput))
                // Alarm input relabels the channel row, starts at input 1, then asks for the whole
                // list with -1.
                binding.ovChannel.setName(getString(R.string.taltalia_key_AlarmInput))
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    viewModel.setLoadRet(-997)
                    return
                } else {
                    showChannelNameView("1")
                    viewModel.queryAlarmInputInfo(-1)
                    viewModel.queryAlarmSchedule(
                        firstChannel.channelNo.toString(),
                        4
                    )
                }
            }
        }
        // Builds copy targets from the list matching the current alarmType; the alarmInputArr
        // observer calls it again once alarm input data arrives.
        requestData()
    }

    /**
     * Rebuilds copyInfoList as a new list: the select-all entry, then one entry per channel, with
     * the channel shown in the row marked "null". Example: channels 1, 2, 3 with the row showing 2
     * gives [(all,false),(1,false),(2,null),(3,false)].
     */
    private fun requestData() {
        copyInfoList = mutableListOf()
        copyInfoList.add(0, Pair(getString(R.string.key_alarm_all), "false"))
        val channelList =
            if (alarmType == "alarm_input") viewModel.getAlarmInputChannelList() ?: emptyList() else viewModel.getEffectiveUserChannel()
        val channelSize =
            channelList.size
        for (i in 0 until channelSize) {
            if (channelList[i].channelNo == binding.ovChannel.getNameEnd().toInt()) {
                copyInfoList.add(
                    Pair(
                        channelList[i].channelNo.toString(),
                        "null"
                    )
                )
            } else {
                copyInfoList.add(Pair(channelList[i].channelNo.toString(), "false"))
            }
        }
    }

    override fun showChannelNameView(channelName: String) {
        binding.ovChannel.setNameEnd(channelName)
    }

    override fun showMotionDetectionView(motionDetectionVInfo: QvAlarmMotionDetectionVInfo?) {
        // A null info is ignored; a present one also reveals the sensitivity card.
        if (motionDetectionVInfo != null) {
            binding.apply {
                cvSensitivity.setVisibility(View.VISIBLE)

                ovAlarmEnable.setSwitchStatus(motionDetectionVInfo.isEnabled)
                val progress =
                    if (motionDetectionVInfo.sensitivity >= 1) motionDetectionVInfo.sensitivity - 1 else 0
                seekSensitivity.setProgress(progress)
            }
        }
    }

    override fun showAlarmInputView(alarmInputInfo: QvAlarmInputInfo) {
        binding.apply {
            ovAlarmEnable.setSwitchStatus(alarmInputInfo.alarmin.enabled)
            val type = alarmInputInfo.alarmin.type
            // Device type "open" and any unrecognised value show the normally-open label; only
            // "close" shows normally-closed.
            ovAlarmInput.setNameEnd(
                if (type == "open") getString(R.string.key_device_normally_open_type) else if (type == "close") getString(
                    R.string.key_device_normally_close_type
                ) else getString(R.string.key_device_normally_open_type)
            )
        }
    }

    override fun showDeviceTypePopWindow() {
        // A new popup is built on every call rather than reused.
        deviceTypePopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createDeviceTypeView()
            }
        }.apply {
            show()
        }
    }


    private fun createDeviceTypeView(): View =
        PopupSelectDeviceTypeViewBinding.inflate(LayoutInflater.from(mContext), null, false).apply {
            tvTitle.text = binding.ovAlarmInput.getName()

            // Each choice updates the row label, then sends the current switch state, stored
            // sensitivity and parsed channel with "open" or "close".
            ovAlarmOpenType.setOnClickListener {
                binding.ovAlarmInput.setNameEnd(getString(R.string.key_device_normally_open_type))
                val switchStatus = binding.ovAlarmEnable.getSwitchStatus()
                viewModel.switchMotionDetectionEnable(
                    switchStatus, mSensitivity, binding.ovChannel.getNameEnd().toInt(), alarmType, "open"
                )
                deviceTypePopWindow.dismiss()
            }

            ovAlarmCloseType.setOnClickListener {
                binding.ovAlarmInput.setNameEnd(getString(R.string.key_device_normally_close_type))
                val switchStatus = binding.ovAlarmEnable.getSwitchStatus()
                viewModel.switchMotionDetectionEnable(
                    switchStatus, mSensitivity, binding.ovChannel.getNameEnd().toInt(), alarmType, "close"
                )
                deviceTypePopWindow.dismiss()
            }

            // The arrow marks the current choice by comparing the row's label text, so both checks
            // rely on the two label strings staying distinct.
            if (binding.ovAlarmInput.getNameEnd() == getString(R.string.key_device_normally_open_type)
            ) deviceIvRightArrow.visibility = View.VISIBLE else deviceIvRightArrow.visibility =
                View.GONE

            if (binding.ovAlarmInput.getNameEnd() == getString(R.string.key_device_normally_close_type)
            ) deviceIvRightArrow1.visibility = View.VISIBLE else deviceIvRightArrow1.visibility =
                View.GONE
        }.root


    override fun showSelectChannelPopWindow(channelList: List<Channel>) {
        selectChannelPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createSelectChannelView(channelList)
            }
        }.apply {
            show()
        }
    }

    /**
     * Reuses the copy popup layout as a picker: the save button becomes cancel and only dismisses.
     */
    private fun createSelectChannelView(list: List<Channel>): View =
        PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false).apply {
            tvTitle.text = binding.ovChannel.getName()
            popLayout.setBackgroundColor(resources.getColor(R.color.public_cardview_bg))
            vTitleLine.visibility = View.GONE
            btSave.text = getString(R.string.key_cancel)
            btSave.setOnClickListener { selectChannelPopWindow.dismiss() }
            val manager =
                LinearLayoutManager(mContext).apply {
                    orientation = RecyclerView.VERTICAL
                }
            // The adapter receives the current channel number parsed from the row label.
            val adapter = SelectChannelAdapter(list, binding.ovChannel.getNameEnd().toString().toInt()) { channel ->
                showChannelNameView(channel.channelNo.toString())
                // Resets the copy list so the newly chosen channel becomes the "null" entry.
                updateCopyToList(channel.channelNo.toString())
                // Re-query by type: blind and video loss read info and schedule (codes 2 and 1),
                // alarm input reads that input and schedule 4, motion detection reloads the smart
                // plan.
                when (alarmType) {
                    "alarm_video_shelter" -> {
                        viewModel.queryVideoShelterInfo(channel.channelNo, 1)
                        viewModel.queryAlarmSchedule(channel.channelNo.toString(), 2)
                    }

                    "alarm_motion_detection" -> {
                        viewModel.getDeviceSmartPlan(channel.channelNo)
                    }

                    "alarm_input" -> {
                        viewModel.queryAlarmInputInfo(channel.channelNo)
                        viewModel.queryAlarmSchedule(channel.channelNo.toString(), 4)
                    }

                    "alarm_video_lost" -> {
                        viewModel.queryVideoLostInfo(channel.channelNo, 0)
                        viewModel.queryAlarmSchedule(channel.channelNo.toString(), 1)
                    }
                }
                selectChannelPopWindow.dismiss()
            }
            rvMain.apply {
                layoutManager = manager
                setAdapter(adapter)
            }
        }.root


    /**
     * The adapter is created once; later calls only push the current list.
     */
    private fun setCopyAdapter(view: RecyclerView) {
        if (mCopyAdapter == null) {
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                // 全选项切换其余可选通道的选中状态
                val size = copyInfoList.size
                // key holds index 0's state before the loop flips it. Every non-"null" entry,
                // index 0 included, is set to the opposite of that state. Example:
                // [(all,false),(1,false),(2,null)] becomes [(all,true),(1,true),(2,null)], and a
                // second tap turns them all back to false.
                var key = ""
                for (i in 0 until size) {
                    if (i == 0) {
                        key = copyInfoList[i].second
                    }
                    if (copyInfoList[i].second != "null") {
                        if (key == "true") {
                            copyInfoList[i] = Pair(copyInfoList[i].first, "false")
                        } else {
                            copyInfoList[i] = Pair(copyInfoList[i].first, "true")
                        }
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            }
            val manager = LinearLayoutManager(mContext)
            manager.orientation = LinearLayoutManager.VERTICAL
            view.layoutManager = manager
            view.adapter = mCopyAdapter
            // Gives the new adapter its starting states from the same list.
            mCopyAdapter!!.setStatusArray(copyInfoList)
        } else {
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
    }

    fun showPopView() {
        // Reused popup: the adapter is refreshed with copyInfoList, which requestData may have
        // replaced with a new list since the popup was built.
        if (popupWindow != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            popupWindow?.show()
        } else {
            popupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createCopyListView()
                }
            }
            popupWindow?.show()
        }
    }

    /**
     * Unlike requestData, this keeps the existing entries and only rewrites their states:
     * select-all off, the chosen channel "null", all others "false", so earlier ticks are cleared.
     * Example: choosing 3 on [(all,true),(1,true),(2,null),(3,true)] gives
     * [(all,false),(1,false),(2,false),(3,null)].
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateCopyToList(channelNo: String) {
        copyInfoList[0] = Pair(getString(R.string.key_alarm_all), "false")
        val size = copyInfoList.size
        for (i in 1 until size) {
            val key = copyInfoList[i].first
            if (key == channelNo) {
                copyInfoList[i] = Pair(key, "null")
            } else {
                copyInfoList[i] = Pair(key, "false")
            }
        }
        mCopyAdapter?.setDataNotify(copyInfoList)
    }

    fun createCopyListView(): View =
        PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false).apply {
            setCopyAdapter(rvMain)
            btSave.setOnClickListener {
                // Checked before sending, so a tap while offline shows a message and leaves the
                // selection as it is.
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setOnClickListener
                }
                // Sends the whole list, including the select-all and "null" entries, together with
                // mPosition.
                viewModel.copyChannel(copyInfoList, mPosition)
            }
        }.root

    /**
     * Exposes the same view model to the base activity.
     */
    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

}
