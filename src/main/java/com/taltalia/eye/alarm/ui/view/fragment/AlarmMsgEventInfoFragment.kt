/*
 * Shows one day's alarm messages in a pull-to-refresh list, either as single alarms (TYPE_DATE) or
 * grouped by device (TYPE_DEVICE), and lets the user open preview, playback, downloaded media and
 * full-size snapshots from each row. A refresh turns the current AlarmInfoRequest into an
 * AlarmMsgFilter and asks the presenter p for data. The presenter answers through the
 * AlarmManagerContract.View callbacks, which put alarmInfoList into the adapter. Selection, edit
 * mode and unread counts are written back into the shared AlarmInfoRequest and pushed to the
 * parent fragment through OnRefreshInfoListener, so the parent must implement that listener and
 * build this fragment with newInstance.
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
import com.taltalia.eye.publico.entity.subDevices.SubChannel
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
import java.io.File
import java.time.format.DateTimeFormatter
import org.greenrobot.eventbus.EventBus

/**
 * View side of the alarm-manager contract. createPresenter builds presenter p, and its query
 * results come back through the overridden show callbacks. The public methods are called from
 * outside to drive edit, select, read and delete actions.
 */
class AlarmMsgEventInfoFragment : TitlebarBaseFragment<AlarmFragmentAlarmMsgEventBinding, AlarmManagerPresenter>(), AlarmManagerContract.View {

    /**
     * Injected by the router and used to switch to the preview, playback and per-device alarm
     * screens. Because it is lateinit, reading it before injection throws.
     */
    @Autowired
    lateinit var mainService: MainService
    /**
     * Backing list of the rows on screen. It is handed to the adapter and replaced by a filtered
     * copy whenever results arrive, so the position lookups in the click handlers index the same
     * list the adapter shows.
     */
    private var alarmInfoList = ArrayList<AlarmInfo>()
    /**
     * Shared with the parent. This fragment writes edit mode, selection, check state and the
     * unread badge into it and sends it back through onRefreshInfoListener.
     */
    private var alarmInfoRequest: AlarmInfoRequest? = null
    private var alarmMessageInfoAdapter: AlarmMessageInfoAdapter? = null
    /**
     * The full-size snapshot popup last shown; its close button and download actions dismiss it.
     */
    var bigPicDialog: BaseBottomPopupWindow? = null
    private var isEventManager = false
    /**
     * Server query filter, rebuilt from alarmInfoRequest on every refresh and every unread-count
     * request.
     */
    private var mMsgFilter: AlarmMsgFilter? = null
    private var onRefreshInfoListener: OnRefreshInfoListener? = null
    /**
     * Pager position set by onPageSelected. showNothing clears the list and shows the no-record
     * message only while this is 0.
     */
    private var pageIndex = 0
    /**
     * Chooses which result callback is honoured. refresh sets it to true for device-grouped
     * queries. showAlarmMsgListView ignores results while it is true, and
     * showDeviceAlarmMsgListView ignores them while it is false.
     */
    private var showDeviceInfo = false

    /**
     * Scratch id lists rebuilt by the delete and mark-read methods. Alarms with cloudType 2 go to
     * hsAlarmList by alarmId, and all others go to qvAlarmList by id.
     */
    private val qvAlarmList = ArrayList<String>()
    private val hsAlarmList = ArrayList<String>()

