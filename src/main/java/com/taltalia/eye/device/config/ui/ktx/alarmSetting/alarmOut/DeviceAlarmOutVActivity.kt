/*
 * Shows and edits a device's alarm output settings. On start it looks up the device by uid and
 * asks the ViewModel to query the alarm outputs, unless the network is down. The first
 * alarmOutState emission builds one of two list adapters, chosen by device type. Each row's toggle
 * or delay popup changes its channel object in place, redraws the row and hands the channel to the
 * ViewModel to save. Save results return through setState and appear as a message, and the delay
 * popup is rebuilt in one shared field each time it opens.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmOut

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcPlayPopupSelectDelayViewBinding
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmOutVBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmOutVActivity : BaseDeviceVMActivity<DeviceActivityAlarmOutVBinding>(),
    DeviceAlarmOutVContract.View {

    /**
     * Injected lazily through Koin and also returned from getBaseViewModel, so the base activity
     * and this screen share one instance.
     */
    private val viewModel by viewModel<DeviceAlarmOutVViewModel>()

    /**
     * List adapter for IPC and multi-IPC devices over Channel entries; it stays null for other
     * device types.
     */
    private var mAdapter: DeviceAlarmOutAdapter? = null
    /**
     * List adapter for all other devices over LocalChannel entries; startObserve sets at most one
     * of the two adapters.
     */
    private var mNvrAdapter: NvrDeviceAlarmOutAdapter? = null
    /**
     * Resolved in initData; while it is null, alarmOutState emissions build no list.
     */
    private var device: Device? = null

    override fun getViewBinding(): DeviceActivityAlarmOutVBinding {
        return DeviceActivityAlarmOutVBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The device must be resolved before the query result arrives so the observer can pick an
        // adapter; when offline, the load result is reported to the ViewModel instead of querying.
        device = DeviceManager.getDevice(uid)
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        viewModel.queryDeviceAlarmOut()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8973_AlarmOutput))
    }

    /**
     * Only the first emission builds an adapter, because each branch checks for a null adapter;
     * later emissions leave the existing list unchanged.
     */
    override fun startObserve() = viewModel.apply {
        alarmOutState.observe(this@DeviceAlarmOutVActivity) { info ->
            device?.let {
                if (it.isIpcDevice() || it.isMultiIpcDevice()) {
                    if (mAdapter == null) {
                        initAlarmEventAdapter(info.channelList)
                    }
                } else {
                    if (mNvrAdapter == null) {
                        initNvrAlarmEventAdapter(info.localChannelList)
                    }
                }
            }
        }
        // A result of 0 means the save succeeded; any other code shows the failure message.
        setState.observe(this@DeviceAlarmOutVActivity) {
            if (it == 0) {
                this.showMessage(getString(R.string.key_modify_success))
            } else {
                this.showMessage(getString(R.string.taltalia_key_modifyfailed))
            }
        }
    }

    /**
     * The first callback opens the delay popup for the row's channel, and the second toggles its
     * status and saves it.
     */
    private fun initNvrAlarmEventAdapter(list: List<NewAlarmOutInfo.LocalChannel>) {
        mNvrAdapter = NvrDeviceAlarmOutAdapter(mContext, list,
            { alarmOutChannel, pos ->
                showSelectChannelPopWindow(alarmOutChannel, pos)
            },
            { alarmOutChannel, pos ->
                //检测网络
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    QvToastUtil.showS(R.string.key_general_network_unavailable)
                } else {
                    // Optimistic toggle: the channel shared with the adapter changes before the
                    // save, so "off" becomes "on" and any other value becomes "off".
                    alarmOutChannel.status = if (alarmOutChannel.status == "off") "on" else "off"
                    mNvrAdapter?.notifyItemChanged(pos)
                    viewModel.setNvrDeviceAlarmOut(alarmOutChannel)
                }
            }
        )
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mNvrAdapter
        }
    }

    /**
     * Same wiring as the NVR variant, but over Channel entries, whose state sits under alarmout.
     */
    private fun initAlarmEventAdapter(list: List<NewAlarmOutInfo.Channel>) {
        mAdapter = DeviceAlarmOutAdapter(mContext, list,
            { alarmOutChannel, pos ->
                showSelectChannelPopWindow(alarmOutChannel, pos)
            },
            { alarmOutChannel, pos ->
                //检测网络
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    QvToastUtil.showS(R.string.key_general_network_unavailable)
                } else {
                    alarmOutChannel.alarmout.status =
                        if (alarmOutChannel.alarmout.status == "off") "on" else "off"
                    // Every toggle also sets switchState to 1 alongside the status flip.
                    alarmOutChannel.alarmout.switchState = 1
                    mAdapter?.notifyItemChanged(pos)
                    viewModel.setDeviceAlarmOut(alarmOutChannel)
                }
            }
        )
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
    }

    /**
     * Turns the comma-separated delay range into popup items, e.g. "5,10,30" gives three entries
     * and "5" gives one.
     */
    private fun strToArray(str: String): MutableList<String> {
        val array = ArrayList<String>()
        if (str.contains(",")) {
            array.addAll(str.split(","))
        } else {
            array.add(str)
        }
        return array
    }

    //选择通道
    @SuppressLint("SetTextI18n")
    private fun createSelectChannelView(
        alarmOutChannel: NewAlarmOutInfo.LocalChannel,
        pos: Int
    ): View {

        // Builds the delay picker for a LocalChannel. Options come from delay.range and the
        // highlighted entry from the converted current value. Picking an entry stores it, switches
        // the output on, redraws row pos and saves.
        val viewBinding = DcPlayPopupSelectDelayViewBinding.inflate(
            LayoutInflater.from(mContext),
            null,
            false
        )

        // 布局管理线型， 而不是流式布局
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        viewBinding.ivClose.setOnClickListener {
            selectTimePopWindow.dismiss()
        }

        // Lists only the delay choices and is separate from the activity's list adapters.
        val mAdapter = AlarmOutDelayAdapter()

        val tmpList = strToArray(alarmOutChannel.delay.range)
        mAdapter.setNewData(tmpList)

        val selectDelay = ConvertUtils.numDelayToString(alarmOutChannel.delay.value)
        mAdapter.setSelectDay(selectDelay)
        mAdapter.setOnItemClick(object : AlarmOutDelayAdapter.OnTimeClickListener {
            @SuppressLint("SuspiciousIndentation")
            override fun onClick(item: String) {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_general_network_unavailable)
                    selectTimePopWindow.dismiss()
                    return
                }
                // The chosen label is converted back to numeric form and stored as a string;
                // choosing any delay also turns the output on.
                alarmOutChannel.delay.value = ConvertUtils.stringToNumDelay(item).toString()
                alarmOutChannel.status = "on"
                mNvrAdapter?.notifyItemChanged(pos)
                viewModel.setNvrDeviceAlarmOut(alarmOutChannel)
                selectTimePopWindow.dismiss()
            }
        })

        viewBinding.rvDelay.apply {
            this.layoutManager = layoutManager
            adapter = mAdapter
        }

        return viewBinding.root
    }

    /**
     * Shared by both popup variants and replaced on each showSelectChannelPopWindow call. The
     * close and item handlers dismiss whichever window was assigned last, so it must be set before
     * they run.
     */
    private lateinit var selectTimePopWindow: BaseBottomPopupWindow

    //选择通道
    @SuppressLint("SetTextI18n")
    private fun createSelectChannelView(
        alarmOutChannel: NewAlarmOutInfo.Channel,
        pos: Int
    ): View {
        val viewBinding = DcPlayPopupSelectDelayViewBinding.inflate(
            LayoutInflater.from(mContext),
            null,
            false
        )

        // 布局管理线型， 而不是流式布局
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        viewBinding.ivClose.setOnClickListener {
            selectTimePopWindow.dismiss()
        }

        // This local name shadows the activity's mAdapter, which is why the click handler reaches
        // the list adapter through this@DeviceAlarmOutVActivity.
        val mAdapter = AlarmOutDelayAdapter()

        val tmpList = strToArray(alarmOutChannel.alarmout.delay.range)
        mAdapter.setNewData(tmpList)

        val selectDelay = ConvertUtils.numDelayToString(alarmOutChannel.alarmout.delay.value)
        mAdapter.setSelectDay(selectDelay)
        mAdapter.setOnItemClick(object : AlarmOutDelayAdapter.OnTimeClickListener {
            @SuppressLint("SuspiciousIndentation")
            override fun onClick(item: String) {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_general_network_unavailable)
                    selectTimePopWindow.dismiss()
                    return
                }
                // Same conversion and forced "on" as the NVR picker, applied under alarmout.
                alarmOutChannel.alarmout.delay.value = ConvertUtils.stringToNumDelay(item).toString()
                alarmOutChannel.alarmout.status = "on"
                this@DeviceAlarmOutVActivity.mAdapter?.notifyItemChanged(pos)
                viewModel.setDeviceAlarmOut(alarmOutChannel)
                selectTimePopWindow.dismiss()
            }
        })

        viewBinding.rvDelay.apply {
            this.layoutManager = layoutManager
            adapter = mAdapter
        }

        return viewBinding.root
    }

    fun showSelectChannelPopWindow(alarmOutChannel: NewAlarmOutInfo.Channel, pos: Int) {
        // A new window is created on every open, with its content built by the Channel overload of
        // createSelectChannelView.
        selectTimePopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createSelectChannelView(alarmOutChannel, pos)
            }
        }
        // Outside taps neither dismiss the window nor pass through, so it closes only via the
        // close icon or a delay choice.
        selectTimePopWindow.setOutSideDismiss(false)
        selectTimePopWindow.setOutSideTouchable(false)
        selectTimePopWindow.show()
    }

    /**
     * Overload for NVR rows, chosen by the LocalChannel argument type.
     */
    fun showSelectChannelPopWindow(alarmOutChannel: NewAlarmOutInfo.LocalChannel, pos: Int) {
        selectTimePopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createSelectChannelView(alarmOutChannel, pos)
            }
        }
        selectTimePopWindow.setOutSideDismiss(false)
        selectTimePopWindow.setOutSideTouchable(false)
        selectTimePopWindow.show()
    }

    /**
     * Hands the injected ViewModel to the base activity.
     */
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel
}
