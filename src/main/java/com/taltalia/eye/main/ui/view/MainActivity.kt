/*
 * Runs the app's main screen: a drawer that holds MenuFragment, and a content area
 * (fl_main_content) where module fragments such as preview, playback, device list, sharing,
 * transfer, favourites, alarms, device alarm search, files and settings are swapped in and out.
 * Each module fragment is built on first use from a RouterCenter route and cached in a field.
 * switchFragment and the switchXFragment methods hide the current fragment, show the target, and
 * record its tag in mCurrentFragmentTag, AppVariate and Constants so the menu highlight and a
 * later restore can follow it. Push and notice intents reach onResume/onNewCallIntent or
 * onNewIntent, are mapped from push_channel_id to a tag, and noticeToSwitchFragment turns the
 * push_bundle into fragment arguments. The activity also checks the clipboard for share info on
 * each resume, reacts to EventBus events about login, MFA prompts and share pushes, watches the
 * window layout on fold-screen models, and asks for a second back press before exiting.
 */
package com.taltalia.eye.main.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.logI
import com.taltalia.common.base.retSuccess
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.QvCore
import com.taltalia.core.export.RouterService
import com.taltalia.core.export.service.DeviceManageService
import com.taltalia.eye.device.config.model.DeviceManageVariates
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.main.R
import com.taltalia.eye.main.common.MainVariate
import com.taltalia.eye.main.databinding.MainActivityMainBinding
import com.taltalia.eye.main.ui.adapter.MenuAdapter
import com.taltalia.eye.main.ui.contract.MainContract
import com.taltalia.eye.main.ui.model.MainModel
import com.taltalia.eye.main.ui.presenter.MainPresenter
import com.taltalia.eye.publico.base.BaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.event.GoogleVerityHideTipEvent
import com.taltalia.eye.publico.event.GoogleVerityTipEvent
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.event.NotifyBottomMenuEvent
import com.taltalia.eye.publico.event.SharePushEvent
import com.taltalia.eye.publico.event.VisitorEventInfo
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.AppUtils
import com.taltalia.eye.publico.util.DialogUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.eye.share.entity.card.DeviceShareCard
import com.taltalia.eye.share.manager.DeviceShareManager
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.SDKConfig
import com.taltalia.qvlib.base.QvBaseApp
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvFileUtils
import com.taltalia.qvlib.util.QvHandleBackUtil
import com.taltalia.qvlib.util.QvSystemUtil
import com.taltalia.qvlib.util.QvToastUtil
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ARouter opens this activity by the path "/main/MainActivity". The presenter calls back through
 * MainContract.View, for example showNewDeviceShareDialog, refresh, refreshBottomMenu and
 * showGuidePage.
 */
@Route(path = "/main/MainActivity")
class MainActivity : BaseActivity<MainActivityMainBinding, MainContract.Presenter>(), MainContract.View {
    /**
     * Fired by onClosed. Only one listener is held at a time, and
     * setOnContentShowCompletedListener replaces it.
     */
    interface OnContentShowCompletedListener {
        fun onShowCompleted()
    }

    /**
     * One-shot callback that the drawer listener in setListener runs after the drawer finishes
     * closing. switchContent uses it to hold a fragment swap until then.
     */
    interface OnSwitchAndDrawerClosedListener {
        fun onSwitchAndDrawerClosed()
    }

    private var listener: OnContentShowCompletedListener? = null
    /**
     * Set only on fold-screen models in onCreate, and null on all other devices.
     */
    var windowInfoTracker: WindowInfoTracker? = null
    /**
     * Layout-info stream for this activity, taken from windowInfoTracker in onCreate. It is null
     * on models that are not fold screens.
     */
    var windowLayoutInfoFlow: Flow<WindowLayoutInfo>? = null
    /**
     * Read only in checkUpdateForce. weak.get() may be null, and that null is handed to
     * DialogUtils.showUpdateDialog as it is.
     */
    private val weak = WeakReference<Activity>(activity)
    /**
     * Cleared in onDestroy. clear() disposes whatever the container holds but leaves the container
     * usable.
     */
    private val mCompositeDisposable = CompositeDisposable()

    // 预览模块
    private var previewFragment: Fragment? = null

    // 回放模块
    private var playbackFragment: Fragment? = null

    // 设备模块
    private var deviceManageFragment: Fragment? = null

    // 设备分享模块
    private var deviceShareManageFragment: Fragment? = null

    // 设备转让模块
    private var deviceTransferFragment: Fragment? = null

    // 设备收藏
    private var deviceFavoriteFragment: Fragment? = null

    // 告警模块
    private var alarmMsgListFragment: Fragment? = null

    // 设备告警查询入口
    private var deviceAlarmMsgListFragment: Fragment? = null

    // 出入库模块
    private var fileManageFragment: Fragment? = null

    // 设置模块
    private var configFragment: Fragment? = null

    // 左边菜单
    private var menuFragment: MenuFragment? = null
    /**
     * Pending swap stored by switchContent. onDrawerClosed runs it once and then nulls it, so a
     * later close of the drawer does nothing.
     */
    private var mSwitchAndDrawerClosedListener: OnSwitchAndDrawerClosedListener? = null

    // 当前显示的fragment
    private var mCurrentFragment: Fragment? = null

    /**
     * Tag values are copied from AppVariate when the activity is constructed, so a later change in
     * AppVariate does not reach these fields. findAvailableFragment and switchFunctionAlarm read
     * AppVariate directly instead. A tag equal to "tag_null" is skipped by findAvailableFragment
     * and initContents.
     */
    var FRAGMENT_TAG_PREVIEW: String = AppVariate.fragmentTagPreview
    var FRAGMENT_TAG_PLAYBACK: String = AppVariate.fragmentTagPlayback
    private var FRAGMENT_TAG_DEVICE_MANAGE: String = AppVariate.fragmentTagDeviceList
    private var FRAGMENT_TAG_DEVICE_SHARE_MANAGE: String = AppVariate.fragmentTagShareList
    private var FRAGMENT_TAG_ALARM: String = AppVariate.fragmentTagAlarmList
    private var FRAGMENT_TAG_FILE_MANAGE: String = AppVariate.fragmentTagAlbum
    private var FRAGMENT_TAG_CONFIG: String = AppVariate.fragmentTagConfig
    private var FRAGMENT_TAG_DEVICE_TRANSFER: String = AppVariate.fragmentTagDeviceTransfer

    private var FRAGMENT_TAG_DEVICE_FAVORITE: String = AppVariate.fragmentTagDeviceFavorite

    private var FRAGMENT_TAG_DEVICE_ALARM_SEARCH: String = AppVariate.fragmentTagDeviceAlarmSearchList

    /**
     * Tag of the fragment now shown in fl_main_content. It is saved in onSaveInstanceState and
     * copied to AppVariate. Through notifyMenuRefresh it is also copied to
     * Constants.isLaseCurrentFragmentTag, which is the fallback when no saved tag exists.
     */
    var mCurrentFragmentTag: String? = null

    @JvmField
    @Autowired
    var deviceManageService: DeviceManageService? = null


    /**
     * Time of the last back press that showed the exit toast. exitApp measures the 2000 ms window
     * from this value.
     */
    var mLastTime: Long = 0
    /**
     * Request code passed to DeviceShareManager.checkShareInfo. The matching result in
     * onActivityResult sets needClearClipboard.
     */
    private val REQUEST_CODE_ADD_SHARE = 1

    /**
     * Registered for connectivity changes in registerReceiver and unregistered in releaseRes.
     * Registration and unregistration must stay paired.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /**
     * Builds the presenter from a new MainModel and this view.
     */
    override fun createPresenter(): MainPresenter = MainPresenter(MainModel(), this)


    override fun getViewBinding(): MainActivityMainBinding = MainActivityMainBinding.inflate(layoutInflater)

    /**
     * Called from onResume when no clear is pending. Android 10 and later let only the app that
     * has input focus read the clipboard, so when QvSystemUtil.IsAndroidQ() is true the read is
     * done through a focused view.
     */
    private fun checkShareInfoFromClipboard() {
        if (QvSystemUtil.IsAndroidQ()) {
            // The hidden etTest is focused with the soft keyboard suppressed. The check is posted
            // so it runs after the focus request has been handled. Afterwards focus is dropped and
            // the keyboard hidden again.
            binding?.etTest?.apply {
                showSoftInputOnFocus = false
                requestFocus()
                post {
                    DeviceShareManager.getInstance()
                        .checkShareInfo(mContext, REQUEST_CODE_ADD_SHARE)
                    clearFocus()
                    hideSoftInput()
                }
            }
        } else {
            // Without the IsAndroidQ condition, the clipboard is read right away with no focus
            // step.
            DeviceShareManager.getInstance().checkShareInfo(mContext, REQUEST_CODE_ADD_SHARE)
        }
    }

