/*
 * Shows and edits the smart-plan detection settings of one channel of a device, with five
 * detection rows: line crossing, area intrusion, smart motion detection, region entrance and
 * region exiting. initData picks the starting channel and asks the view model for its smart plan,
 * and the observers registered in startObserve draw the answer into the rows. Tapping a switch
 * sends an enable request for viewModel.channelNo1 and flips the cached smartplanInfo flag at
 * once, so the icon changes without a refetch. Tapping a row opens a detail screen, and a matching
 * result from that screen reloads the plan. The channel label tvChannelNum holds the current
 * channel and is read back by detail intents and the channel picker.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmAreaIntrusionBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaIntrusion.DeviceAlarmAreaIntrusionContract
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaIntrusion.DeviceAlarmAreaIntrusionDetailActivity
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaIntrusion.DeviceAlarmAreaIntrusionViewModel
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing.DeviceAlarmAreaLineCrossingDetailActivity
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionEntrance.DeviceAlarmAreaRegionEntranceDetailActivity
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionExiting.DeviceAlarmAreaRegionExitDetailActivity
import com.taltalia.eye.device.config.ui.ktx.aiConfig.smd.DeviceAlarmSmartMotionDetectionDetailActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.SelectChannelAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen class built on the device base activity. It supplies its view binding and view model to
 * the base class and handles the view callbacks of the area-intrusion contract.
 */
