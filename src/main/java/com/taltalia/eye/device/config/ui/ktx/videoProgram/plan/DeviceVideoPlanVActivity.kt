/*
 * Shows and edits one channel's weekly recording schedule and its recording mode, saving through
 * DeviceVideoPlanVViewModel. initData sets the IPC flag and starts the first load. startObserve
 * then gets (Channel, VideoPlanInfoBean) pairs, fills the day list and radio buttons, and asks for
 * copy targets, which become copyInfoList with a leading "all" entry. Mode changes, reset and save
 * all work on videoPlanInfo, and saving first writes it into viewModel.qvDeviceRecordConfigInfo.
 * Two bottom popups copy the plan to other channels or switch channel, and a switch reloads
 * through the same observer.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.plan

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityVideoPlanVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.SelectChannelAdapter
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.DeviceVideoPlanConfigVActivity
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.CopyViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.openapi.QvVariates
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceVideoPlanVActivity : BaseDeviceVMActivity<DeviceActivityVideoPlanVBinding>() {

    /**
     * True only when initData finds the extra equal to 1 and an IPC/IoT/fisheye device with no
     * attachment. It pins the channel label to "1", turns on the ipcVideoCount check, and is sent
     * to the day screen as "device_channel_list".
     */
    private var deviceTypeForIPC = false
    /**
     * Set by the mode radio group: false for schedule, true for manual and stop, so day taps are
     * ignored outside schedule mode.
     */
    private var preventClick = false
    /**
     * Null until the first plan arrives. The mode listener, the reset button and saveData do
     * nothing while it is null.
     */
    private var videoPlanInfo: VideoPlanInfoBean? = null
    /**
     * Label/state pairs whose state string is "true", "false" or "null", with "all" at index 0.
     * The same list object is shown by CopyViewAdapter and sent to copyChannel.
     */
    val copyInfoList = mutableListOf<Pair<String, String>>()
    private var mCopyAdapter: CopyViewAdapter? = null
    private var popupWindow: BaseBottomPopupWindow? = null
    private var selectChannelAdapter: SelectChannelAdapter? = null
    private var selectChannelView: BaseBottomPopupWindow? = null
    private var isRefreshStatus = false
    /**
     * Cleared when the direct device reports ipcVideoCount 2. Reset then leaves the third type
     * flag off.
     */
    private var isSupportStandard = true

    /**
     * Taken once in initData and used for every channel popup.
     */
    private var channelList: List<Channel> = mutableListOf()

    private val viewModel: DeviceVideoPlanVViewModel by viewModel()

    // Refresh on resume when the launched screen reports a successful save
    private val myActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 202) {
            val data = result.data
            // Only a string extra equal to the localized save-success text asks onResume to
            // reload. Any other result code or text sets nothing.
            isRefreshStatus =
                data?.getStringExtra("result") == getString(R.string.taltalia_key_savesuccessfully)
        }
    }

    private val adapter: MyTimeBarViewAdapter by lazy {
        MyTimeBarViewAdapter().apply {
            // A tapped day opens its periods on the day screen, which reads the loaded config from
            // AppVariate and reports a save with result 202 (myActivityLauncher). Manual and stop
            // modes have no schedule to edit.
            setItemClickListener { posList ->
                if (preventClick || videoPlanInfo == null) return@setItemClickListener
                // Assigned just before launch so the day screen reads the config as it stands now.
                AppVariate.qvDeviceRecordConfigInfo = viewModel.qvDeviceRecordConfigInfo
                myActivityLauncher.launch(
                    Intent(mContext, DeviceVideoPlanConfigVActivity::class.java)
                        .putExtra("intent_week_selected", posList)
                        .putExtra("intent_device_uid", uid)
                        .putExtra("device_channel_list", deviceTypeForIPC)
                )
            }
        }
    }

    override fun getViewBinding(): DeviceActivityVideoPlanVBinding {
        return DeviceActivityVideoPlanVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    /**
     * The copy popup is built once, so the adapter is normally created once. Later calls only
     * re-notify it with the current list contents.
     */
    private fun setCopyAdapter(view: RecyclerView) {
        if (mCopyAdapter == null) {
            // The first entry is "all": toggles every selectable channel according to its state
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                copyInfoList.apply {
                    val size = copyInfoList.size
                    var isAllChecked = ""
                    // The old state of entry 0 is read before it is flipped, and it decides the
                    // value for all entries. Example: [all "false", ch2 "true", ch3 "null"]
                    // becomes [all "true", ch2 "true", ch3 "null"]. Entries marked "null" are
                    // never changed.
                    for (i in 0 until size) {
                        if (i == 0) {
                            isAllChecked = copyInfoList[0].second
                        }
                        if (copyInfoList[i].second != "null") {
                            if (isAllChecked == "true") {
                                set(i, Pair(get(i).first, "false"))
                            } else {
                                set(i, Pair(get(i).first, "true"))
                            }
                        }
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            }
            view.layoutManager =
                LinearLayoutManager(mContext).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            view.adapter = mCopyAdapter
            mCopyAdapter?.setStatusArray(copyInfoList)
        }
        else {
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
    }

    override fun initData() {
        // Defaults to 1 when the extra is missing, so an IPC-type device is then treated as
        // single-channel.
        val deviceTypeForChannel = intent.getIntExtra("device_channel_list", 1)
        DeviceManager.getDevice(uid)?.let {
            if (deviceTypeForChannel == 1 && it.isIpcOrIotOrFishEyeNoAttachDevice()) {
                deviceTypeForIPC = true
            }
        }
        channelList = viewModel.getEffectiveUserChannel().toMutableList()
        // With no network no request is made; the view model gets -997 as its load result instead.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
        } else {
            // Loads the first channel; the answer arrives in planInfoLiveData.
            viewModel.getDeviceRecordPlanInfo(viewModel.getFirstChannel())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_video_schedule_video_program))
        setRightBackBtn()

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // The three mode buttons are gathered so setDrawEnd can give each one the same end
        // drawable.
        val rbs = arrayOfNulls<RadioButton>(3)

        binding.run {
            rvMain.layoutManager = layoutManager
            rvMain.adapter = adapter
            rbs[0] = rbConfig
            rbs[1] = rbManual
            rbs[2] = rbClose

            setDrawEnd(*rbs.requireNoNulls())

            rgType.setOnCheckedChangeListener setOnCheckedChangeListener@{ _, checkedId ->
                if(videoPlanInfo == null) return@setOnCheckedChangeListener
                val button = rgType.findViewById<View>(checkedId)
                when (checkedId) {
                    R.id.rb_config -> {
                        videoPlanInfo?.recordControl = "schedule"
                        preventClick = false;
                    }
                    R.id.rb_manual -> {
                        videoPlanInfo?.recordControl = "manual"
                        preventClick = true;

                    }
                    R.id.rb_close -> {
                        videoPlanInfo?.recordControl = "stop"
                        preventClick = true;
                    }
                }
                // Only save when the change comes from the user, not from setChecked
                val isClick = button?.isPressed == true
                saveData(isClick)
            }

            btCopy.setOnClickListener {
                showPopView()
            }
            // Every period of every day is set to cover the whole day. Only the first period of
            // each day gets its types enabled. The start time keeps the hour digit style:
            // "08:00:00" becomes "00:00:00", and "8:0:0" becomes "0:0:0". Nothing is sent to the
            // device until save.
            btReset.setOnClickListener {
                videoPlanInfo?.let {
                    for (planDay in it.planDayList) {
                        for (i in planDay.periodList.indices) {
                            planDay.periodList.getOrNull(i)?.let {
                                if (it.startTime.split(":")[0].length > 1) {
                                    it.startTime = "00:00:00"
                                } else {
                                    it.startTime = "0:0:0"
                                }
                                it.endTime = "23:59:59"
                                if (i == 0) {
                                    if (isSupportStandard) {
                                        it.typeEnableList = arrayListOf(true, true, true)
                                    } else {
                                        it.typeEnableList = arrayListOf(true, true, false)
                                    }
                                } else {
                                    it.typeEnableList = arrayListOf(false, false, false)
                                }
                            }
                        }
                    }
                    viewModel.modifyQvDeviceRecordConfigInfo()
                    // Redraws the day list from the same planDayList objects that were just
                    // changed.
                    adapter.setData(it.planDayList)
                }
            }

            btSave.setOnClickListener {
                saveData(true)
            }
            rlChannel.setOnClickListener {
                // The label stays empty until the first plan fills it, so the channel popup cannot
                // open earlier.
                if (tvChannelName.text.toString().isNotEmpty()) {
                    showSelectChannelPopView()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads when the day screen reported a save, so the timeline shows the saved periods.
        if (isRefreshStatus) {
            viewModel.refresh()
        }
    }

    /**
     * Programmatic radio changes pass false and do not save. A save copies videoPlanInfo into the
     * shared config and sends it as a one-item list; its completion callback is empty.
     */
    private fun saveData(isClick: Boolean) {
        if (isClick && videoPlanInfo != null) {
            videoPlanInfo?.updateQvDeviceRecordConfigInfo(viewModel.qvDeviceRecordConfigInfo)
            viewModel.saveVideoPlanInfo(
                listOf(
                    viewModel.qvDeviceRecordConfigInfo
                )
            ) {

            }
        }
    }

    private fun setDrawEnd(vararg rbs: RadioButton) {
        for (element in rbs) {
            val rb = element
            // setCompoundDrawables uses the drawable's bounds, so a 50x50 px box is set first;
            // without it the drawable would not show at a usable size.
            val drawable = resources.getDrawable(R.drawable.selector_checkbox2)
            drawable.bounds = Rect(0, 0, 50, 50)
            rb.setCompoundDrawables(null, null, drawable, null)
        }
    }

    fun setChecked(rbNormal: RadioButton, checked: Boolean) {
        rbNormal.isChecked = checked
    }

    private fun showPopView() {
        // The popup is reused, and re-notifying makes a reopened popup show the latest
        // copyInfoList.
        if (popupWindow != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            popupWindow?.show()
            return
        }
        popupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createCopyListView()
            }
        }
        popupWindow?.show()
    }

    private fun showSelectChannelPopView() {
        // Built again on each open, so it reads the current channel label and highlights that
        // channel.
        selectChannelView = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                // The label holds a number written by updateSelectedChannel: "1" for IPC,
                // otherwise channelNo.
                val selectedChannel = binding.tvChannelName.text.toString().toInt()
                return createSelectChannelView(selectedChannel)
            }
        }
        selectChannelView?.show()
    }

    fun createCopyListView(): View {
        val copyViewBinding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        copyViewBinding.run {
            val recyclerView = copyViewBinding.rvMain
            setCopyAdapter(recyclerView)
            btSave.setOnClickListener {
                // Sends the whole list, "all" entry included. The view model closes the popup
                // through hidePopWindow.
                viewModel.copyChannel(copyInfoList)
            }
            return root
        }
    }

    /**
     * Uses the copy popup layout for the channel list: the title changes, the divider is hidden,
     * and save becomes cancel.
     */
    fun createSelectChannelView(selectedChannel: Int): View {
        val view = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        view.run {
            tvTitle.text = getString(R.string.key_channel)
            popLayout.setBackgroundColor(resources.getColor(R.color.public_cardview_bg))
            vTitleLine.visibility = View.GONE
            btSave.text = getString(R.string.key_cancel)
            btSave.setOnClickListener {
                selectChannelView?.dismiss()
            }
        }

        val layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Choosing a channel reloads its plan; the result reaches the planInfoLiveData observer,
        // which updates the label and the list.
        selectChannelAdapter = SelectChannelAdapter(channelList, selectedChannel) {
            viewModel.getDeviceRecordPlanInfo(it)
            selectChannelView?.dismiss()
        }
        selectChannelAdapter?.setData(
            channelList,
            selectedChannel
        )
        view.run {
            rvMain.run {
                this.layoutManager = layoutManager
                adapter = selectChannelAdapter
            }
            return root
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.run {
            planInfoLiveData.observe(this@DeviceVideoPlanVActivity) {
                // Only IPC-type devices are checked. Once false, isSupportStandard is not set back
                // to true by anything shown.
                if (deviceTypeForIPC) {
                    val device = QvVariates.getDirectDevice(uid)
                    device.ipcVideoCount?.let {
                        if (it == 2) {
                            isSupportStandard = false
                        }
                    }
                }

                val selectedChannel = it.first.channelNo
                updateSelectedChannel(it.first)
                videoPlanInfo = it.second
                // Assigned before the setChecked calls below. Those calls fire the radio listener,
                // but isPressed is false for them, so nothing is saved.
                adapter.setData(it.second.planDayList)
                val workMode = it.second.recordControl
                setChecked(binding.rbConfig, "schedule" == workMode)
                setChecked(binding.rbManual, "manual" == workMode)
                setChecked(binding.rbClose, "stop" == workMode)

                // Requests the copy targets for the channel just loaded; they come back through
                // copyInfoLiveData.
                viewModel.getChannelNumInfo(selectedChannel)
            }
            copyInfoLiveData.observe(this@DeviceVideoPlanVActivity) { list ->
                copyInfoList.run {
                    clear()
                    // With a single target, "all" starts checked. With zero or several targets it
                    // starts unchecked.
                    if (list.size == 1) {
                        add(Pair(getString(R.string.key_alarm_all), "true"))
                    } else {
                        add(Pair(getString(R.string.key_alarm_all), "false"))
                    }
                    addAll(list)
                }

            }
            // Only dismisses the copy popup; the instance is kept so showPopView can reuse it.
            hidePopWindow.observe(this@DeviceVideoPlanVActivity) {
                popupWindow?.dismiss()
            }
            finishActivityState.observe(this@DeviceVideoPlanVActivity) {
                finish()
            }
            return this
        }
    }

    private fun updateSelectedChannel(channel: Channel) {
        // IPC devices always show channel 1, whatever channelNo the loaded plan carries.
        if (deviceTypeForIPC) {
            binding.tvChannelName.text = "1"
        }else {
            binding.tvChannelName.text = channel.channelNo.toString()
        }
    }

}