    /**
     * Uses the same focus-then-post sequence as checkShareInfoFromClipboard, but clears the
     * clipboard share data instead of reading it. onResume calls it once when needClearClipboard
     * was raised.
     */
    private fun clearShareInfoFromClipboard() {
        if (QvSystemUtil.IsAndroidQ()) {
            binding?.etTest?.apply {
                showSoftInputOnFocus = false
                requestFocus()
                post {
                    DeviceShareManager.getInstance()
                        .clearClipboard(3)
                    clearFocus()
                    hideSoftInput()
                }
            }
        } else {
            DeviceShareManager.getInstance()
                .clearClipboard(3)
        }

    }

    /**
     * Checks run in order, and the first match wins. If the share's type differs from the SDK
     * login mode, a not-supported toast is shown. If the logged-in account is non-empty and equals
     * the ownerId (the user's own device), a failure toast is shown. Otherwise the share is
     * accepted, but only when a share code is present.
     */
    private fun dealWithDeviceShareInfo(deviceShareInfo: DeviceShareInfo) {
        if (SDKConfig.getLoginMode() != deviceShareInfo.type) {
            QvToastUtil.showL(R.string.key_share_not_support_hint)
        } else if (!TextUtils.isEmpty(AppVariate.getUser().account) && AppVariate.getUser()
                .account == deviceShareInfo.ownerId
        ) {
            QvToastUtil.showL(R.string.key_share_device_failed_hint1)
        } else {
            // An empty shareCode ends here silently, with no toast and no call.
            if (!TextUtils.isEmpty(deviceShareInfo.shareCode)) {
                // Hands the share to the device-manage module inside an Intent, under the
                // "device_share_info" extra.
                RouterService.DeviceManage { service ->
                    service.acceptDeviceShare(mContext, Intent().apply {
                        putExtra("device_share_info", deviceShareInfo)
                    })
                }
            }
        }
    }

    /**
     * Two back presses within 2000 ms exit the app. Example: a press at t=10000 shows the toast
     * and stores 10000. A press at 11500 (difference 1500) exits. A press at 12500 instead
     * (difference 2500) shows the toast again and stores 12500.
     */
    private fun exitApp() {
        val now = System.currentTimeMillis()
        if (now - mLastTime < 2000) {
            // Closes every activity tracked by QvBaseApp. It also sets isFirstStart back to true,
            // so the next MainActivity's onResume runs the first-start path again.
            QvBaseApp.exitAllActivitys()
            SpUtil.getInstance().setAppSkill(true)
            AppVariate.isFirstStart = true
        } else {
            ToastUtils.showL(getString(R.string.key_Press_again_to_exit))
            mLastTime = now
        }
    }

    /**
     * Opens the first module whose AppVariate tag is not "tag_null", in this priority: preview,
     * playback, device list, share, alarm, album, config, transfer, favourite, device alarm
     * search. If all of them are "tag_null", nothing is shown.
     */
    private fun findAvailableFragment() {
        if (AppVariate.fragmentTagPreview != "tag_null") {
            switchFragment(AppVariate.fragmentTagPreview)
        } else if (AppVariate.fragmentTagPlayback != "tag_null") {
            switchFragment(AppVariate.fragmentTagPlayback)
        } else if (AppVariate.fragmentTagDeviceList != "tag_null") {
            switchFragment(AppVariate.fragmentTagDeviceList)
        } else if (AppVariate.fragmentTagShareList != "tag_null") {
            switchFragment(AppVariate.fragmentTagShareList)
        } else if (AppVariate.fragmentTagAlarmList != "tag_null") {
            switchFragment(AppVariate.fragmentTagAlarmList)
        } else if (AppVariate.fragmentTagAlbum != "tag_null") {
            switchFragment(AppVariate.fragmentTagAlbum)
        } else if (AppVariate.fragmentTagConfig != "tag_null") {
            switchFragment(AppVariate.fragmentTagConfig)
        } else if (AppVariate.fragmentTagDeviceTransfer != "tag_null") {
            switchFragment(AppVariate.fragmentTagDeviceTransfer)
        } else if (AppVariate.fragmentTagDeviceFavorite != "tag_null") {
            switchFragment(AppVariate.fragmentTagDeviceFavorite)
        } else if (AppVariate.fragmentTagDeviceAlarmSearchList != "tag_null") {
            switchFragment(AppVariate.fragmentTagDeviceAlarmSearchList)
        }
    }

    /**
     * foldBuilder is read by foldScreenCollapse as a comma-separated list of fold states. Only its
     * last two entries matter.
     */
    var foldStatus: String = ""
    var foldBuilder: StringBuilder = StringBuilder()
    /**
     * Called from onStop on fold-screen models. It closes every activity when the two most recent
     * entries in foldBuilder are FOLD_CLOSE followed by FOLD_OPEN.
     */
    private fun foldScreenCollapse() {
        val split = foldBuilder.split(",")
        // More than two entries are needed. "FOLD_CLOSE,FOLD_OPEN" splits into 2 items and is
        // ignored. "A,FOLD_CLOSE,FOLD_OPEN" splits into 3 and exits. "A,FOLD_CLOSE,FOLD_OPEN,"
        // ends with an empty item, so it does not match.
        if (split.size > 2) {
            val s = split[split.size - 1]
            val s1 = split[split.size - 2]
            if (s == "FOLD_OPEN" && s1 == "FOLD_CLOSE") {
                QvBaseApp.exitAllActivitys()
            }
        }
    }

    /**
     * Lazy getter: it returns the cached fragment or builds one from its route. Every getXFragment
     * below follows this pattern. A null from RouterCenter is stored as null, so the next call
     * tries the route again.
     */
    private fun getAlarmMsgListFragment(): Fragment? {
        if (alarmMsgListFragment != null) {
            return alarmMsgListFragment
        } else {
            alarmMsgListFragment =
                RouterCenter.navigationFragment("/alarm/alarmManager")
            return alarmMsgListFragment
        }
    }

    /**
     * Route "/setting/config". The instance is kept for as long as the activity lives.
     */
    private fun getConfigFragment(): Fragment? {
        if (configFragment != null) {
            return configFragment
        } else {
            configFragment = RouterCenter.navigationFragment("/setting/config")
            return configFragment
        }
    }

    /**
     * Route "/alarm/deviceAlarmMessage". switchDeviceAlarmMessageFragment can replace the cached
     * instance with a fragment supplied by the caller.
     */
    private fun getDeviceAlarmMsgListFragment(): Fragment? {
        if (deviceAlarmMsgListFragment != null) {
            return deviceAlarmMsgListFragment
        } else {
            deviceAlarmMsgListFragment =
                RouterCenter.navigationFragment("/alarm/deviceAlarmMessage")
            return deviceAlarmMsgListFragment
        }
    }

    /**
     * Route "/deviceManage/deviceFavorite". It is built the first time the favourite tag is
     * switched to.
     */
    private fun getDeviceFavoriteFragment(): Fragment? {
        if (deviceFavoriteFragment != null) {
            return deviceFavoriteFragment
        } else {
            deviceFavoriteFragment =
                RouterCenter.navigationFragment("/deviceManage/deviceFavorite")
            return deviceFavoriteFragment
        }
    }

    /**
     * Route "/deviceManage/deviceList". onResume's add-device path also uses this getter, to pass
     * a deviceCard to the fragment.
     */
    private fun getDeviceManageFragment(): Fragment? {
        if (deviceManageFragment != null) {
            return deviceManageFragment
        } else {
            deviceManageFragment =
                RouterCenter.navigationFragment("/deviceManage/deviceList")
            return deviceManageFragment
        }
    }

    /**
     * switchFragment nulls deviceShareManageFragment just before calling this, so the share module
     * gets a new instance from the route on each menu switch.
     */
    private fun getDeviceShareManageFragment(): Fragment? {
        if (deviceShareManageFragment != null) {
            return deviceShareManageFragment
        } else {
            deviceShareManageFragment =
                RouterCenter.navigationFragment("/deviceManage/deviceShare")
            return deviceShareManageFragment
        }
    }

    /**
     * As with sharing, switchFragment clears deviceTransferFragment first, so each menu switch
     * builds a new transfer fragment.
     */
    private fun getDeviceTransferFragment(): Fragment? {
        if (deviceTransferFragment != null) {
            return deviceTransferFragment
        } else {
            deviceTransferFragment =
                RouterCenter.navigationFragment("/setting/deviceTransfer")
            return deviceTransferFragment
        }
    }

