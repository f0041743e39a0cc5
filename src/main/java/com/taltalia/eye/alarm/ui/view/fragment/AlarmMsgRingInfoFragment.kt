/*
 * Shows one day's ring-event alarm messages in a pull-to-refresh list, either one row per alarm
 * (TYPE_DATE) or grouped per device, and lets the user open, select, mark read, delete and
 * download them. refresh turns the shared AlarmInfoRequest into mMsgFilter and asks the presenter
 * p to query; the presenter answers through showAlarmMsgListView, showDeviceAlarmMsgListView and
 * showAlarmMsgUnRead. Those callbacks replace alarmInfoList, feed it to the adapter and push
 * counts and selection state back to the parent through OnRefreshInfoListener. The showDeviceInfo
 * flag, set before each query, decides which list callback is honoured. initView must run before
 * refresh so mMsgFilter exists, and processLogic requires the parent fragment to implement
 * OnRefreshInfoListener.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltalia.common.base.App
import com.taltalia.common.entity.AlarmMsgFilter
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.MainService
import com.taltalia.core.ktx.download.DownloadManager
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmFragmentAlarmMsgEventBinding
import com.taltalia.eye.alarm.entity.AlarmInfo
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.iInterface.OnRefreshInfoListener
import com.taltalia.eye.alarm.ui.adapter.AlarmMessageInfoAdapter
import com.taltalia.eye.alarm.ui.contract.AlarmManagerContract
import com.taltalia.eye.alarm.ui.model.AlarmManagerModel
import com.taltalia.eye.alarm.ui.presenter.AlarmManagerPresenter
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.event.AlarmPushEvent
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.photoview.PhotoView
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvplayer.publico.entity.QvSearchMedia
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent.Record
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.stream.Collectors

class AlarmMsgRingInfoFragment : TitlebarBaseFragment<AlarmFragmentAlarmMsgEventBinding, AlarmManagerPresenter>(), AlarmManagerContract.View {

    companion object {
        /**
         * Stores both values under the keys "alarm_manager" and "alarm_request", which initView
         * reads back; the request must be non-null there.
         */
        fun newInstance(isEventManager: Boolean, alarmInfoRequest: AlarmInfoRequest): AlarmMsgRingInfoFragment {
            val bundle = Bundle()
            bundle.putBoolean("alarm_manager", isEventManager)
            bundle.putSerializable("alarm_request", alarmInfoRequest)
            val alarmMsgRingInfoFragment = AlarmMsgRingInfoFragment()
            alarmMsgRingInfoFragment.arguments = bundle
            return alarmMsgRingInfoFragment
        }
    }

    /**
     * Filled by the ARouter injector; being lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    lateinit var mainService: MainService

    private var alarmMessageInfoAdapter: AlarmMessageInfoAdapter? = null
    /**
     * Backs the adapter and every selection loop; the list callbacks replace it with a new
     * filtered list and hand that list to the adapter, so item clicks can index it by adapter
     * position.
     */
    private var alarmInfoList: MutableList<AlarmInfo> = mutableListOf()
    private var onRefreshInfoListener: OnRefreshInfoListener? = null
    private var alarmInfoRequest: AlarmInfoRequest? = null
    /**
     * Created in initView; refresh and refreshUnReadNumber overwrite its time range, device list,
     * status and answered flag before every query, so stale criteria do not carry over.
     */
    private var mMsgFilter: AlarmMsgFilter? = null
    private var isEventManager = false
    /**
     * Set by onPageSelected; showNothing clears the list and shows the no-record message only
     * while this is 1.
     */
    private var pageIndex = 0
    var bigPicDialog: BaseBottomPopupWindow? = null
    /**
     * Selected QV records whose msgState is 0; the call-accepted ones go to the next list, and
     * each is sent with a different mode in makeAsRead.
     */
    private var qvAlarmListUnread: MutableList<Record> = mutableListOf()
    private var qvAlarmListUnreadCall: MutableList<Record> = mutableListOf()
    /**
     * Ids gathered by cloud type for the presenter: cloudType 2 items contribute alarmId here,
     * others contribute id to qvAlarmList.
     */
    private var hsAlarmList: MutableList<String> = mutableListOf()
    private var qvAlarmList: MutableList<String> = mutableListOf()
    /**
     * Produces the day part that refresh and deleteAllMsg join with 00:00:00 and 23:59:59 to cover
     * the request's whole day.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private var lastTabType = 1

    override fun createPresenter() = AlarmManagerPresenter(AlarmManagerModel(), this)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): AlarmFragmentAlarmMsgEventBinding {
        return AlarmFragmentAlarmMsgEventBinding.inflate(inflater, container, false)
    }

    /**
     * Derives the select-all state from the adapter items: 3 when none are selected (also for an
     * empty list), 2 when all are, 1 otherwise. For example, 2 of 5 selected gives state 1 and
     * deleteAlarmNumber 2. The parent is notified even when the adapter is not yet created.
     */
    private fun checkAllReadState() {
        alarmMessageInfoAdapter?.data?.let {
            val selectNum = it.filter { info -> info.isSelect }
            alarmInfoRequest?.check_state_type = when {
                selectNum.isEmpty() -> 3
                selectNum.size == it.size -> 2
                else -> 1
            }
            alarmInfoRequest?.deleteAlarmNumber = selectNum.size
        }

        alarmInfoRequest?.let { onRefreshInfoListener?.onRefresh(it) }
    }

    /**
     * isClearInfo shows the refresh spinner first; isClearReadIsEmpty empties the backing list.
     * The request becomes the fragment's current request.
     */
    fun refresh(isClearInfo: Boolean, request: AlarmInfoRequest, isClearReadIsEmpty: Boolean = false) {
        if (isClearInfo) {
            binding?.srlMain?.showRefresh(false)
        }
        if (isClearReadIsEmpty) {
            clearData()
        }
        alarmInfoRequest = request
        lastTabType = request.type
        val date = request.localDate.format(formatter)
        mMsgFilter?.beginTime = "$date 00:00:00"
        mMsgFilter?.endTime = "$date 23:59:59"
        mMsgFilter?.filterCloudType = 1
        // Forces the ring tab on the shared request so the presenter and the parent both see
        // TAB_RING.
        request.tab_type = AlarmInfoRequest.TAB_RING
        // Cleared before adding so device ids from an earlier request do not accumulate; with
        // check_device_state_call 2 the list stays empty.
        mMsgFilter?.qvDevIdList?.clear()
        if (request.qvDeviceRingUids.isNotEmpty() && request.check_device_state_call != 2) {
            mMsgFilter?.qvDevIdList?.addAll(request.qvDeviceRingUids)
        }
        // Status and answered are reset each time. Unread mode filters status 0; otherwise
        // ringEventStatus -10 sets answered 1, -11 sets answered 0, and any other value or null
        // leaves answered unset.
        mMsgFilter?.status?.clear()
        mMsgFilter?.setAnswered(null)
        if (request.isUnRead) {
            mMsgFilter?.status?.add(0)
        } else {
            request.ringEventStatus?.also {
                if (it == -10) {
                    mMsgFilter?.setAnswered(1)
                } else if (request.ringEventStatus == -11) {
                    mMsgFilter?.setAnswered(0)
                }
            }
        }
        p?.let {
            // Offline, the list is cleared and the unread badge zeroed; date mode shows the empty
            // list directly while device mode asks the presenter for an offline query.
            if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                showMessage(R.string.key_general_network_unavailable)
                alarmInfoList.clear()
                if (request.type == AlarmInfoRequest.TYPE_DATE) {
                    // Set before the list callback so showAlarmMsgListView is honoured and
                    // showDeviceAlarmMsgListView returns early.
                    showDeviceInfo = false
                    showAlarmMsgListView(1, alarmInfoList)
                } else {
                    showDeviceInfo = true
                    it.queryAlarmMsgDeviceUnreadListNoNet(true, mMsgFilter, request.tab_type)
                }
                showAlarmMsgUnRead(0, 0)
                return
            }
            // Online, date mode queries the alarm list and device mode queries the per-device
            // unread list; both pass true and 1.
            if (request.type == AlarmInfoRequest.TYPE_DATE) {
                showDeviceInfo = false
                it.queryAlarmMsgList(true, mMsgFilter, request, 1)
            } else {
                showDeviceInfo = true
                it.queryAlarmMsgDeviceUnreadList(true, mMsgFilter, 1)
            }
        }
    }

    /**
     * Toggles between the empty placeholder and the list; on page 1 an empty result also clears
     * alarmInfoList and shows a no-record message.
     */
    private fun showNothing(isNothing: Boolean) {
        binding?.apply {
            if (isNothing) {
                llNothing.visibility = View.VISIBLE
                rvList.visibility = View.GONE
                if (pageIndex == 1) {
                    alarmInfoList.clear()
                    showMessage(R.string.key_no_record)
                }
            } else {
                llNothing.visibility = View.GONE
                rvList.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Ends the pull gesture and stores the last refresh time in AppVariate, which setListener
     * restores when the view is set up again; load-more is stopped only while it is in progress.
     */
    private fun stopRefresh() {
        LogUtil.e("stopRefresh")
        binding?.apply {
            srlMain.clearOffset()
            srlMain.stopRefresh()
            AppVariate.alarmInfoLastRefreshTime = srlMain.getLastRefreshTime()
            if (srlMain.mPullLoading) {
                srlMain.stopLoadMore()
            }
        }
    }

    /**
     * Toggles one row, then rebuilds selectAlarmList from every adapter item so the id list always
     * matches the isSelect flags before the select-all state is recomputed.
     */
    private fun updateCheckBoxStatus(alarmInfo: AlarmInfo, position: Int) {
        alarmInfo.isSelect = !alarmInfo.isSelect
        alarmMessageInfoAdapter?.notifyItemChanged(position)
        alarmInfoRequest?.selectAlarmList?.clear()
        alarmMessageInfoAdapter?.data?.forEach {
            if (it.isSelect)
                alarmInfoRequest?.selectAlarmList?.add(it.alarmId)
        }
        checkAllReadState()
    }

    /**
     * Clears only the backing list; the adapter is not notified here.
     */
    fun clearData() {
        alarmInfoList.clear()
    }

    /**
     * Splits the selected rows by cloud type (alarmId for cloudType 2, id for the rest) and passes
     * both lists to the presenter, even when one or both are empty.
     */
    fun deleteAlarmMsgListInfo() {
        qvAlarmList.clear()
        hsAlarmList.clear()
        alarmInfoList.forEach {
            if (it.cloudType == 2) {
                if (it.isSelect) {
                    hsAlarmList.add(it.alarmId)
                }
            } else {
                if (it.isSelect) {
                    qvAlarmList.add(it.id)
                }
            }
        }
        p.deleteAlarmMsg(qvAlarmList, hsAlarmList)
    }

    /**
     * Deletes all ring events of the request's day by period and event mode; nothing happens when
     * there is no request.
     */
    fun deleteAllMsg() {
        alarmInfoRequest?.let {
            val date = it.localDate.format(formatter)
            val mStartTime = "$date 00:00:00"
            val mEndTime = "$date 23:59:59"
            val mAlarmListDelReqContent = AlarmListDelReqContent()
            val mAlarmListFilter = AlarmListFilter()
            mAlarmListFilter.setPeriod(AlarmListFilter.Period(mStartTime, mEndTime))
            mAlarmListFilter.setEventmode(it.tab_type)
            mAlarmListDelReqContent.setAlarmListFilter(mAlarmListFilter)
            p.deleteAllAlarmMsg(mAlarmListDelReqContent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing arguments fall back to false, but the request cast needs a non-null value, so
        // the fragment must be built through newInstance.
        isEventManager = arguments?.getBoolean("alarm_manager") ?: false
        alarmInfoRequest = arguments?.getSerializable("alarm_request") as AlarmInfoRequest
        alarmInfoRequest?.tab_type = AlarmInfoRequest.TAB_RING
        mMsgFilter = AlarmMsgFilter()
    }

    /**
     * True in device-grouped mode; gates which of the two list callbacks updates the list.
     */
    private var showDeviceInfo = false

    /**
     * Checks in order: device exists, sub-channel exists (a shared device without it means no
     * permission), playback is allowed, then fisheye is enabled. Only then does it switch to
     * playback of that one channel at the alarm time; otherwise a matching message is shown.
     */
    override fun jumpToPlaybackView(alarmInfo: AlarmInfo?) {
        if (alarmInfo == null) return
        val jumpMainService = mainService ?: return
        val device = DeviceManager.getDevice(alarmInfo.devId)
        if (device == null) {
            showMessage(R.string.key_sdk_device_no_exist)
            return
        }
        val subChannel = DeviceManager.getSubChannel(alarmInfo.devId, alarmInfo.chNum)
        if (subChannel == null) {
            if (device.isSubShareDevice) {
                showMessage(R.string.key_download_nopermission)
            } else {
                showMessage(R.string.key_sdk_device_no_exist)
            }
        } else if (!subChannel.subDevicePermissionInfo.allowPlayback()) {
            showMessage(R.string.key_download_nopermission)
        } else if (subChannel.isFishEyeEnable) {
            val cardList = ArrayList<ChannelCard>(1).apply {
                add(ChannelCard(subChannel))
            }
            jumpMainService.switchPlaybackFragment(cardList, null, alarmInfo.time)
        } else {
            showMessage(R.string.key_collect_fisheye_mode)
        }
    }

    /**
     * Same checks with preview permission. A fish device passes every fisheye-enabled sub-channel,
     * any other device only the alarm's channel, and the AppVariate flag is set only when the
     * switch succeeds.
     */
    override fun jumpToPreviewView(alarmInfo: AlarmInfo?) {
        if (alarmInfo == null) return
        val jumpMainService = mainService ?: return
        val device = DeviceManager.getDevice(alarmInfo.devId)
        if (device == null) {
            showMessage(R.string.key_sdk_device_no_exist)
            return
        }
        val subChannel = DeviceManager.getSubChannel(alarmInfo.devId, alarmInfo.chNum)
        if (subChannel == null) {
            if (device.isSubShareDevice) {
                showMessage(R.string.key_download_nopermission)
            } else {
                showMessage(R.string.key_sdk_device_no_exist)
            }
        } else if (!subChannel.subDevicePermissionInfo.allowPreview()) {
            showMessage(R.string.key_download_nopermission)
        } else {
            val cardList = arrayListOf<ChannelCard>()
            if (device.isFishDevice) {
                device.subChannelList.forEach {
                    if (it.isFishEyeEnable) {
                        cardList.add(ChannelCard(it))
                    }
                }
            } else {
                cardList.add(ChannelCard(subChannel))
            }
            if (jumpMainService.switchPreviewFragment(cardList)) {
                AppVariate.isFromAlarmOrDeviceFrg = true
            }
        }
    }

    /**
     * Gathers only cloudType 2 ids, from every row regardless of selection, and sends them with
     * mode 1.
     */
    fun makeALlRead() {
        hsAlarmList.clear()
        alarmInfoList.forEach {
            if (it.cloudType == 2) {
                hsAlarmList.add(it.alarmId)
            }
        }
        p.setReadAllMessage(hsAlarmList, 1)
    }

    /**
     * Only selected rows count. cloudType 2 rows add their alarmId, while other rows become
     * Records (cid plus alarmId) split by msgState; rows in any other state are skipped.
     */
    fun makeAsRead() {
        qvAlarmListUnread.clear()
        qvAlarmListUnreadCall.clear()
        hsAlarmList.clear()
        alarmInfoList.forEach {
            if (it.cloudType == 2) {
                if (it.isSelect) {
                    hsAlarmList.add(it.alarmId)
                }
            } else {
                if (it.isSelect) {
                    val record = Record()
                    record.setCid(it.devId)
                    record.setAlarmId(it.alarmId)
                    if (it.msgState == 0) {
                        qvAlarmListUnread.add(record)
                    } else if (it.msgState == AlarmInfo.MESSAGE_STATE_UNREAD_CALL_ACCEPT) {
                        qvAlarmListUnreadCall.add(record)
                    }
                }
            }
        }
        // With both kinds present the presenter is called twice, mode 1 then mode 11, each
        // carrying the same hsAlarmList. When no QV record qualifies, the presenter is not called
        // and the page only leaves edit mode and refreshes.
        if (qvAlarmListUnread.isNotEmpty() && qvAlarmListUnreadCall.isNotEmpty()) {
            p.setReadAllMessage(1, qvAlarmListUnread, hsAlarmList, null)
            p.setReadAllMessage(11, qvAlarmListUnreadCall, hsAlarmList, null)
        } else if (qvAlarmListUnread.isNotEmpty()) {
            p.setReadAllMessage(1, qvAlarmListUnread, hsAlarmList, null)
        } else if (qvAlarmListUnreadCall.isNotEmpty()) {
            p.setReadAllMessage(11, qvAlarmListUnreadCall, hsAlarmList, null)
        } else {
            resetEventPageState()
        }
    }

    /**
     * Hide and show transactions do not pause or resume a fragment, so they are forwarded to
     * onPause and onResume here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    fun onPageSelected(position: Int) {
        pageIndex = position
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            if (AppVariate.fragmentTagDeviceTransfer == AppVariate.getCurrentFragmentTag()) {
            }
        }
    }

    override fun processLogic() {
        // The cast throws if the parent fragment does not implement OnRefreshInfoListener.
        onRefreshInfoListener = parentFragment as OnRefreshInfoListener
    }

    /**
     * Builds the same filter as refresh but only asks the presenter for the unread count; nothing
     * happens without a request.
     */
    override fun refreshUnReadNumber() {
        alarmInfoRequest?.let { request ->
            val date = request.localDate.format(formatter)
            mMsgFilter?.beginTime = "$date 00:00:00"
            mMsgFilter?.endTime = "$date 23:59:59"
            mMsgFilter?.filterCloudType = 1
            request.tab_type = AlarmInfoRequest.TAB_RING
            mMsgFilter?.qvDevIdList?.clear()
            if (request.qvDeviceRingUids.isNotEmpty() && request.check_device_state_call != 2) {
                mMsgFilter?.qvDevIdList?.addAll(request.qvDeviceRingUids)
            }
            mMsgFilter?.status?.clear()
            mMsgFilter?.setAnswered(null)
            if (request.isUnRead) {
                mMsgFilter?.status?.add(0)
            } else {
                request.ringEventStatus?.also {
                    if (it == -10) {
                        mMsgFilter?.setAnswered(1)
                    } else if (request.ringEventStatus == -11) {
                        mMsgFilter?.setAnswered(0)
                    }
                }
            }
            p.queryAlarmMsgUnread(true, mMsgFilter, request)
        }
    }

    /**
     * Refetches without the refresh spinner, which also recomputes the select-all state through
     * the list callback.
     */
    override fun resetCheckAllSelect() {
        alarmInfoRequest?.let {
            refresh(false, it)
        }
    }

    /**
     * Runs only while the view exists: it leaves edit mode, clearing all selections, then
     * refetches.
     */
    override fun resetEventPageState() {
        if (binding != null) {
            showEditMode(false)
            alarmInfoRequest?.let {
                refresh(false, it)
            }
        }
    }

    override fun setListViewLoadMoreEnable(enable: Boolean) {
        binding?.srlMain?.setPullLoadEnable(enable)
    }

    override fun setListener() {
        binding?.apply {
            // Restores the time saved by stopRefresh and enables auto refresh and load-more.
            srlMain.restoreLastRefreshTime(AppVariate.alarmInfoLastRefreshTime)
            srlMain.setAutoRefresh(true)
            srlMain.setShowTimeOut(false)
            srlMain.setPullLoadEnable(true)
            srlMain.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                // Only date mode pages. Device mode, or a missing network in date mode, stops the
                // gesture at once.
                override fun onLoadMore() {
                    val request = alarmInfoRequest
                    if (request != null && request.type == AlarmInfoRequest.TYPE_DATE) {
                        if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                            showMessage(R.string.key_general_network_unavailable)
                            stopRefresh()
                            return
                        }
                        alarmInfoRequest?.tab_type = AlarmInfoRequest.TAB_RING
                        p.queryAlarmMsgList(false, mMsgFilter, alarmInfoRequest, 1)
                    } else {
                        stopRefresh()
                    }
                }

                override fun onRefresh() {
                    // Offline handling mirrors refresh's offline branch. Online, the filter is
                    // reset before refresh rebuilds it; the current request must be non-null.
                    // Without login the spinner is simply stopped.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(R.string.key_general_network_unavailable)
                        alarmInfoList.clear()
                        alarmInfoRequest?.let {
                            if (it.type == AlarmInfoRequest.TYPE_DATE) {
                                showDeviceInfo = false
                                showAlarmMsgListView(1, alarmInfoList)
                            } else {
                                showDeviceInfo = true
                                p.queryAlarmMsgDeviceUnreadListNoNet(true, mMsgFilter, it.tab_type)
                            }
                        }
                        showAlarmMsgUnRead(0, 0)
                    } else {
                        mMsgFilter?.reset()
                        if (AppVariate.isLoginSuccess()) {
                            refresh(true, alarmInfoRequest!!)
                        } else {
                            stopRefresh()
                        }
                    }
                }
            })

            rvList.layoutManager = LinearLayoutManager(mContext)
            // Built on the current alarmInfoList; later lists arrive through setNewData.
            alarmMessageInfoAdapter = AlarmMessageInfoAdapter(alarmInfoList)
            rvList.adapter = alarmMessageInfoAdapter
            alarmMessageInfoAdapter?.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
                val alarmInfo = alarmInfoList[position]
                alarmInfoRequest?.let {
                    if (it.type == AlarmInfoRequest.TYPE_DATE) {
                        // In edit mode a tap toggles selection. Otherwise it expands or collapses
                        // the row, and on expand checks whether a local video for this alarm time,
                        // device and channel exists so the row can mark it as saved.
                        if (it.isEditMode) {
                            updateCheckBoxStatus(alarmInfo, position)
                        } else {
                            val isOpenGroup = alarmInfo.isOpenGroup
                            alarmInfo.isOpenGroup = !isOpenGroup
                            if (!isOpenGroup) {
                                val qvTime = QvDateTime(alarmInfo.time)
                                val subChannel = DeviceManager.getSubChannel(alarmInfo.devId, alarmInfo.chNum)
                                if (subChannel != null && subChannel.bean != null) {
                                    val saveVideoFileName = DeviceHelper.GetSaveVideoFileName(
                                        qvTime.parseTime(),
                                        alarmInfo.devId,
                                        subChannel.code
                                    )
                                    val file = AppVariate.getVideoPath() + saveVideoFileName
                                    LogUtil.i("down file path: $file")
                                    if (File(file).exists()) {
                                        alarmInfo.isOpenFil = true
                                    }
                                }
                            }
                            alarmMessageInfoAdapter?.notifyItemChanged(position)
                            // Rows with msgState 0 are marked read by position when opened.
                            if (alarmInfo.msgState == 0) {
                                p.setReadMessage(position, 1)
                            }
                        }
                    } else if (it.type == AlarmInfoRequest.TYPE_DEVICE) {
                        // Device rows carry their device; without one the tap only shows a
                        // message. Outside edit mode it opens that device's alarm messages with
                        // the request's filterAlarmType.
                        val deviceAlarmInfo = alarmInfo.device
                        if (deviceAlarmInfo == null) {
                            showMessage(getString(R.string.key_sdk_device_no_exist))
                            return@setOnItemClickListener
                        }
                        if (it.isEditMode) {
                            updateCheckBoxStatus(alarmInfo, position)
                        } else {
                            val devName = deviceAlarmInfo.deviceName
                            val devId = deviceAlarmInfo.cid
                            mainService.switchDeviceAlarmMessageFragment(
                                false,
                                1,
                                devName,
                                devId,
                                -1,
                                it.filterAlarmType
                            )
                        }
                    }
                }
            }
            alarmMessageInfoAdapter?.setOnItemControlClickListener(object : AlarmMessageInfoAdapter.OnItemControlClickViewListener {
                override fun onItemControlClick(code: Int, alarmInfo: AlarmInfo, position: Int) {
                    // Control codes: 1 preview, 2 playback, 3 query the alarm's recording (needs
                    // network; success arrives in showQueryRecordSuccess), 4 toggle selection, 5
                    // big picture when subResUrl is not empty.
                    when (code) {
                        1 -> jumpToPreviewView(alarmInfo)
                        2 -> jumpToPlaybackView(alarmInfo)
                        3 -> {
                            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                showMessage(getString(R.string.key_general_network_unavailable))
                                return
                            }
                            p.queryAlarmRecord(alarmInfo)
                        }
                        4 -> updateCheckBoxStatus(alarmInfo, position)
                        5 -> {
                            if (TextUtils.isEmpty(alarmInfo.subResUrl)) return
                            showBigPic(alarmInfo)
                        }
                    }
                }

                override fun onItemControlClickAlarmSearch(alarmInfo: AlarmInfo, position: Int) {
                }
            })
        }
    }

    override fun showAlarmMsgListView(type: Int, list: MutableList<AlarmInfo>?) {
        // Ignored in device mode. A null or empty list leaves alarmInfoList as it was, unless
        // showNothing cleared it on page 1.
        if (showDeviceInfo) {
            return
        }
        showNothing(list.isNullOrEmpty())
        list?.let {
            if (list.isNotEmpty()) {
                // Drops alarms from VDP devices unless VDP support is on; unknown devices are
                // kept. For example, 20 alarms with 3 from VDP devices and support off leave 17,
                // which is at least 15, so load-more stays enabled.
                alarmInfoList = it.stream()
                    .filter { alarmInfo ->
                        val device = DeviceManager.getDevice(alarmInfo.devId)
                        device == null || device.isVdpDevice.not() || SpUtil.getInstance().isSupportVdp
                    }
                    .collect(Collectors.toList())
            }
        }
        alarmMessageInfoAdapter?.setNewData(alarmInfoList)
        checkAllReadState()
        // Type 1 is a fresh load: stop the spinner, allow load-more only with 15 or more rows,
        // scroll to the top except in edit mode, and post AlarmPushEvent(false). Type 2 only stops
        // the spinner.
        when (type) {
            1 -> {
                stopRefresh()
                binding?.srlMain?.setPullLoadEnable(alarmInfoList.size >= 15)
                if (alarmInfoRequest?.isEditMode != true) {
                    binding?.rvList?.smoothScrollToPosition(0)
                }
                EventBus.getDefault().post(AlarmPushEvent(false))
            }
            2 -> {
                stopRefresh()
            }
        }
    }

    /**
     * Badge text: empty for 0, the exact number when below 100 and ipcUnReadNum is 0, otherwise
     * "99+". For example (42, 0) gives "42", while (150, 0) and (5, 3) both give "99+".
     */
    override fun showAlarmMsgUnRead(unReadNum: Int, ipcUnReadNum: Int) {
        alarmInfoRequest?.let {
            if (unReadNum == 0) {
                it.ringUnreadNum = ""
            } else if (ipcUnReadNum == 0 && unReadNum < 100) {
                it.ringUnreadNum = unReadNum.toString()
            } else {
                it.ringUnreadNum = "99+"
            }
            onRefreshInfoListener?.onRefresh(it)
        }
    }

    /**
     * Device-mode counterpart of showAlarmMsgListView with the same VDP filter and 15-row
     * threshold; it scrolls to the top even in edit mode.
     */
    override fun showDeviceAlarmMsgListView(type: Int, list: MutableList<AlarmInfo>?) {
        if (!showDeviceInfo) {
            return
        }
        showNothing(list.isNullOrEmpty())
        list?.let {
            if (it.isNotEmpty()) {
                alarmInfoList = it.stream()
                    .filter { alarmInfo ->
                        val device = DeviceManager.getDevice(alarmInfo.devId)
                        device == null || device.isVdpDevice.not() || SpUtil.getInstance().isSupportVdp
                    }
                    .collect(Collectors.toList())
            }
        }
        alarmMessageInfoAdapter?.setNewData(alarmInfoList)
        checkAllReadState()
        when (type) {
            1 -> {
                stopRefresh()
                binding?.srlMain?.setPullLoadEnable(alarmInfoList.size >= 15)
                binding?.rvList?.smoothScrollToPosition(0)
                EventBus.getDefault().post(AlarmPushEvent(false))
            }
            2 -> {
                stopRefresh()
            }
        }
    }

    /**
     * Resets selection to none (state 3, count 0) and collapses every row; the parent is not
     * notified here.
     */
    fun showEditMode(isEditMode: Boolean) {
        alarmInfoRequest?.isEditMode = isEditMode
        alarmInfoRequest?.check_state_type = 3
        alarmInfoRequest?.selectAlarmList?.clear()
        alarmInfoList.forEach {
            it.isOpenGroup = false
            it.isSelect = false
        }
        alarmInfoRequest?.deleteAlarmNumber = 0
        alarmMessageInfoAdapter?.setEditMode(isEditMode)
    }

    override fun showQueryRecordSuccess(uid: String?, chNum: Int, media: QvSearchMedia?, time: QvDateTime) {
        // Skips the download when the channel no longer exists; media must be non-null, and the
        // file goes to the video path.
        if (DeviceManager.getSubChannel(uid, chNum) == null) return
        DownloadManager.addTask(
            DeviceManager.getSubChannel(uid, chNum),
            AppVariate.getVideoPath(), media!!.searchParam, time
        )
    }

    /**
     * Sets every row's flag and rebuilds the id list, so the count is the list size or 0. It then
     * notifies the parent and redraws all rows.
     */
    fun showSelectAllMode(isSelectAllMode: Boolean) {
        alarmInfoRequest?.selectAlarmList?.clear()
        alarmInfoList.forEach {
            it.isSelect = isSelectAllMode
            if (isSelectAllMode) {
                alarmInfoRequest?.selectAlarmList?.add(it.alarmId)
            }
        }
        if (isSelectAllMode) {
            alarmInfoRequest?.deleteAlarmNumber = alarmInfoList.size
        } else {
            alarmInfoRequest?.deleteAlarmNumber = 0
        }
        alarmInfoRequest?.let { onRefreshInfoListener?.onRefresh(it) }
        alarmMessageInfoAdapter?.notifyDataSetChanged()
    }

    /**
     * Builds a centred picture popup. An existing local picture is shown from disk, and its icon
     * opens the file in the file manager. Otherwise the remote subResUrl is loaded and the icon
     * downloads it to the album path. With no channel or bean, no image or download action is set
     * up.
     */
    private fun showBigPic(alarmInfo: AlarmInfo) {
        val dialogView = inflater.inflate(R.layout.alarm_dialog_big_pic_layout, null)
        val tvTime = dialogView.findViewById<TextView>(R.id.tv_time)!!
        tvTime.text = alarmInfo.time
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)!!
        val ivDownload = dialogView.findViewById<ImageView>(R.id.iv_download)!!
        val ivPic = dialogView.findViewById<PhotoView>(R.id.iv_pic)!!
        ivClose.setOnClickListener {
            bigPicDialog?.dismiss()
        }
        val qvTime = QvDateTime(alarmInfo.time)
        val subChannel = DeviceManager.getSubChannel(alarmInfo.devId, alarmInfo.chNum)
        if (subChannel != null && subChannel.bean != null) {
            val saveFileName = DeviceHelper.GetSavePictureFileName(
                qvTime.parseTime(),
                alarmInfo.devId,
                subChannel.code
            )
            val file = AppVariate.getAlbumPath() + saveFileName
            LogUtil.i("down file path: $file")
            if (File(file).exists()) {
                ivDownload.setImageResource(R.drawable.alarm_downloaded)
                ivDownload.setOnClickListener {
                    RouterCenter.navigationFileActivity(mContext, "/lfm/manageDetails", file)
                    bigPicDialog?.dismiss()
                }
                Glide.with(mContext).load(file).into(ivPic)
            } else {
                ivDownload.setImageResource(R.drawable.publico_icon_download_n)
                ivDownload.setOnClickListener { v: View? ->
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(getString(R.string.key_general_network_unavailable))
                        return@setOnClickListener
                    }
                    showLoading()
                    // Shows a loading state until the result; code 0 means saved, after which the
                    // icon switches and a later tap only closes the popup.
                    p.saveFileToLocal(
                        alarmInfo.subResUrl,
                        saveFileName, file,
                        object : SimpleLoadListener {
                            override fun onResult(resultCode: Int) {
                                hideLoading()
                                if (resultCode == 0) {
                                    showMessage(getString(R.string.K9154_DownloadNote))
                                    ivDownload.setImageResource(R.drawable.alarm_downloaded)
                                    ivDownload.setOnClickListener {
                                        bigPicDialog?.dismiss()
                                    }
                                } else {
                                    showMessage(getString(R.string.taltalia_key_savefailed))
                                }
                            }
                        })
                }
                if (!TextUtils.isEmpty(alarmInfo.subResUrl)) {
                    val options: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    // One counter shared by the reused listener across every retry attempt, so at
                    // most four loads are made in total.
                    val retryCount = intArrayOf(0)
                    Glide.with(mContext)
                        .load(alarmInfo.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                                // retry loading the picture up to three times before showing the error image
                                if (retryCount[0] < 3) {
                                    retryCount[0] = retryCount[0] + 1
                                    try {
                                        Glide.with(mContext).load(alarmInfo.subResUrl).apply(options).listener(this).into(ivPic)
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        ivPic.scaleType = ImageView.ScaleType.CENTER
                                        ivPic.setImageResource(R.drawable.alarm_error_pic)
                                    }
                                    // Returning true marks the failure as handled, so the error
                                    // image is not set while the retry request runs.
                                    return true
                                }
                                ivPic.scaleType = ImageView.ScaleType.CENTER
                                ivPic.setImageResource(R.drawable.alarm_error_pic)
                                return false
                            }
                        })
                        .into(ivPic)
                } else {
                    ivPic.scaleType = ImageView.ScaleType.CENTER
                    ivPic.setImageResource(R.drawable.alarm_error_pic)
                }
            }
        }
        // Stored in bigPicDialog so the close and download handlers can dismiss it; touches
        // outside do not close it.
        val dialog = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return dialogView
            }
        }
        bigPicDialog = dialog
        dialog.setPopupGravity(Gravity.CENTER)
        dialog.popupWindow.isOutsideTouchable = false
        dialog.show()
    }
}
