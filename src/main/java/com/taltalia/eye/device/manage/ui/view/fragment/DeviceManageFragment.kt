/*
 * Shows the signed-in user's devices in one of two layouts and routes every device action from
 * them. One layout is a RecyclerView fed by DeviceAdapter; the other is a drag-sortable list fed
 * by DeviceListAdapter. Each sits in its own XRefreshView, and a saved fold preference decides
 * which one is visible. A pull in either layout asks the presenter `p` to refresh favorites and
 * query the device list, and the results come back through the View callbacks, which feed both
 * adapters. Row actions go through network, online and share-permission checks before reaching the
 * presenter, routed services or new activities. DeviceManager is the shared device store, and the
 * popups and dialogs are kept in fields so that the lifecycle callbacks can dismiss them.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltalia.common.base.App
import com.taltalia.common.base.logI
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.databinding.PopupHistoryCollectViewBinding
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.core.export.service.DeviceAddService
import com.taltalia.core.export.service.DeviceConfigIotService
import com.taltalia.core.export.service.DeviceConfigService
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.common.DeviceManageVariate
import com.taltalia.eye.device.manage.databinding.DmFragmentDevmanagementBinding
import com.taltalia.eye.device.manage.databinding.DmPopwindowIpspeakTalkBinding
import com.taltalia.eye.device.manage.databinding.DmPopwindowIpspeakVoiceBinding
import com.taltalia.eye.device.manage.entity.DeviceOperationItem
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.device.manage.ui.adapter.DeviceAdapter
import com.taltalia.eye.device.manage.ui.adapter.DeviceListAdapter
import com.taltalia.eye.device.manage.ui.adapter.DeviceOperationAdapter
import com.taltalia.eye.device.manage.ui.adapter.FavoriteListAdapter
import com.taltalia.eye.device.manage.ui.adapter.linkDeviceVoiceAdapter
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract
import com.taltalia.eye.device.manage.ui.ktx.ipsTalkManage.IpsTalkActivity
import com.taltalia.eye.device.manage.ui.ktx.ipsTalkManage.adapter.linkDeviceTalkAdapter
import com.taltalia.eye.device.manage.ui.model.DeviceManageModel
import com.taltalia.eye.device.manage.ui.presenter.DeviceManagePresenter
import com.taltalia.eye.device.manage.ui.view.DeviceFunctionPopupWindow
import com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity
import com.taltalia.eye.device.manage.ui.view.MessageReminderDetailActivity
import com.taltalia.eye.device.manage.ui.view.ShareAcceptActivity
import com.taltalia.eye.device.manage.widget.dslv.DragSortListView
import com.taltalia.eye.publico.base.BaseActivity
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.subDevices.SubAlarm
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.eye.publico.event.MessageDeviceShadowArmingChangeEvent
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.DialogUtils
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.MyUnlockDialog
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.sdk.PreviewHelper
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.publico.common.SDKConfig
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvlib.util.QvTelephoneManager
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

import java.lang.ref.WeakReference

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmField

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path= "/deviceManage/deviceList")
class DeviceManageFragment : TitlebarBaseFragment<DmFragmentDevmanagementBinding, DeviceManagePresenter>(), DeviceManageContract.View, DeviceFunctionPopupWindow.FunctionListener {
    private fun showDeviceFunctionPopWindow(device: Device, view: View) {

    }
    /**
     * Binding for the favorites popup content. createFavoriteView sets it each time that content
     * is built, and notifyFavoriteData reads its list view.
     */
    private var popupHistoryCollectViewBinding: PopupHistoryCollectViewBinding? = null
    /**
     * Stays null until the first setData call, which builds the adapter and its listeners. Every
     * later use goes through `?.`.
     */
    internal var mDeviceAdapter: DeviceAdapter? = null

    /**
     * Starts from DeviceManager's device list on first access. LazyThreadSafetyMode.NONE does no
     * locking, so the first access must not race across threads.
     */
    internal val mAdapter: DeviceListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DeviceListAdapter(DeviceManager.getDeviceList(), mContext)
    }

    /**
     * Last enabled state pushed to both refresh views. refreshScrollEnable compares against it, so
     * setEnabled is called only when the value really changes.
     */
    private var isEnabledState = true

    private var mIsToPreview = false
    private var mFavoriteListAdapter: FavoriteListAdapter? = null
    /**
     * Created in processLogic and started in onStart, so processLogic must run before onStart.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var qvTelephoneManager: QvTelephoneManager
    /**
     * Built once in showCollectPopWindow and reused afterwards. onStop and onHiddenChanged check
     * isInitialized before dismissing it.
     */
    internal lateinit var favoritePopWindow: BaseBottomPopupWindow
    /**
     * Voice-file list popup. Each showIpsVoiceView(list) call replaces it, and onStop and
     * onHiddenChanged dismiss it.
     */
    private var pwIpSpeak: BaseBottomPopupWindow? = null
    /**
     * Rebuilt on every showDeviceOperationPopWindow call. hideDeviceOperationPopWindow checks
     * isInitialized, so calling hide before any show does nothing.
     */
    private lateinit var pwMoreOperation: BaseBottomPopupWindow
    /**
     * Single-file broadcast popup. The Cancel button in its own content dismisses it.
     */
    private lateinit var pwIpSpeakBroadcast: BaseBottomPopupWindow
    /**
     * Non-null while the arming prompt is open. showSwitchDeviceArmingModeDialog returns early in
     * that case, so repeated taps never stack dialogs. Both buttons set it back to null.
     */
    private var mDialog: MyDialog2? = null
    /**
     * Host activity, set in onAttach and passed to DialogUtils.showCollectDialog. The weak
     * reference does not keep the activity alive.
     */
    private var weak: WeakReference<Activity>? = null
    /**
     * First right-hand title bar icon. It flips the saved fold preference and shows which state is
     * current.
     */
    private var ivImportDev:ImageView?=null

    @JvmField
    @Autowired
    var deviceAddService: DeviceAddService? = null

    @JvmField
    @Autowired
    var mainService: MainService? = null

    @JvmField
    @Autowired
    var deviceConfigService: DeviceConfigService? = null

    @JvmField
    @Autowired
    var deviceConfigIotService: DeviceConfigIotService? = null

    /**
     * Set in processLogic and cleared at the end of each onResume. While it is true, onResume
     * skips its own startRefresh call, so the first resume after processLogic does not refresh a
     * second time.
     */
    private var mIsHasLoadData = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): DmFragmentDevmanagementBinding {
        return DmFragmentDevmanagementBinding.inflate(inflater, container, false)
    }

    /**
     * The first call sets the layout manager, builds DeviceAdapter and wires its listeners. Later
     * calls only swap the list. If the search box has text, the filter is re-applied to the new
     * data; otherwise the whole list is redrawn.
     */
    private fun setData(it: List<Device>) {
        if (mDeviceAdapter == null) {
            binding?.rvList?.layoutManager = LinearLayoutManager(mContext)
            mDeviceAdapter =
                DeviceAdapter(mContext, binding?.rvList, binding?.xvrTitle?.root, it, mainService)
            // Bridges row events from DeviceAdapter. Most handlers first close the search box so
            // the keyboard does not stay open over the next screen.
            mDeviceAdapter?.setOnItemClickListener(object :
                DeviceAdapter.OnItemClickListener {
                override fun itemClick() {
                    hideSearchView()
                }

                override fun onCallFunction(
                    view: View,
                    position: Int,
                    device: Device
                ) {
                    hideSearchView()
                    // The presenter decides which operations to offer for this row, using its
                    // position.
                    p.moreDeviceOperationSwitch(device, position)
                }

                override fun onCallInner(device: Device?) {
                    hideSearchView()
                    if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                        showMessage(R.string.key_general_network_unavailable)
                        return
                    }
                    if (device != null && !device.isShowOnline()) {
                        showMessage(R.string.key_device_offline)
                        return
                    }
                    // AlarmCallCallback wraps this fragment and the device and is handed to the
                    // routed alarm service.
                    RouterServiceVdp.mAlarm(AlarmCallCallback(this@DeviceManageFragment, device))
                }

                override fun onCollectFunction(device: Device?) {
                    // The callbacks also get this fragment and the device. ShowCollectPopCallback
                    // is the one given the device first.
                    DialogUtils.showCollectDialog(
                        weak, CollectFunctionCallback(
                            this@DeviceManageFragment, device
                        ), ShowCollectPopCallback(device, this@DeviceManageFragment)
                    )
                }

                // Checks run in order: network, then online state, then a non-null device. Only
                // the last check actually opens the talk flow.
                override fun onIpsTalk(device: Device?) {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(getString(R.string.key_general_network_unavailable))
                        return
                    }
                    if (device != null && !device.isShowOnline()) {
                        showMessage(getString(R.string.key_device_offline))
                        return
                    }
                    if (device != null) {
                        showIpSpeakDeviceTalkPopWindow(device)
                    }
                }

                override fun onIpsBroadcast(device: Device?) {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(getString(R.string.key_general_network_unavailable))
                        return
                    }
                    if (device != null && !device.isShowOnline()) {
                        showMessage(getString(R.string.key_device_offline))
                        return
                    }
                    if (device != null) {
                        // The presenter fetches the broadcast data for this device. No popup is
                        // shown here.
                        p.queryIpsBroadcastInfo(device)
                    }
                }

                override fun onPreviewChannel(subChannel: SubChannel?) {
                    hideSearchView()

                    val mDevice = subChannel?.device
                    // Preview only starts inside the checkBindStatus callback. The extras carry
                    // the device cid and the sub-channel id under the keys the preview screen
                    // reads.
                    p.checkBindStatus(mDevice) {
                        val intent = Intent()
                        intent.putExtra("intent_device_uid", subChannel?.device?.cid)
                        intent.putExtra("intent_device_channel_num", subChannel?.id)
                        PreviewHelper.startPreviewClass(intent,mContext)
                    }
                }

                override fun onPreviewDevice(device: Device?) {
                    hideSearchView()
                    // Devices whose ability allows unlocking only by QR code go to their settings
                    // screen instead of preview.
                    if (device?.getDeviceAbility()?.isOnlySupportQRCodeUnlock == true) {
                        LogUtil.i("on preview is only support qr code unlock device goto setting activity")
                        startDeviceSettingActivity(device)
                        return
                    }
                    device?.cid?.let { jumpToPreview(it) }
                }

                override fun refreshScrollEnable(enabled: Boolean) {
                    hideSearchView()
                    // The same enabled flag goes to both refresh views, so a later switch of the
                    // fold preference keeps a consistent state.
                    if (isEnabledState != enabled) {
                        isEnabledState = enabled
                        binding?.xrefreshview?.setEnabled(enabled)
                        binding?.xrefreshview1?.setEnabled(enabled)
                    }
                }

                // Toggles a device's alarm switch. For share devices there are two check paths.
                // IPC/IoT/fisheye devices without attachments test the raw permission string for
                // "4" or "9999"; an empty string skips that test. Other devices use
                // checkPermissionType with "4". On both paths, a true result from
                // checkHavePermissionChannel blocks the action with the "no period" message. For
                // example, a shared IPC whose permission is "9999" passes the first test and only
                // needs the channel check to return false.
                override fun switchDeviceAlarmState(device: Device?, isAlarm: Int) {
                    // 检查网络是否可用
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(getString(R.string.key_general_network_unavailable))
                        return
                    }
                    if (device != null) {
                        // 检查设备是否在线
                        if (!device.isShowOnline()) {
                            showMessage(getString(R.string.key_device_offline))
                            return
                        }
                        // 分享设备需校验权限
                        if (device.isShareDevice()) {
                            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                                if (!TextUtils.isEmpty(device.permission)) {
                                    if (!device.permission.contains("4") && !device.permission.contains(
                                            "9999"
                                        )
                                    ) {
                                        showMessage(getString(R.string.key_download_nopermission))
                                        return
                                    }
                                }
                                if (SharePermissionUtil.checkHavePermissionChannel(
                                        device, "4"
                                    )
                                ) {
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return
                                }
                            } else {
                                if (!SharePermissionUtil.checkPermissionType(
                                        device, "4"
                                    )
                                ) {
                                    showMessage(getString(R.string.key_download_nopermission))
                                    return
                                }
                                if (SharePermissionUtil.checkHavePermissionChannel(
                                        device, "4"
                                    )
                                ) {
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return
                                }
                            }
                        }
                        // 更新报警开关状态
                        p.updateAlarmSwitchStatus(device, isAlarm)
                    }
                }

                // Same shape as the alarm switch, but with permission code "15" and no raw-string
                // path. Once the checks pass, the confirmation prompt appears unless the user has
                // chosen to stop seeing it, in which case the presenter switches the mode
                // directly.
                override fun switchDeviceArming(device: Device?, armingState: Int) {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(getString(R.string.key_general_network_unavailable))
                        return
                    }
                    if (device != null) {
                        // 检查设备是否在线
                        if (!device.isShowOnline()) {
                            showMessage(R.string.key_device_offline)
                            return
                        }
                        // 分享设备需校验权限
                        if (device.isShareDevice()) {
                            if (!SharePermissionUtil.checkPermissionType(
                                    device, "15"
                                )
                            ) {
                                showMessage(getString(R.string.key_download_nopermission))
                                return
                            }
                            if (SharePermissionUtil.checkHavePermissionChannel(
                                    device, "15"
                                )
                            ) {
                                showMessage(getString(R.string.sdk_err_share_no_period))
                                return
                            }
                        }
                        if (!SpUtil.getInstance().isSwitchDeviceArmingModeNoTip) {
                            showSwitchDeviceArmingModeDialog(device, armingState)
                        } else {
                            p.switchDeviceArmingMode(device, armingState)
                        }
                    }
                }
            })


            // Spreads the values array into onAttachmentClick's vararg parameter.
            mDeviceAdapter?.setAttachmentClickListener { d, subDevice, position, type, values ->
                onAttachmentClick(d, subDevice, position, type, *values)
            }

            // A dedicated pool that keeps up to 16 recycled views of view type 0, instead of
            // RecyclerView's default of 5 per type.
            val mPool = RecyclerView.RecycledViewPool()
            mPool.setMaxRecycledViews(0, 16)
            binding?.rvList?.setRecycledViewPool(mPool)
            binding?.rvList?.adapter = mDeviceAdapter
        } else {
            // Reuses the existing adapter. Its listeners and pool stay as they are, and only the
            // data and filter change.
            mDeviceAdapter?.setmList(it)
            val key: String = binding?.etDeviceSearch?.text.toString()
            if (!TextUtils.isEmpty(key)) {
                mDeviceAdapter?.setFilterInfo(key)
            } else {
                mDeviceAdapter?.myNotifyDataSetChanged()
            }
        }

    }


    /**
     * Handles the quick-action buttons on a device's attached sub-devices. Offline devices are
     * refused before any action runs. Types 0 and 2 read values[0], so the caller must pass at
     * least one value for them. Types 0, 1 and 4 force subDevice to be non-null. A type outside
     * 0–6 does nothing.
     */
    private fun onAttachmentClick(d: Device, subDevice: SubDevice?, position: Int, type: Int, vararg values: Int) {
        hideSearchView()
        if (!d.isShowOnline()) {
            showMessage(R.string.key_device_offline)
            return
        }
        when (type) {
            // 开锁
            0 -> p.deviceUnlock(d, values[0], subDevice!!.id)

            // 呼梯
            1 -> p.callElevator(d, subDevice!!.id)

            // 报警
            2 -> {
                // The cast to SubAlarm happens inside the try. A sub-device of another type, or a
                // missing value, is logged instead of ending the app.
                try {
                    showEnterAlarmPassword(d, subDevice as SubAlarm, values[0], position)
                } catch (e: Exception) {
                    LogUtil.e(e.toString())
                }
            }

            // 灯光
            3 -> p.openLight(d, subDevice)

            // 预览
            4 -> {
                // Previews only this one channel. currentChannelNo is set first so the preview
                // opens on it. The flag is set only if mainService accepts the switch.
                val subChannel = DeviceManager.getSubChannel(d.cid, subDevice!!.id)
                val subChannelPreviews: MutableList<ChannelCard> = java.util.ArrayList()
                d.currentChannelNo = subDevice.id
                subChannelPreviews.add(ChannelCard(subChannel))
                if (mainService?.switchPreviewFragment(subChannelPreviews) == true) {
                    AppVariate.isFromAlarmOrDeviceFrg = true
                }
            }

            // 设置
            5 -> RouterServiceVdp.mDeviceSetting(
                AttachmentClickCallback(
                    d, this@DeviceManageFragment
                )
            )

            // F1
            6 -> p.setF1State(d)
        }
    }

    /**
     * Asks for the alarm password in an edit dialog. Input is limited to
     * AppConst.PASSWORD_MAX_LENGTH with the "[<>]" pattern. Confirm closes the dialog and passes
     * the typed text, together with the alarm, status and row position, to the presenter.
     */
    private fun showEnterAlarmPassword(
        device: Device, alarm: SubAlarm, status: Int, position: Int
    ) {
        val dialog = MyDialog2(mContext)
        dialog.setTitle(R.string.key_enter_password)
        dialog.setEtInputLimit(AppConst.PASSWORD_MAX_LENGTH, "[<>]")
        dialog.setEditHintText(R.string.key_password_length_hint)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            dialog.dismiss()
            p.setAlarmStatus(device, alarm, status, dialog.editText, position)
        }
        dialog.setShowOrHideEdit(true)
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Closes the operations popup and then refuses offline devices. A uid that is not in the
     * device map is not refused and still reaches the settings route.
     */
    override fun showSetting(uId: String) {
        hideDeviceOperationPopWindow()
        val device = DeviceManager.getDeviceMap()[uId]

        // 判断设备是否在线
        if (device != null && !device.isShowOnline()) {
            ToastUtils.showS(R.string.key_add_device_offline)
            return
        }

        RouterServiceVdp.mDeviceSetting(ShowSettingCallback(uId, this@DeviceManageFragment))
    }

    override fun showLoading(show: Boolean) {
        super.showLoading(show)
    }

    override fun showLoading() {
    }

    /**
     * Also stops both refresh animations, so whichever layout is visible stops spinning.
     */
    override fun hideLoading() {
        super.hideLoading()
        binding?.xrefreshview?.stopRefresh()
        binding?.xrefreshview1?.stopRefresh()
    }

    override fun createPresenter(): DeviceManagePresenter {
        return DeviceManagePresenter(DeviceManageModel(), this)
    }

    /**
     * Updates only the arming state of the shared Device object, then redraws its row. The
     * position is the device's index in DeviceManager's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceShadowArmingChangeEvent(event: MessageDeviceShadowArmingChangeEvent) {
        val uId = event.uid
        val device = DeviceManager.getDevice(uId)
        if (device != null) {
            //暂只修改布防状态
            device.disarmState = event.state
            val position = DeviceManager.getDeviceList().indexOf(device)
            showUpdateDevicePosition(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageAccountChangeEvent(event: MessageLoginChangeEvent?) {
        // Clears the drag list and empties and unfocuses the search box, so the old account's
        // devices and filter are not shown.
        mAdapter.clean()
        binding?.etDeviceSearch?.let {
            it.setText("")
            it.clearFocus()
        }
    }

    /**
     * Wires the title bar's two right icons. The first flips the saved fold preference, updates
     * its own image, stops both refreshes and swaps which refresh view is visible. The second
     * starts adding a device, except in TV mode, where it shows a notice instead.
     */
    private fun setTitlebarRightCustomView() {
        mTitlebar?.apply {
            val customView = rightCustomView
            ivImportDev = customView.findViewById(R.id.titlebar_iv_right_first)
            val iv = customView.findViewById<ImageView>(R.id.titlebar_iv_right_second)!!
            ivImportDev?.setImageResource(if (!SpUtil.getInstance().isFoldDeviceListPic) R.drawable.dm_selecto_expand_dev else R.drawable.dm_selecto_fold_dev)
            iv.setImageResource(R.drawable.selector_add_dev)

            ivImportDev?.setOnClickListener {
                SpUtil.getInstance().setFoldDeviceListPic(!SpUtil.getInstance().isFoldDeviceListPic)
                ivImportDev?.setImageResource(if (!SpUtil.getInstance().isFoldDeviceListPic) R.drawable.dm_selecto_expand_dev else R.drawable.dm_selecto_fold_dev)
                binding?.xrefreshview?.stopRefresh()
                binding?.xrefreshview1?.stopRefresh()
                if (!SpUtil.getInstance().isFoldDeviceListPic) {
                    binding?.xrefreshview?.visibility = View.VISIBLE
                    binding?.xrefreshview1?.visibility = View.GONE
                } else {
                    binding?.xrefreshview?.visibility = View.GONE
                    binding?.xrefreshview1?.visibility = View.VISIBLE
                }
            }

            iv.setOnClickListener {
                if (Constants.isTvDevice) {
                    ToastUtils.showS(getString(R.string.key_tv_mode_support))
                } else {
                    jumpToAddDeviceView()
                }

            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The left menu button closes search and stops refreshing before opening the drawer.
        setTitlebar(
            getString(R.string.taltalia_key_device),
            R.drawable.selector_title_menu
        ) {
            hideSearchView()
            binding?.xrefreshview?.stopRefresh()
            binding?.xrefreshview1?.stopRefresh()
            mainService?.toggleDrawer()
        }
        setTitlebarRightCustomView()
        // The empty-state background also starts adding a device, with the same TV-mode guard as
        // the title bar icon.
        binding?.ivBackground?.setOnClickListener {
            if (Constants.isTvDevice) {
                ToastUtils.showS(getString(R.string.key_tv_mode_support))
            } else {
                jumpToAddDeviceView()
            }

        }

    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        weak = WeakReference(activity)
    }

    override fun onStart() {
        super.onStart()
        qvTelephoneManager.start(activity)
    }

    /**
     * Returns early while hidden, because onHiddenChanged calls onResume itself when the fragment
     * is shown. A refresh of the visible layout starts only if processLogic has not just run, the
     * search box is empty and the screen is not returning from talk. After that the three flags
     * are reset.
     */
    override fun onResume() {
        super.onResume()
        if (isHidden) return
        val key: String =
            binding?.etDeviceSearch?.text.toString()
        if (!mIsHasLoadData && TextUtils.isEmpty(key) && !AppVariate.isDeviceToTalk) {
            if (!SpUtil.getInstance().isFoldDeviceListPic) {
                binding?.xrefreshview?.startRefresh()
            } else {
                binding?.xrefreshview1?.startRefresh()
            }
        }
        AppVariate.isDeviceToTalk = false
        mIsToPreview = false
        mIsHasLoadData = false
        // Re-enables pull-to-refresh on the drag list, which startDrop may have turned off.
        if (AppConfig.IS_SUPPORT_DRAG_DEV_LIST) {
            binding?.xrefreshview1?.setPullRefreshEnable(true)
        }
        if (AppVariate.getIsNeedJumpToScan()) {
            jumpToAddDeviceView()
        }
    }

    override fun onPause() {
        super.onPause()
        hideSearchView()
        binding?.xrefreshview?.stopRefresh()
        binding?.xrefreshview1?.stopRefresh()
        // Stops refreshing, closes search and closes the operations popup whenever the fragment
        // pauses or is hidden.
        hideDeviceOperationPopWindow()
    }


    override fun onStop() {
        super.onStop()
        // Closes every popup and the shared collect dialog so none outlive the visible screen.
        if (this::favoritePopWindow.isInitialized) {
            favoritePopWindow.dismiss()
        }
        pwIpSpeak?.dismiss()
        DialogUtils.mDialog?.dismiss()
    }

    override fun processLogic() {
        mIsHasLoadData = true
        // Publishes a weak reference through DeviceManageVariate, so other code can reach this
        // fragment without keeping it alive.
        DeviceManageVariate.deviceManageFragment = WeakReference(this)
        if (AppVariate.getIsNeedJumpToScan()) {
            jumpToAddDeviceView()
        }
        qvTelephoneManager = QvTelephoneManager()
        // Forwards each telephone mode change to the presenter.
        qvTelephoneManager.setCallBack { isTelephoneMode: Boolean ->
            p.setTelephoneStatus(
                isTelephoneMode
            )
        }
    }

    /**
     * Starts refreshing on both layouts, including the hidden one.
     */
    fun refresh() {
        binding?.xrefreshview?.startRefresh()
        binding?.xrefreshview1?.startRefresh()
    }

    /**
     * Both refresh views run the same query, so whichever is visible refreshes favorites and the
     * device list. Only the visible one gets auto-refresh.
     */
    override fun setListener() {
        binding?.xrefreshview?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                override fun onRefresh() {
                    p.refreshFavoriteData(null, null)
                    p.queryDeviceList(true)
                }
            })
        binding?.xrefreshview1?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                override fun onRefresh() {
                    p.refreshFavoriteData(null, null)
                    p.queryDeviceList(true)
                }
            })

        if (!SpUtil.getInstance().isFoldDeviceListPic) {
            binding?.xrefreshview?.visibility = View.VISIBLE
            binding?.xrefreshview1?.visibility = View.GONE
            binding?.xrefreshview?.setAutoRefresh(true)
        } else {
            binding?.xrefreshview1?.setAutoRefresh(true)
            binding?.xrefreshview?.visibility = View.GONE
            binding?.xrefreshview1?.visibility = View.VISIBLE
        }
        // Row actions from the drag list. Talk and broadcast use the same checks as the
        // DeviceAdapter listener. "More operations" is ignored for a null device.
        mAdapter.setOnItemMoreOperationClickListener(object :
            DeviceListAdapter.OnItemMoreOperationClickListener {
            override fun onIpsTalk(device: Device?) {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    showMessage(getString(R.string.key_general_network_unavailable))
                    return
                }
                if (device != null && !device.isShowOnline()) {
                    showMessage(getString(R.string.key_device_offline))
                    return
                }
                if (device != null) {
                    showIpSpeakDeviceTalkPopWindow(device)
                }
            }

            override fun onIpsBroadcast(device: Device?) {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    showMessage(getString(R.string.key_general_network_unavailable))
                    return
                }
                if (device != null && !device.isShowOnline()) {
                    showMessage(getString(R.string.key_device_offline))
                    return
                }
                if (device != null) {
                    p.queryIpsBroadcastInfo(device)
                }
            }

            override fun onMoreOperation(device: Device?, position: Int) {
                if (device != null) {
                    hideSearchView()
                    p.moreDeviceOperationSwitch(device, position)
                }
            }

        })
        binding?.let {
            it.devlist.setDropListener(object : DragSortListView.DropListener {
                // Restores pull-to-refresh once the drag ends.
                override fun completeDrop() {
                    LogUtil.d("dslv", "恢复下拉刷新")
                    binding?.xrefreshview1?.setPullRefreshEnable(true)
                }

                // Moves the item inside the adapter, records the new order through DeviceHelper,
                // then rebuilds DeviceManager's list from the sorted data so other screens see the
                // same order. For example, dropping row 0 on row 2 removes it and inserts it at
                // index 2. from == to changes nothing.
                override fun drop(from: Int, to: Int) {
                    if (from != to) {
                        val item = mAdapter.getItem(from)
                        mAdapter.remove(from)
                        mAdapter.insert(item, to)
                        DeviceHelper.getInstance().updateDevIdListSort(1, from, to)
                        DeviceHelper.getInstance()
                            .sortDeviceList(mAdapter.data)?.let { devList ->
                                DeviceManager.getDeviceList().clear()
                                DeviceManager.addDeviceList(devList)
                            }
                    }
                }

                // Turns off pull-to-refresh while dragging, so vertical drag motion is not read as
                // a pull.
                override fun startDrop() {
                    LogUtil.d("dslv", "禁用下拉刷新")
                    binding?.xrefreshview1?.setPullRefreshEnable(false)
                }

            })
            it.devlist.setAdapter(mAdapter)
            // A plain row tap is sent to the presenter as operation 0.
            it.devlist.setOnItemClickListener { parent,
                                                view,
                                                position,
                                                id ->
                p.dealDeviceOperationLogic(mAdapter.getItem(position), position, 0)
            }
            // A long press asks whether to delete the device. Returning true consumes the event,
            // so no tap follows.
            it.devlist.setOnItemLongClickListener { parent,
                                                    view,
                                                    position,
                                                    id ->
                val uId = mAdapter.getItem(position).cid
                showDeleteDeviceDialog(uId)

                true
            }

            // Clears the filter, drops focus and hides the keyboard.
            it.ivClose.setOnClickListener { view ->
                it.etDeviceSearch.setText("")
                it.etDeviceSearch.clearFocus()
                hideSoftInput()
            }

            // DeviceFilterTextWatcher gets the binding and this fragment, so it can filter the
            // list as the user types.
            it.etDeviceSearch.addTextChangedListener(
                DeviceFilterTextWatcher(
                    it,
                    this@DeviceManageFragment
                )
            )
            it.rvList.addOnScrollListener(
               DeviceListScrollListener(it)
            )
            // Each time a refresh animation stops, on either view, the presenter's isQueryList
            // flag is cleared.
            it.xrefreshview.setOnStopXRefreshListener {
                p.isQueryList = false
            }
            it.xrefreshview1.setOnStopXRefreshListener {
                p.isQueryList = false
            }


        }
    }

    /**
     * Looks the device up by uid only when the user confirms, then closes both the dialog and the
     * operations popup before deleting.
     */
    override fun showDeleteDeviceDialog(uId: String) {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_delete_hint)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            dialog.dismiss()
            hideDeviceOperationPopWindow()
            p.deleteDevice(DeviceManager.getDevice(uId))
        }
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Maps hide and show onto onPause and onResume, because a hidden fragment stays resumed.
     * Either way, every popup and helper dialog is closed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
        if (this::favoritePopWindow.isInitialized) {
            favoritePopWindow.dismiss()
        }
        pwIpSpeak?.dismiss()
        DialogUtils.mDialog?.dismiss()
        DeviceHelper.getInstance().dismissDialog()
    }

    /**
     * Does nothing when the add service is missing. If the service needs camera permission, adding
     * starts only after that permission is granted. The result returns with REQUEST_CODE_QR_SCAN.
     */
    private fun jumpToAddDeviceView() {
        val deviceAddService = deviceAddService ?: return

        if (deviceAddService.isNeedAddDeviceCameraPermission()) {
            QvPermissionUtils.launchCamera(mContext) {
                deviceAddService.addDevice(this@DeviceManageFragment, REQUEST_CODE_QR_SCAN)
            }
        } else {
            deviceAddService.addDevice(this, REQUEST_CODE_QR_SCAN)
        }
    }

    /**
     * Hands the scanned device info to the add service under "deviceBindQrCodeInfo" with request
     * code 100. Does nothing if the fragment is detached or the service is missing.
     */
    private fun jumpToManualAddDeviceView(deviceBindQrCodeInfo: DeviceAddInfo?) {
        val activity = activity ?: return
        val deviceAddService = deviceAddService ?: return
        val intent = Intent()
        intent.putExtra("deviceBindQrCodeInfo",deviceBindQrCodeInfo)
        deviceAddService.directAddDevice(activity,100,intent)
    }

    /**
     * Share devices need permission code "4" and must not be blocked by the channel check. Owned
     * devices, and uids not found, go straight to the reminder screen.
     */
    override fun jumpToMessageReminderDetailView(dId: String?) {
        hideDeviceOperationPopWindow()

        val mDevice = DeviceManager.getDevice(dId)
        if (mDevice?.isShareDevice() == true) {
            val isDownloadAuth =
                SharePermissionUtil.checkPermissionType(mDevice, "4")
            val isDownloadOutTime =
                SharePermissionUtil.checkHavePermissionChannel(mDevice, "4")
            if (!isDownloadAuth) {
                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                return
            }
            if (isDownloadOutTime) {
                showMessage(com.taltalia.core.R.string.sdk_err_share_no_period)
                return
            }
        }

        startActivity(MessageReminderDetailActivity::class.java) { intent: Intent ->
            intent.putExtra(
                "dev_uId", dId
            )
        }
    }


    /**
     * IP devices use the device config service with type, product and Wi-Fi details. Other devices
     * use the IoT config service with the uid only. A missing service is only logged.
     */
    override fun jumpToDeviceConfigurationView(uId: String, isIpDev: Boolean, deviceType: String, prodId: Int, blueWifiType: Int) {
        hideDeviceOperationPopWindow()
        activity?.let {
            if (isIpDev) {
                deviceConfigService?.config(it, uId, deviceType, prodId, blueWifiType)
                    ?: logI("not found device config service")
            } else {
                deviceConfigIotService?.config(it, uId)
                    ?: logI("not found device config iot service")
            }
        }
    }

    override fun jumpToDeviceShareView(uId: String) {
        hideDeviceOperationPopWindow()
        startActivity(DeviceShareManageActivity::class.java) { intent: Intent ->
            intent.putExtra(
                "intent_device_uid", uId
            )
        }
    }

    override fun jumpToDeviceDetailView(uId: String) {
        hideDeviceOperationPopWindow()
        // Opened for a result, so onActivityResult can react to codes 100 and 101 from the info
        // screen.
        startActivityForResult(
            DeviceInfoActivity::class.java, REQUEST_CODE_DEVICE_INFO
        ) { intent: Intent ->
            intent.putExtra(
                "dev_uId", uId
            )
        }
    }

    /**
     * Requires the host to be a BaseActivity because of the cast. The share helper then opens the
     * share screen through the callback.
     */
    override fun jumpToDeviceModifyPassword(uId: String) {
        DeviceHelper.getInstance().shareDevice(
            mContext as BaseActivity<*, *>, uId
        ) { jumpToDeviceShareView(uId) }
        hideDeviceOperationPopWindow()
    }

    /**
     * Switches the main screen to preview the device's channels. IPS devices without linked
     * devices stop here. IPS devices with links preview the sub-channels of every linked device
     * that has a channel list, up to 256, with no message shown for the cap. The IPS flags are
     * then set if the switch succeeds.
     */
    override fun jumpToPreview(uId: String) {
        hideDeviceOperationPopWindow()
        val device = DeviceManager.getDevice(uId)

        if (device.isIpsDevice() && device.linkList.size == 0) {
            // 无联动设备
            return
        } else if (device.isIpsDevice() && device.linkList.size > 0) {
            // 存在联动设备
            val mAllChannels: MutableList<SubChannel> = arrayListOf()

            for (cid in device.linkList) {
                val mLinkDev: Device? = DeviceManager.getDevice(cid)
                if (mLinkDev != null && mLinkDev.channelList != null) {
                    for (subChannel in mLinkDev.subChannelList) {
                        mAllChannels.add(subChannel)
                    }
                }
            }
            val count = mAllChannels.size.coerceAtMost(256)
            val subChannelPreviews: MutableList<ChannelCard> =
                java.util.ArrayList()
            for (i in 0 until count) {
                subChannelPreviews.add(ChannelCard(mAllChannels[i]))
            }
            val mIsSuccess = mainService?.switchPreviewFragment(subChannelPreviews)
            if (mIsSuccess == true) {
                AppVariate.isFromAlarmOrDeviceFrg = true
                AppVariate.isIpsDeviceFrg = true
                AppVariate.isIpsDeviceCid = uId
            }

            return
        }
        // For other devices, fisheye devices keep only channels with fisheye enabled. Above 256 a
        // message is shown, and only the first 256 are used; for example, 300 channels give a
        // message with 256 and 256 cards.
        val subChannels = DeviceManager.getSubChannelList(uId)
        val subChannelsPreview: MutableList<SubChannel> = arrayListOf()
        if (device.isFishDevice()) {
            for (subChannel in subChannels) {
                if (subChannel.isFishEyeEnable) {
                    subChannelsPreview.add(subChannel)
                }
            }
        } else {
            subChannelsPreview.addAll(subChannels)
        }

        if (subChannelsPreview.size > 256) {
            var maxMsg = getString(R.string.max_preview_channel_num)
            maxMsg = String.format(maxMsg, 256)
            showMessage(maxMsg)
        }
        val count = subChannelsPreview.size.coerceAtMost(256)
        val subChannelPreviews: MutableList<ChannelCard> =
            java.util.ArrayList()
        // VDP devices preview only their first channel, which also becomes currentChannelNo.
        if (device.isVdpDevice()){
            device.currentChannelNo = subChannelsPreview[0].id
            subChannelPreviews.add(ChannelCard(subChannelsPreview[0]))
        }else{
            for (i in 0 until count) {
                subChannelPreviews.add(ChannelCard(subChannelsPreview[i]))
            }
        }
        val mIsSuccess = mainService?.switchPreviewFragment(subChannelPreviews)
        if (mIsSuccess == true) {
            AppVariate.isFromAlarmOrDeviceFrg = true
            AppVariate.isIpsDeviceFrg = false
        }
    }

    override fun jumpToImportHsDev() {
        RouterCenter.navigationActivity(activity, "/deviceCompatHs/importActivity")
    }

    /**
     * The recycler view redraws one row, while the drag list redraws everything.
     */
    override fun showUpdateDevicePosition(position: Int) {
        mDeviceAdapter?.notifyItemChanged(position)
        mAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showZoneAlarmSettingChange(position: Int) {
        showMessage(R.string.key_modify_success)
        mDeviceAdapter?.notifyItemChanged(position)
    }

    override fun showTrackState(isOpen: Boolean) {
    }

    override fun showSetLightSuccess(off: Boolean) {
        showMessage(if (off) R.string.key_shortcut_light_on else R.string.key_shortcut_light_off)
    }

    /**
     * An empty list shows "no data" instead of a popup. Otherwise a new popup is built around this
     * list of files.
     */
    override fun showIpsVoiceView(files: MutableList<QvDeviceAlarmVoiceInfo.File>, device: Device) {
        if (files.size > 0) {
            pwIpSpeak = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createIpSpeakDeviceVoiceView(files, device)
                }
            }
            pwIpSpeak?.show()
        } else {
            showMessage(R.string.key_no_data)
        }
    }

    /**
     * Overload for a single file. It builds the popup whose play button broadcasts that file.
     */
    fun showIpsVoiceView(file: QvDeviceAlarmVoiceInfo.File, device: Device) {
        pwIpSpeakBroadcast = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createIpSpeakDeviceOpenVoiceView(file, device)
            }
        }
        pwIpSpeakBroadcast.show()
    }

    /**
     * The unlock dialog passes the typed password to the presenter, together with the status and
     * row position.
     */
    override fun showEnterUnlockPassword(device: Device?, status: Int, position: Int) {
        val dialog = MyUnlockDialog(mContext)
        dialog.setOnUnlockListener { password: String? ->
            p.deviceUnlock(
                device, status, position, password
            )
        }
        dialog.show()
    }

    override fun showDeviceOperationPopWindow(device: Device, position: Int, list: List<DeviceOperationItem>) {
        pwMoreOperation = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createDeviceOperationView(device, position, list)
            }
        }
        pwMoreOperation.show()
    }

    override fun hideDeviceOperationPopWindow() {
        if (this::pwMoreOperation.isInitialized && pwMoreOperation.isShowing()) {
            pwMoreOperation.dismiss()
        }
    }

    /**
     * Lists the operations offered for one device. A tap sends that item's operation code to
     * dealDeviceOperationLogic with the same row position. Row taps use this same entry point with
     * code 0.
     */
    private fun createDeviceOperationView(device: Device, position: Int, items: List<DeviceOperationItem>): View {
        val view = layoutInflater.inflate(R.layout.dm_popwindow_more_operation, null)
        val tvTitle = view.findViewById<TextView>(R.id.device_tv_title)!!
        tvTitle.text = device.deviceName
        // Utils.getTitleColor derives the title text color from the title bar background color.
        tvTitle.setTextColor(
            Utils.getTitleColor(
                tvTitle.resources.getColor(
                    R.color.public_titlebar_bg
                )
            )
        )
        val lvData = view.findViewById<ListView>(R.id.device_lv_data)!!
        lvData.adapter = DeviceOperationAdapter(mContext, items) {
            p.dealDeviceOperationLogic(device, position, it.operation)
        }
        return view
    }

    /**
     * Builds new favorites popup content. notifyFavoriteData must run after the binding is set,
     * because it fills the binding's list view.
     */
    private fun createFavoriteView(device: Device): View {
        popupHistoryCollectViewBinding =
            PopupHistoryCollectViewBinding.inflate(layoutInflater)
        popupHistoryCollectViewBinding?.apply {
            this.ivClose.setOnClickListener {
                favoritePopWindow.dismiss()
            }
            notifyFavoriteData(device)
        }

        return popupHistoryCollectViewBinding!!.root
    }

    /**
     * Lists voice files for broadcast. Picking one builds a QvAlarmVoiceInfo with id 1, ctrl 0 and
     * the file's name, the same fields the single-file view sends. Nothing is sent without a
     * network connection.
     */
    private fun createIpSpeakDeviceVoiceView(files: MutableList<QvDeviceAlarmVoiceInfo.File>, mDevice: Device): View {
        val mBinding = DmPopwindowIpspeakTalkBinding.inflate(
            LayoutInflater.from(mContext), null, false
        )
        mBinding.tvTitle.text = getString(R.string.K9097_Broadcast)
        mBinding.btSave.text = getString(R.string.key_cancel)
        mBinding.btSave.setOnClickListener { pwIpSpeak?.dismiss() }

        val mManager = LinearLayoutManager(mContext)
        mManager.orientation = LinearLayoutManager.VERTICAL

        val mVoiceAdapter = linkDeviceVoiceAdapter(files, "") { info: QvDeviceAlarmVoiceInfo.File -> // 检网络
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@linkDeviceVoiceAdapter
            }

            val mIpsAlarmVoiceInfo = QvAlarmVoiceInfo()
            mIpsAlarmVoiceInfo.id = 1
            mIpsAlarmVoiceInfo.ctrl = 0
            mIpsAlarmVoiceInfo.name = info.name
            p.setIpsBroadcast(mIpsAlarmVoiceInfo, mDevice)
        }

        mBinding.rvMain.layoutManager = mManager
        mBinding.rvMain.adapter = mVoiceAdapter


        return mBinding.root
    }



    /**
     * Lists the device's own sub-channels followed by those of every linked device. Tapping a
     * channel opens IpsTalkActivity for that channel's cid, provided there is a network
     * connection.
     */
    private fun createIpSpeakDeviceTalkView(mDevice: Device): View {
        val mBinding = DmPopwindowIpspeakTalkBinding.inflate(LayoutInflater.from(mContext), null, false)
        mBinding.btSave.text = getString(R.string.key_cancel)
        mBinding.btSave.setOnClickListener { pwIpSpeak?.dismiss() }

        val mManager = LinearLayoutManager(mContext)
        mManager.orientation = LinearLayoutManager.VERTICAL

        val mAllChannels: ArrayList<SubChannel> = arrayListOf()
        mAllChannels.addAll(mDevice.subChannelList)


        for (cid in mDevice.linkList) {
            val mLinkDev = DeviceManager.getDevice(cid)
            mAllChannels.addAll(mLinkDev.subChannelList)
        }

        val mVoiceAdapter = linkDeviceTalkAdapter(mAllChannels, "") { info: SubChannel ->
            // 检网络
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@linkDeviceTalkAdapter
            }
            startActivity(IpsTalkActivity::class.java) {
                putExtra("intent_device_uid", info.cid)
            }
        }

        mBinding.rvMain.layoutManager = mManager
        mBinding.rvMain.adapter = mVoiceAdapter


        return mBinding.root
    }

    /**
     * The play button broadcasts the one file shown, after checking the network. Cancel closes
     * only this popup.
     */
    private fun createIpSpeakDeviceOpenVoiceView(files: QvDeviceAlarmVoiceInfo.File, mDevice: Device): View {
        val mBinding = DmPopwindowIpspeakVoiceBinding.inflate(
            LayoutInflater.from(mContext), null, false
        )
        mBinding.tvTitle.text = getString(R.string.K9097_Broadcast)
        mBinding.btSave.text = getString(R.string.key_cancel)
        mBinding.btSave.setOnClickListener { pwIpSpeakBroadcast.dismiss() }

        mBinding.ivBroadcast.setOnClickListener {
            if(!NetworkUtils.isNetworkAvailable(mContext)){
                showMessage(getString(R.string.key_general_network_unavailable))
                return@setOnClickListener
            }

            val mIpsAlarmVoiceInfo = QvAlarmVoiceInfo()
            mIpsAlarmVoiceInfo.id = 1
            mIpsAlarmVoiceInfo.ctrl = 0
            mIpsAlarmVoiceInfo.name = files.name
            p.setIpsBroadcast(mIpsAlarmVoiceInfo, mDevice)
        }

        return mBinding.root
    }

    /**
     * Despite its name, it opens IpsTalkActivity directly; no popup is shown. Share devices go
     * through the same two check paths as the alarm switch, but with permission code "5".
     */
    override fun showIpSpeakDeviceTalkPopWindow(device: Device) {
        if (device.isShareDevice()) {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                if (!TextUtils.isEmpty(device.permission)) {
                    if (!device.permission.contains("5") && !device.permission.contains(
                            "9999"
                        )
                    ) {
                        showMessage(getString(R.string.key_download_nopermission))
                        return
                    }
                }
                if (SharePermissionUtil.checkHavePermissionChannel(
                        device, "5"
                    )
                ) {
                    showMessage(getString(R.string.sdk_err_share_no_period))
                    return
                }
            } else {
                if (!SharePermissionUtil.checkPermissionType(
                        device, "5"
                    )
                ) {
                    showMessage(getString(R.string.key_download_nopermission))
                    return
                }
                if (SharePermissionUtil.checkHavePermissionChannel(
                        device, "5"
                    )
                ) {
                    showMessage(getString(R.string.sdk_err_share_no_period))
                    return
                }
            }
        }

        startActivity(IpsTalkActivity::class.java) {
            putExtra("intent_device_uid", device.cid)
        }
    }

    /**
     * Confirms an arming change. The local `device` flag becomes 1 for owned devices and for share
     * devices that hold code "4" and are not blocked by the channel check. Together with
     * disarmState and whether the device is an IPC or multi-IPC, it picks one of eight messages.
     * For example, an owned IPC with disarmState 0 gets K9409. Both buttons save the "no longer
     * remind" choice when ticked. The dialog cannot be cancelled any other way, so mDialog is
     * always reset through a button.
     */
    fun showSwitchDeviceArmingModeDialog(it: Device, status: Int) {
        if (mDialog != null) return
        mDialog = MyDialog2(mContext)
        var device = 0
        if (!it.isShareDevice() || (SharePermissionUtil.checkPermissionType(
                it, "4"
            ) && !SharePermissionUtil.checkHavePermissionChannel(
                it, "4"
            ))
        ) device = 1
        mDialog?.setTitle(R.string.taltalia_key_prompt)

        if (it.disarmState == 0) {
            if (it.isIpcDevice() || it.isMultiIpcDevice()) {
                if (device == 0) mDialog?.setMessage(R.string.K9413_disarm_addipcdisarmtip)
                else mDialog?.setMessage(R.string.K9409_disarm_ipcdisarmtip)
            } else {
                if (device == 0) mDialog?.setMessage(R.string.K9415_disarm_addnvrdisarmtip)
                else mDialog?.setMessage(R.string.K9411_disarm_nvrdisarmtip)
            }
        } else {
            if (it.isIpcDevice() || it.isMultiIpcDevice()) {
                if (device == 0) mDialog?.setMessage(R.string.K9412_disarm_addipcarmtip)
                else mDialog?.setMessage(R.string.K9408_disarm_ipcarmtip)
            } else {
                if (device == 0) mDialog?.setMessage(R.string.K9414_disarm_addnvrarmtip)
                else mDialog?.setMessage(R.string.K9410_disarm_nvrarmtip)
            }
        }
        mDialog?.setCheckBoxText(R.string.taltalia_key_noLongerRemind)
        mDialog?.setPositiveClickListener(R.string.key_confirm) {
            if (mDialog!!.isChecked) {
                SpUtil.getInstance().setIsSwitchDeviceArmingModeNoTip(true)
            }
            p.switchDeviceArmingMode(it, status)
            mDialog!!.dismiss()
            mDialog = null
        }
        mDialog?.setNegativeClickListener(R.string.key_cancel) {
            if (mDialog!!.isChecked) {
                SpUtil.getInstance().setIsSwitchDeviceArmingModeNoTip(true)
            }
            mDialog!!.dismiss()
            mDialog = null
        }
        mDialog?.setCancelable(false)
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.show()
    }

    /**
     * For REQUEST_CODE_QR_SCAN, qr_type 1 goes to manual add with the scanned DeviceAddInfo, and
     * qr_type 2 goes to share handling. Any other type, a missing type or a non-OK result is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_QR_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                val qrType = data?.getIntExtra("qr_type", -1)
                if (qrType != null) {
                    if (qrType == 1) {
                        val info = data.getParcelableExtra<DeviceAddInfo>("deviceBindQrCodeInfo")
                        if(info!=null){
                            jumpToManualAddDeviceView(info)
                        }
                    } else if (qrType == 2) {
                        val shareInfo = data.getParcelableExtra<DeviceShareInfo>("device_share_info")
                        shareInfo?.let {
                            dealWithDeviceShareInfo(mContext,it)
                        }
                    }

                }
            }
        } else if (requestCode == REQUEST_CODE_DEVICE_INFO) {
            if (data != null) {
                // Results from the device info screen: 100 previews the returned uid, and 101
                // redraws both layouts from DeviceManager's list. Without data, nothing happens.
                when (resultCode) {
                    100 -> {
                        mIsToPreview = true
                        val dId = data.getSerializableExtra("dev_uId")
                        jumpToPreview(dId as String)
                    }

                    101 -> {
                        val mDevList = DeviceManager.getDeviceList()
                        showUpdateDeviceListView(mDevList)

                    }
                }
            }
        }
    }

    /**
     * FunctionListener callback. It requires a non-null device.
     */
    override fun onSetting(device: Device?) {
        startDeviceSettingActivity(device!!)
    }

    override fun onShare(device: Device?) {
        DeviceHelper.getInstance().shareDevice(this.mContext as BaseActivity<*, *>, device!!.cid)
    }

    override fun onArrange(device: Device?) { }

    /**
     * Only IP-added devices whose cid matches get their online state updated, in both adapters.
     * The redraws are posted to the views so they run on the UI thread.
     */
    override fun updateDevice(cid: String, onLine: Boolean) {
        mDeviceAdapter?.data?.let {
            for (i in 0 until it.size) {
                val mDev = it[i]
                if (mDev.isIpAdd()) {
                    if (mDev.cid == cid) {
                        mDev.devOnlineState = if (onLine) 1 else 0
                        binding?.rvList?.post { mDeviceAdapter?.notifyItemChanged(i) }
                    }
                }
            }
        }
        mAdapter.data?.let {
            for (i in 0 until it.size) {
                val mDev = it[i]
                if (mDev.isIpAdd()) {
                    if (mDev.cid == cid) {
                        mDev.devOnlineState = if (onLine) 1 else 0
                        binding?.devlist?.post { mAdapter.notifyDataSetChanged() }
                    }
                }
            }
        }

    }

    override fun showOrHideCSTimeoutHint(isShow: Boolean, mode: Int) {

    }

    override fun showQueryDeviceListFailView() {
        binding?.xrefreshview?.stopRefresh()
        binding?.xrefreshview1?.stopRefresh()
    }

    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        LogUtil.i("show device list:" + deviceList.size)
        // A hidden fragment ignores the result entirely. Its views stay as they were until the
        // next refresh.
        if (isHidden) return
        // The online-status listener calls this from another thread, so the views are set on the
        // UI thread. On an empty result both adapters still get DeviceManager's list, so any old
        // rows are replaced, and the empty-state background is shown.
        activity?.runOnUiThread {
            if (deviceList.isEmpty()) {


                mAdapter.refreshData(DeviceManager.getDeviceList())
                setData(DeviceManager.getDeviceList())

                binding?.ivBackground?.visibility = View.VISIBLE
                if (!SpUtil.getInstance().isFoldDeviceListPic) {
                    binding?.xrefreshview?.visibility = View.VISIBLE
                    binding?.xrefreshview1?.visibility = View.GONE
                } else {
                    binding?.xrefreshview?.visibility = View.GONE
                    binding?.xrefreshview1?.visibility = View.VISIBLE
                }
            } else {
                // Hides the empty-state background only if it was showing.
                if (binding?.ivBackground?.visibility == View.VISIBLE) {
                    binding?.ivBackground?.visibility = View.GONE
                }
                mAdapter.refreshData(deviceList)
                setData(deviceList)

                if (!SpUtil.getInstance().isFoldDeviceListPic) {
                    binding?.xrefreshview?.visibility = View.VISIBLE
                    binding?.xrefreshview1?.visibility = View.GONE
                } else {
                    binding?.xrefreshview?.visibility = View.GONE
                    binding?.xrefreshview1?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The empty-state background follows DeviceManager's list rather than the list passed in.
     */
    override fun showUpdateDeviceListView(deviceList: List<Device>) {
        LogUtil.i("show device list:" + deviceList.size)
        // Adapter and view updates are posted to the UI thread because this can be called from
        // another thread.
        activity?.runOnUiThread {
            mAdapter.refreshData(deviceList)
            setData(deviceList)

            if (!SpUtil.getInstance().isFoldDeviceListPic) {
                binding?.xrefreshview?.visibility = View.VISIBLE
                binding?.xrefreshview1?.visibility = View.GONE
            } else {
                binding?.xrefreshview?.visibility = View.GONE
                binding?.xrefreshview1?.visibility = View.VISIBLE
            }
            if (DeviceManager.getDeviceList().size==0) {
                binding?.ivBackground?.visibility = View.VISIBLE
            }else{
                binding?.ivBackground?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the favorites adapter the first time; later calls reload DeviceManager's favorites
     * into it. The click listener is set again on every call, so it always uses the current
     * device. The count is the favorite's channels plus the device's channels, minus the ones
     * already saved. For example, 250 + 10 − 3 = 257, which is over 256, so the user sees the
     * limit message and the popup closes.
     */
    private fun notifyFavoriteData(device: Device) {
        if (mFavoriteListAdapter == null) {
            mFavoriteListAdapter = FavoriteListAdapter(DeviceManager.getFavoriteList())
            popupHistoryCollectViewBinding?.rvHistoryView?.run {
                layoutManager = LinearLayoutManager(mContext)
                setHasFixedSize(true)
                adapter = mFavoriteListAdapter
            }
        } else {
            mFavoriteListAdapter?.setNewData(DeviceManager.getFavoriteList())
        }
        mFavoriteListAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            val mFavorite: Favorites? = mFavoriteListAdapter?.getItem(position)
            if (mFavorite != null) {
                var mNum = mFavorite.favoriteChannelList.size + device.subChannelList.size
                for (ch in device.subChannelList) {
                    val mIsHasSameData =
                        AppDatabase.alreadyExisted(null, ch, mFavorite.favoriteChannelList)
                    if (mIsHasSameData) {
                        mNum--
                    }
                }

                if (mNum > 256) {
                    var maxMsg = getString(R.string.key_device_collect_channel_max)
                    maxMsg = String.format(
                        maxMsg,
                        256
                    )
                    showMessage(maxMsg)
                    favoritePopWindow.dismiss()
                    return@setOnItemClickListener
                }

                // The favorite's name is read from DeviceManager's list at the tapped position.
                // NotifyFavoriteCallback gets this fragment and the device.
                p.addFavorite(DeviceManager.getFavoriteList()[position].favoritesName,NotifyFavoriteCallback(this, device))
            }
        }
    }

    /**
     * The first call creates the popup at two fifths of the screen height (800 px on a 2000 px
     * screen), and its content loads the data. Later calls reload the data for the new device
     * before showing the popup.
     */
    fun showCollectPopWindow(device: Device) {
        if (this::favoritePopWindow.isInitialized) {
            notifyFavoriteData(device)
            favoritePopWindow.show()
        } else {
            favoritePopWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createFavoriteView(device)
                }
            }.apply { setHeight(AppVariate.getScreenHeight() * 2 / 5) }
            favoritePopWindow.show()
        }
    }

    /**
     * Accepts a scanned share only when its login mode matches the current one and it is not the
     * user's own device. An empty share code is dropped silently. Otherwise ShareAcceptActivity
     * opens with the share info.
     */
    private fun dealWithDeviceShareInfo(context: Context, shareInfo: DeviceShareInfo) {
        LogUtil.i("dealWithDeviceShareInfo: $shareInfo")
        val curLoginMode = SDKConfig.getLoginMode()
        if (curLoginMode != shareInfo.type) {
            QvToastUtil.showL(R.string.key_share_not_support_hint)
            LogUtil.i("login mode different ,current mode:${curLoginMode}share from mode:${shareInfo.type}")
            return
        }
        val curUserId = AppVariate.getUser().account
        if (!TextUtils.isEmpty(curUserId) && curUserId == shareInfo.ownerId) {
            QvToastUtil.showL(R.string.key_share_device_failed_hint1)
            return
        }

        val shareCode = shareInfo.shareCode
        if (TextUtils.isEmpty(shareCode)) return

        val intent = Intent(context, ShareAcceptActivity::class.java)
        intent.putExtra("device_share_info", shareInfo)
        context.startActivity(intent)
    }

    /**
     * Keeps the close icon visible while a filter is typed, hiding it only when the box is empty.
     * Focus and the keyboard are always dropped.
     */
    private fun hideSearchView() {
        binding?.let {
            if (TextUtils.isEmpty(it.etDeviceSearch?.text.toString())) {
                it.ivClose.visibility = View.INVISIBLE
            }
            it.etDeviceSearch.clearFocus()
            hideSoftInput()
        }
    }

    private fun startDeviceSettingActivity(device:Device){
        RouterServiceVdp.mDeviceSetting(StartDeviceSettingCallback(
            device, this@DeviceManageFragment
        ))
    }

    /**
     * Request codes used to tell onActivityResult results apart.
     */
    companion object {
        private const val REQUEST_CODE_QR_SCAN = 1
        private const val REQUEST_CODE_DEVICE_INFO = 2
    }
}
