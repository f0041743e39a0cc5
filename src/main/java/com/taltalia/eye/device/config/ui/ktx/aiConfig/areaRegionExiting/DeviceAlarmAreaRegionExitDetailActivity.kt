/*
 * Edits one channel's region-exit alarm settings and sends the edited object back to the device
 * through the view model. initData reads the uid, channel and channel count from the intent and
 * starts the load. The response observer in startObserve keeps the returned
 * AlarmSmartAreaRegionExitInfoContent, draws it into switches, seek bars and labels, and installs
 * the save button, so saving is only possible after a first response. Every toggle, seek bar and
 * popup then changes that same object in place, with currentSub choosing which sub the seek bars
 * and popups touch. Child screens go through one result launcher that reloads the config or the
 * schedule, and the screen closes with result code 213 when the view model signals it.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionExiting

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
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDialogAlarmAreaIntrusionLayoutBinding
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmAreaRegionExitDetailBinding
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
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class DeviceAlarmAreaRegionExitDetailActivity :
    BaseDeviceVMActivity<DeviceActivityAlarmAreaRegionExitDetailBinding>(),
    DeviceAlarmAreaRegionExitContract.View {

    /**
     * Hands the base class the same view model this screen observes; the Koin viewModel delegate
     * resolves lazily, so it may be declared below this line.
     */
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    private val viewModel by viewModel<DeviceAlarmAreaRegionExitViewModel>()
    var uId: String? = null

    /**
     * The config being edited, null until the first response arrives. Clicks and seek-bar moves
     * before then change nothing, and the save button sends this exact instance.
     */
    var areaRegionEntranceInfoContent: AlarmSmartAreaRegionExitInfoContent? = null

    var channelId: String? = null
    /**
     * Rule and target-validity popups are rebuilt on each open; the copy popup is created once and
     * reused by showPopView. The close handlers in the create*View methods read these fields.
     */
    private lateinit var rulePopupWindow: BaseBottomPopupWindow
    private lateinit var copyToPopupWindow: BaseBottomPopupWindow
    private lateinit var targetValidityPopupWindow: BaseBottomPopupWindow

    /**
     * Zero-based index into sublist.subs of the sub on screen. showSmartAreaRegionExitView sets it
     * from subid, and the seek-bar listeners write into subs[currentSub].
     */
    var currentSub = 0

    private var mCopyAdapter: CopyViewAdapter? = null
    private var device: Device? = null
    /**
     * Channel count from the intent, default 1. With 1 on a device that is not a sub-share device,
     * the copy-to row is hidden; the value is also forwarded to the guard plan screen.
     */
    var deviceChannelSize = 1
    var alarmType = "alarm_regionexiting"
    /**
     * Labels "1".."n" for the rule picker, one per sub, rebuilt from each response that has subs.
     */
    private var subList: List<String> = emptyList()
    /**
     * Posted to viewModel.mPosition1 at the start of initData.
     */
    private var mPosition = 0
    /**
     * Rows for the copy-to popup as (label, flag) with string flags. Row 0 is the "all" row. The
     * current channel carries "null" so the toggle callback never flips it. The whole list is
     * passed to viewModel.copyChannel on save.
     */
    var copyInfoList = mutableListOf<Pair<String, String>>()

    /**
     * One launcher serves the guard plan and area setting screens. Code 214 with isSave true
     * reloads this channel's config. Code 203 with result true re-queries the schedule for
     * viewModel.alarmPlanchannelNo. Any other code is ignored.
     */
    val myActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode){
            214->{
                    if (result.data?.getBooleanExtra("isSave", false) == true) {
                        channelId?.let {
                            // When offline, the view model first gets the load result, channel and
                            // type. There is no return here, unlike initData, so the fetch below
                            // runs in both cases.
                            if (!QvNetUtil.isNetworkConnected(mContext)) {
                                viewModel.setLoadRet(-997)
                                viewModel.channelNo1 = channelId!!.toInt()
                                viewModel.currentType.postValue(viewModel.AREA_REGION_EXIRING_TYPE)
                            }
                            viewModel.getDeviceSmartAreaRegionExiting(channelId!!.toInt(),viewModel.AREA_REGION_EXIRING_TYPE)
                        }
                    }
                }

            203->{
                if (result.data?.getBooleanExtra("result", false) == true) {
                    viewModel.queryAlarmSchedule(viewModel.alarmPlanchannelNo, 8)
                }
            }
        }
    }

    /**
     * Rebuilds copyInfoList from the view model's effective channels. Example: channels 1, 2, 3
     * with channelId "2" give [(all label, "false"), ("1","false"), ("2","null"), ("3","false")].
     * channelId must be numeric or null for toInt to succeed.
     */
    private fun requestData() {
        copyInfoList = mutableListOf()
        copyInfoList.add(0, Pair(getString(R.string.key_alarm_all), "false"))
        for (i in viewModel.getEffectiveUserChannel().indices) {
            val count = viewModel.getEffectiveUserChannel()[i].channelNo
            if (count == channelId?.toInt()) {
                copyInfoList.add(Pair(count.toString(), "null"))
            } else {
                copyInfoList.add(Pair(count.toString(), "false"))
            }
        }
    }

    /**
     * The first call builds the adapter and layout manager; later calls only push the current list
     * through setDataNotify.
     */
    private fun setCopyAdapter(mMainRecycle: RecyclerView) {
        if (mCopyAdapter == null) {
            // When the adapter calls back, row 0's flag decides the new state for every row not
            // marked "null". If row 0 is "true", all become "false"; otherwise all become "true".
            // Example: [all:"false", 1:"false", 2:"null"] becomes [all:"true", 1:"true",
            // 2:"null"].
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                val size = copyInfoList.size
                var flag = ""
                for (i in 0 until size) {
                    if (i == 0) {
                        flag = copyInfoList[i].second
                    }
                    if (copyInfoList[i].second != "null") {
                        copyInfoList[i] = if (flag == "true") Pair(copyInfoList[i].first, "false") else Pair(copyInfoList[i].first, "true")
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            }
            val manager: LinearLayoutManager = LinearLayoutManager(mContext)
            manager.orientation = RecyclerView.VERTICAL
            mMainRecycle.layoutManager = manager
            mMainRecycle.adapter = mCopyAdapter
            mCopyAdapter!!.setStatusArray(copyInfoList)
        } else {
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
    }


    override fun getViewBinding(): DeviceActivityAlarmAreaRegionExitDetailBinding {
        return DeviceActivityAlarmAreaRegionExitDetailBinding.inflate(layoutInflater)
    }

    /**
     * Registers every LiveData observer for this screen and returns the view model to the base
     * class.
     */
    override fun startObserve(): KtxBaseViewModel {
        viewModel.areaRegionExitingRespLiveData.observe(this) {
            // The save button is installed again on every response. It shows a message when
            // offline; otherwise it sends the held content for this channel, and does nothing if
            // channelId or the content is null.
            setRightImageButtonVisible(true)
            setRightBtn(R.drawable.publico_selector_save) {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    viewModel.showMessage(R.string.key_network_unavailable)
                    return@setRightBtn
                }
                channelId?.let { areaRegionEntranceInfoContent?.let { channel -> viewModel.setDeviceSmartAreaRegionExiting(it.toInt(), channel) } }
            }
            it?.apply {
                // The response object itself becomes the editable state, so earlier unsaved edits
                // are replaced on each reload.
                areaRegionEntranceInfoContent = this

                if (enabled) {
                    binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                } else {
                    binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                }

                // For IPC, multi-IPC and fish devices, the pedsenable switch follows the device:
                // pedssmd null or 0 hides it, and any other value shows it with the image taken
                // from pedsenable == 1. Other devices follow the response's pedsallow instead.
                // Null hides the switch. True shows it dimmed to 0.3 and not clickable, without
                // setting an image. False shows it clickable with the on or off image.
                if (device?.isIpcDevice() == true || device?.isMultiIpcForCategory() == true || device?.isFishDevice() == true) {
                    binding.ivPedsenableState.visibility = if (device?.pedssmd == null) {
                        View.GONE
                    } else if (device?.pedssmd == 0) {
                        View.GONE
                    } else {
                        if (pedsenable == 1) {
                            binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_on)
                        } else {
                            binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_off)
                        }
                        View.VISIBLE
                    }
                } else {
                    binding.ivPedsenableState.visibility =
                        if (pedsallow == null) {
                            View.GONE
                        } else {
                            if (pedsallow == true) {
                                binding.ivPedsenableState.isClickable = false
                                binding.ivPedsenableState.alpha = 0.3f
                            } else {
                                if (pedsenable == 1) {
                                    binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_on)
                                } else {
                                    binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_off)
                                }
                                binding.ivPedsenableState.isClickable = true
                                binding.ivPedsenableState.alpha = 1f
                            }
                            View.VISIBLE
                        }
                }

                // Same decision as the pedsenable switch above, driven by vehcsmd, vehcallow and
                // vehcenable.
                if (device?.isIpcDevice() == true || device?.isMultiIpcForCategory() == true || device?.isFishDevice() == true) {
                    binding.ivVehcenableState.visibility = if (device?.vehcsmd == null) {
                        View.GONE
                    } else if (device?.vehcsmd == 0) {
                        View.GONE
                    } else {
                        if (vehcenable == 1) {
                            binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_on)
                        } else {
                            binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_off)
                        }
                        View.VISIBLE
                    }
                } else {
                    binding.ivVehcenableState.visibility =  if (vehcallow == null) {
                        View.GONE
                    } else {
                        if (vehcallow == true) {
                            binding.ivVehcenableState.alpha = 0.3f
                            binding.ivVehcenableState.isClickable = false
                        } else {
                            if (vehcenable == 1) {
                                binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_on)
                            } else {
                                binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_off)
                            }
                            binding.ivVehcenableState.alpha = 1f
                            binding.ivVehcenableState.isClickable = true
                        }
                        View.VISIBLE
                    }
                }

                // Same decision again, driven by bycysmd, bycyallow and bycyenable.
                if (device?.isIpcDevice() == true || device?.isMultiIpcForCategory() == true || device?.isFishDevice() == true) {
                    binding.ivBycyenableState.visibility =  if (device?.bycysmd == null) {
                        View.GONE
                    } else if (device?.bycysmd == 0) {
                        View.GONE
                    } else {
                        if (bycyenable == 1) {
                            binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_on)
                        } else {
                            binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_off)
                        }
                        View.VISIBLE
                    }
                } else {
                    binding.ivBycyenableState.visibility =  if (bycyallow == null) {
                        View.GONE
                    } else {
                        if (bycyallow == true) {
                            binding.ivBycyenableState.alpha = 0.3f
                            binding.ivBycyenableState.isClickable = false
                        } else {
                            if (bycyenable == 1) {
                                binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_on)
                            } else {
                                binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_off)
                            }
                            binding.ivBycyenableState.alpha = 1f
                            binding.ivBycyenableState.isClickable = true
                        }
                        View.VISIBLE
                    }
                }

                if (device?.isIpcDevice() == true || device?.isMultiIpcForCategory() == true || device?.isFishDevice() == true) {
                    // hidden when no detection type is supported (null) or switched off (0)
                    binding.llTargetDetection.visibility =  if ((device?.vehcsmd == null || device?.vehcsmd == 0)
                        && (device?.bycysmd == null || device?.bycysmd == 0)
                        && (device?.pedssmd == null || device?.pedssmd == 0)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    // For other devices the row is hidden only when all three allow flags are
                    // null. In that case the target-validity divider is hidden as well, but
                    // showSmartAreaRegionExitView runs afterwards and shows it again when the sub
                    // has a non-empty sup.
                    if (vehcallow == null && bycyallow == null && pedsallow == null) {
                        binding.llTargetDetection.visibility = View.GONE
                        binding.lineTargetValidity.visibility = View.GONE
                    } else {
                        binding.llTargetDetection.visibility = View.VISIBLE
                    }
                }

                // Runs only when subs is non-empty. currentSub survives reloads, so after
                // returning from area setting the same sub is redrawn.
                sublist?.apply {
                    subs?.apply {
                        if (subs.isNotEmpty()) {
                            subList = createMutableList(subs.size)
                            showSmartAreaRegionExitView(subs[currentSub])
                        }
                    }
                }
                // Each response also refreshes the alarm schedule, using the same second argument
                // 8 as the launcher's 203 path.
                viewModel.queryAlarmSchedule(channelId.toString(), 8)
            }
        }

        // False greys and disables every row, both seek bars and the save button, and sets the
        // target switches to alpha 0.5. A true value restores them only when isRetryData is also
        // true; otherwise true changes nothing.
        viewModel.requestState.observe(this) {
            if (it == false) {
                binding.llEnable.isClickable = false
                binding.llRule.isClickable = false
                binding.llTargetValidity.isClickable = false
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

                mTitleBar.rightImageButton?.apply {
                    alpha = 0.5f
                }
                mTitleBar.rightImageButton?.apply {
                    isClickable = false
                }
            } else if (viewModel.isRetryData.value == true) {
                binding.llEnable.isClickable = true
                binding.llRule.isClickable = true
                binding.llTargetValidity.isClickable = true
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
                binding.ivBycyenableState.alpha = 1f
                binding.ivVehcenableState.alpha = 1f
                binding.ivPedsenableState.alpha = 1f

                binding.ivRuleArrow.alpha = 1f
                binding.ivTargetValidityArrow.alpha = 1f
                binding.ivTimeScheduleArrow.alpha = 1f
                binding.ivCopyToArrow.alpha = 1f
                // The enable branch sets the three target switches back to full alpha, which
                // replaces the 0.3 the response observer gives switches whose allow flag is true.
                mTitleBar.rightImageButton?.apply {
                    alpha = 1f
                }
                mTitleBar.rightImageButton?.apply {
                    isClickable = true
                }
            }
        }

        //隐藏提示
        viewModel.hidePopWindow.observe(this) {
            // The isInitialized check is needed because the copy popup only exists after the user
            // has opened copy-to at least once.
            if (::copyToPopupWindow.isInitialized && copyToPopupWindow.isShowing) {
                copyToPopupWindow.dismiss()
            }
            // refreshDate is passed back under "result" with code 213; finishActivityState below
            // uses the identical path.
            intent.putExtra("result", viewModel.refreshDate.value as Serializable?)
            setResult(213, intent)
            finish()
        }
        viewModel.finishActivityState.observe(this) {
            intent.putExtra("result", viewModel.refreshDate.value as Serializable?)
            setResult(213, intent)
            finish()
        }
        return viewModel
    }


    /**
     * Order matters: the intent extras must be read before the device lookup, the copy-to check
     * and the load that depends on them.
     */
    override fun initData() {
        viewModel.mPosition1.postValue(mPosition)
        uId = intent.getStringExtra("intent_device_uid")
        channelId = intent.getStringExtra("push_channel_id")
        device = DeviceManager.getDevice(uId)
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)

        // Copy-to is hidden for fish devices, and for single-channel devices that are not
        // sub-share devices. If DeviceManager finds no device, the row stays visible.
        if ((null != device) && (device!!.isFishDevice() || (deviceChannelSize == 1 && !device!!.isSubShareDevice()))) {
            binding.llCopyTo.visibility = View.GONE
            binding.vCutLineCopyTo.visibility = View.GONE
        }

        // When offline, the view model gets the load result, channel and type, and the return
        // skips setRightImageButtonVisible and requestData, so copyInfoList stays empty in that
        // case. A null channelId loads nothing.
        channelId?.let {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                viewModel.setLoadRet(-997)
                viewModel.channelNo1 = channelId!!.toInt()
                viewModel.currentType.postValue(viewModel.AREA_REGION_EXIRING_TYPE)
                return
            }
            viewModel.getDeviceSmartAreaRegionExiting(channelId!!.toInt(),viewModel.AREA_REGION_EXIRING_TYPE)
        }
        // The save button stays hidden until the response observer shows it.
        setRightImageButtonVisible(false)
        requestData()
    }

    override fun onResume() {
        super.onResume()
        // Forces portrait on every resume, including returns from child screens.
        if (!ScreenUtils.isPortrait(this)) {
            ScreenUtils.setPortrait(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_areaout))

        setClickEvent(arrayOf(binding.llEnable, binding.llRule, binding.llTargetValidity, binding.ivVehcenableState, binding.ivPedsenableState, binding.ivBycyenableState, binding.llAlarmTimeSchedule, binding.llCopyTo, binding.llAreaSetting)) {
            when (it) {
                // Flips enabled locally and updates the image; nothing reaches the device until
                // save.
                binding.llEnable -> {
                    areaRegionEntranceInfoContent?.apply {
                        val temp = enabled
                        enabled = temp.not()
                        if (this.enabled) {
                            binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                        } else {
                            binding.ivEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                        }
                    }
                }
                binding.llRule -> {
                    showRuleView()
                }
                binding.llTargetValidity -> {
                    showTargetValidityView()
                }
                // Only a value of exactly 1 becomes 0; any other value, such as 0 or 2, becomes 1.
                // The image follows the new value.
                binding.ivVehcenableState -> {
                    areaRegionEntranceInfoContent?.apply {
                        if (vehcenable == 1) {
                            vehcenable = 0
                        } else {
                            vehcenable = 1
                        }
                        if (vehcenable == 1) {
                            binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_on)
                        } else {
                            binding.ivVehcenableState.setImageResource(R.drawable.icon_vehcenable_state_off)
                        }
                    }
                }
                binding.ivPedsenableState -> {
                    areaRegionEntranceInfoContent?.apply {
                        if (pedsenable == 1) {
                            pedsenable = 0
                        } else {
                            pedsenable = 1
                        }
                        if (pedsenable == 1) {
                            binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_on)
                        } else {
                            binding.ivPedsenableState.setImageResource(R.drawable.icon_human_state_off)
                        }
                    }
                }
                binding.ivBycyenableState -> {
                    areaRegionEntranceInfoContent?.apply {
                        if (bycyenable == 1) {
                            bycyenable = 0
                        } else {
                            bycyenable = 1
                        }
                        if (bycyenable == 1) {
                            binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_on)
                        } else {
                            binding.ivBycyenableState.setImageResource(R.drawable.icon_bycyenable_state_off)
                        }
                    }
                }
                // Opens the guard plan screen through the shared launcher, so its result goes
                // through the codes handled in myActivityLauncher.
                binding.llAlarmTimeSchedule -> {
                    val intent = Intent(this, DeviceAlarmGuardPlanVActivity::class.java)

                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("push_channel_id", channelId)
                    intent.putExtra("intent_alarm_type", alarmType)
                    intent.putExtra("device_channel_list", deviceChannelSize)
                    intent.putExtra("intent_position_type", 5)

                    myActivityLauncher.launch(intent)
                }
                binding.llCopyTo -> {
                    showPopView()
                }
                // Copies each sub's exist flag and the first four polygon points into a
                // SubListBean. Each sub's pointlist must hold at least four points for these index
                // reads. With subs null, an empty list is sent.
                binding.llAreaSetting->{
                    val subListBean = SubListBean()
                    subListBean.pointLists = ArrayList()
                    val subs = areaRegionEntranceInfoContent?.sublist?.subs
                    if (subs != null ) {
                        for (i in subs.indices) {
                            val pointList = SubListBean.PointList()
                            pointList.exist = subs[i].exist
                            pointList.a = subs[i].area.pointlist.point[0]
                            pointList.b = subs[i].area.pointlist.point[1]
                            pointList.c = subs[i].area.pointlist.point[2]
                            pointList.d = subs[i].area.pointlist.point[3]
                            subListBean.pointLists.add(pointList)
                        }
                    }


                    val intent = Intent(this, DeviceAlarmAreaSettingActivity::class.java)
                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("intent_alarm_area_setting", subListBean)
                    intent.putExtra("push_channel_id", channelId)
                    intent.putExtra("intent_device_type", 5)
                    // The full content and currentSub as "index" are also passed, so the area
                    // screen receives both the points and the selected sub.
                    intent.putExtra("intent_alarm_area_setting_info", areaRegionEntranceInfoContent)
                    intent.putExtra("index", currentSub)
                    myActivityLauncher.launch(intent)
                }
            }
        }

        // The seek-bar listeners are attached here, before any response arrives, so they are
        // already in place when showSmartAreaRegionExitView sets progress in code.
        sensitivitySeekClick()
        timeThresholdNumClick()
        actionsSetting()
    }

    private fun sensitivitySeekClick() {
        // 功能灵敏度
        binding.seekSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so setting progress in code also writes it back into
            // subs[currentSub]. showSmartAreaRegionExitView updates currentSub before setting
            // progress, so that write lands on the newly shown sub.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvSensitivityNum.text = progress.toString()
                areaRegionEntranceInfoContent?.sublist?.subs?.get(currentSub)?.sensitivity = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    private fun timeThresholdNumClick() {
        // 触发时间阈值
        binding.seekTimeThreshold.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label gets an "S" suffix. showSmartAreaRegionExitView sets the range to
                // 0..10, so a progress of 7 shows "7S" and stores 7.
                binding.tvTimeThresholdNum.text = progress.toString() + "S"
                areaRegionEntranceInfoContent?.sublist?.subs?.get(currentSub)?.timethreshold = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    private fun actionsSetting() {
        // Started plainly rather than through the launcher, so no result from the actions screen
        // is handled here.
        binding.llActionsSetting.setOnClickListener {
            val intent = Intent(this, DeviceAlarmActionsDetailActivity::class.java)

            intent.putExtra("intent_device_uid", uId)
            intent.putExtra("push_channel_id", channelId)
            intent.putExtra("intent_alarm_type", 5)

            startActivity(intent)
        }

    }

    /**
     * Draws one sub and makes it current, with currentSub derived from subid. Example: subid 3
     * sets currentSub to 2 and the rule label to "3", so subid must be 1-based and match the sub's
     * list position.
     */
    private fun showSmartAreaRegionExitView(sub: AlarmSmartAreaRegionExitInfoContent.Sub?) {
        sub?.apply {
            currentSub = subid - 1
            binding.tvRuleNum.text = subid.toString()
            binding.tvSensitivityNum.text = sensitivity.toString()
            // Sensitivity progress is set before the 1..100 range is applied. Time threshold is
            // range-set first and then updated only when non-null, so a null value leaves the
            // previous sub's label and bar position in place.
            binding.seekSensitivity.progress = sensitivity
            binding.seekSensitivity.max = 100
            binding.seekSensitivity.min = 1
            binding.seekTimeThreshold.max = 10
            binding.seekTimeThreshold.min = 0
            timethreshold?.let {
                binding.tvTimeThresholdNum.text = it.toString() + "S"
                binding.seekTimeThreshold.progress = it
            }

            // The target-validity row is hidden when objvalid is null or its sup is empty.
            // Otherwise the label shows the localized value and the divider is made visible; the
            // GONE branch leaves the divider as it was.
            binding.llTargetValidity.visibility = if (sub.objvalid == null || TextUtils.isEmpty(objvalid.sup)) {
                View.GONE
            } else {
                binding.tvTargetValidityValue.text = ConvertValidityDataUtil.showLocalValidity(mContext, sub.objvalid.value)
                binding.lineTargetValidity.visibility = View.VISIBLE
                View.VISIBLE
            }
        }
    }

    /**
     * Produces 1-based labels: n = 3 gives ["1", "2", "3"], and n = 0 gives an empty list.
     */
    fun createMutableList(n: Int): List<String> {
        val list: MutableList<String> = ArrayList(n)
        for (i in 0 until n) {
            list.add((i + 1).toString())
        }
        return list
    }

    fun showRuleView() {
        rulePopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createRuleListView()
            }
        }.apply {
            show()
        }
    }

    fun showTargetValidityView() {
        targetValidityPopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createTargetValidityListView()
            }
        }.apply {
            show()
        }
    }

    /**
     * Lists subList and highlights the label for currentSub + 1.
     */
    fun createRuleListView(): View {
        val bind = DcDialogAlarmAreaIntrusionLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        bind.ivClose.setOnClickListener {
            rulePopupWindow.dismiss()
        }
        bind.tvTitle.text = resources.getString(R.string.K9348_Hon_Rule)

        bind.rvList.layoutManager = LinearLayoutManager(this)
        val subAdapter = ItemInfoAdapter()
        bind.rvList.adapter = subAdapter
        subAdapter.setNewData(subList)
        subAdapter.setSelectItem((currentSub + 1).toString())
        subAdapter.setOnItemClickListener { subAdapter, _, position ->
            var subScript = subAdapter.data[position] as String
            // Turns the tapped label back into an index: tapping "2" gives 1 and shows subs[1].
            // The result is clamped below at 0 and above at data.size before the lookup.
            subScript = (subScript.toInt() - 1).toString()
            if (subScript.toInt() < 0) {
                subScript = "0"
            } else if (subScript.toInt() > subAdapter.data.size) {
                subScript = subAdapter.data.size.toString()
            }
            showSmartAreaRegionExitView(areaRegionEntranceInfoContent?.sublist?.subs?.get(subScript.toInt()))
            rulePopupWindow.dismiss()
        }

        return bind.root
    }

    /**
     * Builds the choices by splitting the current sub's sup on commas, so "x,y" gives two rows. If
     * objvalid is null, the list gets null data.
     */
    fun createTargetValidityListView(): View {
        val bind = DcDialogAlarmAreaIntrusionLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        bind.tvTitle.text = resources.getString(R.string.K9350_Hon_TargetValidity)
        bind.rvList.layoutManager = LinearLayoutManager(this)
        val subAdapter = ItemInfoAdapter()
        bind.rvList.adapter = subAdapter
        val objvalid = areaRegionEntranceInfoContent?.sublist?.subs?.get(currentSub)?.objvalid
        val sup = objvalid?.sup
        val value = objvalid?.value
        subAdapter.setNewData(sup?.split(","))
        if (value != null) {
            subAdapter.setSelectItem(value)
        }

        bind.ivClose.setOnClickListener {
            targetValidityPopupWindow.dismiss()
        }
        subAdapter.setOnItemClickListener { subAdapter, _, position ->
            val validity = subAdapter.data[position] as String
            binding.tvTargetValidityValue.text = ConvertValidityDataUtil.showLocalValidity(mContext, validity)
            objvalid?.value = validity
            targetValidityPopupWindow.dismiss()
        }

        return bind.root
    }

    /**
     * Reopening reuses the popup and refreshes its adapter with the current copyInfoList; only the
     * first open builds it.
     */
    fun showPopView() {
        if (::copyToPopupWindow.isInitialized) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            copyToPopupWindow.show()
            return
        }
        copyToPopupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createCopyListView()
            }
        }.apply {
            show()
        }
    }

    /**
     * Build the copy list and wire its save button. The save button checks network availability
     * against the application instance. The popup is not dismissed here; the hidePopWindow
     * observer in startObserve is what dismisses it and finishes the screen.
     */
    fun createCopyListView(): View {
        val bind = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)

        val mMainRecycle = bind.rvMain
        setCopyAdapter(mMainRecycle)
        bind.btSave.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            viewModel.copyChannel(copyInfoList)
        }
        return bind.root
    }

}
