package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.taltalia.core.QvPlayerCore
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.databinding.PlayBottomMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewRedBlueLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewSmartLightLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPtzViewBinding
import com.taltalia.eye.play.databinding.PlaySecondDropDownMenuBinding
import com.taltalia.eye.play.databinding.PlaySecondOrderViewBinding
import com.taltalia.eye.play.entity.FishEyeBean
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.listener.impl.SimpleOperationListener
import com.taltalia.eye.play.publico.widget.PresetPicker
import com.taltalia.eye.play.ui.adapter.AdjustOrderMoreAdapter
import com.taltalia.eye.play.ui.adapter.AdjustOrderUsedAdapter
import com.taltalia.eye.play.ui.adapter.FishEyeSupportTypeAdapter
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv
import com.taltalia.eye.play.ui.view.viewstub.PreviewChannelController
import com.taltalia.eye.play.ui.view.viewstub.PreviewUnlockController
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.listener.BiometricCallback
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.QvBiometricUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.widget.UnlockLayout
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.qvlib.util.QvClickFilter
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp
import java.util.LinkedList
import kotlin.jvm.JvmField

/**
 * Bottom menu of the live preview, meant to sit inside a PreviewFragmentQv; it acts as its own
 * click, touch, menu-scroll and picker-scroll listener.
 */
class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {
    lateinit var menuBinding: PlaySecondDropDownMenuBinding
    lateinit var binding: PlayBottomMenuBinding
    lateinit var playSecondOrderViewBinding: PlaySecondOrderViewBinding
    lateinit var playPtzViewBinding: PlayPtzViewBinding
    lateinit var playPreviewViewFishEyeMenuBinding: PlayPreviewViewFishEyeMenuBinding
    lateinit var playRedBlueVoiceViewBinding: PlayPreviewViewRedBlueLightMenuBinding
    lateinit var playSmartLightViewBinding: PlayPreviewViewSmartLightLightMenuBinding

    private var parentFragment: PreviewFragmentQv? = null
    private var parentPresenter: PreviewPresenterQv? = null
    private var operationListener: SimpleOperationListener? = null
    private var mPopWindow: BaseBottomPopupWindow? = null
    private var biometricUtil: QvBiometricUtil? = null
    private var unlockController: PreviewUnlockController? = null
    private var channelController: PreviewChannelController? = null
    private var myDialog2: MyDialog2? = null
    private var presetPicker: PresetPicker? = null

    private var secondMenuAdapter: SecondMenuAdapter? = null
    private var fishEyeBeanAdapter : FishEyeSupportTypeAdapter? = null
    private var adjustOrderUsedAdapter: AdjustOrderUsedAdapter? = null
    private var adjustOrderMoreAdapter: AdjustOrderMoreAdapter? = null
    private var streamDialog: MyDialog2? = null
    private var ptzReSetDialog: MyDialog2? = null


    private var presetPos = 0
    private var isfarfocus = false
    private var isaperture = false
    private var isfocal = true
    private var isShowLockLayout = false
    private var isShowChannelLayout = false
    private var realTimeStatus = false
    private var popView: View? = null
    private var lnTwoVisible = false
    private var secondMenuList: LinkedList<SecondMenuInfo>? = null

    private var currentShowStreamType = -1
    /**
     * Exposed as a plain field so Java callers read and write it without accessors.
     */
    @JvmField
    var cId: String = ""
    private var fishEyeBeanList: List<FishEyeBean> = ArrayList()
    /** 已使用的(左) */
    var adjustUsedList: LinkedList<String> = LinkedList()
    /** 更多的(右) */
    private var adjustMoreList: List<String> = mutableListOf()
    private var secondMenuSupportMap: MutableMap<String, Boolean> = mutableMapOf()
    private var secondMenuRealSupportMap: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Clicks closer together than 500 ms are filtered out.
     */
    private val filterPause = QvClickFilter(500)
    private var IDLE_STATE = 0
    private val VDP_STATE = 1
    private val VSU_STATE = 2
    private var currentState = IDLE_STATE
    private var currentCid = ""

