/*
 * Shows an alarm device's weekly guard schedule as time bars and lets the user reset it, copy it
 * to other channels, or open one day for editing. Data comes from one of two sources, chosen by
 * the param_third_push_module extra. Without it, the schedule is queried through the view model.
 * With it, a push-info JSON object passed in the intent is parsed locally. Either source is
 * converted to a VideoPlanInfoBean that feeds the list adapter. Every exit path returns result
 * code 203 together with the view model's refreshDate value, so the caller can decide whether to
 * reload.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmGuardPlanVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.ala.DeviceAlarmGuardPlanVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.adapter.CopyChannelViewAdapter
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.alarmGuardPlanDateSetting.DeviceAlarmDateSettingVActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.AlarmChannelInfo
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

/**
 * Registers this activity with ARouter under this path so it can be opened by route string as well
 * as by class.
 */
@Route(path = "/alarmPush/timeConfig")
class DeviceAlarmGuardPlanVActivity : BaseDeviceVMActivity<DeviceActivityAlarmGuardPlanVBinding>() {

    /**
     * Koin supplies the view model, and the base class also gets it through getBaseViewModel.
     */
    internal val viewModel: DeviceAlarmGuardPlanVViewModel by viewModel()
    /**
     * Read from the intent in initData, falling back to an empty string; used for third-push
     * requests and forwarded to the date-setting screen.
     */
    internal lateinit var uId: String
    /**
     * Passed to the view model as a string, but also parsed with toInt when the copy list arrives,
     * so it must hold digits.
     */
    internal var channelId = "1"
    private var alarmType = ""
    /**
     * Numeric form of alarmType, from 1 to 8, derived in initData; unknown types map to 1.
     */
    internal var alarmNumType = 1
    internal var deviceChannelSize = 1
    /**
     * Chooses between the view-model schedule path and the third-push JSON path throughout the
     * class.
     */
    internal var paramThirdPushModule = false
    private var mPosition = 0
    private var mCopyAdapter: CopyChannelViewAdapter? = null
    /**
     * Shared by the copy popup adapter and viewModel.copyChannel; isChecked holds the strings
     * "true", "false", "null" or "permission".
     */
    private val copyInfoList = mutableListOf<Pair<String, AlarmChannelInfo>>()
    internal var qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo? = null
    private var popupWindow: BaseBottomPopupWindow? = null
    /**
     * Set only by the reset button; Save sends data to the backend only after a reset.
     */
    private var isClickReset = false
    /**
     * Assigned whenever either data source arrives; the reset handler checks isInitialized because
     * no data may have loaded yet.
     */
    lateinit var planInfoBean: VideoPlanInfoBean
    /**
     * JSON of the current third-push info, forwarded to the date-setting screen and rebuilt after
     * each reset or reload.
     */
    internal var pushInfoStr = ""
    //在跳转到定时周设置界面前，是否点击了copy而对周设置数据进行刷新，如果数据刷新，则刷新列表
    internal val myActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 203) {
                // Only a true "result" extra triggers a reload; otherwise the current plan stays
                // on screen.
                val data = result.data
                if (data?.getBooleanExtra("result", false) == true) {
                    // Marks that data changed, so the value this screen returns later tells its
                    // own caller to refresh.
                    viewModel.refreshDate.postValue(true)
                    if(!paramThirdPushModule){
                        viewModel.queryAlarmMotionDetectionSchedule(channelId,alarmNumType)
                    }else{
                        viewModel.requestThirdPushInfo(uId)
                    }
                }
            }
        }

    /**
     * Created lazily, so the first access from initData or initView builds it along with its click
     * listener.
     */
    private val adapter by lazy {
        MyTimeBarViewAdapter().apply {
            setItemClickListener(object : MyTimeBarViewAdapter.OnItemClick {
                override fun onClick(position: Int) {
                    // 传递计划数据
                    if(!paramThirdPushModule){
                        // The next screen reads the plan through this shared global list, so the
                        // view model's list is handed over by reference.
                        AppVariate.qvDeviceAlarmProgramInfoList = viewModel.qvDeviceAlarmProgramInfoList
                        AppVariate.qvDeviceAlarmProgramInfoList[0].channelStr = channelId
                    }else{
                        // Third-push path: each schedule entry becomes one program info, and
                        // enabled == 1 becomes a boolean per time slot.
                        AppVariate.qvDeviceAlarmProgramInfoList = mutableListOf()
                        qvAlarmQueryThirdPushInfo?.schedule?.forEach {
                            val info = QvDeviceVSUAlarmProgramInfo()
                            val dateTimeList = arrayListOf<QvDeviceVSUAlarmProgramInfo.DateTime>()
                            it.time?.forEach { dateTime1 ->
                                dateTimeList.add(QvDeviceVSUAlarmProgramInfo.DateTime(dateTime1.enabled == 1,dateTime1.start,dateTime1.end))
                            }
                            info.dateTimeList = dateTimeList
                            AppVariate.qvDeviceAlarmProgramInfoList?.add(info)
                        }
                    }
                    // Launched through myActivityLauncher so that its result code 203 triggers the
                    // reload above.
                    myActivityLauncher.launch(
                        Intent(
                            this@DeviceAlarmGuardPlanVActivity,
                            DeviceAlarmDateSettingVActivity::class.java
                        ).apply {
                            // The tapped row position is passed on so the next screen opens on
                            // that day.
                            putExtra("intent_week_selected", position)
                            putExtra("intent_device_uid", uId)
                            putExtra("intent_alarm_num_type", alarmNumType)
                            putExtra("device_channel_list", deviceChannelSize)
                            putExtra("intent_device_event_push_info",pushInfoStr)
                            putExtra("param_third_push_module", paramThirdPushModule)
                        }
                    )
                }
            })
        }
    }

    override fun getViewBinding(): DeviceActivityAlarmGuardPlanVBinding {
        return DeviceActivityAlarmGuardPlanVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    /**
     * Runs again from the retry button, so every field is reassigned from the intent on each call.
     */
    override fun initData() {
        // When there is no network connection, -997 goes to setLoadRet and no extras are read.
        if(!QvNetUtil.isNetworkConnected(mContext)){
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid") ?: ""
        paramThirdPushModule = intent.getBooleanExtra("param_third_push_module",false)
        mPosition = intent.getIntExtra("intent_position_type",0)
        deviceChannelSize = intent.getIntExtra("device_channel_list",1)
        channelId = intent.getStringExtra("push_channel_id") ?: "1"
        // A missing extra defaults to "alarm_video_lost", which maps to 1; for example,
        // "alarm_input" gives 4.
        alarmType = intent.getStringExtra("intent_alarm_type") ?: "alarm_video_lost"
        alarmNumType = when(alarmType){
            "alarm_video_lost" -> 1
            "alarm_video_shelter" -> 2
            "alarm_motion_detection" -> 3
            "alarm_input" -> 4
            "alarm_area_intrusion" -> 5
            "alarm_linecrossing" -> 6
            "alarm_regionentrance" -> 7
            "alarm_regionexiting" -> 8
            else -> 1
        }
        // Third-push mode hides copy, parses the passed JSON and shows it straight away, without a
        // network query.
        if(paramThirdPushModule){
            binding.btCopy.visibility = View.GONE
            binding.viewSplit.visibility = View.GONE
            pushInfoStr = intent.getStringExtra("intent_device_event_push_info") ?: ""
            qvAlarmQueryThirdPushInfo = QvGsonUtil.getInstance().fromJson(pushInfoStr,QvAlarmQueryThirdPushInfo::class.java)
            // The plan and list are filled only if parsing produced an object.
            qvAlarmQueryThirdPushInfo?.apply {
                planInfoBean = VideoPlanInfoBean.convertToAlarmGuardInfoBean(this)
                adapter.setGuardPlanData(planInfoBean.planDayList)
            }
        }else{
            // The result arrives through the qvDeviceAlarmProgramInfo observer in startObserve.
            viewModel.queryAlarmMotionDetectionSchedule(channelId,alarmNumType)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_time_schedule))
        setRightBackBtn()
        // Action 2 from the title bar closes the screen with the same result that Save returns
        // when nothing was reset.
        mTitleBar.setListener { _, action, _ ->
            if (action == 2) {
                intent.putExtra("result",viewModel.refreshDate.value as Serializable?)
                setResult(203,intent)
                finish()
            }
        }
        binding.rvMain.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.rvMain.adapter = adapter
        // Rewrites every period of every day in planInfoBean in place.
        binding.btReset.setOnClickListener {
            //点击时，更新计划数据
            isClickReset = true
            if(this::planInfoBean.isInitialized){
                planInfoBean.planDayList.forEach {
                    val size = it.periodList.size
                    for (i in 0 until size){
                        //更新开始时间数据
                        if(it.periodList[i].startTime.split(":")[0].length>1){
                            it.periodList[i].startTime = "00:00:00"
                        }else{
                            it.periodList[i].startTime = "0:0:0"
                        }
                        //更新结束时间数据
                        it.periodList[i].endTime = "23:59:59"
                        //修改数据开关模块
                        if(i == 0){
                            // With three periods, the first flags end up true, false, false, so
                            // only the first period stays on.
                            it.periodList[i].typeEnableList = arrayListOf(true)
                        }
                        it.periodList[i].typeEnableList[0] = i == 0
                    }
                }
                //更新界面数据
                adapter.setGuardPlanData(planInfoBean.planDayList)
                //更新后台报警计划模块
                if(!paramThirdPushModule){
                    // Non-third-push resets go to the backend at once; third-push resets only
                    // change local data until Save is pressed.
                    viewModel.modifyQvDeviceRecordConfigInfo(channelId,planInfoBean.planDayList)
                }else{
                    resetThirdPushInfo()
                }
            }
        }
        binding.btCopy.setOnClickListener {
            showPopView()
        }
        // Without a prior reset, Save just returns to the caller and sends nothing.
        binding.btSave.setOnClickListener {
            if(!isClickReset){
                intent.putExtra("result",viewModel.refreshDate.value as Serializable?)
                setResult(203,intent)
                finish()
                return@setOnClickListener
            }
            if(!paramThirdPushModule){
                viewModel.qvDeviceAlarmProgramInfoList?.apply {
                    // Sends the view model's program list, not planInfoBean, with this alarm type.
                    viewModel.saveAlarmMotionDetectionSchedule(this, alarmNumType) {}
                }
            }else{
                qvAlarmQueryThirdPushInfo?.apply {
                    // Sends the third-push object that resetThirdPushInfo changed in place.
                    viewModel.requestUpdateThreePushMessage(uId,this)
                }
            }
        }

        // Does nothing while still offline; otherwise it restores the hidden views and reloads
        // through initData.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            if(!QvNetUtil.isNetworkConnected(mContext)){
                return@setOnClickListener
            }
            //重新显示主要功能
            binding.svAll.visibility = View.VISIBLE
            binding.myScaleView.visibility = View.VISIBLE
            binding.btSave.visibility = View.VISIBLE
            binding.clNetworkUnavailable.root.visibility = View.GONE
            initData()
        }
    }

    /**
     * Applies the same reset to the raw third-push schedule: first slot on, the rest off, each
     * covering the whole day.
     */
    private fun resetThirdPushInfo(){
        qvAlarmQueryThirdPushInfo?.schedule?.forEach {
            it.time?.apply {
                val listSize = this.size
                for(i in 0 until listSize){
                    if(i == 0){
                        this[i].enabled = 1
                    }else{
                        this[i].enabled = 0
                    }
                    this[i].start = "00:00:00"
                    this[i].end = "23:59:59"
                }
            }
        }
        // Re-serialized so the date-setting screen receives the reset values through pushInfoStr.
        pushInfoStr = QvGsonUtil.getInstance().toJson(qvAlarmQueryThirdPushInfo)
    }

    //popWindow的适配器，设置适配器数据
    @SuppressLint("NotifyDataSetChanged")
    private fun setCopyAdapter(view: RecyclerView) {
        // The adapter is built only once; later calls only re-attach it and refresh its status
        // array.
        if (mCopyAdapter == null) {
            mCopyAdapter =
                CopyChannelViewAdapter(copyInfoList) {
                    // Tapping any row toggles every selectable entry based on the first selectable
                    // entry's state. For
                    // example, ["true","false","permission"] becomes
                    // ["false","false","permission"]. Entries marked "null" or "permission" are
                    // never changed.
                    val size = copyInfoList.size
                    // Holds the state of the first selectable entry, which decides the new value
                    // for every entry in this pass.
                    var language = ""
                    for (i in 0 until size) {
                        val itemData = copyInfoList[i]
                        if (itemData.second.isChecked == "null" || itemData.second.isChecked == "permission") {
                            continue
                        }
                        // The state is read from the first entry that is not skipped.
                        if (language == "") {
                            language = itemData.second.isChecked
                        }
                        if (language == "true") {
                            copyInfoList[i] =
                                Pair(itemData.first, AlarmChannelInfo("false", itemData.second.channeltype))
                        } else {
                            copyInfoList[i] =
                                Pair(itemData.first, AlarmChannelInfo("true", itemData.second.channeltype))
                        }
                    }
                    mCopyAdapter?.setDataNotify(copyInfoList)
                }
        }
        view.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        view.adapter = mCopyAdapter
        // Loads the current selection strings into the adapter each time the list view is set up.
        mCopyAdapter?.setStatusArray(copyInfoList)
    }

    //创建pop
    private fun showPopView() {
        // A popup that already exists is reused, with its list refreshed from the latest
        // copyInfoList.
        if (popupWindow != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            popupWindow?.show()
            return
        }
        // The content view comes from createCopyListView, which also attaches the copy adapter.
        popupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createCopyListView()
            }
        }
        popupWindow?.show()
    }

    //创建pop的布局
    @SuppressLint("InflateParams")
    fun createCopyListView(): View {
        // Inflated without a parent, because the popup window hosts the root view.
        val popBinding = PopupCopyViewBinding.inflate(
            LayoutInflater.from(mContext),
            null,
            false
        )
        //设置列表
        setCopyAdapter(popBinding.rvMain)
        popBinding.btSave.setOnClickListener {
            // Copies to the channels marked in copyInfoList; completion comes back through
            // hidePopWindow.
            viewModel.copyChannel(copyInfoList,alarmNumType)
        }
        return popBinding.root
    }

    override fun startObserve(): KtxBaseViewModel {
        // The copy-channel list is requested only after a schedule has loaded, so the popup has no
        // entries before that.
        viewModel.qvDeviceAlarmProgramInfo.observe(this) {
            planInfoBean = VideoPlanInfoBean.convertToAlarmGuardInfoBean(it)
            adapter.setGuardPlanData(planInfoBean.planDayList)
            viewModel.requestCopyChannel()
        }
        viewModel.qvDeviceCopyChannelInfo.observe(this) {
            copyInfoList.clear()
            // The list is rebuilt in place, so the adapter that already holds copyInfoList sees
            // the new entries once notified.
            copyInfoList.addAll(viewModel.getChannelNumInfo(channelId.toInt(), it, mPosition,deviceChannelSize))
        }
        // Fired after a copy finishes: the popup closes and the screen returns its result.
        viewModel.hidePopWindow.observe(this) {
            popupWindow?.dismiss()
            intent.putExtra("result",viewModel.refreshDate.value as Serializable?)
            setResult(203,intent)
            finish()
        }
        // Arrives after requestThirdPushInfo, which the launcher calls once the date screen
        // reports a change; it refreshes the object, its JSON and the bars.
        viewModel.qvThirdPushInfo.observe(this) {
            qvAlarmQueryThirdPushInfo = it
            pushInfoStr = QvGsonUtil.getInstance().toJson(qvAlarmQueryThirdPushInfo)
            planInfoBean = VideoPlanInfoBean.convertToAlarmGuardInfoBean(it)
            adapter.setGuardPlanData(planInfoBean.planDayList)
        }
        return viewModel
    }
}