    /**
     * Turns the request's localDate into the day string, which is wrapped into a 00:00:00 to
     * 23:59:59 range for queries and bulk deletes.
     */
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    override fun createPresenter() = AlarmManagerPresenter(AlarmManagerModel(), this)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup) = AlarmFragmentAlarmMsgEventBinding.inflate(inflater, container, false)

    companion object {
        // These argument keys must match the ones read in initView.
        fun newInstance(isEventManager: Boolean, alarmInfoRequest: AlarmInfoRequest): AlarmMsgEventInfoFragment {
            val fragment = AlarmMsgEventInfoFragment()
            val args = Bundle().apply {
                putBoolean("alarm_manager", isEventManager)
                putSerializable("alarm_request", alarmInfoRequest)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Derives the select-all state from the adapter's rows and reports it upward: 3 when nothing
     * is selected, 2 when every row is, and 1 otherwise. For example, 5 rows with 2 selected give
     * check_state_type 1 and deleteAlarmNumber 2, while an empty list gives 3 and 0. The parent is
     * notified even when the adapter has no data.
     */
    private fun checkAllReadState() {
        var checkState = 3
        alarmMessageInfoAdapter?.data?.let { infoList ->
            val selectedInfo = infoList.filter { it.isSelect }
            checkState = when {
                selectedInfo.isEmpty() -> 3
                selectedInfo.size == infoList.size -> 2
                else -> 1
            }
            alarmInfoRequest?.check_state_type = checkState
            alarmInfoRequest?.deleteAlarmNumber = selectedInfo.size
        }
        alarmInfoRequest?.let { onRefreshInfoListener?.onRefresh(it) }
    }

    /**
     * Builds and shows a centred popup with the alarm's snapshot. If the picture already exists in
     * the album folder, it is loaded from disk and the download button opens it through the file
     * route. Otherwise the image is fetched from subResUrl and the button saves it locally. When
     * no sub channel with a bean is found, the popup shows only the time and the close button.
     */
    private fun showBigPic(info: AlarmInfo) {

        val view = inflater.inflate(R.layout.alarm_dialog_big_pic_layout, null)

        view.findViewById<TextView>(R.id.tv_time)!!.apply { text = info.time }

        val ivClose = view.findViewById<ImageView>(R.id.iv_close)!!
        val ivDown = view.findViewById<ImageView>(R.id.iv_download)!!
        val ivPic = view.findViewById<PhotoView>(R.id.iv_pic)!!

        ivClose.setOnClickListener { bigPicDialog?.dismiss() }

        val qvDate = QvDateTime(info.time)
        val qvChannel = DeviceManager.getSubChannel(info.devId, info.chNum)
        if (qvChannel != null && qvChannel.bean != null) {
            // The same path and fullPath are passed to saveFileToLocal below, so the exists check
            // finds a picture saved from this popup the next time it opens.
            val path = DeviceHelper.GetSavePictureFileName(
                qvDate.parseTime(), info.devId, qvChannel.code
            )

            val fullPath = AppVariate.getAlbumPath() + path
            LogUtil.i("down file path: $fullPath")
            if (File(fullPath).exists()) {
                ivDown.setImageResource(R.drawable.alarm_downloaded)
                ivDown.setOnClickListener {
                    RouterCenter.navigationFileActivity(mContext, "/lfm/manageDetails", fullPath)
                    bigPicDialog?.dismiss()
                }
                // The local copy is shown directly, without the remote load and its retries.
                Glide.with(mContext).load(fullPath).into(ivPic)
            } else {
                ivDown.setImageResource(R.drawable.publico_icon_download_n)
                ivDown.setOnClickListener {
                    // The download needs the network; offline it only shows a message and leaves
                    // the button unchanged.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(getString(R.string.key_general_network_unavailable))
                    } else {
                        showLoading()
                        p.saveFileToLocal(info.subResUrl, path, fullPath, object : SimpleLoadListener {
                            override fun onResult(result: Int) {
                                hideLoading()
                                // A result of 0 means success: the icon switches to the downloaded
                                // state, and a further tap only closes the popup.
                                if (result == 0) {
                                    showMessage(getString(R.string.K9154_DownloadNote))
                                    ivDown.setImageResource(R.drawable.alarm_downloaded)
                                    ivDown.setOnClickListener {
                                        bigPicDialog?.dismiss()
                                    }
                                } else
                                    showMessage(getString(R.string.taltalia_key_savefailed))
                            }
                        })
                    }
                }

                // Without a remote URL there is nothing to load, so the error picture is shown
                // centred.
                if (!info.subResUrl.isNullOrEmpty()) {
                    // Retry counter captured by the listener below. It carries across reloads
                    // because each retry passes the same listener object.
                    var nTryCountImagePicture = 0
                    val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(mContext).load(info.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptions)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide put the image into the target as
                                // usual.
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                            ): Boolean {
                                // Allows up to three retries after the first failure. If every
                                // attempt fails, the load runs four times and the fourth failure
                                // falls through to the error picture. Returning true tells Glide
                                // the failure was handled, so it applies no error handling of its
                                // own while a retry is pending.
                                if (nTryCountImagePicture < 3) {
                                    try {
                                        nTryCountImagePicture++
                                        Glide.with(mContext).load(info.subResUrl).apply(requestOptions).listener(this).into(ivPic)
                                    } catch (e1: Exception) {
                                        e1.printStackTrace()
                                        ivPic.scaleType = ImageView.ScaleType.CENTER
                                        ivPic.setImageResource(R.drawable.alarm_error_pic)
                                    }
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
        // The popup content is the view built above. Touches outside do not dismiss it, so it is
        // closed through the close button or the download actions.
        bigPicDialog = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return view
            }
        }
        bigPicDialog?.setPopupGravity(Gravity.CENTER)
        bigPicDialog?.popupWindow?.isOutsideTouchable = false
        bigPicDialog?.show()
    }

    /**
     * Toggles between the empty placeholder and the list. An empty result on page 0 also clears
     * alarmInfoList and shows the no-record message; on other pages the old list is kept but
     * hidden.
     */
    private fun showNothing(nothing: Boolean) {
        binding?.let { binding ->
            if (nothing) {
                binding.llNothing.visibility = View.VISIBLE
                binding.rvList.visibility = View.GONE
                if (pageIndex == 0) {
                    alarmInfoList.clear()
                    showMessage(R.string.key_no_record)
                }
            } else {
                binding.llNothing.visibility = View.GONE
                binding.rvList.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Ends both the pull-down and the load-more animations and stores the view's last refresh
     * time. stopLoadMore is only called while a load-more is in progress.
     */
    private fun stopRefresh() {
        LogUtil.e("stopRefresh")
        binding?.let { binding ->
            binding.srlMain.clearOffset()
            binding.srlMain.stopRefresh()
            // The refresh time is kept in the global AppVariate, which setListener restores.
            AppVariate.alarmInfoLastRefreshTime = binding.srlMain.lastRefreshTime
            if (binding.srlMain.mPullLoading) {
                binding.srlMain.stopLoadMore()
            }
        }
    }

    /**
     * Toggles one row, then rebuilds selectAlarmList from scratch from the alarmId of every
     * selected row instead of adding or removing a single id, so the list follows the checkboxes.
     * checkAllReadState then reports the new counts.
     */
    private fun updateCheckBoxStatus(info: AlarmInfo, position: Int) {
        info.isSelect = !info.isSelect
        alarmMessageInfoAdapter?.notifyItemChanged(position)
        alarmInfoRequest?.selectAlarmList?.clear()
        alarmMessageInfoAdapter?.data?.let { infoList ->
            infoList.forEach {
                if (it.isSelect) alarmInfoRequest?.selectAlarmList?.add(it.alarmId)
            }
        }
        checkAllReadState()
    }

    /**
     * Empties the backing list but shows the list view, not the placeholder.
     */
    fun clearData() {
        alarmInfoList.clear()
        showNothing(false)
    }

    /**
     * Deletes only the selected rows, splitting their ids by cloudType into the two scratch lists.
     */
    fun deleteAlarmMsgListInfo() {
        qvAlarmList.clear()
        hsAlarmList.clear()
        for (info in alarmInfoList) {
            if (info.cloudType == 2) {
                if (info.isSelect)
                    hsAlarmList.add(info.alarmId)
            } else {
                if (info.isSelect)
                    qvAlarmList.add(info.id)
            }
        }
        p.deleteAlarmMsg(qvAlarmList, hsAlarmList)
    }

    /**
     * Deletes every alarm of the request's day for its tab, ignoring the selection. For a day D
     * the period sent is D 00:00:00 to D 23:59:59, and eventmode is the request's tab_type.
     * Nothing is sent when no request is set.
     */
    fun deleteAllMsg() {
        alarmInfoRequest?.let { requestInfo ->
            val day = requestInfo.localDate.format(formatter)
            val beginTime = "$day 00:00:00"
            val endTime = "$day 23:59:59"

            val reqContent = AlarmListDelReqContent()
            val alarmListFilter = AlarmListFilter()
            alarmListFilter.period = AlarmListFilter.Period(beginTime, endTime)
            alarmListFilter.eventmode = requestInfo.tab_type
            reqContent.alarmListFilter = alarmListFilter

            p.deleteAllAlarmMsg(reqContent)

        }
    }

    /**
     * Reads the arguments written by newInstance and sets the request's tab from the
     * isEventManager flag. The request argument is required, because the cast is to a non-nullable
     * type.
     */
    override fun initView(savedInstanceState: Bundle?) {
        isEventManager = arguments?.getBoolean("alarm_manager") ?: false
        alarmInfoRequest = arguments?.getSerializable("alarm_request") as AlarmInfoRequest
        alarmInfoRequest?.let {
            if (isEventManager) {
                it.tab_type = AlarmInfoRequest.TAB_EVENT
            } else {
                it.tab_type = AlarmInfoRequest.TAB_RING
            }
        }
        mMsgFilter = AlarmMsgFilter()
    }

    /**
     * Opens playback of the alarm's channel at the alarm time. The checks run in order and stop at
     * the first failure with a message: device known, sub channel known (a missing channel on a
     * shared device is reported as no permission), playback permission, and isFishEyeEnable set on
     * the channel.
     */
    override fun jumpToPlaybackView(info: AlarmInfo?) {
        info ?: return
        if (mainService == null) return

        val devId = info.devId
        val device = DeviceManager.getDevice(devId) ?: run {
            showMessage(R.string.key_sdk_device_no_exist)
            return
        }
        val subChannel = DeviceManager.getSubChannel(devId, info.chNum) ?: run {
            if (device.isSubShareDevice)
                showMessage(R.string.key_download_nopermission)
            else
                showMessage(R.string.key_sdk_device_no_exist)
            return
        }

        val sharedInfo = subChannel.subDevicePermissionInfo
        if (!sharedInfo.allowPlayback()) {
            showMessage(R.string.key_download_nopermission)
            return
        }
        if (!subChannel.isFishEyeEnable) {
            showMessage(R.string.key_collect_fisheye_mode)
            return
        }
        val channelList = ArrayList<ChannelCard>(1).apply {
            add(ChannelCard(subChannel))
        }
        AppVariate.isAlarmToPlayBack = true
        mainService.switchPlaybackFragment(channelList, null, info.time)
    }

    /**
     * Opens live preview from an alarm, using the same device, channel and permission checks as
     * playback but without the fisheye check. For a fisheye device every fisheye-enabled channel
     * of the device is previewed; otherwise only the alarm's channel is. The global flag is set
     * only when the switch reports success.
     */
    override fun jumpToPreviewView(info: AlarmInfo?) {
        info ?: return
        if (mainService == null) return

        val devId = info.devId
        val device = DeviceManager.getDevice(devId) ?: run {
            showMessage(R.string.key_sdk_device_no_exist)
            return
        }

        val subChannel = DeviceManager.getSubChannel(devId, info.chNum) ?: run {
            if (device.isSubShareDevice) {
                showMessage(R.string.key_download_nopermission)
            } else {
                showMessage(R.string.key_sdk_device_no_exist)
            }
            return
        }
        if (!subChannel.subDevicePermissionInfo.allowPreview()) {
            showMessage(R.string.key_download_nopermission)
            return
        }
        val channelList = ArrayList<ChannelCard>()
        if (device.isFishDevice) {
            device.subChannelList.forEach { channel ->
                if (channel.isFishEyeEnable) {
                    channelList.add(ChannelCard(channel))
                }
            }
        } else {
            channelList.add(ChannelCard(subChannel))
        }
        if (mainService.switchPreviewFragment(channelList)) {
            AppVariate.isFromAlarmOrDeviceFrg = true
        }
    }

    /**
     * Marks as read every listed alarm with cloudType 2, selected or not; other alarms are not
     * included.
     */
    fun makeALlRead() {
        hsAlarmList.clear()

        for (info in alarmInfoList) {
            if (info.cloudType == 2)
                hsAlarmList.add(info.alarmId)
        }

        p.setReadAllMessage(hsAlarmList, 0)
    }

    /**
     * Marks only the selected rows as read, split by cloudType the same way as
     * deleteAlarmMsgListInfo.
     */
    fun makeAsRead() {
        qvAlarmList.clear()
        hsAlarmList.clear()

        for (info in alarmInfoList) {
            if (info.cloudType == 2) {
                if (info.isSelect)
                    hsAlarmList.add(info.alarmId)
            } else {
                if (info.isSelect)
                    qvAlarmList.add(info.id)
            }
        }
        p.setReadAllMessage(qvAlarmList, hsAlarmList)
    }

    /**
     * Showing or hiding a fragment through a transaction does not call onPause or onResume, so
     * they are called here to keep the two in step.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) onPause() else onResume()
    }

    fun onPageSelected(position: Int) {
        pageIndex = position
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            AppVariate.fragmentTagDeviceTransfer.equals(AppVariate.getCurrentFragmentTag())
        }
    }

    /**
     * The parent fragment must implement OnRefreshInfoListener, or this cast throws. All selection
     * and unread updates reach the parent through it.
     */
    override fun processLogic() {
        onRefreshInfoListener = parentFragment as OnRefreshInfoListener
    }

    /**
     * Rebuilds mMsgFilter from the request and starts the query. The filter covers the whole
     * selected day and copies the event types. It derives filterCloudType and qvDevIdList from
     * qvDeviceUids unless check_device_state_event is 2, and isUnRead limits it to msgstate 0. The
     * request becomes the fragment's current one, and its tab is set to TAB_EVENT whatever
     * initView chose.
     */
    fun refresh(isShowPullDownRefreshView: Boolean, alarmInfoRequest: AlarmInfoRequest, isResetEventPageState: Boolean = false) {
        if (isShowPullDownRefreshView) {
            binding?.srlMain?.showRefresh(false)
        }
        if (isResetEventPageState) {
            clearData()
        }
        this.alarmInfoRequest = alarmInfoRequest
        val day = alarmInfoRequest.localDate.format(formatter)
        mMsgFilter?.beginTime = "$day 00:00:00"
        mMsgFilter?.endTime = "$day 23:59:59"
        alarmInfoRequest.tab_type = AlarmInfoRequest.TAB_EVENT

        mMsgFilter?.eventType?.clear()
        if (alarmInfoRequest.eventTypes.isNotEmpty()) {
            mMsgFilter?.eventType?.addAll(alarmInfoRequest.eventTypes)
        }
        mMsgFilter?.qvDevIdList?.clear()
        // With qvDeviceUids ["um"], filterCloudType is 2. With ["um","a"] it is 0 and qvDevIdList
        // is ["a"]. With ["a","b"] it is 1 and both ids are kept. "um" itself is never put in the
        // id list, and an empty list or check_device_state_event 2 gives 0 with no ids.
        if (alarmInfoRequest.qvDeviceUids.isNotEmpty() && alarmInfoRequest.check_device_state_event != 2) {
            if (alarmInfoRequest.qvDeviceUids.contains("um")) {
                if (alarmInfoRequest.qvDeviceUids.size == 1) {
                    mMsgFilter?.filterCloudType = 2
                } else {
                    mMsgFilter?.filterCloudType = 0
                }
            } else {
                mMsgFilter?.filterCloudType = 1
            }
            alarmInfoRequest.qvDeviceUids.forEach {
                if (it != "um") {
                    mMsgFilter?.qvDevIdList?.add(it)
                }
            }
        } else {
            mMsgFilter?.filterCloudType = 0
        }
        // Setting null clears any msgstate left over from an earlier unread-only refresh.
        if (alarmInfoRequest.isUnRead) {
            mMsgFilter?.msgstate = 0
        } else {
            mMsgFilter?.msgstate = null
        }
        // Without a presenter no query is sent, but the filter and the current request have
        // already been updated.
        if (null == p) return

        // Offline, the list is emptied instead of queried. The date view shows an empty list
        // through the normal result path with flag 1, and the device view asks the presenter for
        // its offline device list. Passing 0 clears the unread badge.
        if (!NetworkUtils.isNetworkAvailable(App.instances)) {
            showMessage(R.string.key_general_network_unavailable)
            alarmInfoList.clear()
            if (alarmInfoRequest.type == AlarmInfoRequest.TYPE_DATE) {
                showDeviceInfo = false
                showAlarmMsgListView(1, alarmInfoList)
            } else {
                showDeviceInfo = true
                p.queryAlarmMsgDeviceUnreadListNoNet(true, mMsgFilter, alarmInfoRequest.tab_type)
            }
            showAlarmMsgUnRead(0, 0)
            return
        }
        // showDeviceInfo is set before the query, so the matching result callback accepts the
        // answer and the other ignores it.
        if (alarmInfoRequest.type == AlarmInfoRequest.TYPE_DATE) {
            showDeviceInfo = false
            p.queryAlarmMsgList(true, mMsgFilter, alarmInfoRequest, 0)
        } else {
            showDeviceInfo = true
            p.queryAlarmMsgDeviceUnreadList(true, mMsgFilter, 0)
        }
    }

    /**
     * Builds the filter exactly as refresh does, then asks only for unread counts, without the
     * network check, the list or showDeviceInfo. The two copies of the filter logic stay
     * consistent only if they are edited together.
     */
    override fun refreshUnReadNumber() {
        alarmInfoRequest?.let {
            val day = it.localDate.format(formatter)
            mMsgFilter?.beginTime = "$day 00:00:00"
            mMsgFilter?.endTime = "$day 23:59:59"
            it.tab_type = AlarmInfoRequest.TAB_EVENT
            mMsgFilter?.eventType?.clear()
            if (it.eventTypes.isNotEmpty()) {
                mMsgFilter?.eventType?.addAll(it.eventTypes)
            }
            mMsgFilter?.qvDevIdList?.clear()
            if (it.qvDeviceUids.isNotEmpty() && it.check_device_state_event != 2) {
                if (it.qvDeviceUids.contains("um")) {
                    if (it.qvDeviceUids.size == 1) {
                        mMsgFilter?.filterCloudType = 2
                    } else {
                        mMsgFilter?.filterCloudType = 0
                    }
                } else {
                    mMsgFilter?.filterCloudType = 1
                }
                it.qvDeviceUids.forEach { dev ->
                    if (dev != "um") {
                        mMsgFilter?.qvDevIdList?.add(dev)
                    }
                }
            } else {
                mMsgFilter?.filterCloudType = 0
            }
            if (it.isUnRead) {
                mMsgFilter?.msgstate = 0
            } else {
                mMsgFilter?.msgstate = null
            }
            p.queryAlarmMsgUnread(true, mMsgFilter, it)
        }
    }

    /**
     * Re-queries silently with the current request, which runs checkAllReadState again when the
     * results arrive.
     */
    override fun resetCheckAllSelect() {
        alarmInfoRequest?.let { refresh(false, it) }
    }

    /**
     * Leaves edit mode, which clears the selection, then re-queries. It does nothing before the
     * view binding exists.
     */
    override fun resetEventPageState() {
        binding?.let {
            showEditMode(false)
            alarmInfoRequest?.let { info -> refresh(false, info) }
        }
    }

    override fun setListViewLoadMoreEnable(enable: Boolean) {
        binding?.srlMain?.setPullLoadEnable(enable)
    }

    /**
     * Configures the refresh view, creates the adapter over alarmInfoList and installs the row and
     * control click handlers. It needs the binding: before the binding exists nothing is set up
     * and the adapter stays null, so every adapter call elsewhere is skipped.
     */
    override fun setListener() {
        binding?.let { binding ->
            //设置上次刷新时间
            binding.srlMain.restoreLastRefreshTime(AppVariate.alarmInfoLastRefreshTime)
            binding.srlMain.setAutoRefresh(true)
            binding.srlMain.setShowTimeOut(false)
            binding.srlMain.setPullLoadEnable(true)
            binding.srlMain.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                // Load-more applies only to the date view; for a device view, or with no request,
                // the spinner is just stopped. It queries with false as the first argument, where
                // refresh passes true.
                override fun onLoadMore() {
                    alarmInfoRequest?.takeIf { it.type == AlarmInfoRequest.TYPE_DATE }?.let {
                        if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                            showMessage(R.string.key_general_network_unavailable)
                            stopRefresh()
                            return@let
                        }
                        alarmInfoRequest?.tab_type = AlarmInfoRequest.TAB_EVENT
                        p.queryAlarmMsgList(false, mMsgFilter, alarmInfoRequest, 0)
                    } ?: stopRefresh()
                }

                // Offline, a pull mirrors refresh's offline branch and stops the spinner directly.
                // Online, the filter is reset and the query runs only for a logged-in user. The
                // request from initView must be set, since it is read with !!.
                override fun onRefresh() {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(R.string.key_general_network_unavailable)
                        binding.srlMain.stopRefresh()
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
                        return
                    }
                    mMsgFilter?.reset()
                    if (AppVariate.isLoginSuccess()) {
                        refresh(true, alarmInfoRequest!!)
                    } else {
                        stopRefresh()
                    }
                }
            })
            binding.rvList.layoutManager = LinearLayoutManager(mContext)
            alarmMessageInfoAdapter = AlarmMessageInfoAdapter(alarmInfoList)
            binding.rvList.adapter = alarmMessageInfoAdapter
            // Rows are looked up in alarmInfoList by position, which matches the adapter because
            // results are shown with setNewData(alarmInfoList). In edit mode any tap toggles the
            // checkbox. Otherwise the date view expands or collapses the row, and the device view
            // either opens the device's alarm list or, for a device with isHsCloudDevice, expands
            // the row.
            alarmMessageInfoAdapter?.setOnItemClickListener { _, _, position: Int ->
                val info = alarmInfoList[position]

                alarmInfoRequest?.takeIf { it.type == AlarmInfoRequest.TYPE_DATE }?.let {  // Time filter
                    if (alarmInfoRequest?.isEditMode == true) {
                        updateCheckBoxStatus(info, position)
                    } else {
                        info.isOpenGroup = !info.isOpenGroup
                        // When a row is expanded, isOpenFil is set if the alarm's video already
                        // exists in the video folder. It is not reset when the file is absent or
                        // the row collapses.
                        if (info.isOpenGroup) {
                            val qvDate = QvDateTime(info.time)
                            val qvChannel = DeviceManager.getSubChannel(info.devId, info.chNum)
                            if (null != qvChannel && null != qvChannel.bean) {
                                val path = DeviceHelper.GetSaveVideoFileName(qvDate.parseTime(), info.devId, qvChannel.code)
                                val fullPath = AppVariate.getVideoPath() + path
                                LogUtil.i("down file path: $fullPath")
                                if (File(fullPath).exists()) {
                                    info.isOpenFil = true
                                }
                            }
                        }
                        alarmMessageInfoAdapter?.notifyItemChanged(position)
                        // An unread row (msgState 0) is marked read through the presenter, by
                        // position, when it is opened.
                        if (info.msgState == 0) {
                            p.setReadMessage(position, 1)
                        }
                    }
                } ?: alarmInfoRequest?.takeIf { it.type == AlarmInfoRequest.TYPE_DEVICE }?.let { request -> // Device filter

                    if (alarmInfoRequest?.isEditMode == true) {
                        updateCheckBoxStatus(info, position)
                    } else {
                        val device = info.device
                        if (device == null) {
                            showMessage(getString(R.string.key_sdk_device_no_exist))
                        } else if (device.isHsCloudDevice) {
                            info.isOpenGroup = !info.isOpenGroup
                            alarmMessageInfoAdapter?.notifyItemChanged(position)
                        } else {
                            // Passes -1 as the channel, whereas onItemControlClickAlarmSearch
                            // passes a specific sub channel id.
                            mainService.switchDeviceAlarmMessageFragment(
                                false,
                                0,
                                device.deviceName,
                                device.cid,
                                -1,
                                request.filterAlarmType
                            )
                        }
                    }

                }
            }
            // Control ids from the adapter: 1 is preview, 2 playback, 3 video open or download, 4
            // toggle selection, 5 full-size picture and 6 expand or collapse. Other ids are
            // ignored.
            alarmMessageInfoAdapter?.setOnItemControlClickListener(object : AlarmMessageInfoAdapter.OnItemControlClickViewListener {
                override fun onItemControlClick(id: Int, alarmInfo: AlarmInfo, position: Int) {
                    when (id) {
                        1 -> jumpToPreviewView(alarmInfo)
                        2 -> jumpToPlaybackView(alarmInfo)
                        3 -> {
                            // If the alarm's video is already in the video folder, it is opened
                            // through the file route and the handler returns. Otherwise, when
                            // online, the presenter is asked for the recording.
                            val qvDate = QvDateTime(alarmInfo.time)
                            val qvChannel = DeviceManager.getSubChannel(alarmInfo.devId, alarmInfo.chNum)
                            if (null != qvChannel && null != qvChannel.bean) {
                                val path = DeviceHelper.GetSaveVideoFileName(qvDate.parseTime(), alarmInfo.devId, qvChannel.code)
                                val fullPath = AppVariate.getVideoPath() + path
                                LogUtil.i("down file path: $fullPath")

                                val file = File(fullPath)
                                if (file.exists()) {
                                    RouterCenter.navigationFileActivity(mContext, "/lfm/manageDetails", fullPath)
                                    return
                                }
                            }

                            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                showMessage(getString(R.string.key_general_network_unavailable))
                                return
                            }
                            p.queryAlarmRecord(alarmInfo)
                        }
                        4 -> updateCheckBoxStatus(alarmInfo, position)
                        5 -> {
                            // Rows without a picture URL open no popup.
                            if (TextUtils.isEmpty(alarmInfo.subResUrl)) {
                                return
                            }
                            showBigPic(alarmInfo)
                        }
                        6 -> {
                            alarmInfo.isOpenGroup = !alarmInfo.isOpenGroup
                            alarmMessageInfoAdapter?.notifyItemChanged(position)
                        }
                    }
                }

                // Here position indexes the device's subChannelList, not the alarm list, and the
                // entry must be a SubChannel or the cast throws. The two calls differ only in the
                // first flag, which is true for devices with isHsCloudDevice.
                override fun onItemControlClickAlarmSearch(info: AlarmInfo, position: Int) {
                    alarmInfoRequest?.let {
                        if (info.device.isHsCloudDevice) {
                            mainService.switchDeviceAlarmMessageFragment(
                                true,
                                0,
                                info.device.deviceName,
                                info.device.cid,
                                (info.device.subChannelList[position] as SubChannel).id,
                                it.filterAlarmType
                            )
                        } else {
                            mainService.switchDeviceAlarmMessageFragment(
                                false,
                                0,
                                info.device.deviceName,
                                info.device.cid,
                                (info.device.subChannelList[position] as SubChannel).id,
                                it.filterAlarmType
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Accepts results only for the date view and ignores them while showDeviceInfo is true. Rows
     * of VDP devices are dropped unless VDP support is enabled, and devices unknown to
     * DeviceManager are kept. An empty or null result keeps the previous alarmInfoList. Flag 2
     * only stops the refresh. Flag 1 also enables load-more when at least 15 rows are shown (14
     * rows disable it), scrolls to the top outside edit mode and posts AlarmPushEvent(false).
     */
    override fun showAlarmMsgListView(flag: Int, list: MutableList<AlarmInfo>?) {
        if (showDeviceInfo)
            return
        showNothing(list.isNullOrEmpty())
        if (!list.isNullOrEmpty()) {
            // filter produces a new list, so the list object passed in is not the one the adapter
            // holds after setNewData.
            alarmInfoList = list.filter {
                val device = DeviceManager.getDevice(it.devId)
                device == null || !device.isVdpDevice || SpUtil.getInstance().isSupportVdp
            } as ArrayList<AlarmInfo>
        }
        alarmMessageInfoAdapter?.setNewData(alarmInfoList)
        checkAllReadState()
        when (flag) {
            2 -> stopRefresh()
            1 -> {
                stopRefresh()
                binding?.srlMain?.setPullLoadEnable(alarmInfoList.size >= 15)
                if (alarmInfoRequest?.isEditMode != true) {
                    binding?.rvList?.smoothScrollToPosition(0)
                }
                EventBus.getDefault().post(AlarmPushEvent(false))
            }
        }
    }

    /**
     * Formats the event badge. A count of 0 gives an empty string, a count below 100 is shown as
     * is only when deviceUnreadNum is 0, and any other case shows 99+. For example, (5, 0) gives
     * "5", while (150, 0) and (5, 3) give "99+". The updated request is then sent to the parent.
     */
    override fun showAlarmMsgUnRead(eventUnreadNum: Int, deviceUnreadNum: Int) {
        alarmInfoRequest?.let { alarmManager ->
            if (eventUnreadNum == 0) {
                alarmManager.eventUnreadNum = ""
            } else if (deviceUnreadNum == 0 && eventUnreadNum < 100) {
                alarmManager.eventUnreadNum = eventUnreadNum.toString()
            } else {
                alarmManager.eventUnreadNum = "99+"
            }
            onRefreshInfoListener?.onRefresh(alarmManager)
        }
    }

    /**
     * Device-view counterpart of showAlarmMsgListView, accepted only while showDeviceInfo is true.
     * On flag 1 it scrolls to the top whether or not edit mode is on.
     */
    override fun showDeviceAlarmMsgListView(flag: Int, list: MutableList<AlarmInfo>?) {
        if (!showDeviceInfo)
            return
        showNothing(list.isNullOrEmpty())

        if (!list.isNullOrEmpty()) {
            alarmInfoList = list.filter {
                val device = DeviceManager.getDevice(it.devId)
                device == null || !device.isVdpDevice || SpUtil.getInstance().isSupportVdp
            } as ArrayList<AlarmInfo>
        }
        alarmMessageInfoAdapter?.setNewData(alarmInfoList)
        checkAllReadState()
        when (flag) {
            2 -> stopRefresh()
            1 -> {
                stopRefresh()
                binding?.srlMain?.setPullLoadEnable(alarmInfoList.size >= 15)
                binding?.rvList?.smoothScrollToPosition(0)
                EventBus.getDefault().post(AlarmPushEvent(false))
            }
        }
    }

    /**
     * Switching edit mode in either direction clears every selection, collapses all rows and
     * resets check_state_type to 3. deleteAlarmNumber is left unchanged.
     */
    fun showEditMode(isEditMode: Boolean) {
        alarmInfoRequest?.isEditMode = isEditMode
        alarmInfoRequest?.check_state_type = 3
        alarmInfoRequest?.selectAlarmList?.clear()

        for (info in alarmInfoList) {
            info.isOpenGroup = false
            info.isSelect = false
        }
        alarmMessageInfoAdapter?.setEditMode(isEditMode)
    }

    /**
     * Queues a download of the found recording into the video folder. It returns when the channel
     * is unknown, and media must be non-null.
     */
    override fun showQueryRecordSuccess(uid: String?, channel: Int, media: QvSearchMedia?, time: QvDateTime) {
        DeviceManager.getSubChannel(uid, channel) ?: return
        DownloadManager.addTask(DeviceManager.getSubChannel(uid, channel), AppVariate.getVideoPath(), media!!.searchParam, time)
    }

    /**
     * Selects or clears every row. The id list is cleared first, so repeated calls do not
     * duplicate ids. check_state_type is not changed here; the parent receives the request with
     * deleteAlarmNumber equal to the row count, or 0.
     */
    fun showSelectAllMode(isAllChecked: Boolean) {
        alarmInfoRequest?.selectAlarmList?.clear()

        for (info in alarmInfoList) {
            info.isSelect = isAllChecked
            if (isAllChecked) {
                alarmInfoRequest?.selectAlarmList?.add(info.alarmId)
            }
        }
        if (isAllChecked) {
            alarmInfoRequest?.deleteAlarmNumber = alarmInfoList.size
        } else {
            alarmInfoRequest?.deleteAlarmNumber = 0
        }
        alarmMessageInfoAdapter?.notifyDataSetChanged()
        alarmInfoRequest?.let { onRefreshInfoListener?.onRefresh(it) }
    }
}