class DeviceAlarmAreaIntrusionActivity : BaseDeviceVMActivity<DeviceActivityAlarmAreaIntrusionBinding>(),
    DeviceAlarmAreaIntrusionContract.View {

    /**
     * Koin creates this view model through the viewModel() delegate. Its channelNo1 is the channel
     * that every enable request and every reload after a detail screen uses.
     */
    private val viewModel: DeviceAlarmAreaIntrusionViewModel by viewModel()
    /**
     * Set in initData from the "intent_device_uid" extra through DeviceManager. When the device is
     * null, no channel is chosen and nothing is fetched.
     */
    private var device: Device? = null
    /**
     * Device id from the intent. It is looked up again on channel-row clicks and forwarded to
     * every detail screen.
     */
    private var uId: String? = null
    /**
     * Read from "device_channel_list", defaulting to 1 when the extra is absent, and passed on to
     * detail screens unchanged.
     */
    private var deviceChannelSize: Int = 1
    /**
     * Fixed alarm type string, sent as "intent_alarm_type" with every detail launch.
     */
    private var alarmType: String = "alarm_area_intrusion"
    /**
     * Assigned only in showSelectChannelPopWindow. The cancel button and the adapter callback
     * dismiss it, so it must be created before either can run.
     */
    private lateinit var selectChannelPopWindow: BaseBottomPopupWindow
    /**
     * Last smart plan drawn by showSmartPlanInfoView. Toggle handlers read its enable flags to
     * choose the request value and then mutate them in place. While it is null, toggles still send
     * the request but leave their icons alone.
     */
    var smartplanInfo: DeviceSmartPlanInfoResp.Smartplan? = null
    var areaIntrusionInfoContent: AlarmSmartAreaIntrusionInfoContent? = null

    /**
     * Registered as a property initializer, which puts the registration ahead of the activity
     * reaching STARTED, as the Activity Result API requires. Every detail screen is launched
     * through this one launcher.
     */
    private val myActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == 213) {
                val data = result.data
                // The extra is read as a nullable Boolean. Missing data or a false "result" both
                // count as no change, so no reload happens.
                val isChange = data?.getBooleanExtra("result", false)
                if (isChange == true) {
                    // When offline, a message is shown and the reload is skipped, so the cached
                    // plan and icons stay as they were.
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@registerForActivityResult
                    }
                    // The plan is reloaded for channelNo1, which is the channel the detail screen
                    // was opened for (its label was sent as "push_channel_id").
                    viewModel.getDeviceSmartPlan(viewModel.channelNo1, viewModel.SMART_PLAN_TYPE)
                }
            }
        }

    override fun getViewBinding(): DeviceActivityAlarmAreaIntrusionBinding =
        DeviceActivityAlarmAreaIntrusionBinding.inflate(layoutInflater)

    /**
     * Hands the base class the same view model instance this screen observes.
     */
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel


    /**
     * Picks the starting channel, writes it into the label, then either requests its smart plan
     * or, when offline, records load result -997 and posts SMART_PLAN_TYPE to currentType without
     * a request. Example: a fish device whose channelList starts with channel 3 shows "3" and
     * requests the plan for channel 3.
     */
    override fun initData() {
        val intent = intent
        uId = intent.getStringExtra("intent_device_uid")
        device = DeviceManager.getDevice(uId)
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        device?.let {
            // Fish devices only ever use the first entry of channelList. The channel picker below
            // offers them the same single channel.
            if (it.isFishDevice) {
                val firstChannel = it.channelList[0]
                showChannelNameView(firstChannel.channelNo.toString())
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    viewModel.setLoadRet(-997)
                    // On the offline path channelNo1 is set here, because no getDeviceSmartPlan
                    // call is made. Later toggles and reloads read this field.
                    viewModel.channelNo1 = firstChannel.channelNo
                    viewModel.currentType.postValue(viewModel.SMART_PLAN_TYPE)
                } else {
                    viewModel.getDeviceSmartPlan(firstChannel.channelNo, viewModel.SMART_PLAN_TYPE)
                }
                // The return stops the non-fish path below from also running and requesting a
                // second channel.
                return
            }
            // Non-fish devices start on viewModel.getFirstChannel() rather than on channelList.
            viewModel.getFirstChannel().let { channel ->
                showChannelNameView(channel.channelNo.toString())
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    viewModel.setLoadRet(-997)
                    // Same offline handling as the fish branch, for the channel that
                    // getFirstChannel returned.
                    viewModel.channelNo1 = channel.channelNo
                    viewModel.currentType.postValue(viewModel.SMART_PLAN_TYPE)
                } else {
                    viewModel.getDeviceSmartPlan(channel.channelNo, viewModel.SMART_PLAN_TYPE)
                }
            }
        }
    }

    /**
     * Sets the title and installs one click handler for all eleven views. The handler finds the
     * tapped view by reference comparison against the binding fields and returns after the first
     * match.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9345_Hon_AIConfig))
        binding.apply {
            setClickEvent(
                ivLineCrossingState,
                ivRegionExitingState,
                ivRegionEntranceState,
                ivSmdState,
                llChannel,
                llSmdLayout,
                llLineCrossingLayout,
                llAreaIntrusionLayout,
                ivAreaIntrusionState,
                llRegionEntranceLayout,
                llRegionExitingLayout
            ) {
                if (it === llChannel) {
                    // The device is looked up again on each tap rather than taken from the field
                    // filled in initData.
                    val device = DeviceManager.getDevice(uId)
                    if (device != null && device.isFishDevice) {
                        // Fish devices are offered a list holding only their first channel. Other
                        // devices get viewModel.getEffectiveUserChannel().
                        val tempAllChannels = arrayListOf<Channel>()
                        tempAllChannels.add(device.channelList[0])
                        showSelectChannelPopWindow(tempAllChannels)
                    } else {
                        showSelectChannelPopWindow(viewModel.getEffectiveUserChannel())
                    }
                    return@setClickEvent
                }
                if (it === llSmdLayout) {
                    // The smart-motion detail screen opens only when the md section exists with
                    // enable == 1. A null plan, a missing section or enable 0 shows the enable
                    // hint instead.
                    if (smartplanInfo?.perimeterProtection?.md == null || smartplanInfo?.perimeterProtection?.md?.enable != 1) {
                        showMessage(getString(R.string.K9480_enableSMD))
                        return@setClickEvent
                    }
                    // Every detail launch carries the same uid, channel label text, alarm type and
                    // channel count. Only the position type changes: 4 here, 8 for line crossing,
                    // 4 for area intrusion, 6 for region entrance and 7 for region exiting.
                    myActivityLauncher.launch(
                        Intent(
                            this@DeviceAlarmAreaIntrusionActivity,
                            DeviceAlarmSmartMotionDetectionDetailActivity::class.java
                        ).apply {
                            putExtra("intent_device_uid", uId)
                            putExtra("push_channel_id", tvChannelNum.text)
                            putExtra("intent_alarm_type", alarmType)
                            putExtra("device_channel_list", deviceChannelSize)
                            putExtra("intent_position_type", 4)
                        })
                    return@setClickEvent
                }
                if (it === llLineCrossingLayout) {
                    myActivityLauncher.launch(
                        Intent(
                            this@DeviceAlarmAreaIntrusionActivity,
                            DeviceAlarmAreaLineCrossingDetailActivity::class.java
                        ).apply {
                            putExtra("intent_device_uid", uId)
                            putExtra("push_channel_id", tvChannelNum.text)
                            putExtra("intent_alarm_type", alarmType)
                            putExtra("device_channel_list", deviceChannelSize)
                            putExtra("intent_position_type", 8)
                        })
                    return@setClickEvent
                }
                if (it === llAreaIntrusionLayout) {
                    myActivityLauncher.launch(
                        Intent(
                            this@DeviceAlarmAreaIntrusionActivity,
                            DeviceAlarmAreaIntrusionDetailActivity::class.java
                        ).apply {
                            putExtra("intent_device_uid", uId)
                            putExtra("push_channel_id", tvChannelNum.text)
                            putExtra("intent_alarm_type", alarmType)
                            putExtra("device_channel_list", deviceChannelSize)
                            putExtra("intent_position_type", 4)
                        })
                    return@setClickEvent
                }
                // Area intrusion switch. The request asks for true unless the cached enable is 1,
                // so a null plan or null section requests enabling. Example: enable 1 sends false,
                // the cache becomes 0 and the off icon is shown. All of this happens before any
                // response arrives.
                if (it === ivAreaIntrusionState) {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }

                    // The last argument selects the detection. The switches pass 1 for smart
                    // motion, 2 for line crossing, 3 for area intrusion, 4 for region entrance and
                    // 5 for region exiting.
                    viewModel.setAlarmSmdOrPpEnable(
                        viewModel.channelNo1,
                        smartplanInfo?.perimeterProtection?.areaIntrusion?.enable != 1,
                        3
                    )

                    // The cached flag is flipped only when support == 1. The icon is then redrawn
                    // from whatever the cached enable holds after that step.
                    if (smartplanInfo != null) {
                        if (smartplanInfo?.perimeterProtection?.areaIntrusion?.support == 1) {
                            if (smartplanInfo?.perimeterProtection?.areaIntrusion?.enable == 1) {
                                smartplanInfo?.perimeterProtection?.areaIntrusion?.enable = 0
                            } else {
                                smartplanInfo?.perimeterProtection?.areaIntrusion?.enable = 1
                            }
                        } else {
                            binding.ivAreaIntrusionState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }

                        if (smartplanInfo?.perimeterProtection?.areaIntrusion?.enable == 1) {
                            binding.ivAreaIntrusionState.setImageResource(R.drawable.alarmmangement_btn_on)
                        } else {
                            binding.ivAreaIntrusionState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }

                    }
                    return@setClickEvent
                }

                // If smart motion detection is enabled in the cache, it is switched off directly.
                // Otherwise detection info is requested for channelNo1, and the
                // qvAlarmMotionDetectionVInfo observer either switches at once or asks for
                // confirmation first.
                if (it === ivSmdState) {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    if (smartplanInfo?.perimeterProtection?.md != null && smartplanInfo?.perimeterProtection?.md?.enable == 1) {
                        switchSmartDetectionEnable()
                    } else {
                        val firstChannel = viewModel.getFirstChannel()
                        viewModel.getDeviceSmartDetection(
                            viewModel.channelNo1,
                            viewModel.SMART_PLAN_TYPE
                        )
                    }
                    return@setClickEvent
                }
                if (it === llRegionEntranceLayout) {
                    myActivityLauncher.launch(
                        Intent(
                            this@DeviceAlarmAreaIntrusionActivity,
                            DeviceAlarmAreaRegionEntranceDetailActivity::class.java
                        ).apply {
                            putExtra("intent_device_uid", uId)
                            putExtra("push_channel_id", tvChannelNum.text)
                            putExtra("intent_alarm_type", alarmType)
                            putExtra("device_channel_list", deviceChannelSize)
                            putExtra("intent_position_type", 6)
                        })
                    return@setClickEvent
                }
                // Region entrance switch, following the same request-then-local-flip pattern as
                // area intrusion, with code 4.
                if (it === ivRegionEntranceState) {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }

                    // The let block only aliases viewModel. The call is the same as in the other
                    // switches.
                    viewModel.let { alarmAreaIntrusionViewModel ->
                        alarmAreaIntrusionViewModel.setAlarmSmdOrPpEnable(
                            alarmAreaIntrusionViewModel.channelNo1,
                            smartplanInfo?.perimeterProtection?.regionEntrance?.enable != 1,
                            4
                        )
                    }


                    if (smartplanInfo != null) {
                        if (smartplanInfo?.perimeterProtection?.regionEntrance?.support == 1) {
                            if (smartplanInfo?.perimeterProtection?.regionEntrance?.enable == 1) {
                                smartplanInfo?.perimeterProtection?.regionEntrance?.enable = 0
                            } else {
                                smartplanInfo?.perimeterProtection?.regionEntrance?.enable = 1
                            }
                        } else {
                            binding.ivRegionEntranceState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }

                        if (smartplanInfo?.perimeterProtection?.regionEntrance?.enable == 1) {
                            binding.ivRegionEntranceState.setImageResource(R.drawable.alarmmangement_btn_on)
                        } else {
                            binding.ivRegionEntranceState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }

                    }
                    return@setClickEvent
                }
                if (it === llRegionExitingLayout) {
                    myActivityLauncher.launch(
                        Intent(
                            this@DeviceAlarmAreaIntrusionActivity,
                            DeviceAlarmAreaRegionExitDetailActivity::class.java
                        ).apply {
                            putExtra("intent_device_uid", uId)
                            putExtra("push_channel_id", tvChannelNum.text)
                            putExtra("intent_alarm_type", alarmType)
                            putExtra("device_channel_list", deviceChannelSize)
                            putExtra("intent_position_type", 7)
                        })
                    return@setClickEvent
                }
                // Region exiting switch, with the same pattern and code 5.
                if (it === ivRegionExitingState) {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    viewModel.setAlarmSmdOrPpEnable(
                        viewModel.channelNo1,
                        smartplanInfo?.perimeterProtection?.regionExiting?.enable != 1,
                        5
                    )

                    if (smartplanInfo != null) {
                        if (smartplanInfo?.perimeterProtection?.regionExiting?.support == 1) {
                            if (smartplanInfo?.perimeterProtection?.regionExiting?.enable == 1) {
                                smartplanInfo?.perimeterProtection?.regionExiting?.enable = 0
                            } else {
                                smartplanInfo?.perimeterProtection?.regionExiting?.enable = 1
                            }
                        } else {
                            binding.ivRegionExitingState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }

                        if (smartplanInfo?.perimeterProtection?.regionExiting?.enable == 1) {
                            binding.ivRegionExitingState.setImageResource(R.drawable.alarmmangement_btn_on)
                        } else {
                            binding.ivRegionExitingState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }

                    }
                    return@setClickEvent
                }
                // Line crossing switch, with the same pattern and code 2.
                if (it === ivLineCrossingState) {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    viewModel.setAlarmSmdOrPpEnable(
                        viewModel.channelNo1,
                        smartplanInfo?.perimeterProtection?.lineCrossing?.enable != 1,
                        2
                    )

                    if (smartplanInfo != null) {
                        if (smartplanInfo?.perimeterProtection?.lineCrossing?.support == 1) {
                            if (smartplanInfo?.perimeterProtection?.lineCrossing?.enable == 1) {
                                smartplanInfo?.perimeterProtection?.lineCrossing?.enable = 0
                            } else {
                                smartplanInfo?.perimeterProtection?.lineCrossing?.enable = 1
                            }
                        } else {
                            binding.ivLineCrossingState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }

                        if (smartplanInfo?.perimeterProtection?.lineCrossing?.enable == 1) {
                            binding.ivLineCrossingState.setImageResource(R.drawable.alarmmangement_btn_on)
                        } else {
                            binding.ivLineCrossingState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }
                    }
                    return@setClickEvent
                }
            }
        }
    }

    /**
     * Called from the ivSmdState click and from the detection-info observer. It checks the network
     * itself because the observer path reaches it without the click handler's check. It sends code
     * 1, then flips the cached md flag and icon the same way the other switches do.
     */
    fun switchSmartDetectionEnable() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }
        viewModel.setAlarmSmdOrPpEnable(
            viewModel.channelNo1,
            smartplanInfo?.perimeterProtection?.md?.enable != 1,
            1
        )

        if (smartplanInfo != null) {
            if (smartplanInfo?.perimeterProtection?.md?.support == 1) {
                if (smartplanInfo?.perimeterProtection?.md?.enable == 1) {
                    smartplanInfo?.perimeterProtection?.md?.enable = 0
                } else {
                    smartplanInfo?.perimeterProtection?.md?.enable = 1
                }
            } else {
                binding.ivSmdState.setImageResource(R.drawable.alarmmangement_btn_off)
            }

            if (smartplanInfo?.perimeterProtection?.md?.enable == 1) {
                binding.ivSmdState.setImageResource(R.drawable.alarmmangement_btn_on)
            } else {
                binding.ivSmdState.setImageResource(R.drawable.alarmmangement_btn_off)
            }

        }
    }

    /**
     * The label text is the screen's record of the current channel. Detail intents send it as
     * text, and the channel picker parses it as an Int to mark the selected entry.
     */
    fun showChannelNameView(channelName: String) {
        binding.tvChannelNum.text = channelName
    }

    /**
     * Builds a fresh popup on each call and replaces the previous reference. The content view
     * comes from createSelectChannelView when the popup asks for it.
     */
    fun showSelectChannelPopWindow(channelList: List<Channel>) {
        selectChannelPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = createSelectChannelView(channelList)
        }
        selectChannelPopWindow.show()
    }

    /**
     * Inflates the picker and turns the save button into a cancel button. It then attaches a
     * vertical list whose adapter marks the channel parsed from the label.
     */
    private fun createSelectChannelView(channelList: List<Channel>): View {
        val tempSelectChannelBinding =
            PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        tempSelectChannelBinding.apply {
            tvTitle.text = resources.getText(R.string.key_channel)
            popLayout.setBackgroundColor(
                resources.getColor(R.color.public_cardview_bg)
            )
            vTitleLine.visibility = View.GONE
            btSave.text = getString(R.string.key_cancel)
            btSave.setOnClickListener {
                selectChannelPopWindow.dismiss()
            }
            val manager = LinearLayoutManager(mContext)
            manager.orientation = RecyclerView.VERTICAL
            val selectChannelAdapter = SelectChannelAdapter(
                channelList,
                Integer.parseInt(binding.tvChannelNum.text.toString())
            ) {
                // The label changes before the network check. When offline, the popup stays open
                // while the label already shows the newly chosen channel.
                showChannelNameView(it.channelNo.toString())
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@SelectChannelAdapter
                }
                // The plan request for the chosen channel is sent before the popup is dismissed.
                // The rows are redrawn when deviceSmartPlanInfoRespLiveData emits.
                viewModel.getDeviceSmartPlan(it.channelNo, viewModel.SMART_PLAN_TYPE)
                selectChannelPopWindow.dismiss()
            }
            rvMain.layoutManager = manager
            rvMain.adapter = selectChannelAdapter
        }
        return tempSelectChannelBinding.root
    }


    /**
     * Registers four observers with this activity as lifecycle owner and returns the view model to
     * the base class.
     */
    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        deviceSmartPlanInfoRespLiveData.observe(this@DeviceAlarmAreaIntrusionActivity) {
            val deviceSmartPlanInfoResp = it?.body?.content
            // A response with a null body, content or channel greys out all five rows instead of
            // drawing a plan.
            if (deviceSmartPlanInfoResp != null && deviceSmartPlanInfoResp.channel != null) {
                showSmartPlanInfoView(deviceSmartPlanInfoResp.channel.smartplan)
            } else {
                showEnablePerimeterProtection(false)
                showEnableSmartMotionDetection(false)
                showEnableRegionEntrance(false)
                showEnableRegionExiting(false)
                showEnableLineCrossing(false)
            }
        }

        // A single Boolean enables or disables all five rows together.
        requestState.observe(this@DeviceAlarmAreaIntrusionActivity) {
            showEnablePerimeterProtection(it)
            showEnableSmartMotionDetection(it)
            showEnableRegionEntrance(it)
            showEnableRegionExiting(it)
            showEnableLineCrossing(it)
        }

        qvAlarmMotionDetectionVInfo.observe(this@DeviceAlarmAreaIntrusionActivity) {
            // A null result, or one that is not enabled, switches smart motion detection directly.
            // Otherwise a confirmation dialog must be accepted first.
            if (it == null || !it.isEnabled) {
                switchSmartDetectionEnable()
                return@observe
            }
            val dialog = MyDialog2(mContext)

            dialog.setMessage(R.string.K9488_Alarm_SMDtip)
            dialog.setPositiveClickListener(R.string.key_confirm) {
                // When offline, the dialog stays open and nothing is sent, so the user can retry
                // or cancel.
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setPositiveClickListener
                }
                dialog.dismiss()
                switchSmartDetectionEnable()

            }
            dialog.setNegativeClickListener(R.string.key_cancel) {
                dialog.dismiss()
            }
            dialog.show()
        }

        requestStateFalse.observe(this@DeviceAlarmAreaIntrusionActivity) {
            // When true, the screen shows the unsupported-command message and closes itself. A
            // false value is ignored.
            if (it) {
                showMessage(R.string.taltalia_key_sdk_command_unsupport)
                this@DeviceAlarmAreaIntrusionActivity.finish()
            }
        }
    }

    /**
     * Caches the plan, then draws each of the five sections separately. A null section disables
     * its row. Otherwise the row is enabled only when support == 1, and the icon follows enable. A
     * null smartplan changes nothing and keeps the previous cache.
     */
    private fun showSmartPlanInfoView(smartplan: DeviceSmartPlanInfoResp.Smartplan?) {
        binding.apply {


            smartplan?.let {
                smartplanInfo = it
                // The enable helper runs before the icon is set, because disabling forces the off
                // icon. Reversing the order would hide an "on" state.
                if (it.perimeterProtection?.lineCrossing == null) {
                    showEnableLineCrossing(false)
                } else {
                    showEnableLineCrossing(smartplanInfo?.perimeterProtection?.lineCrossing?.support == 1)
                    if (smartplanInfo?.perimeterProtection?.lineCrossing?.support == 1) {
                        binding.llLineCrossingLayout.isClickable = true

                        if (smartplanInfo?.perimeterProtection?.lineCrossing?.enable == 1) {
                            binding.ivLineCrossingState.setImageResource(R.drawable.alarmmangement_btn_on)
                        } else {
                            binding.ivLineCrossingState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }

                    } else {
                        // For unsupported line crossing, the row is made unclickable and forced
                        // off again, on top of what showEnableLineCrossing(false) already did.
                        binding.llLineCrossingLayout.setClickable(false)
                        binding.ivLineCrossingState.setImageResource(R.drawable.alarmmangement_btn_off)
                    }

                }

                // 区域入侵检测
                if (it.perimeterProtection?.areaIntrusion == null) {
                    // Unsupported area intrusion is handled only by the helper call above, which
                    // already dims the row and forces the off icon.
                    showEnablePerimeterProtection(false)
                } else {

                    showEnablePerimeterProtection(smartplanInfo?.perimeterProtection?.areaIntrusion?.support == 1)

                    if (smartplanInfo?.perimeterProtection?.areaIntrusion?.support == 1) {
                        if (smartplanInfo?.perimeterProtection?.areaIntrusion?.enable == 1) {
                            binding.ivAreaIntrusionState.setImageResource(R.drawable.alarmmangement_btn_on)
                        } else {
                            binding.ivAreaIntrusionState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }
                        binding.ivAreaIntrusionState.isClickable = true
                    }

                }

                // 智能移动检测对应
                if (it.perimeterProtection?.md == null) {
                    showEnableSmartMotionDetection(false)
                } else {

                    // The card visibility set here uses the same support test that
                    // showEnableSmartMotionDetection applies just after it.
                    binding.cvSmart.visibility =
                        if (smartplanInfo?.perimeterProtection?.md?.support == 1) View.VISIBLE else View.GONE
                    showEnableSmartMotionDetection(smartplanInfo?.perimeterProtection?.md?.support == 1)

                    if (smartplanInfo?.perimeterProtection?.md?.support == 1) {
                        if (smartplanInfo?.perimeterProtection?.md?.enable == 1) {
                            binding.ivSmdState.setImageResource(R.drawable.alarmmangement_btn_on)
                        } else {
                            binding.ivSmdState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }
                        binding.ivSmdState.isClickable = true
                    }
                }

                // Region entrance follows the same steps, with an explicit off icon when
                // unsupported.
                if (it.perimeterProtection?.regionEntrance == null) {
                    showEnableRegionEntrance(false)
                } else {

                    showEnableRegionEntrance(smartplanInfo?.perimeterProtection?.regionEntrance?.support == 1)

                    if (smartplanInfo?.perimeterProtection?.regionEntrance?.support == 1) {
                        if (smartplanInfo?.perimeterProtection?.regionEntrance?.enable == 1) {
                            binding.ivRegionEntranceState.setImageResource(R.drawable.alarmmangement_btn_on)
                        } else {
                            binding.ivRegionEntranceState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }
                    } else {
                        binding.ivRegionEntranceState.setImageResource(R.drawable.alarmmangement_btn_off)
                    }
                }

                // Region exiting follows the same steps as region entrance.
                if (it.perimeterProtection?.regionExiting == null) {
                    showEnableRegionExiting(false)
                } else {
                    showEnableRegionExiting(smartplanInfo?.perimeterProtection?.regionExiting?.support == 1)

                    if (smartplanInfo?.perimeterProtection?.regionExiting?.support == 1) {
                        if (smartplanInfo?.perimeterProtection?.regionExiting?.enable == 1) {
                            binding.ivRegionExitingState.setImageResource(R.drawable.alarmmangement_btn_on)
                        } else {
                            binding.ivRegionExitingState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }
                    } else {
                        binding.ivRegionExitingState.setImageResource(R.drawable.alarmmangement_btn_off)
                    }
                }
            }

        }
    }


    /**
     * Enabling restores full opacity and clickability. Disabling halves opacity, blocks both the
     * row and the switch, and forces the off icon, so callers must set an "on" icon only after
     * calling this.
     */
    private fun showEnableLineCrossing(enable: Boolean) {
        if (enable) {
            binding.ivLineCrossingArrow.alpha = 1.0f
            binding.tvLineCrossing.alpha = 1.0f
            binding.ivLineCrossingState.alpha = 1.0f
            binding.llLineCrossingLayout.isClickable = true
            binding.ivLineCrossingState.isClickable = true
        } else {
            binding.ivLineCrossingArrow.alpha = 0.5f
            binding.tvLineCrossing.alpha = 0.5f
            binding.ivLineCrossingState.alpha = 0.5f
            binding.llLineCrossingLayout.isClickable = false
            binding.ivLineCrossingState.isClickable = false
            binding.ivLineCrossingState.setImageResource(R.drawable.alarmmangement_btn_off)
        }
    }

    /**
     * Despite its name, this drives the area intrusion row: its arrow, text, switch and layout.
     */
    private fun showEnablePerimeterProtection(enable: Boolean) {
        if (enable) {
            binding.ivAreaIntrusionArrow.alpha = 1.0f
            binding.tvAreaIntrusion.alpha = 1.0f
            binding.ivAreaIntrusionState.alpha = 1.0f
            binding.llAreaIntrusionLayout.isClickable = true
            binding.ivAreaIntrusionState.isClickable = true
        } else {
            binding.ivAreaIntrusionArrow.alpha = 0.5f
            binding.tvAreaIntrusion.alpha = 0.5f
            binding.ivAreaIntrusionState.alpha = 0.5f
            binding.llAreaIntrusionLayout.isClickable = false
            binding.ivAreaIntrusionState.isClickable = false
            binding.ivAreaIntrusionState.setImageResource(R.drawable.alarmmangement_btn_off)
        }


    }

    /**
     * Region entrance version of the same enable and disable treatment.
     */
    private fun showEnableRegionEntrance(enable: Boolean) {
        if (enable) {
            binding.ivRegionEntranceArrow.alpha = 1.0f
            binding.tvRegionEntrance.alpha = 1.0f
            binding.ivRegionEntranceState.alpha = 1.0f
            binding.llRegionEntranceLayout.isClickable = true
            binding.ivRegionEntranceState.isClickable = true
        } else {

            binding.ivRegionEntranceArrow.alpha = 0.5f
            binding.tvRegionEntrance.alpha = 0.5f
            binding.ivRegionEntranceState.alpha = 0.5f
            binding.llRegionEntranceLayout.isClickable = false
            binding.ivRegionEntranceState.isClickable = false
            binding.ivRegionEntranceState.setImageResource(R.drawable.alarmmangement_btn_off)
        }
    }

    /**
     * Region exiting version of the same enable and disable treatment.
     */
    private fun showEnableRegionExiting(enable: Boolean) {
        if (enable) {
            binding.ivRegionExitingArrow.alpha = 1.0f
            binding.tvRegionExiting.alpha = 1.0f
            binding.ivRegionExitingState.alpha = 1.0f
            binding.llRegionExitingLayout.isClickable = true
            binding.ivRegionExitingState.isClickable = true
        } else {
            binding.ivRegionExitingArrow.alpha = 0.5f
            binding.tvRegionExiting.alpha = 0.5f
            binding.ivRegionExitingState.alpha = 0.5f
            binding.llRegionExitingLayout.isClickable = false
            binding.ivRegionExitingState.isClickable = false
            binding.ivRegionExitingState.setImageResource(R.drawable.alarmmangement_btn_off)
        }
    }

    /**
     * Unlike the other rows, disabling also hides the whole cvSmart card. A false requestState or
     * an empty response therefore removes the smart motion section from view.
     */
    private fun showEnableSmartMotionDetection(enable: Boolean) {
        if (enable) {
            binding.cvSmart.visibility = View.VISIBLE
            binding.ivSmdArrow.alpha = 1.0f
            binding.tvSmd.alpha = 1.0f
            binding.ivSmdState.alpha = 1.0f
            binding.llSmdLayout.isClickable = true
            binding.ivSmdState.isClickable = true
        } else {
            binding.cvSmart.visibility = View.GONE
            binding.ivSmdArrow.alpha = 0.5f
            binding.tvSmd.alpha = 0.5f
            binding.ivSmdState.alpha = 0.5f
            binding.llSmdLayout.isClickable = false
            binding.ivSmdState.isClickable = false
            binding.ivSmdState.setImageResource(R.drawable.alarmmangement_btn_off)
        }
    }
}
