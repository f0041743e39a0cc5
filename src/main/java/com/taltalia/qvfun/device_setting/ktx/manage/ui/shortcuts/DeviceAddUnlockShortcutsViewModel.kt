/*
 * Builds a per-channel list of a device's enabled locks for the UI, and pins a home-screen
 * shortcut that unlocks one chosen lock. getChannelLockData reads channel data either from the
 * cached device or from the repository through getDeviceInfo. It keeps only enabled channels that
 * have at least one enabled lock. When channel data exists, it passes the list to a callback, then
 * copies it into channelBeanList and signals channelLockInfoLiveDate. initData chooses plain
 * loading or editing; editing uses the callback to mark an existing shortcut's lock as selected.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutBean
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutInfo
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceViewModel
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean
import com.taltalia.qvfun.publico.shortcut.AppShortcutManager
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvGsonUtil

class DeviceAddUnlockShortcutsViewModel(
    private val repository: DeviceConfigRepository
) : BaseDeviceViewModel() {
    /**
     * Reassigned on every getChannelLockData call so that retry can rerun the last load with the
     * same callback. Calling retry before any load reads an uninitialized lateinit and throws.
     */
    lateinit var block: (list: List<AddUnlockQrCodeChannelBean>) -> Unit
    val channelBeanList = ArrayList<AddUnlockQrCodeChannelBean>()
    /**
     * Set to true after every list update, including an empty one. It carries only the signal; the
     * data itself is in channelBeanList.
     */
    val channelLockInfoLiveDate = MutableLiveData<Boolean>()

    /**
     * Marks the matching lock inside the load callback, before the list is published. The same
     * bean objects are then added to channelBeanList, so the selection shows there. If no channel
     * and lock numbers match, nothing is selected.
     */
    private fun editUnlockShortcut(shortcutInfo: UnlockShortcutInfo) {
        getChannelLockData { list ->
            list.forEach { channel ->
                if (channel.channelNum == shortcutInfo.channelNum) {
                    for (lock in channel.lockList) {
                        if (lock.lockNum == shortcutInfo.lockNum) {
                            lock.isSelected = true
                            // Only the first lock with a matching number in the channel is marked.
                            break
                        }
                    }
                }
            }
        }
    }

    private fun getChannelLockData(function: (list: List<AddUnlockQrCodeChannelBean>) -> Unit = {}) {
        block = function
        val device = DeviceManager.getDevice(uid)
        // The local path is taken only when the device exists, its ability says QR-code unlock is
        // unsupported, and server-first attachment info is present. Every other case fetches
        // attachment info from the repository.
        if (device != null && !device.deviceAbility.isSupportQrCodeUnlock && device.deviceAttachmentInfoServerFirst != null) {
            val info = device.deviceAttachmentInfoServerFirst
            val channelBeanList = mutableListOf<AddUnlockQrCodeChannelBean>()
            val channelList = info.channelList
            // A null channel list publishes an empty list without calling function, so an edit has
            // nothing to select.
            if (channelList == null) {
                LogUtil.i("attachment info is null")
                updateChannelBeanList(channelBeanList)
                return
            }
            for (i in channelList) {
                if (i.isEnable && i.subLockList != null) {
                    var channelBean: AddUnlockQrCodeChannelBean? = null
                    for (subLock in i.subLockList) {
                        if (subLock.isEnable) {
                            // The channel bean is created on the first enabled sub-lock, so a
                            // channel whose locks are all disabled is dropped. For example,
                            // channel 1 with lock 1 enabled and lock 2 disabled yields one bean
                            // holding only lock 1.
                            if (channelBean == null) {
                                channelBean = AddUnlockQrCodeChannelBean()
                                channelBean.channelNum = i.id
                                channelBean.channelName = i.name
                            }
                            val lock = AddUnlockQrCodeChannelBean.Lock()
                            lock.lockNum = subLock.id
                            lock.lockName = subLock.name
                            lock.isSelected = false
                            channelBean.lockList.add(lock)
                        }
                    }
                    channelBean?.let {
                        channelBeanList.add(it)
                    }
                }
            }
            // function runs before the update, so selections made by editUnlockShortcut are in
            // place when the LiveData fires.
            function(channelBeanList)
            updateChannelBeanList(channelBeanList)
        } else {
            // Applies the same filtering as the local path, but walks lockList from the fetched
            // info instead of subLockList.
            getDeviceInfo(
                { repository.getDeviceAttachmentInfo(uid) },
                { info ->
                    val channelBeanList = mutableListOf<AddUnlockQrCodeChannelBean>()
                    val channelList = info.channelList
                    if (channelList == null) {
                        LogUtil.i("attachment info is null")
                        updateChannelBeanList(channelBeanList)
                        return@getDeviceInfo
                    }
                    for (i in channelList) {
                        if (i.isEnable && i.lockList != null) {
                            var channelBean: AddUnlockQrCodeChannelBean? = null
                            for (lockInfo in i.lockList) {
                                if (lockInfo.isEnable) {
                                    if (channelBean == null) {
                                        channelBean = AddUnlockQrCodeChannelBean()
                                        channelBean!!.channelNum = i.id
                                        channelBean!!.channelName = i.name
                                    }
                                    val lock = AddUnlockQrCodeChannelBean.Lock()
                                    lock.lockNum = lockInfo.id
                                    lock.lockName = lockInfo.name
                                    lock.isSelected = false
                                    channelBean!!.lockList.add(lock)
                                }
                            }
                            channelBean?.let {
                                channelBeanList.add(it)
                            }
                        }
                    }
                    function(channelBeanList)
                    updateChannelBeanList(channelBeanList)
                }
            )
        }
    }

    /**
     * Clears and refills the same list instance, because the field is a val. setValue must be
     * called on the main thread.
     */
    private fun updateChannelBeanList(channelBeanList: List<AddUnlockQrCodeChannelBean>) {
        this.channelBeanList.clear()
        this.channelBeanList.addAll(channelBeanList)
        channelLockInfoLiveDate.value = true
    }

    /**
     * Reuses the stored callback, so a retried edit applies the selection again.
     */
    override fun retry() {
        getChannelLockData(block)
    }

    /**
     * Builds the shortcut id from uid, channel, lock and the stored shortcut index. For example,
     * uid "abc", channel 1, lock 2 and index 5 give "abc_1_2_5".
     */
    fun createUnlockShortcut(
        context: Context,
        name: String,
        channel: Int,
        lock: Int
    ) {
        // id 由 uid、通道号、锁号和快捷方式序号拼接而成
        val unlockShortcutInfo = UnlockShortcutInfo(
            id = "${uid}_${channel}_${lock}_${SpUtil.getInstance().appShortcutIndex}",
            uid = uid,
            channelNum = channel,
            lockNum = lock,
            name = name
        )
        // The launch intent carries uid, channel and lock as a JSON extra with ACTION_VIEW. The
        // target class comes from the router and may be null.
        AppShortcutManager.createPinShortcut(
            context = context,
            id = unlockShortcutInfo.id,
            shortLabel = unlockShortcutInfo.name,
            longLabel = unlockShortcutInfo.name,
            iconRes = R.drawable.btn_unlock1_pre,
            targetClass = RouterServiceVdp.mCommonActivity()?.getLoadingActivity(),
            extrasBlock = { intent ->
                intent.putExtra(
                    "intent_unlock_shortcut_info",
                    QvGsonUtil.getInstance().toJson(
                        UnlockShortcutBean(
                            uid = uid,
                            channel = unlockShortcutInfo.channelNum,
                            lock = unlockShortcutInfo.lockNum
                        )
                    )
                )
                intent.action = Intent.ACTION_VIEW
            }
        )
    }

    fun getDeviceName(): String = device.deviceName

    /**
     * A null shortcutInfo means a new shortcut, so the list loads with nothing selected. A
     * non-null one preselects that shortcut's lock.
     */
    fun initData(shortcutInfo: UnlockShortcutInfo?) {
        if (shortcutInfo != null) {
            editUnlockShortcut(shortcutInfo)
        } else {
            getChannelLockData()
        }
    }
}
