/*
 * Shows the alarm message list for one device and lets the user read, delete, select, preview,
 * play back and download from it. initView turns the fragment arguments into an AlarmInfoRequest
 * (query and UI state) and an AlarmMsgFilter (query filter). refresh() rebuilds the filter from
 * the request before each query, and results come back through showAlarmMsgListView. Selection
 * lives in each AlarmInfo.isSelect and in check_state_type: 3 means none selected, 2 means all, 1
 * means some. That state drives the select-all icon, the button labels, and whether read and
 * delete act on the selection or on everything. Every read or delete sets isRefreshData, which the
 * back button passes on to mainService.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.taltalia.eye.alarm.databinding.AlarmFragmentDeviceAlarmMsgInfoBinding
import com.taltalia.eye.alarm.databinding.PopScannerAlarmBinding
import com.taltalia.eye.alarm.entity.AlarmInfo
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.ui.adapter.AlarmMessageInfoAdapter
import com.taltalia.eye.alarm.ui.contract.AlarmManagerContract
import com.taltalia.eye.alarm.ui.model.AlarmManagerModel
import com.taltalia.eye.alarm.ui.presenter.AlarmManagerPresenter
import com.taltalia.eye.alarm.ui.view.AlarmInfoFilterActivity
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.event.AlarmPushEvent
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.Net
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.photoview.PhotoView
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvplayer.publico.entity.QvSearchMedia
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.stream.Collectors

/**
 * Registered under a router path and acts as the contract View for AlarmManagerPresenter, which
 * calls back into the override methods below.
 */