    /**
     * Route "/lfm/fileList", used for the album/file-manage tag.
     */
    private fun getFileManageFragment(): Fragment? {
        if (fileManageFragment != null) {
            return fileManageFragment
        } else {
            fileManageFragment = RouterCenter.navigationFragment("/lfm/fileList")
            return fileManageFragment
        }
    }

    /**
     * Route "/play/remotePlayBack". switchPlaybackFragment can later swap in a fragment supplied
     * by the caller.
     */
    private fun getPlaybackFragment(): Fragment? {
        if (playbackFragment != null) {
            return playbackFragment
        } else {
            playbackFragment = RouterCenter.navigationFragment("/play/remotePlayBack")
            return playbackFragment
        }
    }

    /**
     * Route "/play/preview". It is reached from switchFragment (also as its fallback for unknown
     * tags), from noticeToSwitchFragment and from onResume's add-device path.
     */
    private fun getPreviewFragment(): Fragment? {
        if (previewFragment != null) {
            return previewFragment
        } else {
            previewFragment = RouterCenter.navigationFragment("/play/preview")
            return previewFragment
        }
    }

    /**
     * Picks and shows the first content fragment. It runs from initView after initMenu.
     */
    private fun initContents(savedInstanceState: Bundle?) {
        val isLocal = SpUtil.getInstance().isLocalLogin
        // After process or configuration recreation, fragments that the FragmentManager still
        // holds are re-attached to the fields by tag, so they are reused instead of built again.
        if (savedInstanceState != null) {
            previewFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PREVIEW)
            playbackFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PLAYBACK)
            deviceManageFragment =
                supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_MANAGE)
            deviceShareManageFragment =
                supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_SHARE_MANAGE)
            // In local-login mode the alarm fragment is not looked up. alarmMsgListFragment then
            // stays null, and getAlarmMsgListFragment builds a new one when needed.
            if (!isLocal) {
                alarmMsgListFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_ALARM)
            }
            fileManageFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_FILE_MANAGE)
            configFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONFIG)
            deviceTransferFragment =
                supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_TRANSFER)
            deviceFavoriteFragment =
                supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_FAVORITE)
            deviceAlarmMsgListFragment =
                supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_ALARM_SEARCH)
            // Every restored fragment is hidden first, so only the fragment chosen below ends up
            // visible.
            hideFragment(previewFragment)
            hideFragment(playbackFragment)
            hideFragment(deviceManageFragment)
            hideFragment(deviceShareManageFragment)
            hideFragment(alarmMsgListFragment)
            hideFragment(fileManageFragment)
            hideFragment(configFragment)
            hideFragment(deviceTransferFragment)
            hideFragment(deviceFavoriteFragment)
            hideFragment(deviceAlarmMsgListFragment)
            // The saved tag replaces whatever initMenu assumed. A null value here falls through to
            // the Constants fallback below.
            mCurrentFragmentTag =
                savedInstanceState.getString(CURRENT_FRAGMENT_TAG)
        }
        // Order of choice: the saved tag, then Constants.isLaseCurrentFragmentTag (last written by
        // notifyMenuRefresh), then findAvailableFragment. A "tag_null" value counts as no tag.
        // Example: with no saved state and a stored last tag of the device list, the device list
        // opens first.
        if (TextUtils.isEmpty(mCurrentFragmentTag)) {
            mCurrentFragmentTag = Constants.isLaseCurrentFragmentTag
        }
        if (mCurrentFragmentTag != null && mCurrentFragmentTag!!.length != 0
            && mCurrentFragmentTag != "tag_null"
        ) {
            switchFragment(mCurrentFragmentTag)
        } else {
            findAvailableFragment()
        }
    }

    /**
     * Runs before initContents, so on a restore mCurrentFragmentTag is still null here and the
     * menu highlight comes from Constants.isLaseCurrentFragmentTag. The MenuFragment is found
     * again by its simple class name when present, otherwise a new one is made, and it is shown in
     * ll_main_menu.
     */
    private fun initMenu(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            menuFragment = supportFragmentManager.findFragmentByTag(
                MenuFragment::class.java.simpleName
            ) as? MenuFragment
            if (TextUtils.isEmpty(mCurrentFragmentTag)) {
                mCurrentFragmentTag = Constants.isLaseCurrentFragmentTag
            }
            MenuAdapter.setSelectedFragmentTag(mCurrentFragmentTag)
        }
        if (menuFragment == null) {
            menuFragment = MenuFragment()
        }
        showFragment(R.id.ll_main_menu, menuFragment)
    }

    /**
     * Asks for login only when all three conditions hold: the app is not in no-login mode, no
     * login has succeeded, and the launching intent carries intent_call_page = true. It is called
     * once, from processLogic.
     */
    private fun isLoginSuccess() {
        if (!AppVariate.isNoLoginMode() && !AppVariate.isLoginSuccess()
            && intent.getBooleanExtra(
                "intent_call_page",
                false
            )
        ) {
            UserHelper.getInstance().requestLogin(mContext)
        }
    }

    /**
     * 返回键/菜单键跳转到预览界面
     */
    private fun jumpToAssignPage() {
        // `when` compares with equals and the first match wins. If previewFragment and
        // mCurrentFragment are both null, the preview branch matches, and back starts the exit
        // sequence.
        when (mCurrentFragment) {
            previewFragment -> {
                exitApp()
            }

            // deviceAlarmMsgListFragment is not among these, so while it is shown the back key has
            // no effect here.
            deviceTransferFragment, playbackFragment, deviceManageFragment, deviceShareManageFragment,
            alarmMsgListFragment, fileManageFragment, configFragment, deviceFavoriteFragment,
            -> {
                // The menu's switchPreviewFragment yields a tag, which is passed to
                // switchFragment. If it yields null, nothing changes.
                menuFragment?.switchPreviewFragment()?.let {
                    AppVariate.isBackKeyOrMenuToPreview = true
                    switchFragment(it)
                }
            }
        }
    }

    /**
     * 通知显示对应的fragment
     */
    private fun noticeToSwitchFragment(tag: String?) {
        // Handles only five tags: preview, playback, alarm, share and transfer. Any other tag
        // leaves targetFragment null, and the method returns at the null check without switching.
        if (tag.isNullOrEmpty()) return
        var targetFragment: Fragment? = null
        // Builds a one-item device list from push_c_id and push_channel_no for the preview
        // fragment.
        if (tag == FRAGMENT_TAG_PREVIEW) {
            AppVariate.isInPreviewOrPlaybackModule = true
            val channel = Channel()
            val cid: String?
            val channelNo: Int
            val pushBundle = intent.getBundleExtra("push_bundle")
            // getInt with a default of 1 gives channel 1 both when the bundle is missing and when
            // push_channel_no is absent.
            channelNo = pushBundle?.getInt("push_channel_no", 1) ?: 1
            cid = pushBundle?.getString("push_c_id")
            channel.channelNo = channelNo
            channel.cid = cid
            val cardList = arrayListOf<ChannelCard>()
            cardList.add(ChannelCard(channel))
            val arguments = Bundle()
            arguments.putParcelableArrayList("devicelist", cardList)
            // The preview opens only if DeviceManager returns a VDP call entry for this cid.
            // Otherwise key_sdk_device_no_exist is shown and the current fragment stays.
            val vdpCall = DeviceManager.getDeviceVdpCall(channel.cid)
            if (vdpCall != null) {
                targetFragment = getPreviewFragment()
                targetFragment?.arguments = arguments
            } else {
                showMessage(R.string.key_sdk_device_no_exist)
                return
            }
        } else if (tag == FRAGMENT_TAG_PLAYBACK) {
            // These three AppVariate flags are raised before any check, so they stay set even if
            // the method returns early below.
            AppVariate.isInPreviewOrPlaybackModule = true
            AppVariate.isPlaybackJumpPreviewShowOneWindow = true
            AppVariate.isClickPush = true
            var cid: String?
            var channelNo: Int
            var alarmTime: String?
            val pushBundle = intent.getBundleExtra("push_bundle")
            channelNo = pushBundle?.getInt("push_channel_no", 1) ?: 1
            cid = pushBundle?.getString("push_c_id")
            alarmTime = pushBundle?.getString("push_alarm_time")
            // An unknown cid stops here with a message, before any fragment change.
            val device = DeviceManager.getDevice(cid)
            if (device == null) {
                showMessage(R.string.key_sdk_device_no_exist)
                return
            }
            val subDeviceChannel = DeviceManager.getSubChannel(cid, channelNo)

            var targetSubChannel = subDeviceChannel
            // VDP devices always use channel 1 whatever the push said. Example: a push for channel
            // 3 on a VDP device plays back channel 1.
            if (device.isVdpDevice) {
                targetSubChannel = DeviceManager.getSubChannel(cid, 1)
            }
            // Shared devices need a sub-channel that allows playback. A missing sub-channel gives
            // key_download_nopermission for a sub-share device and key_sdk_device_no_exist
            // otherwise. A sub-channel whose permission info refuses playback gives
            // key_download_nopermission. Devices that are not shared skip these checks.
            if (device.isShareDevice) {
                if (targetSubChannel == null) {
                    if (device.isSubShareDevice) {
                        showMessage(R.string.key_download_nopermission)
                    } else {
                        showMessage(R.string.key_sdk_device_no_exist)
                    }
                    return
                } else {
                    val subDevicePermissionInfo = targetSubChannel.subDevicePermissionInfo
                    if (!subDevicePermissionInfo.allowPlayback()) {
                        showMessage(R.string.key_download_nopermission)
                        return
                    }
                }
            }
            val cardList = arrayListOf<ChannelCard>()
            cardList.add(ChannelCard(targetSubChannel))
            val arguments = Bundle()
            arguments.putParcelableArrayList("devicelist", cardList)
            arguments.putString("alarmTime", alarmTime)
            // endMillis is 1000 * 60 = 60000, stored as a Long.
            arguments.putLong("endMillis", (1000 * 60).toLong())
            targetFragment = getPlaybackFragment()
            if (targetFragment != null) {
                targetFragment.arguments = arguments
            }
        } else if (tag == FRAGMENT_TAG_ALARM) {
            AppVariate.isInPreviewOrPlaybackModule = false
            val arguments = Bundle()

            var alarmTime: String?
            var alarmPushTime: String? = null
            // Starts at 1000, but once a bundle exists it takes the bundle's push_request_type.
            // Bundle.getInt without a default returns 0 for a missing key, so a bundle without the
            // key gives 0, not 1000.
            var requestType = 1000
            val pushBundle = intent.getBundleExtra("push_bundle")
            if (pushBundle != null) {
                requestType =
                    pushBundle.getInt("push_request_type")
            }
            alarmTime = pushBundle?.getString("push_alarm_time")
            // Only the text before the first space is passed on: "D T" becomes "D". dropLastWhile
            // trims only empty trailing pieces, so index 0 is unchanged.
            if (!TextUtils.isEmpty(alarmTime)) {
                alarmPushTime = alarmTime!!.split(" ").dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0]
                arguments.putString("alarm_push_time", alarmPushTime)
            }
            arguments.putBoolean("alarm_refresh", true)
            arguments.putInt(
                "push_request_type",
                requestType
            )
            targetFragment = getAlarmMsgListFragment()
            targetFragment?.arguments = arguments
        } else if (tag == FRAGMENT_TAG_DEVICE_SHARE_MANAGE) {
            AppVariate.isInPreviewOrPlaybackModule = false
            targetFragment = getDeviceShareManageFragment()
        } else if (tag == FRAGMENT_TAG_DEVICE_TRANSFER) {
            val pushBundle = intent.getBundleExtra("push_bundle")
            // -1 when there is no push bundle, and 0 when the bundle lacks push_request_type.
            val type = if (pushBundle != null) {
                pushBundle.getInt("push_request_type")
            } else {
                -1
            }
            val arguments = Bundle()
            arguments.putInt("push_request_type", type)
            AppVariate.isInPreviewOrPlaybackModule = false
            targetFragment = getDeviceTransferFragment()
            targetFragment?.arguments = arguments
        }

        // 用来处理推送切换Fragment
        if (targetFragment == null) {
            return
        }
        // If the tag is already current, the fragment is only re-shown when hidden. If the tag is
        // new, the old fragment is hidden before the target is shown. Both paths then store the
        // tag, the current fragment and the menu highlight.
        if (tag == mCurrentFragmentTag) {
            if (!targetFragment.isVisible) {
                showFragment(R.id.fl_main_content, targetFragment)
            }
        } else {
            hideFragment(mCurrentFragment)
            showFragment(R.id.fl_main_content, targetFragment)
            mCurrentFragmentTag = tag
        }
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        mCurrentFragment = targetFragment
        notifyMenuRefresh(mCurrentFragmentTag)
    }

    /**
     * repeatOnLifecycle starts observeFold each time the lifecycle reaches STARTED and cancels it
     * when the lifecycle drops below STARTED. The observer therefore runs only while the activity
     * is started, and the outer launch ends with lifecycleScope at destroy.
     */
    private fun onFoldChange() {
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@MainActivity.observeFold()
            }
        }
    }

    /**
     * Uses the same STARTED-bound pattern as onFoldChange, here for observeWindowLayoutInfo.
     */
    private fun onWindowLayoutInfoChange() {
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@MainActivity.observeWindowLayoutInfo()
            }
        }
    }

    /**
     * Registers mReceiver for CONNECTIVITY_ACTION. The unregisterReceiver call in releaseRes
     * throws IllegalArgumentException if this registration did not happen, so setListener must run
     * before onDestroy.
     */
    private fun registerReceiver() {
        val networkFilter = IntentFilter()
        //注册广播接收网络变化
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mReceiver, networkFilter)
        val blueFilter = IntentFilter()
        blueFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        blueFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        blueFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
    }

    @Volatile
    private var needClearClipboard = false

    /**
     * Kept so that showGoogleVerityDialog can refuse a second dialog while one is showing, and
     * onGoogleVerityTipEventHide can dismiss it.
     */
    private var googleVerity: MyDialog2? = null

    /**
     * Returns early while a dialog is already showing, so repeated tip events do not stack
     * dialogs.
     */
    private fun showGoogleVerityDialog() {
        if (googleVerity != null && googleVerity!!.isShowing) {
            return
        }

        googleVerity = MyDialog2(mContext).apply {
            setMessage(getString(R.string.K9473_MFA_GoogleVerifytip))
        }
        googleVerity?.setPositiveClickListener(R.string.key_ok) {
            // Opens the verification screen with the stored account and password. The fifth
            // argument is 2 or 0, depending on IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT.
            RouterCenter.navigationGoogleVerityActivity(
                this@MainActivity,
                "/account/googleVerity",
                AppInfo.getInstance().account,
                AppInfo.getInstance().password,
                if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT) {
                    2
                } else {
                    0
                },
                3
            )
            googleVerity?.dismiss()
        }
        // Exit logs the user out. Loading stays visible until the logout callback runs. On success
        // with merged visitor mode, the app re-inits without login. On failure, the result is
        // shown. The dialog itself closes at once, before logout finishes.
        googleVerity?.setNegativeClickListener(R.string.K9474_MFA_Exit) {
            showLoading()
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = true
            }
            UserHelper.getInstance().logout { ret ->
                this@MainActivity.hideLoading()
                if (ret.retSuccess()) {
                    if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                        UserHelper.getInstance().noLoginInit(false) {}
                    }
                } else {
                    this@MainActivity.showResult(ret)
                }
            }
            googleVerity?.dismiss()
        }
        // Neither back nor an outside tap closes it, only the two buttons or a
        // GoogleVerityHideTipEvent.
        googleVerity?.setCancelable(false)
        googleVerity?.setCanceledOnTouchOutside(false)
        googleVerity?.show()

    }

    /**
     * Sets the arguments first so the fragment has them when shown. It then applies the same
     * show/hide and tag-recording rule as noticeToSwitchFragment.
     */
    private fun switchArgumentToFragment(
        arguments: Bundle,
        targetFragment: Fragment,
        tag: String,
    ) {
        targetFragment.arguments = arguments
        if (tag == mCurrentFragmentTag) {
            if (!targetFragment.isVisible) {
                showFragment(R.id.fl_main_content, targetFragment)
            }
        } else {
            hideFragment(mCurrentFragment)
            showFragment(R.id.fl_main_content, targetFragment)
            mCurrentFragmentTag = tag
        }
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        mCurrentFragment = targetFragment
        notifyMenuRefresh(mCurrentFragmentTag)
    }

    /**
     * Runs the version check and decides from fromTag whether to show the update dialog.
     */
    fun checkUpdateForce(fromTag: String?) {
        AppVersionManager.getInstance().checkNewVersion { status, changeLog, version, url ->
            if (fromTag?.contains("FRAGMENT_TAG_DEVICE_MANAGE") == true) {
                if (status != 1) {
                    SpUtil.getInstance().setHaveVersionUrl("")
                } else {
                    DialogUtils.showUpdateDialog(
                        weak.get(),
                        status,
                        version,
                        url,
                        changeLog,
                    )
                }
            } else {
                DialogUtils.showUpdateDialog(
                    weak.get(),
                    status,
                    version,
                    url,
                    changeLog,
                )
            }

        }
    }

    /**
     * Calls the base overload with null.
     */
    fun hideNavigationBar() {
        hideNavigationBar(null)
    }

    /**
     * Pad mode locks the screen to landscape, while letting the user's setting pick which
     * landscape side. Other devices leave orientation unspecified.
     */
    override fun initActivityOrientation() {
        requestedOrientation =
            if (AppVariate.isPadMode) ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Publishes this instance through MainVariate (cleared in onDestroy), then builds the menu
     * before the content fragment.
     */
    override fun initView(savedInstanceState: Bundle?) {
        MainVariate.setMainActivity(this)
        AppVariate.isFirstLoadPreview = true
        initMenu(savedInstanceState)
        initContents(savedInstanceState)
        // Marks the guide of the module on screen as seen. Once all five module flags are set,
        // setSkipGuide(true) is stored. The overlay is then hidden and the drawer layout shown
        // again, undoing showGuidePage.
        binding!!.ivGuide.setOnClickListener {
            if (mCurrentFragment === previewFragment) {
                SpUtil.getInstance().appFirstGuidePage = true
            } else if (mCurrentFragment === playbackFragment) {
                SpUtil.getInstance().appSecondGuidePage = true
            } else if (mCurrentFragment === deviceManageFragment) {
                SpUtil.getInstance().appThreeGuidePage = true
            } else if (mCurrentFragment === alarmMsgListFragment) {
                SpUtil.getInstance().appFourGuidePage = true
            } else if (mCurrentFragment === deviceShareManageFragment) {
                SpUtil.getInstance().appFiveGuidePage = true
            }
            if (SpUtil.getInstance().appFirstGuidePage
                && SpUtil.getInstance().appSecondGuidePage
                && SpUtil.getInstance().appThreeGuidePage
                && SpUtil.getInstance().appFourGuidePage
                && SpUtil.getInstance().appFiveGuidePage
            ) {
                SpUtil.getInstance().setSkipGuide(true)
            }
            binding!!.dlMainDrawer.visibility = View.VISIBLE
            binding!!.ivGuide.visibility = View.GONE
        }
    }

    /**
     * False while binding or the drawer is null, so toggleDrawer() then defaults to opening.
     */
    val isDrawerOpen get() = binding?.dlMainDrawer?.isDrawerOpen(GravityCompat.START) ?: false

    /**
     * Empty or null tags are ignored. Otherwise the tag becomes
     * Constants.isLaseCurrentFragmentTag, which initMenu and initContents fall back to, and the
     * menu adapter moves its highlight to it.
     */
    fun notifyMenuRefresh(fragmentTag: String?) {
        if (fragmentTag.isNullOrEmpty()) return
        Constants.isLaseCurrentFragmentTag = fragmentTag
        menuFragment?.menuAdapter?.refreshSelectedFragmentTag(fragmentTag)
    }

    /**
     * Dispatches the results of the two flows this activity starts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ADD_SHARE) {
            // A clear is needed when the share flow did not return RESULT_OK or no login has
            // succeeded. Example: the user backs out of the share screen (RESULT_CANCELED), and
            // the next onResume clears the clipboard once instead of reading it.
            needClearClipboard = resultCode != RESULT_OK || !AppVariate.isLoginSuccess()
        } else if (requestCode == 204 && resultCode == RESULT_OK) {
            data?.getParcelableExtra<DeviceShareInfo>("device_share_info")?.let {
                dealWithDeviceShareInfo(it)
            }
        }
    }

    /**
     * QvHandleBackUtil gets the first chance at the press. Otherwise an open drawer is closed, and
     * a closed drawer moves the task to the background without finishing it; with false, that move
     * happens only when this activity is the task root.
     */
    override fun onBackPressed() {
        if (!QvHandleBackUtil.handleBackPress(this)) {
            if (isDrawerOpen) {
                toggleDrawer(false)
            } else {
                moveTaskToBack(false)
            }
        }
    }

    /**
     * Notifies the listener set by setOnContentShowCompletedListener, and does nothing when none
     * is set.
     */
    fun onClosed() {
        if (listener != null) {
            listener!!.onShowCompleted()
        }
    }

    /**
     * Re-applies the content background from resources after a configuration change that the
     * activity handles itself, so the color is read under the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.flMainContent?.setBackgroundColor(
            resources.getColor(R.color.public_bg_color)
        )
    }

    /**
     * Fold-screen models get a layout-info stream and two lifecycle-bound observers. Other devices
     * skip the whole block.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 折叠屏显示
        if (AppUtils.isFoldScreenModel()) {
            // Entry 0 of Constants.foldMap is reset to an empty string before the observers start.
            Constants.foldMap[0] = ""
            //在Activity的onCreate()方法中执行该方法
            windowInfoTracker = WindowInfoTracker.getOrCreate(this)
            windowLayoutInfoFlow = windowInfoTracker?.windowLayoutInfo(this)
            // 监听折叠屏转换
            onWindowLayoutInfoChange()
            onFoldChange()
        }
    }

    /**
     * releaseRes unregisters the receiver, resets shared flags and deletes downloaded pictures.
     * MainVariate's reference is dropped last, so other code stops reaching this destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.i("come to onDestroy!")
        mCompositeDisposable.clear()
        releaseRes()
        MainVariate.setMainActivity(null)
    }

    /**
     * Copies the visitor event's message into DeviceManageVariates.weakNetworkStatus on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(eventInfo: VisitorEventInfo) {
        DeviceManageVariates.weakNetworkStatus = eventInfo.message
    }

    /**
     * Acts only when logged in. It sets the user's mfaTtl to 0 and mfaTtlState to 1, then shows
     * the verification dialog, which ignores the call if one is already up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoogleVerityTipEvent(event: GoogleVerityTipEvent?) {
        if (AppVariate.isLoginSuccess()) {
            AppVariate.getUser().mfaTtl = 0
            AppVariate.getUser().mfaTtlState = 1
            showGoogleVerityDialog()
        }
    }

    /**
     * Dismisses the verification dialog if one was ever created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoogleVerityTipEventHide(event: GoogleVerityHideTipEvent?) {
        googleVerity?.dismiss()
    }

    /**
     * The back key is consumed here: jumpToAssignPage runs, and true is returned, so
     * super.onKeyDown does not see it. Other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jumpToAssignPage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Three cases. A pending showWeakPop consumes the event once, with no switch. With no login,
     * preview is shown. With a login and the loginSuccess flag raised, the flag is reset and
     * preview is shown. A login without that flag changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageLoginChangeEvent(event: MessageLoginChangeEvent?) {
        if (DeviceManageVariates.showWeakPop) {
            DeviceManageVariates.showWeakPop = false
        } else if (!AppVariate.isLoginSuccess()) {
            switchFragment(FRAGMENT_TAG_PREVIEW)
        } else if (AppVariate.isLoginSuccess() && AppVariate.loginSuccess) {
            AppVariate.loginSuccess = false
            switchFragment(FRAGMENT_TAG_PREVIEW)
        }
    }

    /**
     * Handles the intent that started the activity, and runs only on the first-start path in
     * onResume.
     */
    fun onNewCallIntent() {
        LogUtil.i("MainActivity onNewCallIntent")
        val noticeDetailId = intent.getStringExtra("clientNoticeId")
        if (!TextUtils.isEmpty(noticeDetailId)) {
            // Replaces the intent with an empty one, so a later call does not open the same notice
            // again.
            intent = Intent() // 重置intent 数据
            RouterService.Main {
                Intent().apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("intent_app_notice_detail_id", noticeDetailId)
                    it.startAppNoticeActivity(this@MainActivity, this)
                }
            }
        } else {
            val pushBundle = intent.getBundleExtra("push_bundle")
            val channelId = pushBundle?.getString("push_channel_id")
            if (TextUtils.isEmpty(channelId)) {
                return
            }
            // Every channel id other than the three alarm ids goes to share management. Unlike
            // onNewIntent, no request type is checked here.
            val fragmentTag = when (channelId) {
                "channel_alarm" -> FRAGMENT_TAG_ALARM
                "channel_alarm_preview" -> FRAGMENT_TAG_PREVIEW
                "channel_alarm_playback" -> FRAGMENT_TAG_PLAYBACK
                else -> FRAGMENT_TAG_DEVICE_SHARE_MANAGE
            }
            noticeToSwitchFragment(fragmentTag)
        }
    }

    /**
     * Same routing as onNewCallIntent for an intent delivered to the running activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtil.i("MainActivity onNewIntent")
        // setIntent is needed because noticeToSwitchFragment reads push_bundle through
        // getIntent(), not from this parameter.
        setIntent(intent)
        val noticeDetailId = intent.getStringExtra("clientNoticeId")
        if (!TextUtils.isEmpty(noticeDetailId)) {
            RouterService.Main {
                Intent().apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("intent_app_notice_detail_id", noticeDetailId)
                    it.startAppNoticeActivity(this@MainActivity, this)
                }
            }
        } else {
            val pushBundle = intent.getBundleExtra("push_bundle")
            val shareType = pushBundle?.getInt("push_request_type")
            val pushBundle1 = intent.getBundleExtra("push_bundle")
            var channelId: String? = null
            if (pushBundle1 != null) {
                channelId = pushBundle1.getString("push_channel_id")
            }
            if (TextUtils.isEmpty(channelId)) {
                return
            }
            // Request types 8, 9 and 10 route to device transfer. Example: a non-alarm push with
            // type 9 opens transfer, while type 3 or a missing bundle value opens share
            // management.
            val fragmentTag = when (channelId) {
                "channel_alarm" -> FRAGMENT_TAG_ALARM
                "channel_alarm_preview" -> FRAGMENT_TAG_PREVIEW
                "channel_alarm_playback" -> FRAGMENT_TAG_PLAYBACK
                else -> if (shareType == 8 || shareType == 9 || shareType == 10) {
                    FRAGMENT_TAG_DEVICE_TRANSFER
                } else {
                    FRAGMENT_TAG_DEVICE_SHARE_MANAGE
                }
            }
            noticeToSwitchFragment(fragmentTag)
            // Blanks push_channel_id in the intent's bundle, so a later pass over the same intent
            // stops at the empty-channel check.
            val pushBundle2 = intent.getBundleExtra("push_bundle")
            pushBundle2?.putString("push_channel_id", "")
        }
    }

    /**
     * Closes an open share-request dialog when the activity pauses. showNewDeviceShareDialog can
     * show it again later.
     */
    override fun onPause() {
        super.onPause()
        if (mShareDialog != null) {
            mShareDialog!!.dismiss()
        }
    }

    /**
     * Each resume refreshes the menu highlight, runs the clipboard share check or clear, handles a
     * return from add-device, and runs the version check.
     */
    override fun onResume() {
        super.onResume()
        // The first-start path runs once per launch. exitApp and releaseRes set isFirstStart to
        // true again.
        if (AppVariate.isFirstStart) {
            onNewCallIntent()
            AppVariate.isFirstStart = false

            if (AppVariate.isShowGoogleVerity) {
                AppVariate.isShowGoogleVerity = false
                RouterCenter.navigationGoogleVerityActivity(
                    this,
                    "/account/googleVerity",
                    AppInfo.getInstance().account,
                    AppInfo.getInstance().password,
                    if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT) {
                        2
                    } else {
                        0
                    },
                    3
                )
            }
        }
        // Re-applies the highlight in case another screen changed the menu's selection while this
        // activity was paused.
        notifyMenuRefresh(mCurrentFragmentTag)
        // A pending clear from onActivityResult takes the place of the read for exactly one
        // resume.
        if (needClearClipboard) {
            needClearClipboard = false
            clearShareInfoFromClipboard()
        } else {
            checkShareInfoFromClipboard()
        }

        // 处理从添加设备界面切换回来的页面
        val bundle = intent.getBundleExtra("bundle_add_device")
        val tag = bundle?.getString("tag_add_device")
        val channelCardList = bundle?.getParcelableArrayList<ChannelCard>("channel_card_list")
        val deviceCard: Serializable? = bundle?.getSerializable("deviceCard")
        // Only a bundle tagged "AddDeviceActivity" is handled. A non-empty channel list opens
        // preview with those channels. If there is no list but a deviceCard exists, device
        // management opens with that card. If neither is present, only the bundle is cleared.
        if (tag != null && tag == "AddDeviceActivity") {
            if (channelCardList != null && !channelCardList.isEmpty()) {
                // 从添加设备界面回到预览界面
                val arguments = Bundle()
                arguments.putParcelableArrayList("devicelist", channelCardList)
                val targetFragment = getPreviewFragment()
                if (targetFragment != null) {
                    AppVariate.isInPreviewOrPlaybackModule = true
                    switchArgumentToFragment(
                        arguments,
                        targetFragment,
                        FRAGMENT_TAG_PREVIEW
                    )
                }
            } else if (deviceCard != null) {
                // 从添加设备界面回到编辑设备界面
                val arguments = Bundle()
                arguments.putSerializable("deviceCard", deviceCard)
                val targetFragment = getDeviceManageFragment()
                if (targetFragment != null) {
                    AppVariate.isInPreviewOrPlaybackModule = false
                    switchArgumentToFragment(
                        arguments,
                        targetFragment,
                        FRAGMENT_TAG_DEVICE_MANAGE
                    )
                }
            }
            // Clearing the bundle stops the same add-device result from being handled on the next
            // resume.
            bundle?.clear()
        }
        // Called with a null tag, so the update dialog appears for any status on every resume.
        checkUpdateForce(null)
    }

    /**
     * After the superclass writes its state, the bundle is emptied, so it holds only
     * CURRENT_FRAGMENT_TAG. initContents reads that tag back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtil.i("MainActivity onSaveInstanceState")
        outState.clear()
        outState.putString(CURRENT_FRAGMENT_TAG, mCurrentFragmentTag)
    }

    /**
     * Refreshes the device list and checks for new shares, but only while MainActivity is on top
     * (or QvBaseApp's activity list is null), and only for pushes that carry devInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSharePushEvent(event: SharePushEvent?) {
        if ((QvBaseApp.getActivitys() == null || QvBaseApp.getActivitys()
                .get(QvBaseApp.getActivitys().size - 1).javaClass.simpleName == "MainActivity")
            && event?.msg != null && !TextUtils.isEmpty(event.msg.devInfo)
            && event.msg.RequestType != 8
            && event.msg.RequestType != 9
            && event.msg.RequestType != 10 //过滤转让push
        ) {
            // Types 8–10 are routed as transfer pushes in onNewIntent and are not refreshed here.
            p.refreshDevListAndCheckNewShare()
        }
    }

    /**
     * The fold state check runs on every stop of a fold-screen model.
     */
    override fun onStop() {
        super.onStop()

        if (AppUtils.isFoldScreenModel()) {
            foldScreenCollapse()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Runs the login check and presenter init, then keeps device online states in sync.
     */
    override fun processLogic() {
        isLoginSuccess()
        p.init()

        // 增加在线监听
        QvCore.getInstance().addOnlineListener { statusInfo ->
            val sUid = statusInfo.uid
            // A status for a uid that DeviceManager does not know is dropped.
            val device = DeviceManager.getDevice(sUid) ?: return@addOnlineListener
            DeviceHelper.getInstance().setOnlineStatus(device, statusInfo)
            // A device that reports P2P online gets a pre-connection, so a later stream can start
            // on an open link.
            if (statusInfo.isP2pOnline) {
                QvDeviceSDK.getInstance().preConnect(sUid)
            }
        }

        // 如果当前没有网络，请求登录
        if (!Utils.isNetworkAvailable(mContext)) {
            // With no network, login is requested after the content view's queued work runs, not
            // during this call.
            binding!!.flMainContent.post { UserHelper.getInstance().requestLogin(this) }
        }
    }

    /**
     * Only the device-manage fragment is refreshed, and only if the service was injected.
     */
    override fun refresh() {
        if (mCurrentFragment == deviceManageFragment) {
            deviceManageService?.refresh()
        }
    }


    /**
     * Called when the drawer opens. The bottom-menu event is posted only while preview is current.
     */
    override fun refreshBottomMenu() {
        if (mCurrentFragmentTag == FRAGMENT_TAG_PREVIEW) {
            EventBus.getDefault().post(NotifyBottomMenuEvent())
        }
    }

    /**
     * Precondition: mReceiver must be registered (see setListener), because unregisterReceiver
     * throws otherwise, so this should run once per instance.
     */
    fun releaseRes() {
        AppVariate.isFirstStart = true
        AppVariate.isPcNeedStop = false
        AppVariate.isFromHelpFrag = false
        unregisterReceiver(mReceiver)
        Constants.isClickedCancel = false
        Constants.isClickedContinue = false
        AppVariate.isInPreviewOrPlaybackModule = false // 在预览或者回放vdp模块中
        // Deletes every file under the download picture path built from an empty name.
        QvFileUtils.delAllFile(AppVariate.getDownloadPicPath(""))
    }

    /**
     * Requires a non-null binding, or the !! throws.
     */
    fun setDrawerBg(color: Int) {
        binding!!.dlMainDrawer.setBackgroundColor(color)
    }

    /**
     * Locked mode keeps the drawer closed against swipes. openDrawer from toggleDrawer still opens
     * it.
     */
    fun setDrawerGestureSwipeEnable(enable: Boolean) {
        binding!!.dlMainDrawer.setDrawerLockMode(if (enable) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * Registers the receiver and the drawer listener. initView runs before this and fills the
     * binding used here.
     */
    override fun setListener() {
        registerReceiver()
        //设置监听
        binding!!.dlMainDrawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                // The pending switch runs once, and the listener is nulled so the next close does
                // nothing.
                if (mSwitchAndDrawerClosedListener != null) {
                    mSwitchAndDrawerClosedListener?.onSwitchAndDrawerClosed()
                    mSwitchAndDrawerClosedListener = null
                }
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                refreshBottomMenu()
            }
        })
    }

    /**
     * Replaces any earlier listener. Pass null to stop onClosed callbacks.
     */
    fun setOnContentShowCompletedListener(listener: OnContentShowCompletedListener?) {
        this.listener = listener
    }

    /**
     * Stores the swap that the next drawer close will run. switchContent is the caller that uses
     * it.
     */
    fun setOnSwitchAndDrawerClosedListener(listener: OnSwitchAndDrawerClosedListener?) {
        mSwitchAndDrawerClosedListener = listener
    }

    /**
     * Starts HelloActivity.
     */
    override fun showGuide() {
        startActivity(HelloActivity::class.java)
    }

    /**
     * Shows the guide image for the current module when its flag is still false. The drawer layout
     * is hidden while the overlay shows, and the ivGuide click in initView restores both.
     */
    override fun showGuidePage() {
        if (mCurrentFragment === previewFragment) {
            if (SpUtil.getInstance().appFirstGuidePage == false) {
                binding!!.ivGuide.setImageResource(R.drawable.guide_three_1)
                binding!!.ivGuide.visibility = View.VISIBLE
                binding!!.dlMainDrawer.visibility = View.GONE
            }
        } else if (mCurrentFragment === playbackFragment) {
            if (SpUtil.getInstance().appSecondGuidePage == false) {
                binding!!.ivGuide.setImageResource(R.drawable.guide_three_2)
                binding!!.ivGuide.visibility = View.VISIBLE
                binding!!.dlMainDrawer.visibility = View.GONE
            }
        } else if (mCurrentFragment === deviceManageFragment) {
            if (SpUtil.getInstance().appThreeGuidePage == false) {
                binding!!.ivGuide.setImageResource(R.drawable.guide_three_3)
                binding!!.ivGuide.visibility = View.VISIBLE
                binding!!.dlMainDrawer.visibility = View.GONE
            }
        } else if (mCurrentFragment === alarmMsgListFragment) {
            if (SpUtil.getInstance().appFourGuidePage == false) {
                binding!!.ivGuide.setImageResource(R.drawable.guide4)
                binding!!.ivGuide.visibility = View.VISIBLE
                binding!!.dlMainDrawer.visibility = View.GONE
            }
        } else if (mCurrentFragment === deviceShareManageFragment) {
            if (SpUtil.getInstance().appFiveGuidePage == false) {
                binding!!.ivGuide.setImageResource(R.drawable.guide_three_5)
                binding!!.ivGuide.visibility = View.VISIBLE
                binding!!.dlMainDrawer.visibility = View.GONE
            }
        }
    }

    fun showNavigationBar() {
        showNavigationBar(null)
    }

    /**
     * Holds the latest share dialog so a second one is refused while it shows and onPause can
     * dismiss it.
     */
    private var mShareDialog: MyDialog2? = null
    /**
     * One dialog at a time. Accept and ignore both report to the presenter with the device uid and
     * true or false, then close.
     */
    override fun showNewDeviceShareDialog(
        context: Context,
        card: DeviceShareCard,
    ) {
        if (mShareDialog != null && mShareDialog!!.isShowing) {
            return
        }
        mShareDialog = MyDialog2(mContext).apply {
            val s = getString(R.string.key_share_request_info)
            // Fills key_share_request_info with the sender name first and the device name second.
            val message = java.lang.String.format(s, card.srcName, card.devName)
            setMessage(message)
            setPositiveClickListener(R.string.key_accept) {
                p.setDeviceShareStatus(card.devUid, true)
                mShareDialog?.dismiss()
            }
            setNegativeClickListener(R.string.taltalia_key_share_ignore) {
                p.setDeviceShareStatus(card.devUid, false)
                mShareDialog?.dismiss()
            }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * Swaps in a caller-supplied alarm fragment. The old one under FRAGMENT_TAG_ALARM is removed
     * in a separate transaction, committed after the new fragment is shown.
     */
    fun switchAlarmFragment(fragment: Fragment) {
        hideFragment(mCurrentFragment)
        val ft = supportFragmentManager.beginTransaction()
        val alarmFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_ALARM)
        if (alarmFragment != null) {
            ft.remove(alarmFragment)
        }
        alarmMsgListFragment = fragment
        showFragment(R.id.fl_main_content, fragment)
        // commitAllowingStateLoss lets the removal commit even after state has been saved, at the
        // cost of that change not being kept in the saved state.
        ft.commitAllowingStateLoss()
        mCurrentFragment = fragment
        mCurrentFragmentTag = FRAGMENT_TAG_ALARM
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        notifyMenuRefresh(FRAGMENT_TAG_ALARM)
    }

    /**
     * Closes the drawer and delays the swap until onDrawerClosed. A tag equal to the current one
     * only closes the drawer. An empty tag does nothing.
     */
    fun switchContent(fragmentTag: String) {
        if (TextUtils.isEmpty(fragmentTag)) {
            return
        }
        toggleDrawer(false)
        if (TextUtils.isEmpty(mCurrentFragmentTag) || mCurrentFragmentTag != fragmentTag) {
            setOnSwitchAndDrawerClosedListener(object : OnSwitchAndDrawerClosedListener {
                override fun onSwitchAndDrawerClosed() {
                    switchFragment(fragmentTag)
                }
            })
        }
    }

    /**
     * Same removal-then-show sequence as switchAlarmFragment, for the device alarm search tag.
     * Menu highlight and Constants.isLaseCurrentFragmentTag are left as they were.
     */
    fun switchDeviceAlarmMessageFragment(fragment: Fragment) {
        hideFragment(mCurrentFragment)
        val ft = supportFragmentManager.beginTransaction()
        val alarmFragment =
            supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_ALARM_SEARCH)
        if (alarmFragment != null) {
            ft.remove(alarmFragment)
        }
        deviceAlarmMsgListFragment = fragment
        showFragment(R.id.fl_main_content, fragment)
        ft.commitAllowingStateLoss()
        mCurrentFragment = fragment
        mCurrentFragmentTag = FRAGMENT_TAG_DEVICE_ALARM_SEARCH
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
    }

    /**
     * Central switch used by the menu, restore, login events and back handling. The target is
     * chosen by tag, then shown with the same hide/show rule as elsewhere. A null or empty tag
     * does nothing at all.
     */
    fun switchFragment(fragmentTag: String?) {
        LogUtil.i("switchFragment, tag = $fragmentTag")
        if (fragmentTag != null && fragmentTag.length != 0) {
            // Set for every non-empty tag, even when no fragment is found afterwards.
            AppVariate.isSelectDevice = true
            var targetFragment: Fragment? = null
            if (fragmentTag == FRAGMENT_TAG_PREVIEW) {
                AppVariate.isInPreviewOrPlaybackModule = true
                AppVariate.isBackKeyOrMenuToPreview = true
                targetFragment = getPreviewFragment()
            } else if (fragmentTag == FRAGMENT_TAG_PLAYBACK) {
                AppVariate.isInPreviewOrPlaybackModule = true
                targetFragment = getPlaybackFragment()
            } else if (fragmentTag == FRAGMENT_TAG_DEVICE_MANAGE) {
                AppVariate.isInPreviewOrPlaybackModule = false
                targetFragment = getDeviceManageFragment()
            } else if (fragmentTag == FRAGMENT_TAG_DEVICE_SHARE_MANAGE) {
                AppVariate.isInPreviewOrPlaybackModule = false

                // 共享每次都重新创建
                deviceShareManageFragment = null
                targetFragment = getDeviceShareManageFragment()
                targetFragment?.let { switchShareFragment(it) }
                return
            } else if (fragmentTag == FRAGMENT_TAG_ALARM) {
                AppVariate.isInPreviewOrPlaybackModule = false
                val arguments = Bundle()
                arguments.putBoolean("alarm_refresh", true)
                targetFragment = getAlarmMsgListFragment()
                targetFragment?.arguments = arguments
            } else if (fragmentTag == FRAGMENT_TAG_FILE_MANAGE) {
                AppVariate.isInPreviewOrPlaybackModule = false
                targetFragment = getFileManageFragment()
            } else if (fragmentTag == FRAGMENT_TAG_CONFIG) {
                AppVariate.isInPreviewOrPlaybackModule = false
                targetFragment = getConfigFragment()
            } else if (fragmentTag == FRAGMENT_TAG_DEVICE_TRANSFER) {
                AppVariate.isInPreviewOrPlaybackModule = false

                //转移每次都重新创建
                deviceTransferFragment = null
                targetFragment = getDeviceTransferFragment()
                targetFragment?.let { switchTransferFragment(it) }
                return
            } else if (fragmentTag == FRAGMENT_TAG_DEVICE_FAVORITE) {
                AppVariate.isInPreviewOrPlaybackModule = false
                targetFragment = getDeviceFavoriteFragment()
            } else if (fragmentTag == FRAGMENT_TAG_DEVICE_ALARM_SEARCH) {
                AppVariate.isInPreviewOrPlaybackModule = false
                targetFragment = getDeviceAlarmMsgListFragment()
            } else {
                AppVariate.isInPreviewOrPlaybackModule = true
                targetFragment = getPreviewFragment()
            }
            if (targetFragment == null) {
                logI("targetFragment is null")
                return
            }
            // Already current: the fragment is re-shown only if hidden. Otherwise the current
            // fragment is hidden first.
            if (fragmentTag == mCurrentFragmentTag) {
                mCurrentFragmentTag = fragmentTag
                if (!targetFragment.isVisible) {
                    showFragment(R.id.fl_main_content, targetFragment)
                }
            } else {
                hideFragment(mCurrentFragment)
                showFragment(R.id.fl_main_content, targetFragment)
                mCurrentFragmentTag = fragmentTag
            }
            AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
            mCurrentFragment = targetFragment
            notifyMenuRefresh(mCurrentFragmentTag)
            // Runs only for tags that reach this point, so share and transfer switches never show
            // a guide.
            showGuidePage() // 刷新引导页
        }
    }

    /**
     * Always hides the current fragment and shows alarms, even when alarms are already current.
     * The refresh flag travels as alarm_refresh_data, replacing any earlier arguments. The tag is
     * read from AppVariate at call time.
     */
    fun switchFunctionAlarm(refresh: Boolean) {
        AppVariate.isSelectDevice = true
        AppVariate.isInPreviewOrPlaybackModule = false
        val b = Bundle()
        b.putBoolean("alarm_refresh_data", refresh)
        val targetFragment = getAlarmMsgListFragment()
        if (targetFragment != null) {
            targetFragment.arguments = b
        }
        if (targetFragment == null) {
            logI("targetFragment is null")
            return
        }
        hideFragment(mCurrentFragment)
        showFragment(R.id.fl_main_content, targetFragment)
        mCurrentFragmentTag = AppVariate.fragmentTagAlarmList
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        mCurrentFragment = targetFragment
        notifyMenuRefresh(mCurrentFragmentTag)
        showGuidePage() // 刷新引导页
    }

    /**
     * Replaces the playback fragment with the one given. An earlier fragment under the playback
     * tag is removed only while it is added.
     */
    fun switchPlaybackFragment(fragment: Fragment) {
        AppVariate.isInPreviewOrPlaybackModule = true
        hideFragment(mCurrentFragment)
        val ft = supportFragmentManager.beginTransaction()
        val playbackFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PLAYBACK)
        if (playbackFragment != null && playbackFragment.isAdded) {
            ft.remove(playbackFragment)
        }
        this.playbackFragment = fragment
        showFragment(R.id.fl_main_content, fragment)
        ft.commitAllowingStateLoss()
        mCurrentFragment = fragment
        mCurrentFragmentTag = FRAGMENT_TAG_PLAYBACK
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        notifyMenuRefresh(FRAGMENT_TAG_PLAYBACK)
    }

    /**
     * Same as switchPlaybackFragment for preview. The fragment found under the preview tag is
     * removed, and the given one becomes previewFragment.
     */
    fun switchPreviewFragment(fragment: Fragment) {
        AppVariate.isInPreviewOrPlaybackModule = true
        hideFragment(mCurrentFragment)
        val ft = supportFragmentManager.beginTransaction()
        val playbackFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PREVIEW)
        if (playbackFragment != null && playbackFragment.isAdded) {
            ft.remove(playbackFragment)
        }
        previewFragment = fragment
        showFragment(R.id.fl_main_content, fragment)
        ft.commitAllowingStateLoss()
        mCurrentFragment = fragment
        mCurrentFragmentTag = FRAGMENT_TAG_PREVIEW
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        notifyMenuRefresh(FRAGMENT_TAG_PREVIEW)
    }

    /**
     * Removes any fragment under the share tag and shows the given one. switchFragment calls it
     * with a newly routed instance.
     */
    fun switchShareFragment(fragment: Fragment) {
        hideFragment(mCurrentFragment)
        val ft = supportFragmentManager.beginTransaction()
        val shareFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_SHARE_MANAGE)
        if (shareFragment != null) {
            ft.remove(shareFragment)
        }
        deviceShareManageFragment = fragment
        showFragment(R.id.fl_main_content, fragment)
        ft.commitAllowingStateLoss()
        mCurrentFragment = fragment
        mCurrentFragmentTag = FRAGMENT_TAG_DEVICE_SHARE_MANAGE
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        notifyMenuRefresh(FRAGMENT_TAG_DEVICE_SHARE_MANAGE)
    }

    /**
     * Same sequence as switchShareFragment, under the transfer tag.
     */
    fun switchTransferFragment(fragment: Fragment) {
        hideFragment(mCurrentFragment)
        val ft = supportFragmentManager.beginTransaction()
        val transferFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_TRANSFER)
        if (transferFragment != null) {
            ft.remove(transferFragment)
        }
        deviceTransferFragment = fragment
        showFragment(R.id.fl_main_content, fragment)
        ft.commitAllowingStateLoss()
        mCurrentFragment = fragment
        mCurrentFragmentTag = FRAGMENT_TAG_DEVICE_TRANSFER
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        notifyMenuRefresh(FRAGMENT_TAG_DEVICE_TRANSFER)
    }

    /**
     * With no argument it flips the drawer's state. Nothing happens while the binding or drawer is
     * null.
     */
    fun toggleDrawer(open: Boolean = !isDrawerOpen) {
        if (binding?.dlMainDrawer != null) {
            if (open) {
                binding!!.dlMainDrawer.openDrawer(GravityCompat.START)
            } else {
                binding!!.dlMainDrawer.closeDrawer(GravityCompat.START)
            }
            // The share guide shows the first time the drawer is toggled, and its flag is set at
            // once. It therefore appears only once, even if the overlay is never tapped.
            if (SpUtil.getInstance().appFiveGuidePage == false) {
                binding!!.ivGuide.setImageResource(R.drawable.guide_three_5)
                binding!!.ivGuide.visibility = View.VISIBLE
                binding!!.dlMainDrawer.visibility = View.GONE
                SpUtil.getInstance().appFiveGuidePage = true
            }
        }
    }

    override fun useEventBus(): Boolean = true

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and initContents.
         */
        private const val CURRENT_FRAGMENT_TAG = "current_fragment_tag"
        private var bCheckGTPushTaskRun = true

        var dialog_num = 0
        /**
         * Shared by all instances. It is non-null while the dialog is up, which blocks a second
         * one, and is nulled by either button.
         */
        private var mDialog: MyDialog2? = null

        /**
         * Shows the network-change prompt unless one is open or the user opted out. Each button
         * records its choice in Constants, for releaseRes to reset later.
         */
        @SuppressLint("NewApi")
        fun showNetworkChangeDialog(context: Context) {
            if (mDialog == null && !SpUtil.getInstance().isNetChangedNoTip) {
                mDialog = MyDialog2(context).apply {
                    setMessage(R.string.taltalia_key_globle_wifialert)
                    if (AppConfig.IS_NET_CHANGE_SHOW_NO_PROMPT_CHECKBOX) {
                        setCheckBoxText(R.string.taltalia_key_noLongerRemind)
                    }
                    setPositiveClickListener(R.string.key_confirm) {
                        Constants.isClickedContinue = true
                        Constants.isClickedContinueInPreview = true
                        // The opt-out is saved only when the checkbox is ticked. isNetChangedNoTip
                        // then blocks every later prompt.
                        if (mDialog!!.isChecked) SpUtil.getInstance().setIsNetChangedNoTip(true)
                        mDialog!!.dismiss()
                        mDialog = null
                    }
                    setNegativeClickListener(R.string.key_cancel) {
                        Constants.isClickedCancel = true
                        if (mDialog!!.isChecked) SpUtil.getInstance().setIsNetChangedNoTip(true)
                        mDialog!!.dismiss()
                        mDialog = null
                    }
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }
        }
    }
}