    var isOpenLight = false
    var isOpenFillLight = false   //补光灯
    var isOpenAlarmVoice = false
    private var adjustOrderActionMove = false
    var fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel? = null

    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group, i -> checkedChangeListener18(this,group,i) }

    private var windowNumChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId -> windowNumChangeListener50(group, checkedId) }

    private var streamChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId -> streamChangeListener51(this, group, checkedId) }

    private var unlockListener = object : UnlockLayout.OnItemClickListener {
        override fun onUnlockClick(password: String, position: Int, showBio: Boolean) {
            // Without a parent presenter the password unlock is silently dropped.
            getParentP()?.unlock(position, password, showBio)
        }

        override fun onBiologicalUnlock(position: Int, showBio: Boolean) {
            getParentP()?.let {
                val winPos = it.playWindow.currentPosition
                val device: QvPlayerCore = it.videoPlayer.getQvPc(winPos)
                // A window that fails the preview check never reaches the biometric prompt.
                if (!it.checkDevicePreview(device)) return
                biometricUnlock(position, device)
            }
        }

        private fun biometricUnlock(position: Int, device: QvPlayerCore) {
            // Created once and reused after that. The activity passed in is whatever the parent
            // holds at first use, possibly null.
            if (biometricUtil == null) {
                biometricUtil = QvBiometricUtil(getParent()?.activity)
            }

            // If the camera is not in DeviceManager, no prompt is shown and nothing is reported.
            val cameraSupportBio = DeviceManager.getDevice(device.cid)?: return

            // Clears the 500 ms pause filter's last click time before the prompt opens.
            filterPause.resetLastClickTime()
            SystemUtil.requestBiologicalVerify(biometricUtil, true,
                object : BiometricCallback {
                    override fun biometricVerifyPass() {
                        // The lock type follows the device generation: HESHAN devices get
                        // LOCK_GENERAL, all others LOCK_IPC.
                        getParentP()?.jnaDoorlock?.openIpcLock(position, cameraSupportBio.cid, if (cameraSupportBio.deviceGen == Constants.DEVICE_GEN_HESHAN) Constants.LOCK_GENERAL else Constants.LOCK_IPC)
                        // The pass flag and its time are stored statically on QvBiometricUtil, so
                        // every instance sees them.
                        QvBiometricUtil.isVerify = true
                        QvBiometricUtil.startTime = System.currentTimeMillis()
                    }

                    override fun biometricVerifyFailed() {}
                })
        }
    }

    companion object {
        const val MENU_TYPE_WINDOW = 0
        const val MENU_TYPE_STREAM = 1
        const val MENU_TYPE_PTZ = 2
        const val MENU_TYPE_SMART_LIGHT = 3
        const val MENU_TYPE_ALARM_LIGHT_VOICE = 4
        private const val MENU_ITEM_DEFAULT_COUNT = 11  //菜单默认可见项个数

        private const val PTZ_CMD_SET_PRESET = 8
        private const val PTZ_CMD_DELETE_PRESET = 9
        private const val PTZ_CMD_GOTO_PRESET = 39
        private const val STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN"

        /**
         * Kept in the companion, so one value is shared by all panels and outlives any single
         * fragment. It defaults to 4.
         */
        var lastWndNum = 4
    }

    private fun addListener() {
        if (getParent() == null) {
            // The parent is resolved only when none is known yet. The nullable cast accepts a
            // missing parent but throws if the parent is of another type.
            parentFragment = super.parentFragment as PreviewFragmentQv?
        }
        // Passes operationListener as it stands, which may still be null here.
        getParent()?.setOperationListener(operationListener)
    }

    private fun changeToGrayState(changeIconState: Boolean, position: Int) {
        if (changeIconState) {
            // Maps a fixed-order position to its menu key, then to an index in secondMenuList. A
            // key with no entry in variableMenuMap leaves the menu untouched. The row is redrawn
            // only when its state really flips, so repeated calls cost no redraw.
            val secondMenuIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[position]]
            secondMenuIndex?.let {
                if (secondMenuList?.get(it)?.changeIconState == false) {
                    secondMenuList?.get(it)?.changeIconState = true
                    secondMenuAdapter?.notifyItemChanged(it)
                }
            }
        } else {
            // Same lookup as above. The icon is reset only if it is currently grayed.
            val secondMenuIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[position]]
            secondMenuIndex?.let {
                if (secondMenuList?.get(it)?.changeIconState == true) {
                    secondMenuList?.get(it)?.changeIconState = false
                    secondMenuAdapter?.notifyItemChanged(it)
                }
            }
        }
    }

}