@Route(path = "/alarm/deviceAlarmMessage")
class AlarmDeviceMsgInfoFragment :
    TitlebarBaseFragment<AlarmFragmentDeviceAlarmMsgInfoBinding, AlarmManagerPresenter>(),
    AlarmManagerContract.View {

    /**
     * Injected by the router's Autowired handling and used to switch to the alarm function,
     * playback and preview screens. It is lateinit, so it must be injected before any of those
     * calls.
     */
    @Autowired
    lateinit var mainService: MainService

    /**
     * Set in setTitlebarRightCustomView. It is the anchor for the popup menu, and showPopup uses
     * its width to place the popup.
     */
    private lateinit var ivAMore: ImageView

    /**
     * The list currently shown. showAlarmMsgListView replaces it with a filtered copy and hands
     * that copy to the adapter, so positions from adapter callbacks index straight into it.
     */
    private var alarmInfoList: MutableList<AlarmInfo> = ArrayList()
    private var alarmMessageInfoAdapter: AlarmMessageInfoAdapter? = null

    /**
     * Holds the id of items whose cloudType is not 2. It is rebuilt from scratch before each read
     * or delete request.
     */
    private val qvAlarmList: MutableList<String> = ArrayList()
    /**
     * Holds the alarmId of items whose cloudType is 2. Like qvAlarmList, it is cleared and
     * refilled before each use.
     */
    private val hsAlarmList: MutableList<String> = ArrayList()

    /**
     * Ring-tab records for selected items whose msgState is 0. makeAsRead sends them with code 1.
     */
    private val qvAlarmListUnread: MutableList<AlarmSetRecordStateReqContent.Record> = ArrayList()
    /**
     * Ring-tab records for selected items in MESSAGE_STATE_UNREAD_CALL_ACCEPT state. makeAsRead
     * sends them with code 11.
     */
    private val qvAlarmListUnreadCall: MutableList<AlarmSetRecordStateReqContent.Record> = ArrayList()

    /**
     * Number of selected rows, shown on the delete button. Zero makes the button show the
     * key_alarm_qbqk label instead of a count.
     */
    private var deleteAlarmNumber = 0
    /**
     * Cleared each time the inline more menu in the layout is closed by one of its own entries or
     * by the mask.
     */
    private var isSelectMore = false
    /**
     * Kept so that the close button and the download callbacks can dismiss the picture popup
     * opened by showBigPic.
     */
    var bigPicDialog: BaseBottomPopupWindow? = null
    /**
     * True after initView and after every stopRefresh. It makes the next updateFloatingHeader
     * recompute date separators for all rows up to the last visible one, then it is cleared so
     * scroll updates only recheck the last visible row.
     */
    private var isFirstJoin = false

    /**
     * Becomes true on any read or delete action. It is passed to mainService.switchFunctionAlarm
     * when the title bar back button is pressed.
     */
    private var isRefreshData = false
    /**
     * Query and UI state: device, tab type, unread-only flag, edit mode, selection state and
     * selected ids. refresh and the filter screen result replace it.
     */
    private var alarmInfoRequest: AlarmInfoRequest? = null

    /**
     * 获取Activity跳转回来的回传值
     */
    private val launcherResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == AppConst.RESULT_CODE_ALARM_FILTER_INFO) {
            // The request is replaced with the filter screen's copy even when "alarm_refresh" is
            // false. Later actions therefore use the new filters, but the list is only re-queried
            // when that flag is true.
            result.data?.let {
                alarmInfoRequest = it.getSerializableExtra("alarm_request") as AlarmInfoRequest
                if (it.getBooleanExtra("alarm_refresh", false)) {
                    alarmInfoRequest?.let { req -> refresh(true, req)
                    }
                }
            }
        }
    }

    /**
     * Built in initView and rewritten by refresh from alarmInfoRequest before every query.
     * onRefresh also resets it and sets the p2p device uid list.
     */
    private var mMsgFilter: AlarmMsgFilter? = null

    /**
     * Inflated in initPopWindow, which initView calls before any click can reach showPopup.
     */
    private lateinit var popScannerBinding: PopScannerAlarmBinding
    /**
     * Created with the fragment; its size, touch behaviour and content are configured in
     * initPopWindow.
     */
    private val popupWindow = PopupWindow()

    /**
     * Builds a presenter with a new model, passing this fragment as its view.
     */
    override fun createPresenter(): AlarmManagerPresenter {
        return AlarmManagerPresenter(AlarmManagerModel(), this)
    }

    /**
     * The parent is passed with attachToParent false, so the base class decides where the root
     * view is added.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): AlarmFragmentDeviceAlarmMsgInfoBinding {
        return AlarmFragmentDeviceAlarmMsgInfoBinding.inflate(inflater, container, false)
    }


    /**
     * Derives check_state_type from the adapter's isSelect flags. No selected rows gives 3, every
     * row selected gives 2, and anything else gives 1. Example: 10 rows with 4 selected gives
     * state 1 and deleteAlarmNumber 4. An empty adapter gives 3, because the emptiness test comes
     * before the size comparison. Nothing happens while the adapter is null.
     */
    private fun checkAllReadState() {
        val list = alarmMessageInfoAdapter?.let { adapter ->
            adapter.data.filter {
                it.isSelect
            }
        }
        if (list != null) {
            val state = when {
                list.isEmpty() -> {
                    3
                }
                list.size == alarmMessageInfoAdapter?.data?.size -> {
                    2
                }
                else -> {
                    1
                }
            }
            alarmInfoRequest?.check_state_type = state
            deleteAlarmNumber = list.size
            showSelectAllModeView()
        }
    }

    /**
     * Wires the three popup entries; each one dismisses the popup after acting.
     */
    private fun initPopView(binding: PopScannerAlarmBinding) {
        binding.tvMakeAsRead.setOnClickListener {
            makeALlRead()
            popupWindow.dismiss()
        }
        binding.tvEdit.setOnClickListener {
            // Enters edit mode, which resets the selection to state 3, then redraws the selection
            // bar to match.
            showEditMode(true)
            showSelectAllModeView()
            popupWindow.dismiss()
        }
        binding.ivAlarmSetting.setOnClickListener {
            val intent = Intent(activity, SelectAlarmSettingChannelActivity::class.java)
            // The settings screen receives the from_device_manager flag 1 and this device's uid.
            intent.putExtra("from_device_manager", 1)
            intent.putExtra("intent_device_uid", alarmInfoRequest?.deviceUid)
            startActivity(intent)
            popupWindow.dismiss()
        }
    }

    /**
     * Must run before showPopup, which measures popupWindow.contentView. Focusable plus
     * outside-touchable lets a tap outside close the popup, and ColorDrawable(0) gives it a
     * transparent background.
     */
    private fun initPopWindow() {
        popScannerBinding = PopScannerAlarmBinding.inflate(LayoutInflater.from(activity))
        popupWindow.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(0))
            contentView = popScannerBinding.root
        }
        initPopView(popScannerBinding)
    }

    /**
     * Marks every message for the device as read, ignoring selection. For an isHsCloudDevice
     * device, the alarmIds of the loaded cloudType 2 items are passed to
     * p.readAllHsDeviceAlarmMsg, so only loaded items are covered. Other devices get a request by
     * device uid: 1 and 0 on the event tab, 11 and 1 on any other tab.
     */
    private fun makeALlRead() {
        isRefreshData = true
        if (DeviceManager.getDevice(alarmInfoRequest?.deviceUid).isHsCloudDevice()) {
            qvAlarmList.clear()
            hsAlarmList.clear()
            for (info in alarmInfoList) {
                if (info.cloudType == 2) {
                    hsAlarmList.add(info.alarmId)
                } else {
                    qvAlarmList.add(info.id)
                }
            }
            p.readAllHsDeviceAlarmMsg(hsAlarmList)
        } else {
            if (alarmInfoRequest?.tab_type == AlarmInfoRequest.TAB_EVENT) {
                p.readAllQVDeviceAlarmMsg(
                    1,
                    alarmInfoRequest?.deviceUid,
                    0
                )
            } else {
                p.readAllQVDeviceAlarmMsg(
                    11,
                    alarmInfoRequest?.deviceUid,
                    1
                )
            }
        }
    }

    /**
     * Opens a centred popup with the alarm picture and time. If the channel is known, the local
     * file name is built from the alarm time, device id and channel code under the album path. An
     * existing file is shown from disk, and the download icon opens it in the file screen.
     * Otherwise the picture loads from subResUrl and the icon downloads it. With no matching
     * channel, the popup shows only the time and the close button.
     */
    private fun showBigPic(info: AlarmInfo) {
        val view = inflater.inflate(R.layout.alarm_dialog_big_pic_layout, null)
        val tvTime = view.findViewById<TextView>(R.id.tv_time)!!
        tvTime.text = info.time
        val ivClose = view.findViewById<View>(R.id.iv_close)!!
        val ivDownload = view.findViewById<ImageView>(R.id.iv_download)!!
        val ivPic = view.findViewById<PhotoView>(R.id.iv_pic)!!
        ivClose.setOnClickListener { bigPicDialog?.dismiss() }
        // Parses the alarm time string into the QvDateTime that the saved file name is built from.
        val time = QvDateTime(info.time)
        val subChannel = DeviceManager.getSubChannel(info.devId, info.chNum)
        if (subChannel != null && subChannel.bean != null) {
            val downPicFileName = DeviceHelper.GetSavePictureFileName(
                time.parseTime(),
                info.devId,
                subChannel.code
            )
            val filePath = AppVariate.getAlbumPath() + downPicFileName
            LogUtil.i("down file path: $filePath")
            val file = File(filePath)
            if (file.exists()) {
                ivDownload.setImageResource(R.drawable.alarm_downloaded)
                ivDownload.setOnClickListener {
                    RouterCenter.navigationFileActivity(mContext, "/lfm/manageDetails", filePath)
                    bigPicDialog?.dismiss()
                }
                Glide.with(mContext).load(filePath).into(ivPic)
            } else {
                ivDownload.setImageResource(R.drawable.publico_icon_download_n)
                ivDownload.setOnClickListener {
                    // The network is checked before the loading indicator appears, so an offline
                    // tap only shows a message.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(getString(R.string.key_general_network_unavailable))
                        return@setOnClickListener
                    }
                    showLoading()
                    // The listener maps result 0 to success and any other result to an error code.
                    // Both callbacks switch to the UI thread through mContext cast to Activity, so
                    // mContext must be an Activity here.
                    p.saveFileToLocal(
                        info.subResUrl,
                        downPicFileName,
                        filePath,
                        object : SimpleLoadListener {
                            override fun onResult(result: Int) {
                                if (result == 0) onDownloadFinish() else onDownloadError(result)
                            }

                            fun onDownloadStart() {}
                            fun onDownloadFinish() {
                                (mContext as Activity).runOnUiThread {
                                    hideLoading()
                                    bigPicDialog?.dismiss()
                                    ivDownload.setImageResource(R.drawable.alarm_downloaded)
                                    showMessage(R.string.key_downlod_success)
                                }
                            }

                            fun onDownloadError(error: Int) {
                                (mContext as Activity).runOnUiThread {
                                    hideLoading()
                                    bigPicDialog?.dismiss()
                                    when (error) {
                                        // A missing file on the server gets its own message; every
                                        // other error code shares the generic failure text.
                                        Net.ERROR_WEB_SERVER_FILE_NOT_EXIST -> {
                                            showMessage(R.string.key_downlod_file_error)
                                        }
                                        else -> {
                                            showMessage(R.string.key_downlod_fail)
                                        }
                                    }
                                }
                            }
                        })
                }
                if (!TextUtils.isEmpty(info.subResUrl)) {
                    // Counts load failures. The first failure retries the same URL with the disk
                    // cache off, which bypasses any bad cached copy. A second failure shows the
                    // error image, unless the activity is finishing. Returning true stops Glide
                    // from applying its own failure handling.
                    var mCount = 0
                    val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(mContext).load(info.subResUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptions)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                if (mCount == 0) {
                                    Glide.with(mContext).load(info.subResUrl)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPic)
                                } else {
                                    if (!(mContext as Activity).isFinishing) {
                                        Glide.with(mContext).load(R.drawable.alarm_error_pic)
                                            .into(ivPic)
                                    }
                                }
                                mCount++
                                return true
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Success resets the counter, so a later failure retries once
                                // again. Returning false lets Glide put the image into ivPic.
                                mCount = 0
                                return false
                            }
                        }).into(ivPic)
                } else {
                    // With no picture URL, the error image is centred rather than scaled.
                    ivPic.scaleType = ImageView.ScaleType.CENTER
                    ivPic.setImageResource(R.drawable.alarm_error_pic)
                }
            }
        }
        // The popup wraps the inflated view. Centre gravity and no outside dismissal mean it
        // closes only via the close button or the download callbacks.
        val basePopup = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = view
        }
        bigPicDialog = basePopup
        basePopup.setPopupGravity(Gravity.CENTER)
        basePopup.popupWindow.isOutsideTouchable = false
        basePopup.show()
    }

    /**
     * Shows the selection bar and delete bar only when isEditMode is true; a null request counts
     * as not editing.
     */
    private fun showEditModeView() {
        binding?.let {
            if (alarmInfoRequest?.isEditMode == true) {
                it.llSelectLayout.visibility = View.VISIBLE
                it.rlDeleteView.visibility = View.VISIBLE
            } else {
                it.llSelectLayout.visibility = View.GONE
                it.rlDeleteView.visibility = View.GONE
            }
        }
    }

    /**
     * 设置提示内容，true-显示，false-隐藏
     */
    private fun showNothing(isShow: Boolean) {
        // When showing the empty state, it also clears the header and alarmInfoList. That list is
        // the adapter's data, so an empty query result leaves the adapter empty as well.
        binding?.let {
            if (isShow) {
                it.llNothing.visibility = View.VISIBLE
                it.lvAlarmList.visibility = View.GONE
                it.tvHeadText?.text = ""
                showMessage(R.string.key_no_record)
                alarmInfoList.clear()
            } else {
                it.llNothing.visibility = View.GONE
                it.lvAlarmList.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Measures the popup to get its width before showing it. The x offset is anchor width minus
     * popup width minus 50, which puts the popup's right edge 50px left of the anchor's right
     * edge. Example: a 96px anchor and a 300px popup give −254. The window is dimmed to alpha 0.5
     * while the popup is open, and the dismiss listener restores 1.
     */
    private fun showPopup() {
        popupWindow.contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val popLeft = ivAMore.width - popupWindow.contentView.measuredWidth - 50
        val activity = requireActivity()
        activity.window.apply {
            val lp = attributes
            lp.alpha = 0.5F
            attributes = lp
            popupWindow.setOnDismissListener {
                lp.alpha = 1F
                attributes = lp
            }
        }
        // Drops the popup below ivAMore, 35px further down, with START gravity.
        PopupWindowCompat.showAsDropDown(popupWindow, ivAMore, popLeft, 35, Gravity.START)
    }

    /**
     * Chooses the select-all icon from check_state_type: 3 is the unchecked box, 2 the checked
     * box, and 1 or unset the partial icon. In state 3 the buttons get the all-messages labels.
     * Otherwise, with a non-zero count, they get the labels for selected messages. The delete
     * label is then overwritten: with 4 selected it reads the key_delete text followed by "(4)",
     * and with none it shows key_alarm_qbqk.
     */
    private fun showSelectAllModeView() {
        binding?.let {
            val image: Drawable? = when (alarmInfoRequest?.check_state_type) {
                3 -> {
                    mContext.getDrawable(R.drawable.btn_checkbox_n)
                }
                2 -> {
                    mContext.getDrawable(R.drawable.btn_checkbox_pre)
                }
                else -> {
                    mContext.getDrawable(R.drawable.btn_singlebox_all)
                }
            }
            if (alarmInfoRequest?.check_state_type == 3) {
                it.tvMakeAsRead.text = resources.getText(R.string.key_alarm_qbyd)
                it.tvDelete.text = resources.getText(R.string.key_alarm_qbqk)
            } else if (deleteAlarmNumber != 0) {
                it.tvMakeAsRead.text = resources.getText(R.string.key_alarm_bjyd)
                it.tvDelete.text = resources.getText(R.string.key_delete)
            }
            // setCompoundDrawables does not size the drawable, so bounds are set to its minimum
            // size first, or it would draw with empty bounds.
            image?.setBounds(
                0,
                0,
                image.minimumWidth,
                image.minimumHeight
            )
            it.tvSelectAll.setCompoundDrawables(image, null, null, null)
            if (deleteAlarmNumber != 0) {
                val count = "${getText(R.string.key_delete)}($deleteAlarmNumber)"
                it.tvDelete.text = count
            } else {
                it.tvDelete.text = getText(R.string.key_alarm_qbqk)
            }
        }
    }

    /**
     * Ends both pull-to-refresh and load-more on the refresh view. The last refresh time is kept
     * in AppVariate so that setListener can restore it when the fragment is rebuilt. isFirstJoin
     * is then set so the following header update recomputes every date separator for the new data.
     */
    private fun stopRefresh() {
        LogUtil.e("stopRefresh")
        binding?.let {
            it.srlMain.clearOffset()
            it.srlMain.stopRefresh()
            AppVariate.alarmInfoLastRefreshTime = it.srlMain.lastRefreshTime
            if (it.srlMain.mPullLoading) it.srlMain.stopLoadMore()
        }
        isFirstJoin = true
        updateFloatingHeader()
    }

    /**
     * Toggles one row and redraws only that row. It then rebuilds selectAlarmList from the
     * alarmIds of all selected rows, and checkAllReadState updates the count and the select-all
     * state.
     */
    private fun updateCheckBoxStatus(info: AlarmInfo, pos: Int) {
        info.isSelect = !info.isSelect
        alarmMessageInfoAdapter?.notifyItemChanged(pos)
        alarmInfoRequest?.selectAlarmList?.clear()
        alarmMessageInfoAdapter?.let {
            it.data?.forEach { item ->
                if (item.isSelect) alarmInfoRequest?.selectAlarmList?.add(item.alarmId)
            }
        }
        checkAllReadState()
    }

    /**
     * The header shows the date part (the first space-separated token) of the first visible item's
     * time. On a full pass, each pair of rows from 0 up to lastPos−1 is compared, and the second
     * row of a pair gets isShowTime when its date differs. Only rows that change to true are
     * redrawn. After that, lastPos is compared with lastPos−1. Example: with lastPos 3, the loop
     * checks pairs (0,1) and (1,2), and the final block checks (2,3).
     */
    private fun updateFloatingHeader() {
        val layoutManager = binding?.lvAlarmList?.layoutManager as LinearLayoutManager
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val lastPos = layoutManager.findLastVisibleItemPosition()
        if (firstPos != RecyclerView.NO_POSITION) {
            val firstItem = alarmInfoList[firstPos]
            binding?.tvHeadText?.text = firstItem.time.split(
                " ".toRegex()
            ).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            if (isFirstJoin) {
                var i = 0
                while (i < lastPos) {
                    val info = alarmInfoList[i]
                    // The index is advanced inside the condition, so i now points at the next row,
                    // and the notifyItemChanged below targets that row.
                    if (++i < lastPos) {
                        val nextInfo = alarmInfoList[i]
                        val date =
                            info.time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[0]
                        val nextDate =
                            nextInfo.time.split(" ".toRegex())
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()[0]
                        if (date != nextDate) {
                            if (!nextInfo.isShowTime) {
                                nextInfo.isShowTime = true
                                alarmMessageInfoAdapter?.notifyItemChanged(i)
                            }
                        } else {
                            nextInfo.isShowTime = false
                        }
                    }
                }
                isFirstJoin = false
            }
        }
        // Runs on every call, including scrolls, so separators are kept right for rows as they
        // come into view at the bottom.
        if (lastPos > 0) {
            val info = alarmInfoList[lastPos]
            val preInfo = alarmInfoList[lastPos - 1]
            val date =
                info.time.split(" ".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0]
            val preDate =
                preInfo.time.split(" ".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0]
            if (date != preDate) {
                if (!info.isShowTime) {
                    info.isShowTime = true
                    alarmMessageInfoAdapter?.notifyItemChanged(lastPos)
                }
            } else {
                info.isShowTime = false
            }
        }
    }

    /**
     * Empties the list but shows the list view rather than the empty placeholder. refresh calls it
     * when clearFirst is true.
     */
    fun clearData() {
        alarmInfoList.clear()
        showNothing(false)
    }

    /**
     * 删除选中的消息
     */
    fun deleteAlarmMsgListInfo() {
        isRefreshData = true
        qvAlarmList.clear()
        hsAlarmList.clear()
        for (info in alarmInfoList) {
            if (info.cloudType == 2) {
                if (info.isSelect) {
                    hsAlarmList.add(info.alarmId)
                }
            } else {
                if (info.isSelect) {
                    qvAlarmList.add(info.id)
                }
            }
        }
        p.deleteAlarmMsg(qvAlarmList, hsAlarmList)
    }

    /**
     * 删除全部
     */
    fun deleteAllMsg() {
        isRefreshData = true
        alarmInfoRequest?.let {
            if (it.isSearchHsDevice) {
                hsAlarmList.clear()
                for (info in alarmInfoList) {
                    if (info.cloudType == 2) {
                        hsAlarmList.add(info.alarmId)
                    }
                }
                p.deleteHsDeviceAlarmMsg(hsAlarmList)
            } else {
                val device = AlarmListFilter.Device(it.deviceUid)
                p.deleteQvDeviceAlarmMsg(
                    AlarmListDelReqContent().apply {
                        alarmListFilter = AlarmListFilter().apply {
                            this.device = device
                            this.eventmode = it.tab_type
                        }
                    },
                )
            }
        }
    }

    /**
     * Builds the request and filter from the arguments. A Bundle returns false or 0 for absent
     * keys; the values are only null when arguments itself is null. For a non-HS device with
     * channel N not equal to −1, the filter gets the zero-based "N−1" and the request gets
     * "cid:N". Example: channel 3 gives "2" and "cid:3". An HS device keeps N in deviceChannelNO,
     * which refresh uses as the filter channelNo.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initPopWindow()
        isFirstJoin = true
        val deviceHs = arguments?.getBoolean("alarm_request_device_hs")
        val deviceEventType = arguments?.getInt("alarm_request_device_event_type")
        val deviceName = arguments?.getString("alarm_request_device_name")
        val deviceCId = arguments?.getString("alarm_request_device_cid")
        val deviceChanelNo = arguments?.getInt("alarm_request_device_chanelNo")
        val filterEvent = arguments?.getString("alarm_request_filter_event")
        alarmInfoRequest = AlarmInfoRequest()
        mMsgFilter = AlarmMsgFilter()
        deviceHs?.also {
            if (!it) {
                if (deviceChanelNo != null && deviceChanelNo != -1) {
                    mMsgFilter?.let { filter ->
                        filter.channelNoList = ArrayList()
                        filter.channelNoList?.add((deviceChanelNo.minus(1)).toString())
                    }
                    alarmInfoRequest?.checkDeviceChannel = ArrayList()
                    alarmInfoRequest?.checkDeviceChannel?.add("$deviceCId:$deviceChanelNo")
                    alarmInfoRequest?.check_device_state_event = 1
                }
            } else {
                deviceChanelNo?.let {
                    alarmInfoRequest?.deviceChannelNO = deviceChanelNo
                }
            }
        }
        // Only an explicit true marks the request as an HS search; a null argument counts as
        // false.
        alarmInfoRequest?.isSearchHsDevice = deviceHs == true
        deviceEventType?.let {
            alarmInfoRequest?.tab_type = it
        }
        alarmInfoRequest?.apply {
            this.deviceName = deviceName
            deviceUid = deviceCId
            isUnRead = false
            filterAlarmType = filterEvent
        }

        setTitlebar(alarmInfoRequest?.deviceName)
        setTitlebarRightCustomView()
        // Back reports whether any read or delete happened here through isRefreshData.
        mTitlebar?.getLeftImageButton()?.setOnClickListener {
            mainService.switchFunctionAlarm(isRefreshData)
        }
    }


    /**
     * Takes the second right-hand icon of the title bar as ivAMore and makes it open the popup.
     * Without a title bar nothing is set up.
     */
    private fun setTitlebarRightCustomView() {
        mTitlebar?.let {
            ivAMore = it.rightCustomView.findViewById(R.id.titlebar_iv_right_second)!!
            ivAMore.setImageResource(R.drawable.device_selector_device_more)
            ivAMore.setOnClickListener { showPopup() }
        } ?: return
    }

    /**
     * Opens playback for the alarm's channel at the alarm time, after a series of checks. The
     * device must exist. The channel must exist; otherwise a shared sub-device shows the
     * permission message and any other device the missing-device message. The channel must allow
     * playback and must have isFishEyeEnable set. Exactly one ChannelCard is passed.
     */
    override fun jumpToPlaybackView(info: AlarmInfo?) {
        info ?: return
        mainService ?: return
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
        if (!subChannel.subDevicePermissionInfo.allowPlayback()) {
            showMessage(R.string.key_download_nopermission)
            return
        }
        if (!subChannel.isFishEyeEnable) {
            showMessage(R.string.key_collect_fisheye_mode)
            return
        }

        val list = ArrayList<ChannelCard>(1).apply {
            add(ChannelCard(subChannel))
        }
        val time = info.time
        mainService.switchPlaybackFragment(list, null, time)
    }

    /**
     * Opens live preview after the same device and channel checks, but with the preview permission
     * and no isFishEyeEnable check on this channel. A fish device gets every sub-channel with
     * isFishEyeEnable set; any other device gets just the alarm's channel. The AppVariate flag is
     * set only when the switch reports success.
     */
    override fun jumpToPreviewView(info: AlarmInfo?) {
        info ?: return
        mainService ?: return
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

        val list = if (device.isFishDevice) {
            ArrayList<ChannelCard>(device.subChannelList.size).apply {
                device.subChannelList.forEach {
                    if (it.isFishEyeEnable) add(ChannelCard(it))
                }
            }
        } else {
            ArrayList<ChannelCard>(1).apply {
                add(ChannelCard(subChannel))
            }
        }

        if (mainService.switchPreviewFragment(list)) {
            AppVariate.isFromAlarmOrDeviceFrg = true
        }
    }

    /**
     * Marks the selected rows as read. On the event tab, the id and alarmId lists are sent
     * together. On the ring tab, only selected non-cloudType-2 rows in state 0 or
     * UNREAD_CALL_ACCEPT become records. Example: three selected rows in states 0,
     * UNREAD_CALL_ACCEPT and read give one call with code 1 and one with code 11. When no such
     * record exists, the list is re-queried and edit mode ends. Other tabs send nothing.
     */
    fun makeAsRead() {
        isRefreshData = true
        qvAlarmListUnread.clear()
        qvAlarmListUnreadCall.clear()

        qvAlarmList.clear()
        hsAlarmList.clear()
        for (info in alarmInfoList) {
            if (info.cloudType == 2) {
                if (info.isSelect) {
                    hsAlarmList.add(info.alarmId)
                }
            } else {
                if (info.isSelect) {
                    qvAlarmList.add(info.id)
                    if (alarmInfoRequest?.tab_type == AlarmInfoRequest.TAB_RING) {
                        val record = AlarmSetRecordStateReqContent.Record()
                        record.cid = info.devId
                        record.alarmId = info.alarmId
                        if (info.msgState == 0) {
                            qvAlarmListUnread.add(record)
                        } else if (info.msgState == AlarmInfo.MESSAGE_STATE_UNREAD_CALL_ACCEPT) {
                            qvAlarmListUnreadCall.add(record)
                        }
                    }
                }
            }
        }
        alarmInfoRequest?.let {
            if (it.tab_type == AlarmInfoRequest.TAB_EVENT) {
                // 全部列表设置已读
                p.setReadAllMessage(qvAlarmList, hsAlarmList)
            } else if (it.tab_type == AlarmInfoRequest.TAB_RING) {
                if (qvAlarmListUnread.isNotEmpty() && qvAlarmListUnreadCall.isNotEmpty()) {
                    p.setReadAllMessage(1, qvAlarmListUnread, hsAlarmList, null)
                    p.setReadAllMessage(11, qvAlarmListUnreadCall, hsAlarmList, null)
                } else if (qvAlarmListUnread.isNotEmpty()) {
                    p.setReadAllMessage(1, qvAlarmListUnread, hsAlarmList, null)
                } else if (qvAlarmListUnreadCall.isNotEmpty()) {
                    p.setReadAllMessage(11, qvAlarmListUnreadCall, hsAlarmList, null)
                } else {
                    refresh(true, alarmInfoRequest as AlarmInfoRequest)
                    showEditMode(false)
                }
            }
        }
    }

    /**
     * Hiding or showing the fragment in a transaction does not pause or resume it, so this
     * forwards those changes. As a result, edit mode is also left when the fragment is hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) this.onPause() else this.onResume()
    }

    /**
     * Leaving edit mode here also clears every selection and collapses expanded rows.
     */
    override fun onPause() {
        super.onPause()
        showEditMode(false)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            AppVariate.fragmentTagDeviceTransfer.equals(AppVariate.getCurrentFragmentTag())
        }
    }

    override fun processLogic() {
    }

    /**
     * Makes the given request current and rebuilds the filter from it. Cloud type is 2 for HS
     * devices and 1 otherwise. Each "cid:N" entry adds the zero-based "N−1", so "x:4" becomes "3";
     * entries whose N is not numeric are skipped. The event tab sets msgstate to 0 for unread-only
     * and replaces the event types. The ring tab sets status 0 for unread-only; otherwise
     * ringEventStatus −10 gives answered 1, −11 gives answered 0, and any other value leaves it
     * null.
     */
    fun refresh(
        isRefresh: Boolean,
        alarmInfoRequest: AlarmInfoRequest,
        clearFirst: Boolean = false
    ) {
        if (isRefresh) {
            binding?.srlMain?.showRefresh(false)
        }
        if (clearFirst) {
            clearData()
        }
        this.alarmInfoRequest = alarmInfoRequest
        mMsgFilter?.deviceId = alarmInfoRequest.deviceUid
        if (alarmInfoRequest.isSearchHsDevice) {
            mMsgFilter?.channelNo = alarmInfoRequest.deviceChannelNO
            mMsgFilter?.filterCloudType = 2
        } else {
            mMsgFilter?.filterCloudType = 1
        }
        // With no channel entries, channelNoList is left as it was, for example the one set in
        // initView.
        if (alarmInfoRequest.checkDeviceChannel != null && alarmInfoRequest.checkDeviceChannel.isNotEmpty()) {
            mMsgFilter?.channelNoList = ArrayList()
            for (channels in alarmInfoRequest.checkDeviceChannel) {
                val channelNo = channels.split(":")[1]
                if (Utils.isNumer(channelNo)) {
                    mMsgFilter?.channelNoList?.add((channelNo.toInt() - 1).toString())
                }
            }
        }
        when (alarmInfoRequest.tab_type) {
            AlarmInfoRequest.TAB_EVENT -> {
                mMsgFilter?.msgstate =
                    if (alarmInfoRequest.isUnRead) 0 else null
                mMsgFilter?.eventType?.clear()
                val eventTypes = alarmInfoRequest.eventTypes
                if (eventTypes.isNotEmpty()) {
                    mMsgFilter?.eventType?.addAll(eventTypes)
                }
            }
            AlarmInfoRequest.TAB_RING -> {
                mMsgFilter?.status?.clear()
                mMsgFilter?.answered = null
                if (alarmInfoRequest.isUnRead) {
                    mMsgFilter?.status?.add(0)
                } else {
                    when (alarmInfoRequest.ringEventStatus) {
                        -10 -> {
                            mMsgFilter?.answered = 1
                        }
                        -11 -> {
                            mMsgFilter?.answered = 0
                        }
                    }
                }
            }
            else -> {
            }
        }
        if (p != null) {
            // Offline, the refresh animation is stopped and no query is sent, so the current list
            // stays on screen.
            if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                showMessage(R.string.key_general_network_unavailable)
                binding?.srlMain?.stopRefresh()
                return
            }
            // The true flag marks this as a fresh query, while onLoadMore passes false for the
            // same request.
            p.queryAlarmMsgList(true, mMsgFilter, alarmInfoRequest, alarmInfoRequest.tab_type)
        }
    }

    override fun refreshUnReadNumber() = Unit

    /**
     * Re-queries with the current request without showing the refresh animation.
     */
    override fun resetCheckAllSelect() {
        alarmInfoRequest?.let {
            refresh(false, it)
        }
    }

    /**
     * Leaves edit mode, which clears the selection, then re-queries without the refresh animation.
     * It does nothing while there is no binding.
     */
    override fun resetEventPageState() {
        binding?.let {
            showEditMode(false)
            alarmInfoRequest?.let {
                refresh(false, it)
            }
        }
    }

    override fun setListViewLoadMoreEnable(enable: Boolean) {
        binding?.let {
            it.srlMain?.setPullLoadEnable(enable)
        }
    }

    /**
     * Wires every view once the binding exists. setAutoRefresh(true) makes the view start a
     * refresh through onRefresh, so the first query goes through the same path as a pull. The
     * adapter is created over alarmInfoList, and later data arrives through setNewData.
     */
    override fun setListener() {
        binding?.run {
            srlMain.restoreLastRefreshTime(AppVariate.alarmInfoLastRefreshTime)
            srlMain.setPullLoadEnable(true)
            srlMain.setShowTimeOut(false)
            srlMain.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                // Offline, load-more is ended through stopRefresh; online, the current request is
                // queried with false, unlike refresh, which passes true.
                override fun onLoadMore() {
                    if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                        showMessage(R.string.key_general_network_unavailable)
                        stopRefresh()
                        return
                    }
                    alarmInfoRequest?.let {
                        p.queryAlarmMsgList(false, mMsgFilter, it, it.tab_type)
                    }
                }

                override fun onRefresh() {
                    // Offline, the list is cleared and shown as a type 1 empty result, so the
                    // placeholder appears and load-more is switched off.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(R.string.key_general_network_unavailable)
                        srlMain.stopRefresh()
                        alarmInfoList.clear()
                        showAlarmMsgListView(1, alarmInfoList)
                        return
                    }
                    // The filter is reset and given the current p2p device uid list before refresh
                    // rebuilds the rest from alarmInfoRequest.
                    mMsgFilter?.apply {
                        reset()
                        qvDevIdList = DeviceManager.getQvP2pDeviceUidList()
                    }
                    // A refresh only queries after a successful login; otherwise the pull
                    // animation is just ended.
                    if (AppVariate.isLoginSuccess()) refresh(true, alarmInfoRequest!!) else stopRefresh()
                }
            })
            srlMain.setAutoRefresh(true)
            lvAlarmList.layoutManager = LinearLayoutManager(mContext)
            alarmMessageInfoAdapter = AlarmMessageInfoAdapter(alarmInfoList)
            lvAlarmList.adapter = alarmMessageInfoAdapter
            alarmMessageInfoAdapter?.setShowTimeMode(true)
            // In edit mode a tap toggles the row's selection. Otherwise it expands or collapses
            // the row. On expand, isOpenFil is set when the alarm's video is already saved, using
            // the same file name rule as control id 3. An unread row (msgState 0) is then marked
            // read by position.
            alarmMessageInfoAdapter?.setOnItemClickListener { _, _, position ->
                val info = alarmInfoList[position]
                alarmInfoRequest?.let {
                    if (it.isEditMode) {
                        updateCheckBoxStatus(info, position)
                    } else {
                        val isOpenGroup = info.isOpenGroup
                        info.isOpenGroup = !isOpenGroup
                        if (!isOpenGroup) {
                            val time = QvDateTime(info.time)
                            val subChannel =
                                DeviceManager.getSubChannel(info.devId, info.chNum)
                            if (subChannel != null && subChannel.bean != null) {
                                val downFileName = DeviceHelper.GetSaveVideoFileName(
                                    time.parseTime(),
                                    info.devId,
                                    subChannel.code
                                )
                                val filePath = AppVariate.getVideoPath() + downFileName
                                LogUtil.i("down file path: $filePath")
                                val file = File(filePath)
                                if (file.exists()) {
                                    info.isOpenFil = true
                                }
                            }
                        }
                        alarmMessageInfoAdapter?.notifyItemChanged(position)
                        if (info.msgState == 0) {
                            p.setReadMessage(
                                position,
                                1
                            )
                        }
                    }
                }
            }
            alarmMessageInfoAdapter?.setOnItemControlClickListener(object :
                AlarmMessageInfoAdapter.OnItemControlClickViewListener {
                // Control ids: 1 opens preview and 2 playback. 3 opens a saved clip or, when
                // online, queries the alarm record; showQueryRecordSuccess then queues the
                // download. 4 toggles the checkbox. 5 opens the big picture, but only when
                // subResUrl is set.
                override fun onItemControlClick(id: Int, info: AlarmInfo, pos: Int) {
                    when (id) {
                        1 -> {
                            jumpToPreviewView(info)
                        }
                        2 -> {
                            jumpToPlaybackView(info)
                        }
                        3 -> {
                            val time = QvDateTime(info.time)
                            val subChannel =
                                DeviceManager.getSubChannel(info.devId, info.chNum)
                            if (subChannel != null && subChannel.bean != null) {
                                val downFileName = DeviceHelper.GetSaveVideoFileName(
                                    time.parseTime(),
                                    info.devId,
                                    subChannel.code
                                )
                                val filePath = AppVariate.getVideoPath() + downFileName
                                LogUtil.i("down file path: $filePath")
                                val file = File(filePath)
                                if (file.exists()) {
                                    RouterCenter.navigationFileActivity(
                                        mContext,
                                        "/lfm/manageDetails",
                                        filePath
                                    )
                                    // An existing local file is opened directly, with no network
                                    // check and no record query.
                                    return
                                }
                            }
                            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                showMessage(getString(R.string.key_general_network_unavailable))
                                return
                            }

                            p.queryAlarmRecord(info)
                        }
                        4 -> {
                            updateCheckBoxStatus(info, pos)
                        }
                        5 -> {
                            if (TextUtils.isEmpty(info.subResUrl)) return
                            showBigPic(info)
                        }
                        else -> {
                        }
                    }
                }

                override fun onItemControlClickAlarmSearch(info: AlarmInfo, pos: Int) {

                }

            })
            // Each scroll updates the date header and the separator of the last visible row.
            lvAlarmList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateFloatingHeader()
                }
            })
            // Switches between all and unread-only messages. The filter icon is hidden for unread
            // ring messages, since refresh ignores ringEventStatus then. The list is then
            // re-queried with the refresh animation.
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                alarmInfoRequest?.let {
                    if (checkedId == R.id.bt_all_alarm) {
                        it.isUnRead = false
                    } else if (checkedId == R.id.bt_unread_alarm) {
                        it.isUnRead = true
                    }
                    ivAlarmFilter.visibility =
                        if (it.tab_type == AlarmInfoRequest.TAB_RING && it.isUnRead) View.GONE else View.VISIBLE
                    refresh(true, it)
                }
            }
            // Opens the filter screen with the current request; its answer arrives in
            // launcherResult.
            ivAlarmFilter.setOnClickListener {
                val intent = Intent(mContext, AlarmInfoFilterActivity::class.java)
                intent.putExtra("alarm_request", alarmInfoRequest)
                intent.putExtra("alarm_request_device_filter", true)
                launcherResult.launch(intent)
            }
            // The inline more menu's entries mirror the popup's: mark all read, edit, and alarm
            // settings.
            llAllRead.setOnClickListener {
                isSelectMore = false
                more.visibility = View.GONE
                makeALlRead()
            }
            llEdit.setOnClickListener {
                isSelectMore = false
                more.visibility = View.GONE
                maskView.visibility = View.GONE
                showEditMode(true)
                showSelectAllModeView()
            }
            maskView.setOnClickListener {
                isSelectMore = false
                more.visibility = View.GONE
                maskView.visibility = View.GONE
            }
            llSettings.setOnClickListener {
                isSelectMore = false
                more.visibility = View.GONE
                maskView.visibility = View.GONE
                val intent = Intent(activity, SelectAlarmSettingChannelActivity::class.java)
                intent.putExtra("from_device_manager", 1)
                intent.putExtra("intent_device_uid", alarmInfoRequest?.deviceUid)
                startActivity(intent)
            }
            // Toggles select-all: state 2 goes to 3 and any other state goes to 2. Example: a
            // partial selection (1) becomes all-selected. showSelectAllMode then applies that to
            // every row.
            tvSelectAll.setOnClickListener {
                alarmInfoRequest?.let {
                    it.check_state_type =
                        if (it.check_state_type == 2) 3 else 2
                    showSelectAllMode(it.check_state_type == 2)
                }
            }
            tvCancelEdit.setOnClickListener {
                showEditMode(false)
                showSelectAllModeView()
            }
            tvMakeAsRead.setOnClickListener {
                // With nothing selected (state 3), the read button marks everything for the
                // device; otherwise only the selected rows.
                if (alarmInfoRequest?.check_state_type == 3) {
                    makeALlRead()
                } else {
                    makeAsRead()
                }
            }
            tvDelete.setOnClickListener {
                // State 3 turns delete into delete-all behind its own confirmation text; otherwise
                // only the selected rows are deleted after confirmation.
                if (alarmInfoRequest?.check_state_type == 3) {
                    val myDialog = MyDialog2(mContext)
                    myDialog.setMessage(R.string.taltalia_key_deleteall)
                    myDialog.setPositiveClickListener(R.string.key_ok) {
                        myDialog.dismiss()
                        deleteAllMsg()
                    }
                    myDialog.setNegativeClickListener(R.string.key_cancel) { myDialog.dismiss() }
                    myDialog.show()
                } else {
                    val myDialog = MyDialog2(mContext)
                    myDialog.setMessage(R.string.key_delete_hint)
                    myDialog.setPositiveClickListener(R.string.key_ok) {
                        myDialog.dismiss()
                        deleteAlarmMsgListInfo()
                    }
                    myDialog.setNegativeClickListener(R.string.key_cancel) { myDialog.dismiss() }
                    myDialog.show()
                }
            }
        }
        // Sets the header and button labels before any data arrives.
        updateFloatingHeader()
        showSelectAllModeView()
    }

    /**
     * Keeps rows whose device is unknown, is not VDP, or is VDP while SpUtil reports VDP support.
     * An empty result goes through showNothing, which empties the current list instead of
     * replacing it. Type 1 ends refresh, allows load-more only when at least 15 rows are kept, and
     * posts AlarmPushEvent(false). Type 2 only ends refresh, and other types do neither.
     */
    override fun showAlarmMsgListView(type: Int, aList: List<AlarmInfo>?) {
        showNothing(aList == null || aList.isEmpty())
        if (aList != null && aList.isNotEmpty()) {
            alarmInfoList = aList.stream().filter {
                val device = DeviceManager.getDevice(it.devId)
                device == null || !device.isVdpDevice() || SpUtil.getInstance().isSupportVdp()
            }.collect(Collectors.toList())
        }
        alarmMessageInfoAdapter?.setNewData(alarmInfoList)
        checkAllReadState()
        when (type) {
            2 -> {
                stopRefresh()
            }
            1 -> {
                stopRefresh()
                binding?.let {
                    it.srlMain?.setPullLoadEnable(alarmInfoList.size >= 15)
                }
                EventBus.getDefault().post(AlarmPushEvent(false))
            }
            else -> {
            }
        }
    }

    override fun showAlarmMsgUnRead(type: Int, number: Int) = Unit
    override fun showDeviceAlarmMsgListView(type: Int, alarmList: List<AlarmInfo?>?) = Unit

    /**
     * Sets the edit flag, then resets selection in all cases: state 3, an empty selected-id list,
     * a zero count, and every row collapsed and unselected. The adapter is told the new mode so it
     * redraws its rows.
     */
    fun showEditMode(isEdit: Boolean) {
        alarmInfoRequest?.isEditMode = isEdit
        alarmInfoRequest?.check_state_type = 3
        alarmInfoRequest?.selectAlarmList?.clear()
        deleteAlarmNumber = 0
        for (info in alarmInfoList) {
            info.isOpenGroup = false
            info.isSelect = false
        }
        showEditModeView()
        alarmMessageInfoAdapter?.setEditMode(isEdit)
    }

    /**
     * Queues a download of the found recording into the video path for the alarm's channel. It
     * returns silently if the channel no longer exists, and searchMedia must be non-null.
     */
    override fun showQueryRecordSuccess(
        devId: String?,
        chNum: Int,
        searchMedia: QvSearchMedia?,
        time: QvDateTime
    ) {
        if (DeviceManager.getSubChannel(devId, chNum) == null) return
        DownloadManager.addTask(
            DeviceManager.getSubChannel(devId, chNum),
            AppVariate.getVideoPath(),
            searchMedia!!.searchParam,
            time
        )
    }

    /**
     * Sets every row's selection at once and redraws the whole list. The count becomes the list
     * size or zero, and the labels are updated from it.
     */
    fun showSelectAllMode(isSelectAll: Boolean) {
        for (info in alarmInfoList) {
            info.isSelect = isSelectAll
        }
        alarmMessageInfoAdapter?.notifyDataSetChanged()
        deleteAlarmNumber = if (isSelectAll) alarmInfoList.size else 0
        showSelectAllModeView()
    }
}
