/*
 * Drives the bottom control area of the live preview screen: a fixed button row, a grid of
 * second-level menu icons whose order the user can edit and save, a PTZ panel with pan, preset and
 * lens tabs, and bottom popups for stream, window count, lights and siren, smart light and
 * fish-eye mode. User actions go out through parentP, reached via the parent PreviewFragmentQv,
 * and device state comes back through the SimpleOperationListener that onCreateView registers on
 * that parent. PlayIconManager holds the shared menu state: finalMenuFixedOrderList names each
 * item, getMenuFixedList keeps the user's order, and variableMenuMap gives an item's index in
 * secondMenuList. onCreateView must bind every view before any listener or popup code runs.
 */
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
import android.graphics.Color
import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.Toast
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.play.R
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.play.databinding.StreamPopViewBinding
import com.taltalia.eye.play.helper.MenuHelper
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.eye.publico.enumerate.PlayViewMode
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.NonScrollableGridLayoutManager
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.play.ui.view.ChannelListLayout
import java.util.Collections
import java.util.HashMap
import r2.a_2
import com.taltalia.eye.publico.util.SpUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltalia.eye.play.entity.PlayWindow
import h.d_2
import android.os.Bundle
import com.taltalia.eye.play.helper.PlayWindowHelper
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo
import com.taltalia.eye.publico.enumerate.ChoiceMode
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import com.taltalia.eye.publico.entity.Device
import com.taltalia.qvnet.device.entity.QvAlarmOut
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.taltalia.eye.sdk.qv.common.QvSdkStatus

/**
 * The panel is hosted inside a PreviewFragmentQv and reaches it through the parent getter. Among
 * the listener callbacks it implements, onClick, onScroll and onScrollStateChange have empty
 * bodies. The preset picker feeds presetPos through onScrollCompleted, and onTouch forwards press
 * and release to the parent's executeCommand.
 */
class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    /**
     * Bound in onCreateView onto the same root as binding, so its views are part of the bottom
     * menu layout. It is lateinit, so any access before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuBinding: PlaySecondDropDownMenuBinding

    /**
     * Root binding of the bottom menu, set first in onCreateView. refreshWndNum checks
     * isInitialized because the parent can call it before this fragment has created its view.
     */
    lateinit var binding: PlayBottomMenuBinding

    /**
     * Views of the icon-order editor shown inside flSecondView when tvAdjustIcon is tapped;
     * initUsedView and initMoreView fill its two grids.
     */
    lateinit var playSecondOrderViewBinding: PlaySecondOrderViewBinding

    /**
     * Views of the PTZ panel inside flView. Both the instance code and the companion's
     * onCheckedChange, which gets the panel passed in, change these views.
     */
    lateinit var playPtzViewBinding: PlayPtzViewBinding

    /**
     * Inflated once in onCreateView, then replaced by a fresh inflation each time the fish-eye
     * popup is built, so switchFishEyeModel always writes into the view of the latest popup.
     */
    lateinit var playPreviewViewFishEyeMenuBinding: PlayPreviewViewFishEyeMenuBinding

    /**
     * Inflated once in onCreateView and reused as the content of every red-blue light and siren
     * popup; enableRedBlueLight updates it even while no popup is showing.
     */
    lateinit var playRedBlueVoiceViewBinding: PlayPreviewViewRedBlueLightMenuBinding

    /**
     * Inflated once in onCreateView and reused for every smart light popup; operateLight,
     * enableSmartLight and refreshSecondMenuLight keep its three buttons current.
     */
    lateinit var playSmartLightViewBinding: PlayPreviewViewSmartLightLightMenuBinding

    /**
     * Cache for the parent fragment. addListener and onTouch fill it when the parent getter
     * returns null, and the getter prefers it over getParentFragment.
     */
    private var parentFragment: PreviewFragmentQv? = null

    /**
     * When set, parentP returns this instead of the value read from the parent fragment.
     */
    private var parentPresenter: PreviewPresenterQv? = null

    /**
     * Built in onCreateView after addListener has already run, then registered on the parent at
     * the end of onCreateView. Its callbacks keep the menu icons and popups in step with the
     * player.
     */
    private var operationListener: SimpleOperationListener? = null

    /**
     * The bottom popup currently built. showPopupWindow opens one only when none is showing, each
     * opening builds a new window, and onStop dismisses it.
     */
    internal var mPopWindow: BaseBottomPopupWindow? = null

    /**
     * Created on the first biometric unlock with the parent fragment's activity and reused
     * afterwards.
     */
    private var biometricUtil: QvBiometricUtil? = null

    /**
     * Wraps the binding.vsUnlock stub; initView creates it and gives it unlockListener.
     * isShowLockLayout tracks whether it is shown.
     */
    private var unlockController: PreviewUnlockController? = null

    /**
     * Wraps the binding.vsChannel stub; a channel picked in its list goes to
     * parentP.channelSwitch.
     */
    private var channelController: PreviewChannelController? = null

    /**
     * Holds the fish-eye reboot confirmation dialog, or one handed in through setMyDialog2.
     * dismissDialog closes it and sets it back to null.
     */
    var myDialog2: MyDialog2? = null
        private set

    /**
     * initListener assigns this before registering the fragment as the picker's scroll listener,
     * which is what the !! in onScrollCompleted relies on.
     */
    private var presetPicker: PresetPicker? = null

    /**
     * Created once by initSecondMenuAdapter; later calls only push secondMenuList into it again
     * with notifyData.
     */
    private var secondMenuAdapter: SecondMenuAdapter? = null

    /**
     * Created lazily by switchFishEyeModel and kept across fish-eye popups; each build points the
     * new RecyclerView at it.
     */
    private var fishEyeBeanAdapter : FishEyeSupportTypeAdapter? = null

    /** 点击全屏按钮，二级弹框显示按钮状态 **/
    private var adjustOrderUsedAdapter: AdjustOrderUsedAdapter? = null

    /** 点击全屏按钮，控件区域显示按钮状态 **/
    private var adjustOrderMoreAdapter: AdjustOrderMoreAdapter? = null

    /**
     * Set from outside through setStreamDialog; dismissDialog closes it and sets it to null.
     */
    var streamDialog: MyDialog2? = null
        private set

    /**
     * Set through setPtzReSetDialog. dismissDialog(true) leaves it open, so callers can close
     * other dialogs while a PTZ reset prompt stays up.
     */
    var ptzReSetDialog: MyDialog2? = null
        private set

    /**
     * Preset number chosen on the picker, read in onScrollCompleted and set to 0 when the picker
     * text is not a number. The Set, Goto and Delete buttons all send this value.
     */
    private var presetPos: Int = 0

    /**
     * isfarfocus, isaperture and isfocal pick which lens control the add and reduce buttons drive.
     * The lens buttons set exactly one of them to true, and focal length is the starting mode.
     */
    private var isfarfocus: Boolean = false

    private var isaperture: Boolean = false

    private var isfocal: Boolean = true

    /**
     * Tracks the unlock panel toggled by the door-lock menu item; resetVdpControl sets it back to
     * false when it hides the panel.
     */
    private var isShowLockLayout = false

    /**
     * Tracks the channel list toggled by the channel menu item for VDP devices; resetVdpControl
     * sets it back to false when it hides the list.
     */
    private var isShowChannelLayout = false

    /**
     * Last live-playback mode reported by the presenter. It goes into every SecondMenuInfo and
     * into both order-editor adapters, so items created later show the same mode.
     */
    private var realTimeStatus: Boolean = false

    /**
     * Content of the popup being built. The popup's onCreateContentView returns it with !!, so
     * initPopupWindow must have set it for the requested layout.
     */
    var popView : View? = null
        private set

    /**
     * Whether the second row of menu icons is expanded. The drop-down button flips it, and it goes
     * to the adapter on every insert, remove and notifyData.
     */
    private var lnTwoVisible: Boolean = false

    /**
     * Null until initSecondMenuAdapter builds it. Indexes into it come from
     * PlayIconManager.variableMenuMap, so it must stay in the same order as the adapter's data.
     */
    private var secondMenuList: LinkedList<SecondMenuInfo>? = null

    private var currentShowStreamType = -1

    @JvmField
    var cId: String = ""

    /**
     * Cleared and rebuilt by switchFishEyeModel in the same order as the fish-eye adapter, so a
     * click position indexes straight into it.
     */
    private var fishEyeBeanList: MutableList<FishEyeBean> = mutableListOf()

    /**
     * The "used" row of the order editor; initUsedView fills it with the first five items of the
     * menu order, and the more-row click adds to it only while it holds fewer than five.
     */
    internal val adjustUsedList: LinkedList<String> = LinkedList()

    //更多按钮集合
    private var adjustMoreList: MutableList<String> = emptyList<String>().toMutableList()

    /**
     * Names that were present in secondMenuList when the order editor opened, each mapped to true;
     * saveIconOrderData rebuilds secondMenuList only from these names.
     */
    private var secondMenuSupportMap: MutableMap<String, Boolean>? = emptyMap<String, Boolean>().toMutableMap()

    /**
     * Icon state (changeIconState) of each menu item, captured at the same moment as
     * secondMenuSupportMap and restored into the rebuilt items; missing names fall back to false.
     */
    private var secondMenuRealSupportMap: MutableMap<String, Boolean>? = emptyMap<String, Boolean>().toMutableMap()

    /**
     * Built with 500; the biometric unlock path calls resetLastClickTime on it before showing the
     * prompt.
     */
    private val filterPause = QvClickFilter(500)

    /**
     * IDLE_STATE, VDP_STATE and VSU_STATE are the values of currentState. Only IDLE_STATE can be
     * read from outside, and only through its getter.
     */
    var IDLE_STATE = 0
        private set

    private val VDP_STATE = 1

    private val VSU_STATE = 2

    /**
     * Set by showVdpMenuType to IDLE_STATE when the selected window has no channel, to VDP_STATE
     * for a VDP device and to VSU_STATE otherwise; setCurrentState overrides it.
     */
    private var currentState = IDLE_STATE

    /**
     * Device id whose menu layout is on screen, with "-1" for none. showVdpMenuType compares
     * against it so that the menu list is rebuilt only when the device changes.
     */
    var currentCid: String? = ""
        private set

    /**
     * isOpenLight and isOpenAlarmVoice are derived in enableRedBlueLight from state value 0 and
     * decide the light and siren images; isOpenFillLight is only a public holder here.
     */
    var isOpenLight = false

    var isOpenFillLight = false   //补光灯

    var isOpenAlarmVoice = false

    /**
     * Set on ACTION_MOVE over the used-row grid and cleared on ACTION_UP, where a full refresh
     * runs only if a move happened.
     */
    private var adjustOrderActionMove: Boolean = false

    /**
     * Fish-eye settings of the current channel. showFishEyeView sets it before opening the popup,
     * and initSwitchFishEyeViewWindowView and updateFishEyeView read it, so reading it before the
     * first showFishEyeView throws.
     */
    lateinit var fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel

    /**
     * Attached to the PTZ tab RadioGroup in initListener; it passes this panel into the
     * companion's onCheckedChange, which takes the panel as a parameter.
     */
    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group, i -> onCheckedChange(this,group,i) }

    /**
     * Forwards to onWindowNumChanged in the companion.
     */
    private var windowNumChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId -> onWindowNumChanged(group, checkedId) }

    /**
     * Forwards checks on the stream radio buttons to the companion's onStreamChanged together with
     * this panel.
     */
    private var streamChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId -> onStreamChanged(this, group, checkedId) }

    /**
     * Given to the unlock panel in initView; the password path and the biometric path both end in
     * parentP.unlock with the window position reported by the panel.
     */
    private var unlockListener = object : UnlockLayout.OnItemClickListener {
        // Sends the typed password as it is, along with whether biometrics were offered.
        override fun onUnlockClick(password: String, position: Int, showBio: Boolean) {
            parentP?.unlock(position, password, showBio)
        }

        // Uses the player core of the selected window; when checkDevicePreview refuses that core,
        // no prompt is shown.
        override fun onBiologicalUnlock(position: Int, showBio: Boolean) {
            parentP?.let {
                val winPos = it.playWindow.currentPosition
                val device: QvPlayerCore = it.videoPlayer.getQvPc(winPos)
                if (!it.checkDevicePreview(device)) return
                biometricUnlock(position, device)
            }
        }

        // Asks the system for biometric verification and unlocks only on success. The device must
        // be known to DeviceManager, otherwise the method returns before any prompt.
        private fun biometricUnlock(position: Int, device: QvPlayerCore) {
            if (biometricUtil == null) {
                biometricUtil = QvBiometricUtil(parent?.activity)
            }

            // The found device is not used further; the lookup only stops unknown devices from
            // reaching the prompt.
            val cameraSupportBio = DeviceManager.getDevice(device.cid)?: return

            // Resetting the pause-button click filter here lets the next pause tap through right
            // after the prompt closes.
            filterPause.resetLastClickTime()
            SystemUtil.requestBiologicalVerify(biometricUtil, true,
                object : BiometricCallback {
                    override fun biometricVerifyPass() {
                        // A passed check opens the lock directly, with the password stored on
                        // the device.
                        parentP?.unlock(position, "", true)
                        // These static fields mark a passed check and its time on QvBiometricUtil
                        // itself, so every QvBiometricUtil user sees them.
                        QvBiometricUtil.isVerify = true
                        QvBiometricUtil.startTime = System.currentTimeMillis()
                    }

                    // A failed check changes nothing, so the unlock panel stays open for another
                    // try.
                    override fun biometricVerifyFailed() {}
                })
        }
    }

    /**
     * The companion functions take the panel as an argument instead of reading this, so the
     * RadioGroup listeners and the dialog callbacks can reach it.
     */
    companion object {
        /**
         * Values for the menu type annotated with MenuType. showSecondMenuView opens the smart
         * light popup for 3, the value of MENU_TYPE_SMART_LIGHT.
         */
        const val MENU_TYPE_WINDOW = 0

        const val MENU_TYPE_STREAM = 1

        const val MENU_TYPE_PTZ = 2

        const val MENU_TYPE_SMART_LIGHT = 3

        const val MENU_TYPE_ALARM_LIGHT_VOICE = 4

        private const val MENU_ITEM_DEFAULT_COUNT = 11  //菜单默认可见项个数

        /**
         * The preset buttons in initListener send QvPlayerCore's own PTZ_CMD constants rather than
         * these private ones.
         */
        private const val PTZ_CMD_SET_PRESET = 8

        private const val PTZ_CMD_DELETE_PRESET = 9

        private const val PTZ_CMD_GOTO_PRESET = 39

        private const val STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN"

        /**
         * Lives in the companion, so one value is shared by every BottomMenuPanel instance.
         */
        var lastWndNum = 4

        // 切换pop
        private fun onCheckedChange(panel: BottomMenuPanel, rg: RadioGroup?, checkedId: Int) { //切换界面
            // Each branch marks one tab on the parent (plan, preset or more), paints the chosen
            // tab white and the others dark, shows that tab's view, then re-applies the capability
            // rules of the current device. When the device is unknown, only the tab styling and
            // visibility change.
            if (checkedId == com.taltalia.eye.play.R.id.rb_pan) {
                panel.parent?.plan = true
                panel.parent?.preset = false
                panel.parent?.more = false
                panel.playPtzViewBinding.mpcView.visibility = View.VISIBLE
                panel.playPtzViewBinding.rbPan.setTextColor(Color.WHITE)
                panel.playPtzViewBinding.rbPreset.setTextColor(
                    ContextCompat.getColor(
                        panel.requireContext(),
                        com.taltalia.eye.play.R.color.public_text_dark
                    )
                )
                panel.playPtzViewBinding.rbMore.setTextColor(
                    ContextCompat.getColor(
                        panel.requireContext(),
                        com.taltalia.eye.play.R.color.public_text_dark
                    )
                )
                panel.playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                panel.playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
                // The device comes from the current player core's cid, while the capability key
                // below is built from panel.cId and that core's channel number.
                val device = DeviceManager.getDevice(panel.parentP?.getCurrentPc()?.getCid())
                if (device != null) {
                    // Clears any preset list stored for this device when the pan tab opens.
                    panel.parentP?.removeDeviceReset(device.cid)
                    //根据能力判断云台与预置点是否可用
                    val isEnaPtzPri = DeviceManager.getInstance().deviceEnablePtzStateMap["${panel.cId}:${panel.parentP?.getCurrentPc()?.channelNo}"]
                    // The capability list is indexed by position: for list [0,0,0,0,0,0,0,1] index
                    // 7 is 1, so preset is disabled and greyed while pan stays enabled. A list of
                    // seven entries or fewer disables preset, and six or fewer also disables pan.
                    if (device.isVsuDevice) {
                        //vsu 下标7控制预置点，下标6控制云台，值为1时禁用
                        panel.playPtzViewBinding.rbMore.visibility = View.VISIBLE
                        // VSU devices keep the More tab and have no PTZ reset text.
                        panel.playPtzViewBinding.tvTextPtzReSet.visibility = View.GONE
                        // Without a capability list the tabs keep their current enabled state and
                        // are only repainted.
                        if (isEnaPtzPri != null) {
                            if (isEnaPtzPri.size > 7) {
                                if (isEnaPtzPri[7] != 1) {
                                    panel.playPtzViewBinding.rbPreset.isEnabled = true
                                } else {
                                    panel.playPtzViewBinding.rbPreset.isEnabled = false
                                    panel.playPtzViewBinding.rbPreset.setTextColor(
                                        ContextCompat.getColor(
                                            panel.requireContext(),
                                            com.taltalia.eye.play.R.color.grey
                                        )
                                    )
                                }

                            } else {
                                panel.playPtzViewBinding.rbPreset.isEnabled = false
                                panel.playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.grey
                                    )
                                )
                            }
                            if (isEnaPtzPri.size > 6) {
                                if (isEnaPtzPri[6] != 1) {
                                    panel.playPtzViewBinding.rbPan.isEnabled = true
                                } else {
                                    panel.playPtzViewBinding.rbPan.isEnabled = false
                                    panel.playPtzViewBinding.rbPan.setTextColor(
                                        ContextCompat.getColor(
                                            panel.requireContext(),
                                            com.taltalia.eye.play.R.color.grey
                                        )
                                    )
                                }
                            } else {
                                panel.playPtzViewBinding.rbPan.isEnabled = false
                                panel.playPtzViewBinding.rbPan.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.grey
                                    )
                                )
                            }
                        } else {
                            // A preset tab that is already disabled keeps its grey colour; only an
                            // enabled one is repainted dark.
                            if (panel.playPtzViewBinding.rbPreset.isEnabled) {
                                panel.playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.public_text_dark
                                    )
                                )
                            }
                            panel.playPtzViewBinding.rbMore.setTextColor(
                                ContextCompat.getColor(
                                    panel.requireContext(),
                                    com.taltalia.eye.play.R.color.public_text_dark
                                )
                            )
                        }

                    } else if (device.isIotDevice) {
                        //IOT
                        panel.playPtzViewBinding.rbMore.visibility = View.GONE
                        // IOT devices swap the More tab for the PTZ reset text. The text is
                        // disabled and greyed when the device lacks the isSupportPtzReSet ability.
                        panel.playPtzViewBinding.tvTextPtzReSet.visibility = View.VISIBLE
                        if (!device.deviceAbility.isSupportPtzReSet) {
                            panel.playPtzViewBinding.tvTextPtzReSet.isEnabled = false
                            panel.playPtzViewBinding.tvTextPtzReSet.setTextColor(
                                ContextCompat.getColor(
                                    panel.requireContext(),
                                    com.taltalia.eye.play.R.color.grey
                                )
                            )
                        } else {
                            panel.playPtzViewBinding.tvTextPtzReSet.isEnabled = true
                        }
                        // Pan mode is handed to the parent with true here and with false in the
                        // preset branch below.
                        panel.parent?.switchPtzModeView(true)
                    }else {
                        //其他设备
                        panel.playPtzViewBinding.rbMore.visibility = View.VISIBLE
                        panel.playPtzViewBinding.tvTextPtzReSet.visibility = View.GONE
                        panel.parent?.switchPtzModeView(true)
                    }
                }
            } else if (checkedId == com.taltalia.eye.play.R.id.rb_preset) {
                // Preset tab: the direction pad is hidden only for VSU devices; IOT and other
                // devices keep the pad visible and let the parent's switchPtzModeView(false)
                // handle the preset mode.
                panel.parent?.plan = false
                panel.parent?.preset = true
                panel.parent?.more = false
                panel.playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
                panel.playPtzViewBinding.rbPreset.setTextColor(Color.WHITE)
                panel.playPtzViewBinding.rbPan.setTextColor(
                    ContextCompat.getColor(
                        panel.requireContext(),
                        com.taltalia.eye.play.R.color.public_text_dark
                    )
                )
                panel.playPtzViewBinding.rbMore.setTextColor(
                    ContextCompat.getColor(
                        panel.requireContext(),
                        com.taltalia.eye.play.R.color.public_text_dark
                    )
                )
                // Same capability lookup as the pan branch; the preset view opens only after a
                // device is found.
                val device = DeviceManager.getDevice(panel.parentP?.getCurrentPc()?.getCid())
                if (device != null) {
                    val isEnaPtzPri = DeviceManager.getInstance().deviceEnablePtzStateMap["${panel.cId}:${panel.parentP?.getCurrentPc()?.channelNo}"]
                    if (device.isVsuDevice) {
                        //vsu 下标7控制预置点，下标6控制云台，值为1时禁用
                        panel.playPtzViewBinding.rbMore.visibility = View.VISIBLE
                        // Besides repeating the capability check, the VSU branch replaces the pad
                        // with the preset picker view.
                        panel.playPtzViewBinding.tvTextPtzReSet.visibility = View.GONE
                        panel.playPtzViewBinding.mpcView.visibility = View.GONE
                        panel.playPtzViewBinding.presetView.playPopPreset.visibility = View.VISIBLE
                        if (isEnaPtzPri != null) {
                            if (isEnaPtzPri.size > 7) {
                                if (isEnaPtzPri[7] != 1) {
                                    panel.playPtzViewBinding.rbPreset.isEnabled = true
                                } else {
                                    panel.playPtzViewBinding.rbPreset.isEnabled = false
                                    panel.playPtzViewBinding.rbPreset.setTextColor(
                                        ContextCompat.getColor(
                                            panel.requireContext(),
                                            com.taltalia.eye.play.R.color.grey
                                        )
                                    )
                                }

                            } else {
                                panel.playPtzViewBinding.rbPreset.isEnabled = false
                                panel.playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.grey
                                    )
                                )
                            }
                            if (isEnaPtzPri.size > 6) {
                                if (isEnaPtzPri[6] != 1) {
                                    panel.playPtzViewBinding.rbPan.isEnabled = true
                                } else {
                                    panel.playPtzViewBinding.rbPan.isEnabled = false
                                    panel.playPtzViewBinding.rbPan.setTextColor(
                                        ContextCompat.getColor(
                                            panel.requireContext(),
                                            com.taltalia.eye.play.R.color.grey
                                        )
                                    )
                                }
                            } else {
                                panel.playPtzViewBinding.rbPan.isEnabled = false
                                panel.playPtzViewBinding.rbPan.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.grey
                                    )
                                )
                            }
                        } else {
                            // Without capability data both other tabs are repainted dark, whatever
                            // their enabled state.
                            panel.playPtzViewBinding.rbPan.setTextColor(
                                ContextCompat.getColor(
                                    panel.requireContext(),
                                    com.taltalia.eye.play.R.color.public_text_dark
                                )
                            )
                            panel.playPtzViewBinding.rbMore.setTextColor(
                                ContextCompat.getColor(
                                    panel.requireContext(),
                                    com.taltalia.eye.play.R.color.public_text_dark
                                )
                            )
                        }
                    } else if (device.isIotDevice) {
                        //IOT
                        panel.playPtzViewBinding.rbMore.visibility = View.GONE
                        // Same reset-text rule as in the pan branch for IOT devices.
                        panel.playPtzViewBinding.tvTextPtzReSet.visibility = View.VISIBLE
                        if (!device.deviceAbility.isSupportPtzReSet) {
                            panel.playPtzViewBinding.tvTextPtzReSet.isEnabled = false
                            panel.playPtzViewBinding.tvTextPtzReSet.setTextColor(
                                ContextCompat.getColor(
                                    panel.requireContext(),
                                    com.taltalia.eye.play.R.color.grey
                                )
                            )
                        } else {
                            panel.playPtzViewBinding.tvTextPtzReSet.isEnabled = true
                        }
                        // IOT devices keep the direction pad for presets instead of the picker
                        // view.
                        panel.playPtzViewBinding.mpcView.visibility = View.VISIBLE
                        panel.playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                        panel.parent?.switchPtzModeView(false)
                    }else {
                        // Devices that are neither VSU nor IOT also keep the pad and only switch
                        // the parent's mode.
                        panel.playPtzViewBinding.mpcView.visibility = View.VISIBLE
                        panel.playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                        panel.parent?.switchPtzModeView(false)
                    }
                }
            } else if (checkedId == com.taltalia.eye.play.R.id.rb_more) {
                // More tab: shows the lens controls (zoom, focus, aperture) and hides the pad and
                // the preset picker.
                panel.parent?.plan = false
                panel.parent?.preset = false
                panel.parent?.more = true
                panel.playPtzViewBinding.mpcView.visibility = View.GONE
                panel.playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                panel.playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.VISIBLE
                panel.playPtzViewBinding.rbMore.setTextColor(Color.WHITE)
                panel.playPtzViewBinding.rbPan.setTextColor(
                    ContextCompat.getColor(
                        panel.requireContext(),
                        com.taltalia.eye.play.R.color.public_text_dark
                    )
                )
                panel.playPtzViewBinding.rbPreset.setTextColor(
                    ContextCompat.getColor(
                        panel.requireContext(),
                        com.taltalia.eye.play.R.color.public_text_dark
                    )
                )
                // Only VSU devices get their tabs re-checked here; for IOT and other devices the
                // tabs keep whatever the earlier branch set.
                val device = DeviceManager.getDevice(panel.parentP?.getCurrentPc()?.getCid())
                if (device != null) {
                    // Same "cId:channelNo" key as the other branches.
                    val isEnaPtzPri =
                        DeviceManager.getInstance().deviceEnablePtzStateMap["${panel.cId}:${panel.parentP?.getCurrentPc()?.channelNo}"]
                    if (device.isVsuDevice) {
                        //vsu 下标7控制预置点，下标6控制云台，值为1时禁用
                        if (isEnaPtzPri != null) {
                            // Same index 7 and index 6 rule as in the pan branch, repeated so that
                            // leaving for More does not re-enable a disabled tab.
                            if (isEnaPtzPri.size > 7) {
                                if (isEnaPtzPri[7] != 1) {
                                    panel.playPtzViewBinding.rbPreset.isEnabled = true
                                } else {
                                    panel.playPtzViewBinding.rbPreset.isEnabled = false
                                    panel.playPtzViewBinding.rbPreset.setTextColor(
                                        ContextCompat.getColor(
                                            panel.requireContext(),
                                            com.taltalia.eye.play.R.color.grey
                                        )
                                    )
                                }
                            } else {
                                panel.playPtzViewBinding.rbPreset.isEnabled = false
                                panel.playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.grey
                                    )
                                )
                            }
                            if (isEnaPtzPri.size > 6) {
                                if (isEnaPtzPri[6] != 1) {
                                    panel.playPtzViewBinding.rbPan.isEnabled = true
                                } else {
                                    panel.playPtzViewBinding.rbPan.isEnabled = false
                                    panel.playPtzViewBinding.rbPan.setTextColor(
                                        ContextCompat.getColor(
                                            panel.requireContext(),
                                            com.taltalia.eye.play.R.color.grey
                                        )
                                    )
                                }
                            } else {
                                panel.playPtzViewBinding.rbPan.isEnabled = false
                                panel.playPtzViewBinding.rbPan.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.grey
                                    )
                                )
                            }
                        } else {
                            // Without capability data pan is repainted dark and preset only when
                            // it is still enabled.
                            panel.playPtzViewBinding.rbPan.setTextColor(
                                ContextCompat.getColor(
                                    panel.requireContext(),
                                    com.taltalia.eye.play.R.color.public_text_dark
                                )
                            )
                            if (panel.playPtzViewBinding.rbPreset.isEnabled) {
                                panel.playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        panel.requireContext(),
                                        com.taltalia.eye.play.R.color.public_text_dark
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        private fun onWindowNumChanged(group: RadioGroup, i: Int) {
        }

        private fun onStreamChanged(bottomMenuPanel : BottomMenuPanel,group: RadioGroup, checkId: Int) {
            // Maps the three stream radio buttons to 1, 2 and 3 in the same order and sends that
            // number to the presenter's streamSwitch after the colour update; other ids are
            // ignored.
            if (checkId == R.id.preview_rb_main_stream) {
                bottomMenuPanel.setRbStatusColor(1)
                bottomMenuPanel.parentP?.streamSwitch(1)
            } else if (checkId == R.id.preview_rb_sub_stream) {
                bottomMenuPanel.setRbStatusColor(2)
                bottomMenuPanel.parentP?.streamSwitch(2)
            } else if (checkId == R.id.preview_rb_third_stream) {
                bottomMenuPanel.setRbStatusColor(3)
                bottomMenuPanel.parentP?.streamSwitch(3)
            }
        }

        private fun onFishEyeModelClick(fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel,bottomMenuPanel : BottomMenuPanel,adapter: BaseQuickAdapter<*, *>, view: View, index: Int){
            // A mode change whose FEMReboot flag is 1 first asks for confirmation; otherwise it is
            // applied at once. The index is the adapter position, which matches fishEyeBeanList
            // because the adapter was given that list.
            if(fishEyeData.fishEye.fisheyeMode.FEMReboot ==1){
                //切换需要设备重启，先弹窗确认
                bottomMenuPanel.myDialog2 = bottomMenuPanel.context?.let { MyDialog2(it) }
                // The dialog is stored on the panel so that dismissDialog and the confirm and
                // cancel handlers can close it.
                bottomMenuPanel.myDialog2?.setMessage(R.string.key_fish_eye_message)
                bottomMenuPanel.myDialog2?.setPositiveClickListener(R.string.key_ok) { onFishEyeModelConfirm(bottomMenuPanel,fishEyeData,index)}
                bottomMenuPanel.myDialog2?.setNegativeClickListener(R.string.key_cancel) { onFishEyeModelCancel(bottomMenuPanel) }
                bottomMenuPanel.myDialog2?.show()
            }else{
                // Sends the panel's cId, the channel id, the current mount mode as a string and
                // the chosen mode; the mount mode itself is not changed by this call.
                bottomMenuPanel.parentP?.setDeviceFisheyeState(bottomMenuPanel.cId,fishEyeData.id,fishEyeData.fishEye.mountMode.value.toString(),bottomMenuPanel.fishEyeBeanList[index].fisheyeMode
                )
                // dimissPopWindows also sets the presenter's secondMenuType to 0.
                bottomMenuPanel.dimissPopWindows()
            }
        }

        private fun onFishEyeModelConfirm(bottomMenuPanel : BottomMenuPanel,fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel,index: Int){
            // The dialog is closed before the command, then the same command as the no-reboot path
            // is sent and the popup is closed.
            bottomMenuPanel.myDialog2?.dismiss()
            bottomMenuPanel.parentP?.setDeviceFisheyeState(bottomMenuPanel.cId,fishEyeData.id,fishEyeData.fishEye.mountMode.value.toString(),bottomMenuPanel.fishEyeBeanList[index].fisheyeMode
            )
            bottomMenuPanel.dimissPopWindows()
        }

        private  fun onFishEyeModelCancel(bottomMenuPanel : BottomMenuPanel){
            // Cancel only closes the dialog; the fish-eye popup stays open with the old selection.
            bottomMenuPanel.myDialog2?.dismiss()
        }
    }

    private fun addListener() {
        // Caches the parent fragment; the cast throws ClassCastException when this fragment is
        // hosted by any other parent type.
        if (parent == null) {
            parentFragment = super.getParentFragment() as PreviewFragmentQv?
        }
        // onCreateView calls this before operationListener is built, and registers the built
        // listener on the parent again afterwards.
        parent?.setOperationListener(operationListener)
    }

    private fun changeToGrayState(changeIconState: Boolean, position: Int) {
        // position is an index into finalMenuFixedOrderList; callers pass 4 for PTZ, 11 for alarm
        // out and 12 for smart light. Items missing from the current menu are skipped, and the
        // adapter is notified only when the state really changes.
        if (changeIconState) {
            val secondMenuIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[position]]
            secondMenuIndex?.let {
                if (secondMenuList?.get(it)?.changeIconState == false) {
                    secondMenuList?.get(it)?.changeIconState = true
                    secondMenuAdapter?.notifyItemChanged(it)
                }
            }
        } else {
            val secondMenuIndex = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[position]]
            secondMenuIndex?.let {
                if (secondMenuList?.get(it)?.changeIconState == true) {
                    secondMenuList?.get(it)?.changeIconState = false
                    secondMenuAdapter?.notifyItemChanged(it)
                }
            }
        }
    }

    /**
     * Returns the cached parent fragment or reads getParentFragment again on each access. parentP,
     * just below, returns parentPresenter or falls back to the value read from this parent, so
     * both are null while the fragment is detached.
     */
    internal val parent: PreviewFragmentQv?
        get() = parentFragment ?: getParentFragment() as PreviewFragmentQv?

    internal val parentP: PreviewPresenterQv?
        get() = parentPresenter ?: parent?.p

    /**
     * Wires every click and touch handler on the bound views; onCreateView calls it last, after
     * initView has built the menu adapter and controllers.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {

        // 点击事件
        setClickEvent(binding.menuPause, binding.menuSound, binding.menuStream, binding.menuSwitchWindow, binding.menuScreenRotate, binding.btnPlayback) {
            // An empty name hits the last branch of resetVdpControl, so any fixed-row button first
            // closes both the unlock panel and the channel list.
            resetVdpControl("")
            if (it == binding.menuPause) {
                // Pause or resume needs a known device and at least one window that is still
                // playing; false asks the presenter to toggle.
                if (DeviceManager.getDevice(cId) == null) return@setClickEvent
                if (parent?.playWindow?.isAllStop == true) {
                    return@setClickEvent
                }
                parentP?.pauseOrResumePlay(false)
            } else if (it == binding.menuSound) {
                parentP?.audioSwitch()
            } else if (it == binding.menuStream) {
                // The stream popup is blocked for a channel in privacy mode or a device marked
                // offline, then the SDK decides whether the current core may switch streams at
                // all.
                val position = parentP?.playWindow?.currentPosition
                val channel = parentP?.videoPlayer?.channelMap?.get(position)

                if (channel != null) {
                    //隐私模式下无法操作码流
                    if (channel.isPrivacyMode) return@setClickEvent

                    val device = channel.device
                    // A channel without a device object is not blocked here.
                    if (device != null && !device.isShowOnline) return@setClickEvent
                }

                if (QvPlayerCoreApi.isEnableStreamSwitch(parentP?.currentPc)) {
                    showPopupWindow(R.layout.stream_pop_view)
                }
            } else if (it == binding.menuSwitchWindow) {
                // showPopupWindow toggles, so a second tap while a popup is open only closes it.
                showPopupWindow(R.layout.switch_window_pop_view)
            } else if (it == binding.menuScreenRotate) {
                // Rotation sets the global Constants.clickRotate flag, hides the title bar, forces
                // landscape and then asks the parent to stop following the sensor.
                Constants.clickRotate = true
                parent?.getTitlebar()?.visibility = View.GONE
                ScreenUtils.setLandscape(activity)
                parent?.setOrientationDisable()
            } else if (it == binding.btnPlayback) {
                parentP?.previewJumpPlaybackSwitchChannel()
            }
        }

        // Both buttons first close any popup and dialog so the menu grid is not covered.
        setClickEvent(menuBinding.imgDropDown, menuBinding.tvAdjustIcon) {
            dimissPopWindows()
            dismissDialog()
            if (it == menuBinding.imgDropDown) {
                resetVdpControl("")
                // Expanding shows the second row and the order-editor button; collapsing uses
                // INVISIBLE so the button keeps its space in the layout.
                lnTwoVisible = !lnTwoVisible
                if (lnTwoVisible) {
                    menuBinding.imgDropDown.setImageResource(R.drawable.preview_menu_drop_top)
                    menuBinding.tvAdjustIcon.visibility = View.VISIBLE
                } else {
                    menuBinding.imgDropDown.setImageResource(R.drawable.preview_menu_drop_down)
                    menuBinding.tvAdjustIcon.visibility = View.INVISIBLE
                }
                // The adapter is told the new row state so it can show or hide the items past the
                // first row.
                secondMenuAdapter?.onViewHide(lnTwoVisible)
            } else if (it == menuBinding.tvAdjustIcon) {
                // supportMenuIcon must run before the editor lists are rebuilt, because
                // saveIconOrderData later rebuilds secondMenuList only from the names captured
                // here.
                resetVdpControl("")
                supportMenuIcon()
                binding.flSecondView.visibility = View.VISIBLE
                initUsedView()
                initMoreView()
            }
        }

        setClickEvent(playSecondOrderViewBinding.ivOk, playSecondOrderViewBinding.ivClose, playSecondOrderViewBinding.clRoot) {
            // A handler is built for each click from the editor binding and this panel, then
            // invoked with the clicked view.
            SecondOrderViewClick(playSecondOrderViewBinding, this@BottomMenuPanel)(it)
        }

        setClickEvent(playPtzViewBinding.menuCapture1, playPtzViewBinding.menuRecord1, playPtzViewBinding.menuPtz, playPtzViewBinding.menuClose, playPtzViewBinding.tvTextPtzReSet) {
            // Capture, record, PTZ toggle, close and PTZ reset on the PTZ panel go to a per-click
            // PtzViewClick in the same way.
            PtzViewClick(playPtzViewBinding, this@BottomMenuPanel)(it)
        }

        // Tab changes, including those made in code through isChecked, run the companion's
        // onCheckedChange.
        playPtzViewBinding.rgView.setOnCheckedChangeListener(checkedChangeListener)

        // 拦截触摸事件
        binding.flView.setOnTouchListener { _, _ -> true }

        // Focal-length mode: add and reduce now drive zoom. Capability index 3 gates the aperture
        // button and index 5 gates the near-focus button; a missing list enables both, a short
        // list disables them. Example: [0,0,0,1,0,0] disables aperture and enables near focus.
        playPtzViewBinding.nearfocusView.ivFocallLength.setOnClickListener {
            val enablePtzState = (DeviceManager.getInstance().deviceEnablePtzStateMap
                    [cId + ":" + parentP?.currentPc?.channelNo])
            isfarfocus = false
            isfocal = true
            isaperture = false
            playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_focal_length_bottom)
            playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_focal_length)
            playPtzViewBinding.nearfocusView.text.text = getString(R.string.taltalia_key_ptz_zoom)
            // Index 3 equal to 1 disables aperture; a list of four entries or fewer also disables
            // it.
            if (enablePtzState != null) {
                if (enablePtzState.size > 3) {
                    if (enablePtzState[3] == 1) {
                        playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.transparent_gray
                            )
                        )
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                    } else {
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
                        playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.public_text_hint_white
                            )
                        )
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.transparent_gray
                        )
                    )
                    playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                    playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
                playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.public_text_hint_white
                    )
                )
            }
            // Index 5 equal to 1 disables near focus; a list of six entries or fewer also disables
            // it.
            if (enablePtzState != null) {
                if (enablePtzState.size > 5) {
                    if (enablePtzState[5] == 1) {
                        playPtzViewBinding.nearfocusView.ivNearfocus.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_radius
                            )
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                    } else {
                        playPtzViewBinding.nearfocusView.ivNearfocus.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_unpress_radius
                            )
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)

                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivNearfocus.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.pop_window_btn_right_radius
                        )
                    playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                    playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivNearfocus.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.pop_window_btn_right_unpress_radius
                    )
                playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
            }
            // The focal-length button itself always shows its selected image in this mode.
            playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_pre)
            playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.pop_window_btn_left_unpress_radius
            )


        }//焦距
        // Aperture mode. Capability index 5 gates near focus and index 3 gates the aperture button
        // itself, so a device with index 3 equal to 1 ends with aperture selected yet disabled.
        playPtzViewBinding.nearfocusView.ivPerture.setOnClickListener {
            isfarfocus = false
            isfocal = false
            isaperture = true
            playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_aperture_large_bottom)
            playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_aperture_large)
            playPtzViewBinding.nearfocusView.text.text = getString(R.string.taltalia_change_aperture)
            // Same "cId:channelNo" key as the other lens buttons.
            val mapKey = cId + ":" + parentP?.currentPc?.channelNo
            val enablePtzState = DeviceManager.getInstance().deviceEnablePtzStateMap[mapKey]
            if (enablePtzState != null) {
                if (enablePtzState.size > 5) {
                    if (enablePtzState[5] == 1) {
                        playPtzViewBinding.nearfocusView.ivNearfocus.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_radius
                            )
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                    } else {
                        playPtzViewBinding.nearfocusView.ivNearfocus.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_unpress_radius
                            )
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivNearfocus.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.pop_window_btn_right_radius
                        )
                    playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                    playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivNearfocus.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.pop_window_btn_right_unpress_radius
                    )
                playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
            }
            // Here the clicked aperture button gets its selected image and left-rounded background
            // only when allowed; otherwise it is greyed like the other disabled buttons.
            if (enablePtzState != null) {
                if (enablePtzState.size > 3) {
                    if (enablePtzState[3] == 1) {
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                        playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.transparent_gray
                            )
                        )
                    } else {
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largeaperture_pre)
                        playPtzViewBinding.nearfocusView.ivPerture.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_left_radius
                            )
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                    playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                    playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.transparent_gray
                        )
                    )
                }
            } else {
                playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largeaperture_pre)
                playPtzViewBinding.nearfocusView.ivPerture.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.pop_window_btn_left_radius
                )
            }
            // The focal-length button is shown unselected on a grey background.
            playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
            playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.pop_window_btn_left_unpress_radius
            )
            playPtzViewBinding.nearfocusView.ivFocallLength.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent_gray
                )
            )

        } //光圈
        // Far/near focus mode: zoom stays selectable, index 3 gates aperture and index 5 gates the
        // focus button itself. The add and reduce images switch to focus icons.
        playPtzViewBinding.nearfocusView.ivNearfocus.setOnClickListener {
            isfarfocus = true
            isfocal = false
            isaperture = false
            playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_farfocus_large_bottom)
            playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_nearfocus_large)
            playPtzViewBinding.nearfocusView.text.text = getString(R.string.taltalia_key_ptz_focus)
            playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_pre)

            // Key built from cId and the current core's channel number; a missing core gives
            // "null" as the channel part.
            val enablePtzState =
                DeviceManager.getInstance().deviceEnablePtzStateMap[cId + ":" + parentP?.currentPc?.channelNo]
            if (enablePtzState != null) {
                if (enablePtzState.size > 3) {
                    if (enablePtzState[3] == 1) {
                        playPtzViewBinding.nearfocusView.ivPerture.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.pop_window_btn_right_radius
                        )
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                    } else {
                        playPtzViewBinding.nearfocusView.ivPerture.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_unpress_radius
                            )
                        playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivPerture.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.pop_window_btn_right_radius
                    )
                    playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                    playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivPerture.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.pop_window_btn_right_unpress_radius
                )
                playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
            }
            // With index 5 equal to 1 the focus button is disabled even though its mode was just
            // chosen, so add and reduce still send focus commands.
            if (enablePtzState != null) {
                if (enablePtzState.size > 5) {
                    if (enablePtzState[5] == 1) {
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                        playPtzViewBinding.nearfocusView.ivNearfocus.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_radius
                            )
                    } else {
                        playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_pre)
                        playPtzViewBinding.nearfocusView.ivNearfocus.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_unpress_radius
                            )
                    }
                } else {
                    playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                    playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                    playPtzViewBinding.nearfocusView.ivNearfocus.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.pop_window_btn_right_radius
                        )
                }
            } else {
                playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_pre)
                playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.pop_window_btn_right_unpress_radius
                )
            }
            // The focal-length button keeps its unpressed left-rounded background in this mode.
            playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.pop_window_btn_left_unpress_radius
            )

        } //远近焦距
        // Pressing starts a move in direction 0 for the mode picked by the three flags, and
        // release or cancel stops it. Returning false leaves the event to the view's normal
        // handling.
        playPtzViewBinding.nearfocusView.reduce.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // All three flags and cId go to the presenter, which picks the lens command; the
                // core can be null when no window is selected.
                parentP?.contral(parentP?.currentPc, 0, isfocal,
                    isaperture, isfarfocus, cId
                )
                // Image priority follows the flags: focal first, then aperture, else focus.
                playPtzViewBinding.nearfocusView.reduce.setImageResource(if (isfocal) R.drawable.play_focal_length_pre else if (isaperture) R.drawable.play_aperture_large_pre else R.drawable.play_nearfocus_large_pre)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                playPtzViewBinding.nearfocusView.reduce.setImageResource(if (isfocal) R.drawable.play_focal_length else if (isaperture) R.drawable.play_aperture_large else R.drawable.play_nearfocus_large)
                // Stop goes out for both ACTION_UP and ACTION_CANCEL, so a drag off the button
                // still ends the move.
                parentP?.stopContral(parentP?.currentPc, cId)
            }
            false
        }//焦距减

        // This mirrors the reduce button but sends direction 1. The move lasts from ACTION_DOWN
        // until ACTION_UP or ACTION_CANCEL, when stopContral is sent.
        playPtzViewBinding.nearfocusView.add.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                parentP?.contral(parentP?.currentPc, 1, isfocal,
                    isaperture, isfarfocus, cId
                )
                // Pressed image uses the same focal, aperture, focus priority as the reduce
                // button.
                playPtzViewBinding.nearfocusView.add.setImageResource(if (isfocal) R.drawable.play_focal_length_bottom_press else if (isaperture) R.drawable.play_aperture_large_bottom_press else R.drawable.play_farfocus_large_bottom_press)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                playPtzViewBinding.nearfocusView.add.setImageResource(if (isfocal) R.drawable.play_focal_length_bottom else if (isaperture) R.drawable.play_aperture_large_bottom else R.drawable.play_farfocus_large_bottom)
                parentP?.stopContral(parentP?.currentPc, cId)
            }
            false
        }//焦距加

        // The picker starts at "000"; presetPos keeps its value until the first scroll completes.
        presetPicker = playPtzViewBinding.presetView.presetPicker
        presetPicker?.setOnScrollListener(this)
        presetPicker?.setNumber("000")
        //预置点Set
        playPtzViewBinding.presetView.btnPresetSet.setOnClickListener {
            resetVdpControl("")
            if (DeviceManager.getDevice(cId) == null) return@setOnClickListener
            // The picker is reset to presetPos padded to three digits, so 7 shows as "007".
            playPtzViewBinding.presetView.presetPicker.setNumber("%03d".format(presetPos))
            playPtzViewBinding.presetView.btnPresetSet.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_blue_1284FE
                )
            )
            playPtzViewBinding.presetView.btnPresetGoto.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )
            // Setting a preset hides the delete button; Goto hides it too.
            playPtzViewBinding.presetView.btnPresetDete.visibility = View.GONE

            // The set command is sent with presetPos at once, without a confirmation dialog.
            parentP?.execPtzPresetCmd(QvPlayerCore.PTZ_CMD_SET_PRESET.toByte(), presetPos)
        }
        //预置点Dete
        playPtzViewBinding.presetView.btnPresetDete.setOnClickListener {
            resetVdpControl("")
            if (DeviceManager.getDevice(cId) == null) return@setOnClickListener
            // Delete acts only while its button is visible, and then asks for confirmation through
            // deletePreset.
            if (playPtzViewBinding.presetView.btnPresetDete.visibility == View.VISIBLE) {
                parentP?.let { presenter ->
                    deletePreset(presenter, object : DialogCallback {
                        override fun callback(v: Int, obj: Any?) {
                            // On confirmation (1) both Set and Goto lose their highlight and
                            // delete is hidden again.
                            if (v == 1) {
                                playPtzViewBinding.presetView.presetPicker.setNumber("%03d".format(presetPos))
                                playPtzViewBinding.presetView.btnPresetSet.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.transparent
                                    )
                                )
                                playPtzViewBinding.presetView.btnPresetGoto.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.transparent
                                    )
                                )
                                playPtzViewBinding.presetView.btnPresetDete.visibility = View.GONE
                            }
                        }
                    })
                }

            }
        }

        // Goto highlights itself, clears Set and hides delete before checking whether the preset
        // may be called.
        playPtzViewBinding.presetView.btnPresetGoto.setOnClickListener {
            resetVdpControl("")
            if (DeviceManager.getDevice(cId) == null) return@setOnClickListener
            if (playPtzViewBinding.presetView.btnPresetDete.visibility == View.VISIBLE) {
                playPtzViewBinding.presetView.btnPresetDete.visibility = View.GONE
            }
            playPtzViewBinding.presetView.btnPresetSet.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )
            playPtzViewBinding.presetView.btnPresetGoto.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.public_blue_1284FE
                )
            )
            val qvPlayerCore = parentP?.currentPc
            // Going to a preset is refused with a toast only when three things hold: the stored
            // preset is non-zero, a player core is found, and the camera's PTZ ability (index 7)
            // disables presets. When the preset is 0 or there is no core, the check is
            // skipped and the goto command goes straight out.
            if (presetPos != 0 && qvPlayerCore != null
                && DeviceManager.getInstance().deviceEnablePtzStateMap["$cId:${qvPlayerCore.channelNo}"]?.let { it.size <= 7 || it[7] == 1 } == true
            ) {
                Toast.makeText(requireActivity(), R.string.taltalia_empty_preset, Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }

            // The goto command carries presetPos as it is, including 0.
            parentP?.execPtzPresetCmd(QvPlayerCore.PTZ_CMD_GOTO_PRESET.toByte(), presetPos)
        }
    }

    /**
     * Aperture mode variant that reads the map through getDeviceEnablePtzStateMap. Index 4 gates
     * the focal-length button and index 5 gates near focus; a null entry counts as allowed.
     * Example: [0,0,0,0,1,0] disables focal length and enables near focus.
     */
    private fun onApertureClick(view: View) {
        // Key built from cId and the current core's channel number, as in initListener.
        val key = cId + ":" + parentP?.currentPc?.channelNo
        val state = DeviceManager.getInstance().getDeviceEnablePtzStateMap()[key]
        isfarfocus = false
        isfocal = false
        isaperture = true
        playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_aperture_large)
        playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_aperture_small)
        playPtzViewBinding.nearfocusView.text.text = getString(R.string.key_aperture)

        // A missing capability list enables the focal-length button; a list of five entries or
        // fewer disables it.
        if (state != null) {
            if (state.size > 4) {
                val value = state[4]
                if (value == null || value != 1) {
                    playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(true)
                    playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.play_focal_length_bottom)
                    playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_unpress_radius)
                } else {
                    playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(false)
                    playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
                    playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_radius)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(false)
                playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
                playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_radius)
            }
        } else {
            playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(true)
            playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.play_focal_length_bottom)
            playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_unpress_radius)
        }

        // The same rule on index 5 decides the near-focus button.
        if (state != null) {
            if (state.size > 5) {
                val value = state[5]
                if (value == null || value != 1) {
                    playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
                    playPtzViewBinding.nearfocusView.ivNearfocus.setEnabled(true)
                    playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                } else {
                    playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
                    playPtzViewBinding.nearfocusView.ivNearfocus.setEnabled(false)
                    playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
                playPtzViewBinding.nearfocusView.ivNearfocus.setEnabled(false)
                playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
            }
        } else {
            playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
            playPtzViewBinding.nearfocusView.ivNearfocus.setEnabled(true)
            playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
        }

        // The aperture button always takes its selected image and light background in this
        // variant.
        playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_pre)
        playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.public_text_hint_white))
    }

    /**
     * Near-focus variant: index 3 decides whether aperture is enabled, but the chosen background
     * goes onto the near-focus button; index 4 gates focal length.
     */
    private fun onNearFocusClick(view: View) {
        val key = cId + ":" + parentP?.currentPc?.channelNo
        val state = DeviceManager.getInstance().getDeviceEnablePtzStateMap()[key]
        isfarfocus = true
        isfocal = false
        isaperture = false
        playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_farfocus_large)
        playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_farfocus_small)
        playPtzViewBinding.nearfocusView.text.text = getString(R.string.key_near_focus)
        // A missing list enables aperture; a list of four entries or fewer disables it.
        if (state != null) {
            if (state.size > 3) {
                val value = state[3]
                if (value == null || value != 1) {
                    playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
                    playPtzViewBinding.nearfocusView.ivPerture.setEnabled(true)
                    playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
                } else {
                    playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
                    playPtzViewBinding.nearfocusView.ivPerture.setEnabled(false)
                    playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
                playPtzViewBinding.nearfocusView.ivPerture.setEnabled(false)
                playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
            }
        } else {
            playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
            playPtzViewBinding.nearfocusView.ivPerture.setEnabled(true)
            playPtzViewBinding.nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
        }

        // Same index 4 rule for focal length as in onApertureClick.
        if (state != null) {
            if (state.size > 4) {
                val value = state[4]
                if (value == null || value != 1) {
                    playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_unpress_radius)
                    playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(true)
                    playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.play_focal_length_bottom)
                } else {
                    playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(false)
                    playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
                    playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_radius)
                }
            } else {
                playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(false)
                playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
                playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_radius)
            }
        } else {
            playPtzViewBinding.nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_unpress_radius)
            playPtzViewBinding.nearfocusView.ivFocallLength.setEnabled(true)
            playPtzViewBinding.nearfocusView.ivFocallLength.setImageResource(R.drawable.play_focal_length_bottom)
        }

        // The near-focus button ends selected with its unpressed right-rounded background.
        playPtzViewBinding.nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_pre)
        playPtzViewBinding.nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
    }

    // Starts the "reduce" command of the selected mode on press and stops it on release or cancel.
    private fun onReduceTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                playPtzViewBinding.nearfocusView.reduce.isPressed = true
                // The flags are checked one by one, so only one command goes out as long as
                // exactly one flag is true, as the lens buttons guarantee. Each mode has its own
                // press code.
                if (isfarfocus) parentP?.executeCloudCommand(15.toByte())
                if (isfocal) parentP?.executeCloudCommand(13.toByte())
                if (isaperture) parentP?.executeCloudCommand(17.toByte())
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                playPtzViewBinding.nearfocusView.reduce.isPressed = false
                // Release sends the same code for every mode.
                if (isfarfocus) parentP?.executeCloudCommand(4.toByte())
                if (isfocal) parentP?.executeCloudCommand(4.toByte())
                if (isaperture) parentP?.executeCloudCommand(4.toByte())
            }
        }
        // Returning true consumes the whole gesture, so the view's click handling never sees it.
        return true
    }

    // Starts the "add" command of the selected mode on press and stops it on release or cancel.
    private fun onAddTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                playPtzViewBinding.nearfocusView.add.isPressed = true
                // Press codes differ from those of onReduceTouch for each mode; release uses the
                // same shared code.
                if (isfarfocus) parentP?.executeCloudCommand(14.toByte())
                if (isfocal) parentP?.executeCloudCommand(12.toByte())
                if (isaperture) parentP?.executeCloudCommand(16.toByte())
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                playPtzViewBinding.nearfocusView.add.isPressed = false
                if (isfarfocus) parentP?.executeCloudCommand(4.toByte())
                if (isfocal) parentP?.executeCloudCommand(4.toByte())
                if (isaperture) parentP?.executeCloudCommand(4.toByte())
            }
        }
        // Also consumes the gesture.
        return true
    }

    private fun onSetPresetClick(view: View) {
        // Reads the preset straight from the picker text; toInt throws NumberFormatException if
        // that text is not a number.
        parentP?.execPtzPresetCmd(9.toByte(), playPtzViewBinding.presetView.presetPicker.getNumber().toInt())
        // The success message appears right after sending, without waiting for the device to
        // answer.
        parent?.showMessage(R.string.general_setup_succeed)
    }

    /**
     * Same flow as onSetPresetClick with a different command code and message.
     */
    private fun onDeletePresetClick(view: View) {
        parentP?.execPtzPresetCmd(10.toByte(), playPtzViewBinding.presetView.presetPicker.getNumber().toInt())
        parent?.showMessage(R.string.taltalia_key_deletesuccess)
    }

    /**
     * Same flow again for calling a preset.
     */
    private fun onCallPresetClick(view: View) {
        parentP?.execPtzPresetCmd(11.toByte(), playPtzViewBinding.presetView.presetPicker.getNumber().toInt())
        parent?.showMessage(R.string.key_successful_operation)
    }

    // Swallows every touch event.
    private fun onTouchConsume(view: View, event: MotionEvent): Boolean = true

    /**
     * Reopens the popup recorded as the presenter's secondMenuType; without a presenter nothing
     * happens.
     */
    private fun initMenu() {
        val p = parentP ?: return
        // showSecondMenuView acts only on 3, and dimissPopWindows resets the type to 0, so a
        // closed popup is not reopened.
        showSecondMenuView(p.secondMenuType)
    }

    /**
     * Fills the editor's "more" grid with every menu item after the first five. Example: 16 items
     * give 11 entries here. The adapter and its 5-column grid are created on the first call; later
     * calls only push new data.
     */
    private fun initMoreView() {
        //更多控件区域初始化显示内容，跳过前五个按钮
        adjustMoreList.clear()
        // Index 5 onward, matching the cut made by initUsedView, so the two rows together hold the
        // whole order.
        for (i in PlayIconManager.getMenuFixedList().indices) {
            if (i > 4) {
                adjustMoreList.add(PlayIconManager.getMenuFixedList()[i])
            }
        }
        //全屏按钮弹框内控件区域View操作
        adjustOrderMoreAdapter?.let {
            // Items shown in equal-proportion mode and in the current playback mode get their
            // matching look.
            it.notifyData(adjustMoreList,
                parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE, realTimeStatus)
        } ?: run {
            adjustOrderMoreAdapter = run {
                AdjustOrderMoreAdapter(adjustMoreList,
                    parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE, realTimeStatus)
            }
            playSecondOrderViewBinding.rvMoreView.apply {
                layoutManager = run {
                    GridLayoutManager(this@BottomMenuPanel.context, 5, GridLayoutManager.VERTICAL, false)
                }
                adapter = adjustOrderMoreAdapter
            }
        }
        // The listener is set again on every call so it always refers to this panel's lists.
        adjustOrderMoreAdapter?.setOnItemClickListener(object : AdjustOrderMoreAdapter.OnItemClickListener {
            override fun onViewClick(menu: String, mPosition: Int) {
                // Moves the item to the used row only while that row holds fewer than five;
                // otherwise a toast explains the limit.
                if (adjustUsedList.size != 5) {
                    adjustUsedList.add(menu)
                    adjustOrderUsedAdapter?.onViewInsert(adjustUsedList)
                    adjustOrderMoreAdapter?.onViewRemove(mPosition)
                } else {
                    // The item stays in the more row when the used row is full.
                    ToastUtils.showS(getString(R.string.key_adjust_max_used_count))
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPopupWindow(popType: Int) {
        // Builds the content view for the requested layout; any other id keeps whatever popView
        // already holds.
        if (popType == R.layout.stream_pop_view) {
            //码流选择弹框
            popView = initStreamPopView()
        } else if (popType == R.layout.switch_window_pop_view) {
            popView = initSwitchWindowView()
        } else if (popType == R.layout.play_preview_view_red_blue_light_menu) {
            popView = initSwitchLightAndVoiceWindowView()
        } else if (popType == R.layout.play_preview_view_fish_eye_menu) {
            popView = initSwitchFishEyeViewWindowView()
        } else if (popType == R.layout.play_preview_view_smart_light_light_menu) {
            popView = initSwitchSmartLightWindowView()
        }
        // Light, smart light and fish-eye popups take the height of the bottom menu so they cover
        // it exactly; stream and window popups wrap their content.
        val popHeight = if (popType == R.layout.play_preview_view_red_blue_light_menu
            || popType == R.layout.play_preview_view_smart_light_light_menu
            || popType == R.layout.play_preview_view_fish_eye_menu
        ) getHeight() else ViewGroup.LayoutParams.WRAP_CONTENT
        // In landscape the popup is full height with wrap width and no custom animation; in
        // portrait it is full width and slides up from the bottom.
        if (ScreenUtils.isLandscape(context)) {
            //横屏弹框
            mPopWindow = object : BaseBottomPopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT) {
                override fun onCreateContentView(): View {
                    return popView!!
                }
            }
        } else {
            mPopWindow = object :
                BaseBottomPopupWindow(context, WindowManager.LayoutParams.MATCH_PARENT, popHeight) {
                override fun onCreateContentView(): View {
                    return popView!!
                }

                override fun onCreateShowAnimation(): Animation? {
                    return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
                }

                override fun onCreateDismissAnimation(): Animation? {
                    return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
                }
            }
        }
        // Outside taps neither close the popup nor pass through, so it closes only through its own
        // buttons, a second showPopupWindow call or onStop.
        mPopWindow?.setPopupGravity(Gravity.BOTTOM)
        mPopWindow?.setOutSideDismiss(false)
        mPopWindow?.setOutSideTouchable(false)
        mPopWindow?.show()
    }

    /**
     * The first call builds secondMenuList from the saved order, leaving out items 7, 8, 13 and 14
     * of finalMenuFixedOrderList and any "UNDEF" names; the listener callbacks add those four
     * later through onViewInsert. Later calls only refresh the existing adapter.
     */
    internal fun initSecondMenuAdapter() {
        //底部二级菜单区域
        if (secondMenuAdapter != null) {
            // Here the list cannot be null, because the adapter is only created right after the
            // list.
            secondMenuAdapter?.notifyData(secondMenuList!!, lnTwoVisible)
        } else {
            secondMenuList = LinkedList()
            val isEqual = parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE
            //设置初始值
            for (fixedMenu in PlayIconManager.getMenuFixedList()) {
                // Red-blue light, fish-eye, privacy and human-tracking items depend on the device,
                // so they start hidden and are inserted by their show callbacks.
                if (fixedMenu == PlayIconManager.finalMenuFixedOrderList[7] || fixedMenu == PlayIconManager.finalMenuFixedOrderList[8]
                    || fixedMenu == PlayIconManager.finalMenuFixedOrderList[13] || fixedMenu == PlayIconManager.finalMenuFixedOrderList[14]
                    || fixedMenu.contains("UNDEF")
                ) {
                    continue
                }
                // Starting icon state comes from MenuHelper, and the smart light type from the
                // video player's smartList at the parent's current global position, or 0.
                secondMenuList?.add(
                    SecondMenuInfo(iconName = fixedMenu,
                        changeIconState = MenuHelper.setDefaultIconStateOk(fixedMenu),
                        smartLightType = parent?.run { videoPlayer?.smartList?.get(currentPcGlobalPos) } ?: 0,
                        strategyLiveType = isEqual,
                        redBlueLight = realTimeStatus)
                )
            }
            secondMenuAdapter = SecondMenuAdapter(secondMenuList!!)
            // A 5-column grid that does not scroll, so the second row is shown or hidden by the
            // adapter rather than by scrolling.
            menuBinding.rvSecondView.layoutManager = NonScrollableGridLayoutManager(context, 5,
                RecyclerView.VERTICAL, false)
            menuBinding.rvSecondView.adapter = secondMenuAdapter
            secondMenuAdapter?.notifyData(secondMenuList!!, lnTwoVisible)
        }
    }

    /**
     * Stream popup: highlights the stream of the selected channel and renames the three options
     * for VDP devices; all four buttons go to one StreamPopClick.
     */
    private fun initStreamPopView(): View {
        val streamBinding = StreamPopViewBinding.inflate(layoutInflater)
        initStreamTextColor(streamBinding)
        //码流选择弹框
        setClickEvent(
            arrayOf<View>(streamBinding.streamHight, streamBinding.streamMiddle, streamBinding.streamLow,
                streamBinding.tvClose), true, StreamPopClick(streamBinding, this, streamBinding))
        val pcGlobalPos = parentP?.playWindow?.currentPosition
        var clientChannel: SubDevice? = null
        // When the selected window has no channel, the labels keep their layout defaults.
        parentP?.videoPlayer?.channelMap?.get(pcGlobalPos)?.let {
            clientChannel = it
        }
        clientChannel?.run {
            val device = DeviceManager.getDevice(cid)
            // VDP devices label the three streams by quality; other devices use main, sub and
            // third stream names.
            if (device?.isVdpDevice() == true) {
                streamBinding.streamHight.setText(R.string.key_hight_code_stream)
                streamBinding.streamMiddle.setText(R.string.key_middle_code_stream)
                streamBinding.streamLow.setText(R.string.key_low_code_stream)
            } else {
                streamBinding.streamHight.setText(R.string.key_main_code_stream)
                streamBinding.streamMiddle.setText(R.string.key_video_encode_substream)
                streamBinding.streamLow.setText(R.string.key_video_encode_thirdstream)
            }
        }
        return streamBinding.root
    }

    private fun initStreamTextColor(streamBinding: StreamPopViewBinding) {
        // Defaults to 1 when the selected window has no channel, so the first option is
        // highlighted.
        var streamState = 1
        val pcGlobalPos = parentP?.playWindow?.currentPosition
        parentP?.videoPlayer?.channelMap?.get(pcGlobalPos)?.run {
            streamState = previewStream
        }
        modifyStreamTextColor(streamBinding, streamState)
    }

    private fun initSwitchFishEyeViewWindowView(): View {
        // A new binding is inflated for each popup and replaces the field, so later
        // updateFishEyeView calls redraw this newest view.
        playPreviewViewFishEyeMenuBinding =
            run { PlayPreviewViewFishEyeMenuBinding.inflate(layoutInflater) }
        // Reads fishEyeData, which showFishEyeView sets before asking for this popup.
        switchFishEyeModel(fishEyeData)
        // The close button is hidden in landscape; portrait shows it.
        if (ScreenUtils.isLandscape(context)) {
            playPreviewViewFishEyeMenuBinding.menuClose.visibility = View.GONE
        } else {
            playPreviewViewFishEyeMenuBinding.menuClose.visibility = View.VISIBLE
        }
        //鱼眼菜单点击事件
        setClickEvent(playPreviewViewFishEyeMenuBinding.run {
            arrayOf<View>(
                menuClose,
                ivPreviewFisheyeMountMode1,
                ivPreviewFisheyeMountMode2,
                ivPreviewFisheyeMountMode3
            )
        }, true, FishEyeMountModeClick(playPreviewViewFishEyeMenuBinding, this))
        return playPreviewViewFishEyeMenuBinding.root
    }

    // 初始化 滑动窗口多画面 View
    private fun initSwitchWindowView(): View {
        val switchWindowBinding = SwitchWindowPopViewBinding.inflate(layoutInflater)
        // Highlights the current window count; modifyTextColor also refreshes the bottom window
        // icon and stream button through refreshWndNum.
        parentP?.playWindow?.let { modifyTextColor(switchWindowBinding, it.windowNum) }
        val clickView = arrayOf<View>(
            switchWindowBinding.selectNumberOne,
            switchWindowBinding.selectNumberFour,
            switchWindowBinding.selectNumberNine,
            switchWindowBinding.selectNumberAll,
            switchWindowBinding.tvClose
        )
        setClickEvent(*clickView, listener = SwitchWindowMenuClick(switchWindowBinding, this, switchWindowBinding))
        return switchWindowBinding.root
    }

    // 初始化 红蓝灯与声音 View
    private fun initSwitchLightAndVoiceWindowView(): View {
        // Collects the channel's red-blue light state under 2, siren state under 3 and fill light
        // mode under 4, and hands the map to the parent; without a channel the parent is not told.
        val map = HashMap<Int, Int>()
        val qvPlayerCore = parent?.videoPlayer?.qvPcMap?.get(parent!!.playWindow.currentPosition)
        val channelVideo = parent?.videoPlayer?.channelMap?.get(parent!!.playWindow.currentPosition)
        if (channelVideo != null) {
            map[2] = channelVideo.redAndBuleLightState
            map[3] = channelVideo.sirenState
            map[4] = channelVideo.fillLightMode
            parent?.setRedBlueLightStatus(map)
        }
        // The close button is always visible in this popup, whatever the orientation.
        playRedBlueVoiceViewBinding.menuClose.visibility = View.VISIBLE
        val clickView = arrayOf<View>(
            playRedBlueVoiceViewBinding.ivAlarmVoice,
            playRedBlueVoiceViewBinding.ivFillLightMode,
            playRedBlueVoiceViewBinding.menuClose,
            playRedBlueVoiceViewBinding.ivRedBlueLight
        )
        // The handler captures the current core and channel now, so it keeps acting on them even
        // if the selection changes while the popup is open.
        setClickEvent(
            *clickView,
            listener = LightAndVoiceMenuClick(
                playRedBlueVoiceViewBinding,
                this,
                qvPlayerCore,
                channelVideo
            )
        )
        return playRedBlueVoiceViewBinding.root
    }

    // 初始化 智能灯 View
    private fun initSwitchSmartLightWindowView(): View {
        // Reuses the smart light binding made in onCreateView and attaches a new click handler on
        // each opening.
        val clickView = arrayOf<View>(
            playSmartLightViewBinding.ivLightAuto,
            playSmartLightViewBinding.ivLightManual,
            playSmartLightViewBinding.menuClose,
            playSmartLightViewBinding.ivLightClose
        )
        setClickEvent(*clickView, listener = SmartLightMenuClick(playSmartLightViewBinding, this))
        return playSmartLightViewBinding.root
    }

    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    private fun initUsedView() {
        // Fills the editor's used row with the first five items of the menu order; the adapter, a
        // 5-column grid with long-press drag, is created only on the first call.
        adjustUsedList.clear()
        for ((index, value) in PlayIconManager.getMenuFixedList().withIndex()) {
            if (index <= 4) {
                adjustUsedList.add(value)
            } else {
                break
            }
        }
        // Created once; later calls reuse it and only push the new list.
        if (adjustOrderUsedAdapter == null) {
            adjustOrderUsedAdapter = AdjustOrderUsedAdapter(
                adjustUsedList,
                parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE,
                realTimeStatus
            )
            playSecondOrderViewBinding.swView.layoutManager = GridLayoutManager(context, 5,
                RecyclerView.VERTICAL, false)
            // Long-press starts a drag, and onItemMove below keeps adjustUsedList in step with the
            // moves.
            playSecondOrderViewBinding.swView.setLongPressDragEnabled(true)
            playSecondOrderViewBinding.swView.adapter = adjustOrderUsedAdapter
        } else {
            adjustOrderUsedAdapter?.notifyData(
                adjustUsedList,
                parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE,
                realTimeStatus
            )
        }
        // 点击条目: 从常用列表移除并加入更多列表
        adjustOrderUsedAdapter?.setOnItemClickListener(object : AdjustOrderUsedAdapter.OnItemClickListener {
            override fun onViewClick(
                menu: String,
                position: Int
            ) {
                // The item is appended to the more list first, so the more adapter receives the
                // updated list.
                adjustMoreList.add(menu)
                adjustOrderUsedAdapter?.onViewRemove(position)
                adjustOrderMoreAdapter?.onViewInsert(adjustMoreList)
            }
        })
        // a_2 is the drag callback of swView, and onItemMove below handles each drag step.
        playSecondOrderViewBinding.swView.setOnItemMoveListener(object : a_2 {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder?, targetHolder: RecyclerView.ViewHolder?) : Boolean {
                // Moves an item by adjacent swaps so the others keep their order. Example:
                // [A,B,C,D] from 1 to 3 swaps (1,2) then (2,3) and gives [A,C,D,B]; going from 3
                // to 1 reverses this.
                val srcPosition = srcHolder!!.adapterPosition
                val targetPosition = targetHolder!!.adapterPosition
                if (srcPosition < targetPosition) {
                    for (i in srcPosition until targetPosition) {
                        Collections.swap(adjustUsedList, i, i + 1)
                    }
                } else {
                    for (i in srcPosition downTo targetPosition + 1) {
                        Collections.swap(adjustUsedList, i, i - 1)
                    }
                }
                // Only the two positions are notified during the drag; the full refresh waits for
                // the finger to lift.
                adjustOrderUsedAdapter?.notifyItemMoved(srcPosition, targetPosition)
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {}
        })
        // After a drag, the first ACTION_UP triggers one notifyDataSetChanged. Returning false
        // lets the list still handle the touch itself.
        playSecondOrderViewBinding.swView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                adjustOrderActionMove = true
            } else if (event.action == MotionEvent.ACTION_UP) {
                if (adjustOrderActionMove) {
                    adjustOrderActionMove = false
                    adjustOrderUsedAdapter?.notifyDataSetChanged()
                }
            }
            false
        }
    }

    private fun initView() {
        // The menu adapter and its click handling are built before the unlock and channel
        // controllers that those clicks toggle.
        initSecondList()
        // The unlock panel is put into screen mode (true) as soon as it is created.
        unlockController = PreviewUnlockController(binding.vsUnlock).apply {
            setScreenMode(true)
        }
        unlockController?.setUnlockItemClickListener(unlockListener)

        // A channel picked from the list goes straight to the presenter's channelSwitch.
        channelController = PreviewChannelController(binding.vsChannel).apply {
            setChannelCustomViewListener(object : ChannelListLayout.CustomViewListener {
                override fun onChannelSelect(channel: SubChannel?) {
                    parentP?.channelSwitch(channel)
                }
            })
        }
    }

    private fun isParentAttached() = parent != null

    private fun isShowPopWindow(): Boolean {
        return (mPopWindow != null && mPopWindow?.isShowing == true)
    }

    // Rebuilds the second menu list, leaving out the entries that do not apply to the device type
    private fun isVdpSupport(isVdp: Boolean) {
        // Rebuilds secondMenuList from the saved order. VDP devices drop items 4, 7, 8, 11, 12, 13
        // and 14 of finalMenuFixedOrderList; other devices drop 3, 7, 8, 13 and 14. Starting icon
        // states come from MenuHelper.setDefaultIconState.
        val isEqualProportion = parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE
        secondMenuList?.clear()
        for (i in 0 until PlayIconManager.getMenuFixedList().size) {
            val menu = PlayIconManager.getMenuFixedList()[i]
            // Besides the device-dependent items every type leaves out, a VDP layout also drops
            // PTZ, alarm out and smart light, while other devices drop only the door-lock item.
            if (isVdp) {
                if (menu != PlayIconManager.finalMenuFixedOrderList[4] && menu != PlayIconManager.finalMenuFixedOrderList[7] && menu != PlayIconManager.finalMenuFixedOrderList[8] &&
                    menu != PlayIconManager.finalMenuFixedOrderList[11] && menu != PlayIconManager.finalMenuFixedOrderList[12] &&
                    menu != PlayIconManager.finalMenuFixedOrderList[13] && menu != PlayIconManager.finalMenuFixedOrderList[14]
                ) {
                    secondMenuList?.add(SecondMenuInfo(menu, MenuHelper.setDefaultIconState(menu), parent?.currentPcGlobalPos?.let { parent?.videoPlayer?.smartList?.get(it) } ?: 0, isEqualProportion, realTimeStatus))
                }
            } else {
                if (menu != PlayIconManager.finalMenuFixedOrderList[3] &&
                    menu != PlayIconManager.finalMenuFixedOrderList[7] && menu != PlayIconManager.finalMenuFixedOrderList[8] && menu != PlayIconManager.finalMenuFixedOrderList[13] && menu != PlayIconManager.finalMenuFixedOrderList[14]
                ) {
                    secondMenuList?.add(SecondMenuInfo(menu, MenuHelper.setDefaultIconState(menu), parent?.currentPcGlobalPos?.let { parent?.videoPlayer?.smartList?.get(it) } ?: 0, isEqualProportion, realTimeStatus))
                }
            }
        }
        // The adapter receives the rebuilt list together with the current row state.
        secondMenuList?.let {
            secondMenuAdapter?.notifyData(it, lnTwoVisible)
        }
    }

    // 修改清晰 图标状态
    internal fun modifyStreamTextColor(binding: StreamPopViewBinding, streamDef: Int) {
        // Highlights the chosen stream in colorPrimary with a gray frame and clears the frame of
        // the other two; values other than 1, 2 and 3 change nothing.
        when (streamDef) {
            1 -> {
                binding.streamHight.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.streamMiddle.setTextColor(Color.WHITE)
                binding.streamLow.setTextColor(Color.WHITE)
                binding.streamHight.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.streamMiddle.background = null
                binding.streamLow.background = null
            }
            2 -> {
                binding.streamHight.setTextColor(Color.WHITE)
                binding.streamMiddle.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.streamLow.setTextColor(Color.WHITE)
                binding.streamMiddle.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.streamHight.background = null
                binding.streamLow.background = null
            }
            3 -> {
                binding.streamHight.setTextColor(Color.WHITE)
                binding.streamMiddle.setTextColor(Color.WHITE)
                binding.streamLow.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.streamLow.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.streamMiddle.background = null
                binding.streamHight.background = null
            }
        }
    }

    // 修改分窗图标状态
    internal fun modifyTextColor(binding: SwitchWindowPopViewBinding, showWindowMode: Int) {
        // Highlights the option for 1, 4, 9 or 16 windows in the same way; other counts leave the
        // colours unchanged.
        when (showWindowMode) {
            1 -> {
                binding.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberFour.setTextColor(Color.WHITE)
                binding.selectNumberNine.setTextColor(Color.WHITE)
                binding.selectNumberAll.setTextColor(Color.WHITE)
                binding.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberFour.background = null
                binding.selectNumberNine.background = null
                binding.selectNumberAll.background = null
            }
            4 -> {
                binding.selectNumberOne.setTextColor(Color.WHITE)
                binding.selectNumberFour.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberNine.setTextColor(Color.WHITE)
                binding.selectNumberAll.setTextColor(Color.WHITE)
                binding.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberOne.background = null
                binding.selectNumberNine.background = null
                binding.selectNumberAll.background = null
            }
            9 -> {
                binding.selectNumberOne.setTextColor(Color.WHITE)
                binding.selectNumberFour.setTextColor(Color.WHITE)
                binding.selectNumberNine.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberAll.setTextColor(Color.WHITE)
                binding.selectNumberNine.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberFour.background = null
                binding.selectNumberOne.background = null
                binding.selectNumberAll.background = null
            }
            16 -> {
                binding.selectNumberOne.setTextColor(Color.WHITE)
                binding.selectNumberFour.setTextColor(Color.WHITE)
                binding.selectNumberNine.setTextColor(Color.WHITE)
                binding.selectNumberAll.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberAll.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberFour.background = null
                binding.selectNumberOne.background = null
                binding.selectNumberNine.background = null
            }
        }
        // Runs for every count, so the bottom window icon and the stream button follow the shown
        // count.
        refreshWndNum(showWindowMode)
    }

    // 保存图标顺序
    internal fun saveIconOrderData() {
        // Saves the edited order: used items first, then more items. The in-memory order, the
        // persisted string and secondMenuList are all rebuilt from that order, then the vertical
        // menu is refreshed.
        binding.flSecondView.visibility = View.GONE
        // Both lists are cleared before the rebuild; secondMenuList gets only names present in
        // secondMenuSupportMap, so a hidden item stays hidden.
        secondMenuList?.clear()
        PlayIconManager.getMenuFixedList().clear()
        val iconOrder = StringBuilder()
        val isEqualProportion = parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE
        // An item keeps the icon state captured in secondMenuRealSupportMap when the editor
        // opened, or false.
        adjustUsedList.forEach {
            PlayIconManager.getMenuFixedList().add(it)
            val secondMenuStatus = secondMenuSupportMap!![it]
            if (secondMenuStatus == true) {
                var secondMenuRealStatus = secondMenuRealSupportMap?.get(it) ?: false
                secondMenuList?.add(SecondMenuInfo(it, secondMenuRealStatus, parent?.currentPcGlobalPos?.let { pos -> parent?.videoPlayer?.smartList?.get(pos) } ?: 0, isEqualProportion, realTimeStatus))
            }
            // Items are joined with "&"; for ["A","B","C"] the string becomes "A&B&C" once the
            // trailing "&" is removed.
            iconOrder.append("$it&")
        }

        adjustMoreList.forEach {
            PlayIconManager.getMenuFixedList().add(it)
            val secondMenuStatus = secondMenuSupportMap!![it]
            if (secondMenuStatus == true) {
                var secondMenuRealStatus = secondMenuRealSupportMap?.get(it) ?: false
                secondMenuList?.add(SecondMenuInfo(it, secondMenuRealStatus, parent?.currentPcGlobalPos?.let { pos -> parent?.videoPlayer?.smartList?.get(pos) } ?: 0, isEqualProportion, realTimeStatus))
            }
            iconOrder.append("$it&")
        }
        // The position maps are rebuilt after the new order exists, so lookups through
        // variableMenuMap match the new secondMenuList.
        PlayIconManager.updateMenuFixedMap()
        secondMenuList?.let {
            PlayIconManager.updateVariableMenuMap(it)
        }
        iconOrder.deleteCharAt(iconOrder.lastIndex) //删除最后一位"&"
        // The saved order is what setMenuFixedData parses the next time the in-memory list is
        // empty.
        SpUtil.getInstance().setPreviewIconOrder(iconOrder.toString())
        val position = parentP?.playWindow?.currentPosition
        val device = parentP?.videoPlayer?.channelMap?.get(position)
        // The vertical menu is rebuilt for a VDP layout only when the selected channel's device is
        // a VDP device.
        if (device != null && DeviceManager.getDevice(device.cid)?.isVdpDevice == true) {
            parent?.mVerticalMenu?.setNewDataMenuView(true)
        } else {
            parent?.mVerticalMenu?.setNewDataMenuView(false)
        }
    }

    /**
     * Loads the menu order into PlayIconManager only while its list is empty. When d_2.b(context)
     * is true, the default order is written over any saved order and d_2.c(context) runs;
     * otherwise the default is written only when nothing is saved. The saved string is then split
     * on "&".
     */
    private fun setMenuFixedData() {
        val pim = PlayIconManager
        if (pim.getMenuFixedList().isEmpty()) {
            // The default order is finalMenuFixedOrderList joined with "&".
            if (d_2.b(context)) {
                val order = StringBuilder()
                pim.finalMenuFixedOrderList.forEach {
                    order.append(it).append("&")
                }
                order.deleteCharAt(order.lastIndex)
                SpUtil.getInstance().previewIconOrder = order.toString()
                d_2.c(context)
            } else {
                if (SpUtil.getInstance().previewIconOrder.isEmpty()) {
                    val order = StringBuilder()
                    pim.finalMenuFixedOrderList.forEach {
                        order.append(it).append("&")
                    }
                    order.deleteCharAt(order.lastIndex)
                    SpUtil.getInstance().previewIconOrder = order.toString()
                }
            }

            //按保存的图标顺序重建固定菜单列表
            pim.menuFixedMap?.clear()
            // Each kept item maps to its index in the split list, so skipped "UNDEF" entries leave
            // gaps: "A&B&UNDEF_1&C" gives list [A,B,C] with map A→0, B→1, C→3.
            val order = SpUtil.getInstance().previewIconOrder
            val list = order.split("&")
            for (i in list.indices) {
                val item = list[i]
                if (item != "&" && !item.contains("UNDEF")) {
                    pim.getMenuFixedList().add(item)
                    pim.menuFixedMap?.put(item, i)
                }
            }
        }
    }

    private fun setRbStatusColor(i: Int) {
    }

    private fun supportMenuIcon() {
        // Captures, for every item now in the menu, that it is present and its current icon state;
        // saveIconOrderData reads both maps.
        secondMenuSupportMap?.clear()
        secondMenuRealSupportMap?.clear()
        secondMenuList?.forEach {
            secondMenuSupportMap!!.put(it.iconName!!, true)
            secondMenuRealSupportMap!!.put(it.iconName!!, it.changeIconState)
        }
    }

    private fun updateStreamIcon(canClick: Boolean) {
        // The stream button is clickable only when canClick is true; refreshWndNum passes true
        // only for a single window.
        binding.menuStream.isClickable = canClick
        binding.menuStream.isEnabled = canClick
        if (parentP?.currentPc != null) {
            // The icon follows the current core's stream, 1 to 3; any other stream, and the case
            // without a core, show the sub-stream images.
            when (parentP?.currentPc!!.stream) {
                1 -> binding.menuStream.setImageResource(if (canClick) R.drawable.play_selector_playback_btn_stream_second_menu else R.drawable.live_btn_main_stream_disable)
                2 -> binding.menuStream.setImageResource(if (canClick) R.drawable.play_selector_playback_btn_sub_stream_second_menu else R.drawable.live_btn_sub_stream_disable)
                3 -> binding.menuStream.setImageResource(if (canClick) R.drawable.play_selector_playback_btn_third_stream_second_menu else R.drawable.play_selector_playback_btn_third_stream_unpress)
                else -> binding.menuStream.setImageResource(if (canClick) R.drawable.play_selector_playback_btn_sub_stream_second_menu else R.drawable.live_btn_sub_stream_disable)
            }
        }else{
            binding.menuStream.setImageResource(if (canClick) R.drawable.play_selector_playback_btn_sub_stream_second_menu else R.drawable.live_btn_sub_stream_disable)
        }
    }

    fun dimissPopWindows() {
        // Resetting the presenter's secondMenuType to 0 before closing keeps initMenu from
        // reopening this popup.
        parentP?.setSecondMenuType(0)
        mPopWindow?.dismiss()
    }

    fun dismissDialog(isDismissPtz : Boolean = false) {
        // Each dialog is closed and released only if it is showing. The PTZ reset dialog is kept
        // open when isDismissPtz is true.
        if (streamDialog?.isShowing == true) {
            streamDialog?.dismiss()
            streamDialog = null
        }
        if (myDialog2?.isShowing == true) {
            myDialog2?.dismiss()
            myDialog2 = null
        }

        if(!isDismissPtz){
            if(ptzReSetDialog?.isShowing == true){
                ptzReSetDialog?.dismiss()
                ptzReSetDialog = null
            }
        }
    }

    fun dismissPopupWindow() {
        // Closes the popup without resetting the presenter's secondMenuType.
        mPopWindow?.dismiss()
    }

    fun getPlayWindow(): PlayWindow? {
        // Casts the parent's presenter to PreviewPresenterQv and returns its play window, or null
        // while detached.
        return if (isParentAttached()) {
            (parent!!.p as PreviewPresenterQv).playWindow
        } else {
            null
        }
    }

    fun getHeight() : Int{
        // The return value is the panel's current laid-out height, which sizes the light, smart
        // light and fish-eye popups.
        binding.bottomMenuPanel.measure(0, 0)
        val params = binding.bottomMenuPanel.layoutParams as ViewGroup.MarginLayoutParams
        val margin = params.bottomMargin
        return binding.bottomMenuPanel.height
    }

    fun hidePtzView() {
        // Hides the PTZ panel if shown, then lets the direction pad close any dialog of its own.
        if (binding.flView.visibility == View.VISIBLE) {
            binding.flView.visibility = View.GONE
        }
        playPtzViewBinding.mpcView.dismissDialog()
    }

    fun hideSecondMenuDialog(isDismissPtz: Boolean) {
        // Closes popup and dialogs (optionally keeping the PTZ reset dialog) and both VDP panels.
        dimissPopWindows()
        dismissDialog(isDismissPtz)
        resetVdpControl("")
    }

    fun hideSecondView() {
        // Hides the order editor without saving.
        if (binding.flSecondView.visibility == View.VISIBLE) {
            binding.flSecondView.visibility = View.GONE
        }
    }

    fun initSecondList() {
        // The menu order must be loaded before the adapter, which builds its items from that
        // order.
        setMenuFixedData()
        initSecondMenuAdapter()
        // Dispatches each menu tap by item name against finalMenuFixedOrderList, so moving items
        // never changes which action runs.
        secondMenuAdapter?.setOnItemClickListener(object : SecondMenuAdapter.OnItemClickListener {
            override fun onViewClick(menu: SecondMenuInfo, position: Int) {
                // Every tap closes popups and dialogs; passing the item name keeps the tapped
                // item's own VDP panel open in resetVdpControl.
                dimissPopWindows()
                dismissDialog()
                resetVdpControl(menu.iconName)
                when (menu.iconName) {
                    PlayIconManager.finalMenuFixedOrderList[0] -> {
                        // Talk switches only when the talk item is in the menu and its icon state
                        // is true.
                        val talkPosition = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]] ?: return
                        if (secondMenuList?.get(talkPosition)?.changeIconState ?: return) {
                            parentP?.talkSwitch()
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[1] -> {
                        val device = DeviceManager.getDevice(cId) ?: return
                        // The snapshot result comes back through a SecondListPathCallback bound to
                        // this panel.
                        parentP?.snapshotSwitch(device.cid, SecondListPathCallback(this@BottomMenuPanel))
                    }
                    PlayIconManager.finalMenuFixedOrderList[2] -> {
                        val device = DeviceManager.getDevice(cId) ?: return
                        // Recording is refused with a toast when the selected core is marked AVI.
                        val isAvi = parentP?.videoPlayer?.qvPcMap?.get(parentP?.playWindow?.currentPosition)?.isAvi
                        if (isAvi == true) {
                            ToastUtils.showS(getString(R.string.key_device_video_not_support))
                            return
                        }
                        // The returned recording status is written into the item when both it and
                        // the item exist; the adapter is not notified here.
                        val status = parentP?.recordSwitch(device.cid)
                        val recordPosition = PlayIconManager.variableMenuMap!![PlayIconManager.finalMenuFixedOrderList[2]]
                        if (recordPosition != null && status != null) {
                            secondMenuList?.get(recordPosition)?.changeIconState = status
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[3] -> {
                        // Door lock: ignored while stopped or paused, needs unlock permission, an
                        // allowed preview, device unlock ability and an enabled lock on the shown
                        // channel, then toggles the unlock panel and flips its icon.
                        if (parent?.currentPc?.playerState == QvSdkStatus.PLAYER_STATE_STOP) {
                            return
                        }
                        if (parent?.currentPc?.playerState == QvSdkStatus.PLAYER_STATE_PAUSE) {
                            return
                        }
                        // Core of the selected window; the tap ends when the presenter is missing
                        // or the core's device is unknown.
                        val pc = (parentP ?: return).run {
                            val currentPlayPosition = playWindow.currentPosition
                            val videoPlayer = videoPlayer
                            videoPlayer?.getQvPc(currentPlayPosition)
                        }
                        val device = DeviceManager.getDevice(pc?.cid) ?: return
                        // Without unlock permission a message explains it and nothing opens.
                        if (!device.devicePermissionInfo.allowUnlock()) {
                            parent?.showMessage(R.string.key_download_nopermission)
                            return
                        }
                        if (parentP?.checkDevicePreview(pc) != true) {
                            return
                        }
                        // The lock check uses the sub-channel the device is currently showing.
                        val channel = device.currentShowChannel.let { DeviceManager.getSubChannel(device.cid, it) }
                        val deviceAbility = device.deviceAbility
                        if (!deviceAbility.isSupportUnlock || channel?.isHaveEnableLock != true) {
                            return
                        }
                        // Attachment info is created on demand and given the device's sub-channel
                        // list before the parent updates its lock info.
                        if (device.deviceAttachmentInfo == null) {
                            device.deviceAttachmentInfo = DeviceAttachmentInfo()
                        }
                        device.deviceAttachmentInfo.channelList = device.subChannelList
                        channel?.id?.let { channelId ->
                            parent?.updateVdpLockInfo(channelId, device)
                        }
                        if (!deviceAbility.isSupportUnlock) {
                            parent!!.showMessage(R.string.common_no_support)
                            return
                        }
                        // While the unlock panel is open the playback button is hidden; closing it
                        // restores the button according to the playback ability.
                        unlockController?.let { controller ->
                            if (isShowLockLayout) {
                                isShowLockLayout = false
                                binding.btnPlayback.visibility = if (deviceAbility.isSupportPlayback) View.VISIBLE else View.INVISIBLE
                                controller.setVisibility(View.GONE)
                            } else {
                                isShowLockLayout = true
                                binding.btnPlayback.visibility = View.INVISIBLE
                                controller.setVisibility(View.VISIBLE)
                            }
                        }
                        // The lock icon is flipped to the panel's new state and the adapter
                        // notified.
                        val lockPosition = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[3]]
                        if (lockPosition != null) {
                            secondMenuList?.get(lockPosition)?.let { item ->
                                item.changeIconState =  secondMenuList?.get(lockPosition)?.changeIconState !=  true
                            }
                            secondMenuAdapter?.notifyItemChanged(lockPosition)
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[4] -> {
                        // PTZ: a greyed item does nothing. Otherwise the panel opens on the More
                        // tab for VSU devices or on the pan tab for IOT devices with PTZ ability,
                        // and shows a toast for the rest.
                        val ptzPosition = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[4]]
                        if (ptzPosition != null && secondMenuList?.get(ptzPosition)?.changeIconState?.not() == true) {
                            return
                        }
                        val cid = parentP?.currentPc?.cid
                        val device = DeviceManager.getDevice(cid) ?: return
                        // Starts with the More flags; the IOT branch switches them to pan.
                        parent?.plan = false
                        parent?.preset = false
                        parent?.more = true
                        // Same "cId:channelNo" capability key, read as a list of integers.
                        val devicePtzList = (DeviceManager.getInstance().deviceEnablePtzStateMap["$cId:${parentP?.currentPc?.channelNo}"]) as List<Int>?
                        if (parentP?.currentPc?.playerState == QvSdkStatus.PLAYER_STATE_PLAYING) {
                            // All of this runs only while the current core is playing; otherwise
                            // the tap does nothing.
                            parent?.initPtzController(playPtzViewBinding.mpcView)
                            // VSU devices keep the More tab and a direction pad without its middle
                            // button.
                            if (device.isVsuDevice) {
                                playPtzViewBinding.apply {
                                    rbMore.visibility = View.VISIBLE
                                    tvTextPtzReSet.visibility = View.GONE
                                    mpcView.setHaveMiddleBtn(false)
                                }
                                // Without capability data the panel opens with zoom selected and
                                // every lens button and tab enabled.
                                if (devicePtzList == null) {
                                    binding.flView.visibility = View.VISIBLE
                                    parentP?.ptzModeSwitch()

                                    isfarfocus = false
                                    isfocal = true
                                    isaperture = false

                                    playPtzViewBinding.nearfocusView.apply {
                                        add.setImageResource(R.drawable.play_focal_length_bottom)
                                        reduce.setImageResource(R.drawable.play_focal_length)
                                        text.text = getString(R.string.taltalia_key_ptz_zoom)
                                        ivPerture.isEnabled = true
                                        ivPerture.setImageResource(R.drawable.play_aperture_large)
                                        ivNearfocus.isEnabled = true
                                        ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                                        ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_pre)

                                        ivNearfocus.background = ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.pop_window_btn_right_unpress_radius
                                        )

                                        ivFocallLength.background = ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.pop_window_btn_left_unpress_radius
                                        )

                                        ivPerture.setBackgroundColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.public_text_hint_white
                                            )
                                        ) //默认背景

                                    }

                                    // Shows the lens view on the More tab. Checking rbMore in its
                                    // RadioGroup can also run onCheckedChange through
                                    // checkedChangeListener, which repeats the More setup.
                                    playPtzViewBinding.apply {
                                        mpcView.visibility = View.GONE
                                        presetView.playPopPreset.visibility = View.GONE//预置点view
                                        nearfocusView.playPopNearfocus.visibility =
                                            View.VISIBLE //放大缩小view

                                        rbMore.setTextColor(Color.WHITE)
                                        rbPreset.isEnabled = true
                                        rbMore.isEnabled = true
                                        rbPan.isEnabled = true
                                        rbMore.isChecked = true
                                        rbPan.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.public_text_dark
                                            )
                                        )
                                        rbPreset.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.public_text_dark
                                            )
                                        )
                                    }
                                } else {
                                    // With capability data the lens controls are reset first, then
                                    // the panel opens only if index 2 is 1.
                                    isfarfocus = false
                                    isfocal = true
                                    isaperture = false

                                    playPtzViewBinding.nearfocusView.apply {
                                        add.setImageResource(R.drawable.play_focal_length_bottom)
                                        reduce.setImageResource(R.drawable.play_focal_length)
                                        text.text = getString(R.string.taltalia_key_ptz_zoom)
                                        ivPerture.isEnabled = true
                                        ivPerture.setImageResource(R.drawable.play_aperture_large) //设置光圈按钮的初始背景
                                        ivNearfocus.isEnabled = true
                                        ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                                        ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_pre)
                                    }

                                    playPtzViewBinding.apply {
                                        mpcView.visibility = View.GONE
                                        //预置点view
                                        presetView.playPopPreset.visibility = View.GONE
                                        //放大缩小view
                                        nearfocusView.playPopNearfocus.visibility = View.VISIBLE
                                        rbMore.setTextColor(Color.WHITE)

                                        //拉近拉远按钮的初始背景  //设置光圈按钮的初始背景
                                        nearfocusView.apply {
                                            ivNearfocus.background = ContextCompat.getDrawable(
                                                requireContext(),
                                                R.drawable.pop_window_btn_right_unpress_radius
                                            )
                                            ivFocallLength.background = ContextCompat.getDrawable(
                                                requireContext(),
                                                R.drawable.pop_window_btn_left_unpress_radius
                                            )
                                            ivPerture.setBackgroundColor(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.public_text_hint_white
                                                )
                                            )
                                        }

                                        rbPreset.isEnabled = true
                                        rbMore.isEnabled = true
                                        rbPan.isEnabled = true
                                        rbPan.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.public_text_dark
                                            )
                                        )
                                        rbPreset.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.public_text_dark
                                            )
                                        )
                                        rbMore.isChecked = true
                                    }
                                    // Index 2 equal to 1 opens the panel, and indexes 3, 4, 5, 7
                                    // and 6 then gate aperture, focal length, near focus, preset
                                    // tab and pan tab. Example: [0,0,1,0,0,0,0,0] opens the panel
                                    // with all of them enabled; index 2 equal to 0 gives the
                                    // toast.
                                    if (devicePtzList.size > 2 && devicePtzList[2] != null && devicePtzList[2] == 1) {
                                        binding.flView.visibility = View.VISIBLE

                                        parentP?.ptzModeSwitch()

                                        // A list of four entries or fewer disables aperture, like
                                        // index 3 equal to 1.
                                        if (devicePtzList.size > 3) {
                                            if (devicePtzList[3] != null && devicePtzList[3] == 1) {
                                                playPtzViewBinding.nearfocusView.apply {
                                                    ivPerture.isEnabled = false
                                                    ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                                                    ivPerture.setBackgroundColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.transparent_gray
                                                        )
                                                    )
                                                }
                                            } else {
                                                playPtzViewBinding.nearfocusView.apply {
                                                    ivPerture.setBackgroundColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.public_text_hint_white
                                                        )
                                                    )

                                                    ivPerture.isEnabled = true
                                                    ivPerture.setImageResource(R.drawable.play_aperture_large)
                                                }
                                            }
                                        } else {
                                            playPtzViewBinding.nearfocusView.apply {
                                                ivPerture.isEnabled = false
                                                ivPerture.setImageResource(R.drawable.live_btn_largaperture_disable)
                                                ivPerture.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        requireContext(),
                                                        R.color.transparent_gray
                                                    )
                                                )
                                            }
                                        }

                                        // Index 4 gates focal length the same way.
                                        if (devicePtzList.size > 4) {
                                            if (devicePtzList[4] != null && devicePtzList[4] == 1) {
                                                playPtzViewBinding.nearfocusView.apply {
                                                    ivFocallLength.background =
                                                        ContextCompat.getDrawable(
                                                            requireContext(),
                                                            R.drawable.pop_window_btn_left_radius
                                                        )
                                                    ivFocallLength.isEnabled = false
                                                    ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
                                                }
                                            } else {
                                                playPtzViewBinding.nearfocusView.apply {
                                                    ivFocallLength.background =
                                                        ContextCompat.getDrawable(
                                                            requireContext(),
                                                            R.drawable.pop_window_btn_left_unpress_radius
                                                        )
                                                    ivFocallLength.isEnabled = true
                                                    ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_pre)
                                                }
                                            }
                                        } else {
                                            playPtzViewBinding.nearfocusView.apply {
                                                ivFocallLength.background = ContextCompat.getDrawable(
                                                        requireContext(),
                                                        R.drawable.pop_window_btn_left_radius
                                                    )
                                                ivFocallLength.isEnabled = false
                                                ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_disable)
                                            }
                                        }

                                        // Index 5 gates near focus the same way.
                                        if (devicePtzList.size > 5) {
                                            if (devicePtzList[5] != null && devicePtzList[5] == 1) {
                                                playPtzViewBinding.nearfocusView.apply {
                                                    ivNearfocus.background =
                                                        ContextCompat.getDrawable(
                                                            requireContext(),
                                                            R.drawable.pop_window_btn_right_radius
                                                        )
                                                    ivNearfocus.isEnabled = false
                                                    ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                                                }
                                            } else {
                                                playPtzViewBinding.nearfocusView.apply {
                                                    ivNearfocus.background =
                                                        ContextCompat.getDrawable(
                                                            requireContext(),
                                                            R.drawable.pop_window_btn_right_unpress_radius
                                                        )

                                                    ivNearfocus.isEnabled = true
                                                    ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                                                }
                                            }
                                        } else {
                                            playPtzViewBinding.nearfocusView.apply {
                                                ivNearfocus.background = ContextCompat.getDrawable(
                                                    requireContext(),
                                                    R.drawable.pop_window_btn_right_radius
                                                )
                                                ivNearfocus.isEnabled = false
                                                ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_disable)
                                            }
                                        }

                                        // Index 7 gates the preset tab; here an enabled tab is
                                        // painted black rather than the dark colour used
                                        // elsewhere.
                                        if (devicePtzList.size > 7) {
                                            if (devicePtzList[7] != null && devicePtzList[7] == 1) {
                                                playPtzViewBinding.rbPreset.apply {
                                                    isEnabled = false
                                                    setTextColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.grey
                                                        )
                                                    )
                                                }
                                            } else {
                                                playPtzViewBinding.rbPreset.apply {
                                                    isEnabled = true
                                                    // Black marks the enabled preset tab on this path
                                                    // only.
                                                    setTextColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.black
                                                        )
                                                    )
                                                }
                                            }
                                        } else {
                                            playPtzViewBinding.rbPreset.apply {
                                                isEnabled = false
                                                setTextColor(
                                                    ContextCompat.getColor(
                                                        requireContext(),
                                                        R.color.grey
                                                    )
                                                )
                                            }
                                        }

                                        // Index 6 gates the pan tab with the same colours.
                                        if (devicePtzList.size > 6) {
                                            if (devicePtzList[6] != null && devicePtzList[6] == 1) {
                                                playPtzViewBinding.rbPan.apply {
                                                    isEnabled = false
                                                    setTextColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.grey
                                                        )
                                                    )
                                                }
                                            } else {
                                                playPtzViewBinding.rbPan.apply {
                                                    isEnabled = true
                                                    setTextColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.black
                                                        )
                                                    )
                                                }
                                            }
                                        } else {
                                            playPtzViewBinding.rbPan.apply {
                                                isEnabled = false
                                                setTextColor(
                                                    ContextCompat.getColor(
                                                        requireContext(),
                                                        R.color.grey
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        // Index 2 not equal to 1 means the device cannot pan or
                                        // tilt, so the panel stays closed.
                                        ToastUtils.showS(R.string.key_unsupport_ptz)
                                        binding.flView.visibility = View.GONE
                                    }
                                }
                            } else if (device.isIotDevice && device.deviceAbility.isSupportPtz) {
                                // Multi-category IOT devices need index 2 equal to 1 as well; they
                                // return with a toast otherwise.
                                if (device.isMultiIotForCategory) {
                                    // Any missing, short or non-1 list ends the tap here.
                                    if (devicePtzList == null || devicePtzList.size <= 2 || devicePtzList[2] == null || devicePtzList[2] != 1) {
                                        ToastUtils.showS(R.string.key_unsupport_ptz)
                                        binding.flView.visibility = View.GONE
                                        return
                                    }

                                    // A preset disabled here is enabled again shortly after and
                                    // re-checked further down.
                                    if (devicePtzList.size > 7 && devicePtzList[7] != null && devicePtzList[7] == 1) {
                                        playPtzViewBinding.rbPreset.apply {
                                            isEnabled = false
                                            setTextColor(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.grey
                                                )
                                            )
                                        }
                                    } else {
                                        playPtzViewBinding.rbPreset.isEnabled = true
                                    }
                                }
                                // IOT devices open on the pan tab with the full direction pad.
                                parent?.plan = true
                                parent?.preset = false
                                parent?.more = false
                                binding.flView.visibility = View.VISIBLE
                                parentP?.ptzModeSwitch()
                                playPtzViewBinding.mpcView.setHaveMiddleBtn(true)
                                playPtzViewBinding.mpcView.visibility = View.VISIBLE
                                //预置点view
                                playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                                //放大缩小view
                                playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE

                                playPtzViewBinding.rbPan.setTextColor(Color.WHITE)
                                playPtzViewBinding.rbPreset.isEnabled = true
                                // The More tab is disabled, greyed and hidden, and the PTZ reset
                                // text takes its place.
                                playPtzViewBinding.rbMore.isEnabled = false
                                playPtzViewBinding.rbPan.isEnabled = true
                                playPtzViewBinding.rbPan.isChecked = true
                                playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.public_text_dark
                                    )
                                )
                                playPtzViewBinding.rbMore.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.grey
                                    )
                                )
                                // Checking rbPan above can also run onCheckedChange for the pan
                                // tab, which applies the same IOT setup.
                                playPtzViewBinding.rbMore.visibility = View.GONE
                                playPtzViewBinding.tvTextPtzReSet.visibility = View.VISIBLE
                                // The reset text is greyed when the device lacks the reset
                                // ability.
                                if (!device.deviceAbility.isSupportPtzReSet) {
                                    playPtzViewBinding.tvTextPtzReSet.isEnabled = false
                                    playPtzViewBinding.tvTextPtzReSet.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.grey
                                        )
                                    )
                                } else {
                                    playPtzViewBinding.tvTextPtzReSet.isEnabled = true
                                }

                                // Net effect: plain IOT devices always keep presets, and
                                // multi-category ones lose presets and the pad's middle button
                                // when index 7 is 1.
                                if (device.isMultiIotForCategory) {
                                    if (devicePtzList != null && devicePtzList.size > 7 && devicePtzList[7] != null && devicePtzList[7] == 1) {
                                        playPtzViewBinding.rbPreset.apply {
                                            isEnabled = false
                                            setTextColor(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.grey
                                                )
                                            )
                                        }
                                        playPtzViewBinding.mpcView.setHaveMiddleBtn(false)
                                    } else {
                                        playPtzViewBinding.mpcView.setHaveMiddleBtn(true)
                                        playPtzViewBinding.rbPreset.isEnabled = true
                                    }
                                }
                            } else {
                                // Devices that are neither VSU nor IOT with PTZ ability only get
                                // the unsupported-PTZ toast.
                                ToastUtils.showS(R.string.key_unsupport_ptz)
                                binding.flView.visibility = View.GONE
                            }
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[5] -> {
                        // Close-all toggles on the shared PlayIconManager.closeAllStatus; with no
                        // channels nothing happens.
                        if (parentP?.videoPlayer?.channelMap?.size == 0) {
                            return
                        }
                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[5]]?.let { position ->
                            if (PlayIconManager.closeAllStatus) {
                                // When all windows are marked closed, the tap starts them all
                                // again and clears the mark; otherwise it stops them all and sets
                                // it.
                                secondMenuList?.get(position)?.changeIconState =  false
                                PlayIconManager.closeAllStatus = false
                                parentP?.allStopSwitch(true, false)
                            } else {
                                secondMenuList?.get(position)?.changeIconState =  true
                                PlayIconManager.closeAllStatus = true
                                parentP?.allPlaySwitch()
                            }
                            secondMenuAdapter?.notifyItemChanged(position)
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[6] -> {
                        // Channel item: VDP devices toggle the in-panel channel list, other
                        // devices and empty windows open the single-choice channel screen.
                        val curPlayPosition = parentP?.playWindow?.currentPosition!!
                        val channel = if (parentP == null || parentP?.videoPlayer?.channelMap == null) {
                            null
                        } else {
                            parentP?.videoPlayer?.channelMap?.get(curPlayPosition)
                        }
                        if (channel != null) {
                            val device = DeviceManager.getDevice(channel.cid)
                            // For VDP devices the sub-channel list is copied into the attachment
                            // info before the parent refreshes the channel list.
                            if (device?.isVdpDevice == true) {
                                if (device.deviceAttachmentInfo == null) {
                                    device.deviceAttachmentInfo = DeviceAttachmentInfo()
                                }
                                device.deviceAttachmentInfo.channelList = device.subChannelList
                                parent?.updateVdpChannelInfo(device)
                                channelController?.let { controller ->
                                    if (isShowChannelLayout) {
                                        isShowChannelLayout = false
                                        controller.setVisibility(View.GONE)
                                    } else {
                                        isShowChannelLayout = true
                                        controller.setVisibility(View.VISIBLE)
                                    }
                                }
                            } else {
                                // Non-VDP devices, and windows without a device, go to the channel
                                // selection screen.
                                parent?.jumpToSelectChannelView(ChoiceMode.SINGLE)
                            }
                        } else {
                            parent?.jumpToSelectChannelView(ChoiceMode.SINGLE)
                        }
                        //切换图标
                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[6]]?.let {
                            // The channel icon flips on every tap, whichever path was taken.
                            secondMenuList?.get(it)?.let { item ->
                                item.changeIconState =  secondMenuList?.get(it)?.changeIconState !=  true
                            }
                            secondMenuAdapter?.notifyItemChanged(it)
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[7] -> {
                        val position = parentP?.playWindow?.currentPosition!!
                        // Red-blue light: the popup opens only for a window with a core that
                        // passes the preview check and while the item is in the menu.
                        val qvPlayerCore = parentP?.videoPlayer?.getQvPc(position)
                        if (qvPlayerCore != null) {
                            if (parentP?.checkDevicePreview(qvPlayerCore) == true) {
                                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[7]]?.let {
                                    showPopupWindow(R.layout.play_preview_view_red_blue_light_menu)
                                }
                            }
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[8] -> {
                        val position = parentP?.playWindow?.currentPosition!!
                        // Fish-eye: this tap only asks for the current settings; the popup opens
                        // when the answer arrives through showFishEyeView.
                        val qvPlayerCore = parentP?.videoPlayer?.getQvPc(position)
                        if (qvPlayerCore != null) {
                            if (parentP?.checkDevicePreview(qvPlayerCore) == true) {
                                parentP?.queryDeviceFisheyeState(cId)
                            }
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[9] -> {
                        // Corridor mode works only while the current core is playing.
                        if (parent?.currentPc == null || parent?.currentPc?.playerState != QvSdkStatus.PLAYER_STATE_PLAYING) {
                            return
                        }
                        // After the switch the item is repainted and the parent shows
                        // PlayIconManager.oneOneMode.
                        parentP?.corridorModeSwitch()

                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[9]]?.let {
                            secondMenuAdapter?.notifyItemChanged(it)
                            parent?.showCorridorModeSwitchView(PlayIconManager.oneOneMode)
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[10] -> {
                        // Live playback mode: the presenter returns the new mode, or false without
                        // one; the item is repainted only if its strategyLiveType changed.
                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[10]]?.let { index ->
                            realTimeStatus = parentP?.switchPlaybackMode(parent?.currentPc) ?: false
                            if (secondMenuList?.get(index)?.strategyLiveType != realTimeStatus) {
                                secondMenuList?.get(index)?.strategyLiveType = realTimeStatus
                                secondMenuAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[11] -> {
                        // Alarm output is handled entirely by the presenter.
                        parentP?.alarmOutputSwitch()
                    }
                    PlayIconManager.finalMenuFixedOrderList[12] -> {
                        // Smart light does nothing while its item is greyed.
                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[12]]?.let { position ->
                            if (secondMenuList?.get(position)?.changeIconState == false) {
                                return
                            }
                            parentP?.smartLightMenuSwitch()
                        }
                    }
                    PlayIconManager.finalMenuFixedOrderList[13] -> {
                        // Privacy mode and human tracking are handled by the presenter; their
                        // icons come back through enablePrivacyMode and enableHumanTrack.
                        parentP?.privacyModeSwitch()
                    }
                    PlayIconManager.finalMenuFixedOrderList[14] -> {
                        parentP?.humanTrackSwitch()
                    }
                    PlayIconManager.finalMenuFixedOrderList[15] -> {
                        //语音喊话
                        parentP?.queryIpsBroadcastInfo()
                    }
                }
            }
        })
    }

    fun isDigitalZoomMode(): Boolean {
        // Both mode checks return false while the fragment is detached.
        return isParentAttached() && PlayWindowHelper.isDigitalZoomMode(getPlayWindow())
    }

    fun isPtzMode(): Boolean {
        return isParentAttached() && PlayWindowHelper.isPtzMode(getPlayWindow())
    }

    override fun onClick(view: View) {

    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment restored from saved state is hidden at once through the parent's fragment
        // manager; commit runs the transaction later, not immediately.
        if (savedInstanceState != null) {
            val ft = parentFragmentManager.beginTransaction()
            ft.hide(this)
            ft.commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The bottom menu is inflated without attaching; the drop-down menu, PTZ panel and order
        // editor are bound onto the same root, so their views live in that layout.
        val bottomMenuPanel = PlayBottomMenuBinding.inflate(inflater, container, false)
        binding = bottomMenuPanel
        val secondMenuBinding = PlaySecondDropDownMenuBinding.bind(binding.root)
        menuBinding = secondMenuBinding
        val ptzViewBinding = PlayPtzViewBinding.bind(binding.root)
        playPtzViewBinding = ptzViewBinding
        val commonView = PlaySecondOrderViewBinding.bind(binding.root)
        playSecondOrderViewBinding = commonView
        // The red-blue light, smart light and fish-eye views are inflated separately because they
        // become popup content.
        val redBlueVoiceBinding = PlayPreviewViewRedBlueLightMenuBinding.inflate(
            layoutInflater
        )
        playRedBlueVoiceViewBinding = redBlueVoiceBinding
        val smartLightBinding = PlayPreviewViewSmartLightLightMenuBinding.inflate(
            layoutInflater
        )

        val playPreviewViewFishEyeMenuBinding = PlayPreviewViewFishEyeMenuBinding.inflate(layoutInflater)
        playSmartLightViewBinding = smartLightBinding
        this.playPreviewViewFishEyeMenuBinding = playPreviewViewFishEyeMenuBinding

        // Order matters: initView builds the menu adapter and controllers, addListener caches the
        // parent, the listener is built and registered, and only then do initMenu and initListener
        // touch the parent and views.
        initView()
        addListener()
        // Callbacks from the parent that keep menu icons, popups and the PTZ panel in step with
        // the player.
        operationListener = object : SimpleOperationListener() {

            override fun operateRecord(isRecording: Boolean) {
                // The record item in the menu and the record button on the PTZ panel are both
                // updated.
                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[2]]?.let { index ->
                    if (secondMenuList?.get(index)?.changeIconState != isRecording) {
                        secondMenuList?.get(index)?.changeIconState = isRecording
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
                playPtzViewBinding.menuRecord1.setImageResource(
                    if (isRecording) R.drawable.live_btn_record_pre
                    else R.drawable.play_selector_playback_btn_record
                )
            }

            override fun operateSound(soundOpen: Boolean) {
                // Sound icon shows the listening image while audio is on.
                binding.menuSound.setImageResource(
                    if (soundOpen) R.drawable.live_btn_listen_pre
                    else R.drawable.play_selector_bottom_sound
                )
            }

            override fun operatePauseOrResume(isPause: Boolean) {
                // Pause icon shows the pause image while playing is paused.
                if (isPause) binding.menuPause.setImageResource(R.drawable.playback_selector_btn_pause)
                else binding.menuPause.setImageResource(R.drawable.playback_selector_btn_play)
            }

            override fun operatePauseOrResumePic(isPause: Boolean) {
            }

            override fun operateSetAlarmOutMode(alarmOut: QvAlarmOut) {
                // The chosen alarm output mode goes straight to the presenter.
                parentP?.setAlarmOutConfig(alarmOut)
            }

            override fun operateWhichCheck(num: Int) {
                // A single window keeps stream switching; 4, 9 and 16 windows mark a multi-window
                // click and disable the stream button. Other numbers are ignored.
                when (num) {
                    1 -> {
                        parentP?.windowNumChangeSwitch(1)
                        parentP?.clickManyWindow = false
                        updateStreamIcon(true)
                    }

                    4 -> {
                        parentP?.windowNumChangeSwitch(4)
                        parentP?.clickManyWindow = true
                        updateStreamIcon(false)
                    }

                    9 -> {
                        parentP?.windowNumChangeSwitch(9)
                        parentP?.clickManyWindow = true
                        updateStreamIcon(false)
                    }

                    16 -> {
                        parentP?.windowNumChangeSwitch(16)
                        parentP?.clickManyWindow = true
                        updateStreamIcon(false)
                    }
                }
            }

            override fun operateCloudMode(isCloud: Boolean) {
            }

            override fun enablePrivacyMode(enable: Boolean) {
                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[13]]?.let { index ->
                    if (secondMenuList?.get(index)?.privacyMode != enable) {
                        secondMenuList?.get(index)?.privacyMode = enable
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            override fun enableHumanTrack(enable: Boolean) {
                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[14]]?.also { index ->
                    if (secondMenuList?.get(index)?.changeIconState != enable) {
                        secondMenuList?.get(index)?.changeIconState = enable
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            override fun enableFluent(enable: Boolean) {
                // The update runs on the main thread through a Handler, whatever thread calls
                // this.
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post{
                    // The item is repainted only when the fluent strategy really changed.
                    if (PlayIconManager.strategyMode != enable) {
                        PlayIconManager.strategyMode = enable
                        PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[10]]?.also { index ->
                            secondMenuAdapter?.notifyItemChanged(index)
                        }
                    }
                }
            }

            override fun enableTalkSwitch(enable: Boolean) {
                // The talk switch is handled like the alarm open switch
                super.enableAlarmOpenSwitch(enable)
            }

            override fun enableAlarmOpenSwitch(enable: Boolean) {
                super.enableAlarmOpenSwitch(enable)
            }

            override fun enableAlarmOut(enable: Boolean) {
                // Index 11 of finalMenuFixedOrderList is the alarm-out item.
                this@BottomMenuPanel.changeToGrayState(enable, 11)
            }

            override fun enableUnLockSwitch(enable: Boolean) {
                // Enabling inserts the door-lock item when it is missing; if it is already there,
                // VDP devices recompute isSupportLock from ability and channel; disabling removes
                // the item.
                val doorLock = PlayIconManager.finalMenuFixedOrderList[3]
                if (enable) {
                    var needSupportLock = 0
                    // The inserted item takes the current row state, smart light type and playback
                    // mode.
                    if (!PlayIconManager.variableMenuMap.containsKey(doorLock)) {
                        secondMenuAdapter?.onViewInsert(
                            doorLock,
                            lnTwoVisible, parent?.currentPcGlobalPos?.run {
                                parent?.videoPlayer?.smartList?.get(this)
                            } ?: 0, realTimeStatus
                        )

                    } else {
                        // Lock support needs both the device unlock ability and an enabled lock on
                        // the shown sub-channel.
                        val position = parentP?.playWindow?.currentPosition
                        val subChannel = parentP?.videoPlayer?.channelMap?.get(position)
                        subChannel?.run {
                            val device = DeviceManager.getDevice(cid)
                            device?.run {
                                if (isVdpDevice) {
                                    val ability = deviceAbility
                                    val channelAbility = DeviceManager.getSubChannel(cid, currentShowChannel)
                                    needSupportLock = if (ability.isSupportUnlock && channelAbility?.isHaveEnableLock == true){
                                        1
                                    }else {
                                        0
                                    }
                                    // The return inside let leaves enableUnLockSwitch when the
                                    // flag is already right, so no repaint happens.
                                    PlayIconManager.variableMenuMap[doorLock]?.let { index ->
                                        if (secondMenuList?.get(index)?.isSupportLock == (needSupportLock == 1)){
                                            return
                                        }
                                        // needSupportLock is 1 or 0; only 1 marks the item as
                                        // supporting the lock.
                                        secondMenuList?.get(index)?.isSupportLock = needSupportLock != 0
                                        secondMenuAdapter?.notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }
                }else if (PlayIconManager.variableMenuMap.containsKey(doorLock)) {
                    // Removing uses the item name, so its position need not be known here.
                    secondMenuAdapter?.onViewRemove(doorLock, lnTwoVisible)
                }
            }

            override fun onStreamTypeChangeAble(changeAble: Boolean) {
                // Only enables or disables the stream button; its image is not changed.
                binding.menuStream.isEnabled = changeAble
            }

            override fun operateStreamType(type: Int) {
                // Picks the image for stream 1, 2 or 3; other types keep the current image.
                when (type) {
                    1 -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream)
                    2 ->binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream)
                    3 ->binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream)
                }
                // Refreshing the window count afterwards lets multi-window layouts replace the
                // image with the disabled stream icon.
                parentP?.run {
                    playWindow?.run {
                        refreshWndNum(windowNum)
                    }
                }
            }

            override fun operateCorridorMode(corridor: Boolean) {
                // Only repaints the corridor item; the adapter reads the mode itself.
                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[9]]?.also { index ->
                    secondMenuAdapter?.notifyItemChanged(index)
                }
            }

            override fun enablePtz(enable: Boolean) {
                // Index 4 is the PTZ item.
                this@BottomMenuPanel.changeToGrayState(enable, 4)
            }

            override fun operateMic(mic: Boolean) {
                // Stores the mic state on PlayIconManager and repaints the talk item only when it
                // changed.
                if (PlayIconManager.micOperate != mic) {
                    PlayIconManager.micOperate = mic
                    PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]]?.also { index ->
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            override fun operateCloseOrPlay(isClose: Boolean) {
                // Stores the close-all state shared with the close-all item and repaints that item
                // only when it changed.
                if (PlayIconManager.closeAllStatus != isClose) {
                    PlayIconManager.closeAllStatus = isClose
                    PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[5]]?.also { index ->
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            override fun operateClose() {
            }

            override fun operateLight(type: Int) {
                // Highlights one smart light button: 0 the close button, 1 the manual button, 2
                // the auto button; other values change nothing.
                when (type) {
                    0 -> {
                        playSmartLightViewBinding.ivLightAuto.setImageResource(R.drawable.play_selector_bottom_light_auto)
                        playSmartLightViewBinding.ivLightClose.setImageResource(R.drawable.live_btn_light_close_pre)
                        playSmartLightViewBinding.ivLightManual.setImageResource(R.drawable.play_selector_bottom_light_manual)
                    }
                    1 -> {
                        playSmartLightViewBinding.ivLightAuto.setImageResource(R.drawable.play_selector_bottom_light_auto)
                        playSmartLightViewBinding.ivLightClose.setImageResource(R.drawable.play_selector_bottom_light_close)
                        playSmartLightViewBinding.ivLightManual.setImageResource(R.drawable.live_btn_light_open_pre)
                    }
                    2 -> {
                        playSmartLightViewBinding.ivLightAuto.setImageResource(R.drawable.live_btn_light_auto_pre)
                        playSmartLightViewBinding.ivLightClose.setImageResource(R.drawable.play_selector_bottom_light_close)
                        playSmartLightViewBinding.ivLightManual.setImageResource(R.drawable.play_selector_bottom_light_manual)
                    }
                }
            }

            override fun enableRedBlueLight(infoMap: HashMap<Int, Int>?) {
                // With no info the red-blue light, siren and fill light buttons become invisible
                // but keep their space.
                if (infoMap == null) {
                    playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.INVISIBLE
                    playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.INVISIBLE
                    playRedBlueVoiceViewBinding.ivFillLightMode.visibility = View.INVISIBLE
                    return
                }
                // Key 2 drives the red-blue button when key 4 is 3, and key 4 drives it when key 2
                // is 3. The value 0 marks it on, and 3 hides the button. Example: {2:0, 3:1, 4:3}
                // shows the light as on and the siren as off, both visible.
                if (infoMap.containsKey(2) && infoMap[2] != null
                    && infoMap[4] != null && infoMap[4] == 3) {
                    // isOpenLight is also read by other code, so it is kept even when the button
                    // ends up hidden.
                    isOpenLight = infoMap[2] == 0
                    setRedBlueLightEnableShow(isOpenLight)
                    if (infoMap[2] != 3) {
                        playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.VISIBLE
                    } else playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.GONE
                } else
                    if (infoMap.containsKey(4) && infoMap[4] != null
                             && infoMap[2] != null && infoMap[2] == 3) {
                    isOpenLight = infoMap[4] == 0
                    setRedBlueLightEnableShow(isOpenLight)
                    if (infoMap[4] != 3) {
                        playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.VISIBLE
                    } else playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.GONE
                } else {
                    // Any other mix leaves the light button invisible.
                    playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.INVISIBLE
                }
                // Key 3 drives the siren button the same way: 0 is on, 3 hides it, and a missing
                // key makes it invisible.
                if (infoMap.containsKey(3) && infoMap[3] != null) {
                    isOpenAlarmVoice = infoMap[3] == 0
                    setAlarmVoiceEnableShow(isOpenAlarmVoice)
                    if (infoMap[3] != 3) {
                        playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.VISIBLE
                    } else playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.GONE
                } else {
                    playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.INVISIBLE
                }
            }

            override fun enableSmartLight(enable: Boolean, array: BooleanArray?) {
                // The three booleans enable auto, manual and close in that order; a null array
                // disables all three. When enable is false the smart light item is greyed instead.
                if (enable) {
                    playSmartLightViewBinding.ivLightAuto.isEnabled = array?.get(0) ?: false
                    playSmartLightViewBinding.ivLightManual.isEnabled = array?.get(1) ?: false
                    playSmartLightViewBinding.ivLightClose.isEnabled = array?.get(2) ?: false
                }else this@BottomMenuPanel.changeToGrayState(enable, 12)
            }

            override fun enableSmartLight(enable: Boolean) {
                // Index 12 of finalMenuFixedOrderList is the smart light item.
                this@BottomMenuPanel.changeToGrayState(enable, 12)
            }

            override fun enableLightAndVoice(enable: Boolean) {
                // Inserts or removes the red-blue light item, checking variableMenuMap so it never
                // appears twice.
                val redBlueLight = PlayIconManager.finalMenuFixedOrderList[7]
                if (enable) {
                    if (PlayIconManager.variableMenuMap[redBlueLight] == null) {
                        secondMenuAdapter?.onViewInsert(
                            redBlueLight,
                            lnTwoVisible, parent?.currentPcGlobalPos?.run {
                                parent?.videoPlayer?.smartList?.get(this)
                            } ?: 0, realTimeStatus
                        )
                    }
                } else if (PlayIconManager.variableMenuMap[redBlueLight] != null) {
                    secondMenuAdapter?.onViewRemove(redBlueLight, lnTwoVisible)
                }
            }

            override fun cllUpdate() {
                // Both channel calls are forwarded to the channel controller as they are.
                channelController?.cllUpdate()
            }

            override fun setCllChannelInfo(device: Device?) {
                channelController?.setCllChannelInfo(device)
            }

            override fun showFishEyeEnable(show: Boolean) {
                // Same insert or remove rule for the fish-eye item.
                val fishEye = PlayIconManager.finalMenuFixedOrderList[8]
                if (show) {
                    if (PlayIconManager.variableMenuMap[fishEye] == null) {
                        secondMenuAdapter?.onViewInsert(
                            fishEye,
                            lnTwoVisible, parent?.currentPcGlobalPos?.run {
                                parent?.videoPlayer?.smartList?.get(this)
                            } ?: 0, realTimeStatus
                        )
                    }
                } else if (PlayIconManager.variableMenuMap[fishEye] != null) {
                    secondMenuAdapter?.onViewRemove(fishEye, lnTwoVisible)
                }
            }

            override fun setCurrentCid() {
                super.setCurrentCid()
                // Marks that no channel is selected and falls back to the non-VDP menu layout.
                this@BottomMenuPanel.currentCid = "-1"
                isVdpSupport(false)
            }
            /**
             *  判缺省门铃
             */
            override fun setUnLockState(lockState: Int) {
                // Forwarded to the unlock panel.
                unlockController?.setUnlockState(lockState)
            }

            /**
             * 缺省门铃解锁次数
             */
            override fun setLockNum(unlockCount: Int, device: Device?) {
                // The count is shown first, then the panel's entry data is cleared.
                unlockController?.setLockNum(unlockCount, device)
                unlockController?.clearData()
            }
            /**
             * 缺省门铃直接解锁
             */
            override fun setHDirectUnlockMode(isOpen: Boolean) {
            }

            override fun switchArmingState(open: Boolean, isGlobal: Boolean) {
            }

            override fun switchPlaybackMode(realTime: Boolean) {
                // Stored first so items created later use the new mode, then the playback item is
                // repainted if it differs.
                realTimeStatus = realTime
                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[10]]?.also { index ->
                    if (secondMenuList?.get(index)?.strategyLiveType != realTime) {
                        secondMenuList?.get(index)?.strategyLiveType = realTime
                        secondMenuAdapter?.notifyItemChanged(index)
                    }
                }
            }

            override fun showPrivacyMode(show: Boolean) {
                // Same insert or remove rule for the privacy mode item.
                val privacyMode = PlayIconManager.finalMenuFixedOrderList[13]
                if (show) {
                    if (PlayIconManager.variableMenuMap[privacyMode] == null) {
                        secondMenuAdapter?.onViewInsert(
                            privacyMode,
                            lnTwoVisible, parent?.currentPcGlobalPos?.run {
                                parent?.videoPlayer?.smartList?.get(this)
                            } ?: 0, realTimeStatus
                        )
                    }
                } else if (PlayIconManager.variableMenuMap[privacyMode] != null) {
                    secondMenuAdapter?.onViewRemove(privacyMode, lnTwoVisible)
                }
            }

            override fun showHumanTrack(show: Boolean) {
                // Same insert or remove rule for the human tracking item.
                val human = PlayIconManager.finalMenuFixedOrderList[14]
                if (show) {
                    if (PlayIconManager.variableMenuMap[human] == null) {
                        secondMenuAdapter?.onViewInsert(
                            human,
                            lnTwoVisible, parent?.currentPcGlobalPos?.run {
                                parent?.videoPlayer?.smartList?.get(this)
                            } ?: 0, realTimeStatus
                        )
                    }
                } else if (PlayIconManager.variableMenuMap[human] != null) {
                    secondMenuAdapter?.onViewRemove(human, lnTwoVisible)
                }
            }

            override fun showArmingView(show: Boolean) {
            }

            override fun showFishEyeView(channel: DeviceFishEyeSettingResp.Body.Content.Channel) {
                super.showFishEyeView(channel)
                // The settings are stored before the popup is built because
                // initSwitchFishEyeViewWindowView reads them. If another popup is showing,
                // showPopupWindow only closes it.
                fishEyeData = channel
                showPopupWindow(R.layout.play_preview_view_fish_eye_menu)
            }

            override fun updateFishEyeView() {
                super.updateFishEyeView()
                // Redraws the open fish-eye view with the stored settings, which callers are
                // expected to have updated.
                switchFishEyeModel(fishEyeData)
            }

            override fun enableivMic(mic: Boolean) {
                // Repaints the talk item only when its state differs from mic.
                PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[0]]?.run {
                    if (secondMenuList?.get(this)?.run {
                            changeIconState == mic
                        } != true) {
                        secondMenuList?.get(this)?.changeIconState = mic
                        secondMenuAdapter?.notifyItemChanged(this)
                    }
                }
            }

            override fun showVdpMenuType(vdp: Boolean) {
                val isCurrentVdp: Boolean
                // The selected window's device decides VDP or not; the vdp argument is used only
                // when the window has no channel. The menu list is rebuilt only when the device id
                // changes, so moving between windows of one device keeps it.
                val subChannel =
                    parentP?.videoPlayer?.channelMap?.get(parentP?.playWindow?.currentPosition)
                var isVdpDevice = vdp
                subChannel?.run {
                    val currentDevice = DeviceManager.getDevice(cid)
                    isVdpDevice = currentDevice != null && currentDevice.isVdpDevice
                }
                isCurrentVdp = isVdpDevice
                currentState = if (isCurrentVdp) VDP_STATE else VSU_STATE
                // 当没有窗口被选中或当前窗口没有通道时状态标记为 IDLE_STATE
                if (subChannel == null) {
                    // With no channel the state is IDLE, and the non-VDP layout is applied once
                    // until a channel appears.
                    currentState = IDLE_STATE
                    // "-1" is the marker for no channel, so the rebuild is skipped when it is
                    // already set.
                    if (!TextUtils.equals("-1", currentCid)) {
                        binding.btnPlayback.visibility = View.VISIBLE
                        isVdpSupport(false)
                        this@BottomMenuPanel.currentCid = "-1"
                    }
                } else {
                    when (currentState) {
                        //vdp设备
                        VDP_STATE -> {
                            //vdp 设备更新对比cid
                            if (!TextUtils.equals(currentCid, subChannel.cid)) {
                                // A new VDP device gets the VDP menu layout, and the playback
                                // button follows its playback ability.
                                isVdpSupport(true)
                                this@BottomMenuPanel.currentCid = subChannel.cid
                                val currentDevice = DeviceManager.getDevice(subChannel.cid)
                                if (currentDevice != null) {
                                    val deviceAbility = currentDevice.deviceAbility
                                    binding.btnPlayback.visibility =
                                        if (deviceAbility.isSupportPlayback) View.VISIBLE else View.INVISIBLE
                                } else {
                                    binding.btnPlayback.visibility = View.VISIBLE
                                }
                            }
                        }
                        //普通设备
                        VSU_STATE -> {
                            // Non-VDP devices always show the playback button and rebuild the menu
                            // only for a new device id.
                            binding.btnPlayback.visibility = View.VISIBLE
                            if (!TextUtils.equals(currentCid, subChannel.cid)) {
                                isVdpSupport(false)
                                this@BottomMenuPanel.currentCid = subChannel.cid
                            }
                        }
                    }
                }
            }
        }
        // The !! throws when the fragment is not hosted in a PreviewFragmentQv.
        parent!!.setOperationListener(operationListener)

        // Runs after the listener is registered, so a restored popup sees current state.
        initMenu()
        initListener()

        return binding.root
    }

    @SuppressLint("StringFormatInvalid")
    fun refreshUnreadCound(count:Int){

    }

    override fun onScroll(scrollState: Int) {

    }

    override fun onScrollCompleted() {
        // The preset is read only once scrolling has settled, so intermediate numbers are never
        // stored.
        presetPos = presetPicker!!.number.toIntOrNull() ?: 0
    }

    override fun onScrollStateChange(view: PresetNumberPicker, scrollState: Int) {

    }

    /**
     * Only the popup is closed; the presenter's secondMenuType is left as it was.
     */
    override fun onStop() {
        super.onStop()
        mPopWindow?.dismiss()
    }

    /**
     * Fills the parent cache when empty; the !! calls below throw if there is still no parent.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if(parent == null){
            parentFragment = getParentFragment() as PreviewFragmentQv?
        }
        // Press sends false and release or cancel sends true to the parent's executeCommand for
        // the touched view.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> parent!!.executeCommand(v,false)
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> parent!!.executeCommand(v,true)
        }
        // Consumes every event, so the touched view gets no click.
        return true
    }

    override fun refreshSecondMenuStream(str: Int) {

    }

    /**
     * Enables the three smart light buttons from entries 0 to 2; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun refreshSecondMenuLight(firstMenuId:Int,smartLightSupport: BooleanArray) {
        playSmartLightViewBinding.ivLightAuto.isEnabled = smartLightSupport[0]
        playSmartLightViewBinding.ivLightManual.isEnabled = smartLightSupport[1]
        playSmartLightViewBinding.ivLightClose.isEnabled = smartLightSupport[2]
        // The smart light item is repainted only when its type differs from firstMenuId.
        var index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[12]]

        if (index != null) {
            if(secondMenuList!=null&&secondMenuList!![index]!=null&&secondMenuList!![index]!!.smartLightType==firstMenuId){
                return
            }
            secondMenuList?.get(index)?.smartLightType = firstMenuId
            secondMenuAdapter?.notifyItemChanged(index)
        }
    }

    fun refreshWndNum(windowNums:Int){

        // Does nothing before onCreateView has created binding.
        if(!::binding.isInitialized) return

        // 4, 9 and 16 windows show their icon and disable the stream button; any other number
        // counts as a single window and enables it.
        when(windowNums){
            4 ->{
                binding.menuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_four)
                updateStreamIcon(false)
            }
            9 -> {
                binding.menuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_nine)
                updateStreamIcon(false)
            }
            16 -> {
                binding.menuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_sixteen)
                updateStreamIcon(false)
            }
            else -> {
                binding.menuSwitchWindow.setImageResource(R.drawable.play_selector_bottom_window_one)
                updateStreamIcon(true)
            }

        }
    }

    fun resetPtzButtonState() {
    }

    /**
     * 收起解锁面板和通道面板
     */
    fun resetVdpControl(name: String?) {
        // The door-lock name closes only the channel list, the channel name closes only the unlock
        // panel, and any other name, including the empty string, closes both.
        if (name == PlayIconManager.finalMenuFixedOrderList[3]) {

            // The channel list is hidden only when it is visible, and its flag is cleared with it.
            if(channelController!=null&&channelController!!.visibility==View.VISIBLE){
                channelController?.visibility = View.GONE
                isShowChannelLayout =false
            }
        } else if (name == PlayIconManager.finalMenuFixedOrderList[6]) {
            // Closing the unlock panel also clears the lock icon and restores the playback button
            // according to the selected device's playback ability.
            if(unlockController!=null&&unlockController!!.visibility==View.VISIBLE){
                unlockController?.visibility = View.GONE
                isShowLockLayout = false
                // The lock item's icon goes back to false and is repainted when the item is in the
                // menu.
                val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[3]]

                if (index != null) {
                    var info = secondMenuList?.get(index)
                    if(info!=null) {
                            info.changeIconState = false
                    }
                    secondMenuAdapter?.notifyItemChanged(index)
                }

                // The playback button is left untouched when the presenter or the device is
                // missing.
                var cp=parentP
                if (cp != null) {
                    val selectWndId = cp.playWindow.currentPosition
                    val pc = cp.videoPlayer?.getQvPc(selectWndId)
                    DeviceManager.getDevice(pc?.cid)?.let {
                        binding.btnPlayback.visibility = if (it.deviceAbility.isSupportPlayback) View.VISIBLE else View.INVISIBLE
                    }
                }
            }

        }else{
            // Same unlock panel closing as above, for names other than the two VDP items.
            if(unlockController!=null&&unlockController!!.visibility==View.VISIBLE){
                unlockController?.visibility = View.GONE
                isShowLockLayout = false
                val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[3]]
                index?.let {
                    val info = secondMenuList?.get(it)
                    if(info!=null){
                        info.changeIconState = false
                    }
                    secondMenuAdapter?.notifyItemChanged(it)
                }
                var cp=parentP
                if (cp != null) {
                    var selectWndId = cp.playWindow.currentPosition
                    val pc = cp.videoPlayer?.getQvPc(selectWndId)
                    DeviceManager.getDevice(pc?.cid)?.let {
                        binding.btnPlayback.visibility = if (it.deviceAbility.isSupportPlayback) View.VISIBLE else View.INVISIBLE
                    }
                }
            }

            // The channel list also closes for any other name.
            if(channelController!=null&&channelController!!.visibility==View.VISIBLE){
                channelController?.visibility = View.GONE
                isShowChannelLayout =false
            }

        }



    }

    fun setAlarmVoiceEnableShow(enable: Boolean) {
        if (enable) {
            // The active or idle siren image shows only when a current core exists and is not
            // talking; while talking, or with no core, the greyed image is used.
            if(parent?.p?.currentPc?.isTalking == false){
                playRedBlueVoiceViewBinding.ivAlarmVoice.setImageResource(R.drawable.play_voice_pre)
            }else{
                playRedBlueVoiceViewBinding.ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress)
            }
        } else {
            if(parent?.p?.currentPc?.isTalking == false){
                playRedBlueVoiceViewBinding.ivAlarmVoice.setImageResource(R.drawable.play_voice_n)
            }else{
                playRedBlueVoiceViewBinding.ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress)
            }
        }
    }

    fun setFillLightMode(enable: Boolean) {
        // Picks the fill light image: active when enabled, idle otherwise.
        if (enable) {
            playRedBlueVoiceViewBinding.ivFillLightMode.setImageResource(R.drawable.play_light_pre)
        } else {
            playRedBlueVoiceViewBinding.ivFillLightMode.setImageResource(R.drawable.play_light_n)
        }
    }

    fun setMyDialog2(myDialog2: MyDialog2?) {
        this.myDialog2 = myDialog2
    }

    fun setPopView(popView: View?) {
        this.popView = popView
    }

    /** Told the choice of a confirm dialog: 1 when it was confirmed. */
    interface DialogCallback {
        fun callback(v: Int, obj: Any?)
    }

    // Asks before deleting the picked preset; on OK the delete command goes out and the callback gets 1.
    private fun deletePreset(presenter: PreviewPresenterQv, callback: DialogCallback) {
        // Uses presetPos as it is when OK is tapped, not when the dialog opened.
        val dialog = MyDialog2(requireContext())
        dialog.setMessage(R.string.key_delete_preset_hint)
        dialog.setPositiveClickListener(R.string.key_ok) {
            dialog.dismiss()
            // Sends the delete command and then reports 1 to the callback; Cancel closes without
            // reporting.
            presenter.execPtzPresetCmd(QvPlayerCore.PTZ_CMD_DELETE_PRESET.toByte(), presetPos)
            callback.callback(1, null)
        }
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.show()
    }

    fun setPtzReSetDialog(ptzReSetDialog: MyDialog2?) {
        this.ptzReSetDialog = ptzReSetDialog
    }

    fun setRedBlueLightEnableShow(enable:Boolean){
        // Picks the active or idle red-blue light image.
        if(enable) playRedBlueVoiceViewBinding.ivRedBlueLight.setImageResource(R.drawable.play_red_blue_pre) else playRedBlueVoiceViewBinding.ivRedBlueLight.setImageResource(R.drawable.play_red_blue_n)
    }

    fun setStreamDialog(streamDialog: MyDialog2?) {
        this.streamDialog = streamDialog
    }

    fun setCurrentCid(currentCid: String) {
        this.currentCid = currentCid
    }

    fun setCurrentState(currentState: Int) {
        this.currentState = currentState
    }

    open fun showPopupWindow(index: Int) {
        // Toggles: if any popup is showing it is only closed, even when another layout is asked
        // for, so a second call opens the new one.
        if (isShowPopWindow()) {
             mPopWindow!!.dismiss()
        }else{
            initPopupWindow(index)
        }
    }

    fun showPtzView() {
        // Restores the PTZ panel from the parent's plan, preset and more flags, checking the
        // capability list again only while the current core plays.
        parent?.initPtzController(playPtzViewBinding.mpcView) //初始化ptz控制对象
        if (binding.flView.visibility == View.GONE) { //没显示就显示
            binding.flView.visibility = View.VISIBLE
        }
        // With the pan tab already checked the pad is shown right away.
        if (playPtzViewBinding.rbPan.isChecked) { //如果显示的是云台模式，则显示对应布局
            playPtzViewBinding.mpcView.visibility = View.VISIBLE
        }

        // The !! throws when no presenter or play window exists.
        val currentWindow = parentP?.playWindow?.currentPosition!!
        val channel = parentP?.videoPlayer?.channelMap?.get(currentWindow)
        val device_ = channel?.let { DeviceManager.getDevice(channel.cid) }

        // IOT devices with the preset tab checked and preset mode on show the pad for presets.
        if(device_!=null&&device_.isIotDevice()){
            if (playPtzViewBinding.rbPreset.isChecked) {
                if (parent!!.preset) {
                    playPtzViewBinding.mpcView.visibility = View.VISIBLE
                    playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                    parent!!.switchPtzModeView(false)
                }
            }
        }

        // Pan mode: the flags are set again and the tabs checked to match. Checking rbPan can also
        // run onCheckedChange for the pan tab.
        if (parent?.plan == true) { //云台模式显示/不显示[远焦,近焦]模块
            parent?.plan = true
            parent?.preset = false
            parent?.more = false
            // Clears any preset list stored for this channel's device.
            parentP?.removeDeviceReset(channel?.cid)
            playPtzViewBinding.rbPan.isChecked = true
            playPtzViewBinding.rbPreset.isChecked = false
            playPtzViewBinding.rbMore.isChecked = false
            playPtzViewBinding.mpcView.visibility = View.VISIBLE
            playPtzViewBinding.rbPan.setTextColor(Color.WHITE)
            playPtzViewBinding.rbPreset.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.taltalia.eye.play.R.color.public_text_dark
                )
            )
            playPtzViewBinding.rbMore.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.taltalia.eye.play.R.color.public_text_dark
                )
            )
            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
            val device = DeviceManager.getDevice(parentP?.currentPc?.cid)

            if(device!=null){
                // Same "cId:channelNo" capability key.
                val mapKey = "${cId}:${parentP?.currentPc?.channelNo}"
                //索引7为预置位禁用标记，索引6为云台禁用标记，缺失视为禁用
                val config = DeviceManager.getInstance().deviceEnablePtzStateMap[mapKey]
                parentP?.let{
                    // Tabs are only re-checked while the current core is playing.
                    if(it.currentPc?.playerState == QvSdkStatus.PLAYER_STATE_PLAYING){
                    // Index 7 equal to 1, or a list of seven entries or fewer, disables presets;
                    // index 6, or six entries or fewer, disables pan.
                    if(device.isVsuDevice()){ //VSU设备
                        if (config != null) {
                            if(config.size<=7||config[7] == 1){
                                playPtzViewBinding.rbPreset.isEnabled =false
                                playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(),
                                    com.taltalia.eye.play.R.color.grey))
                            }  else {
                                playPtzViewBinding.rbPreset.isEnabled =true}

                            if(config.size<=6||config[6] == 1){
                                playPtzViewBinding.rbPan.isEnabled =false
                                playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(),
                                    com.taltalia.eye.play.R.color.grey))
                            } else playPtzViewBinding.rbPan.isEnabled =true
                        } else {
                            // Without a list an enabled preset tab is repainted dark, and More
                            // always is.
                            if(playPtzViewBinding.rbPreset.isEnabled) {
                                playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(requireContext(),
                                        com.taltalia.eye.play.R.color.public_text_dark
                                    ))
                            }
                            playPtzViewBinding.rbMore.setTextColor(
                                ContextCompat.getColor(requireContext(),
                                    com.taltalia.eye.play.R.color.public_text_dark
                                ))
                    }}else if (device.isIotDevice()) {
                        // IOT devices swap More for the PTZ reset text, greyed when the reset
                        // ability is missing.
                        playPtzViewBinding.rbMore.visibility = View.GONE
                        playPtzViewBinding.tvTextPtzReSet.visibility = View.VISIBLE
                        if(!device.deviceAbility.isSupportPtzReSet){
                            playPtzViewBinding.tvTextPtzReSet.isEnabled =false
                            playPtzViewBinding.tvTextPtzReSet.setTextColor(ContextCompat.getColor(requireContext(),
                                com.taltalia.eye.play.R.color.grey))
                        }else{   playPtzViewBinding.tvTextPtzReSet.isEnabled =true } //ptz复位

                        // Multi-category IOT devices lose presets and the pad's middle button when
                        // index 7 is 1.
                        if(device.isMultiIotForCategory){
                            if(config!=null&&config.size>7&&config[7] == 1){
                                playPtzViewBinding.rbPreset.isEnabled =false
                                playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(),
                                    com.taltalia.eye.play.R.color.grey))
                                playPtzViewBinding.mpcView.setHaveMiddleBtn(false)
                            }  else {
                                playPtzViewBinding.mpcView.setHaveMiddleBtn(true)
                                playPtzViewBinding.rbPreset.isEnabled =true}
                        }
                        // Pan mode is handed to the parent for IOT and other devices alike.
                        parent?.switchPtzModeView(true)
                    } else {
                        playPtzViewBinding.rbMore.visibility = View.VISIBLE
                        playPtzViewBinding.tvTextPtzReSet.visibility = View.GONE
                        parent?.switchPtzModeView(true)
                    }}}}}
        // Preset mode: only the preset tab is checked, the lens view is hidden, and the preset tab
        // is painted white.
        if (parent?.preset == true) { //预置界面显示/不显示[远焦,近焦]模块
            parent?.plan = false
            parent?.preset = true
            parent?.more = false
            playPtzViewBinding.rbPan.isChecked = false
            playPtzViewBinding.rbPreset.isChecked = true
            playPtzViewBinding.rbMore.isChecked = false
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.GONE
            playPtzViewBinding.rbPreset.setTextColor(Color.WHITE)
            playPtzViewBinding.rbPan.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.taltalia.eye.play.R.color.public_text_dark
                )
            )
            playPtzViewBinding.rbMore.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.taltalia.eye.play.R.color.public_text_dark
                )
            )
            // The capability key is built only once a device is found.
            val device = DeviceManager.getDevice(parentP?.currentPc?.cid)
            if(device!=null){
                val mapKey = "${cId}:${parentP?.currentPc?.channelNo}"
                val config =
                    DeviceManager.getInstance().deviceEnablePtzStateMap[mapKey]
                parentP?.currentPc?.let{
                    // Preset tabs are re-checked only while the current core plays.
                    if (it.playerState == QvSdkStatus.PLAYER_STATE_PLAYING) {
                        // VSU devices show the preset picker in place of the pad.
                        if (device.isVsuDevice()) {
                            playPtzViewBinding.mpcView.visibility = View.GONE
                            playPtzViewBinding.presetView.playPopPreset.visibility = View.VISIBLE
                            if(config!=null){
                                if(config.size<=7||config[7] == 1){
                                    playPtzViewBinding.rbPreset.isEnabled =false
                                    playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(),
                                        com.taltalia.eye.play.R.color.grey))
                                }  else {
                                    playPtzViewBinding.rbPreset.isEnabled =true}
                                if(config.size<=6||config[6] == 1){
                                    playPtzViewBinding.rbPan.isEnabled =false
                                    playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(),com.taltalia.eye.play.R.color.grey))
                                } else playPtzViewBinding.rbPan.isEnabled =true
                            } else {
                                playPtzViewBinding.rbPan.setTextColor( ContextCompat.getColor(requireContext(), com.taltalia.eye.play.R.color.public_text_dark))
                                playPtzViewBinding.rbMore.setTextColor(ContextCompat.getColor(requireContext(), com.taltalia.eye.play.R.color.public_text_dark))}
                        } else if (device.isIotDevice()&&device.deviceAbility.isSupportPtz) {
                            // IOT devices with PTZ ability keep the pad, lose More and show the
                            // reset text.
                            playPtzViewBinding.rbPan.isEnabled= true
                            playPtzViewBinding.rbMore.isEnabled =false
                            playPtzViewBinding.rbMore.setTextColor(ContextCompat.getColor(requireContext(), com.taltalia.eye.play.R.color.grey))
                            playPtzViewBinding.mpcView.visibility = View.VISIBLE
                            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                            playPtzViewBinding.rbMore.visibility = View.GONE
                            playPtzViewBinding.tvTextPtzReSet.visibility = View.VISIBLE
                            if(!device.deviceAbility.isSupportPtzReSet){
                                playPtzViewBinding.tvTextPtzReSet.isEnabled =false
                                playPtzViewBinding.tvTextPtzReSet.setTextColor(ContextCompat.getColor(requireContext(),com.taltalia.eye.play.R.color.grey))
                            }else{
                                playPtzViewBinding.tvTextPtzReSet.isEnabled =true
                            } //ptz复位
                            // A stored preset list for the device is shown again; without one the
                            // parent switches to preset mode with false.
                            if(parentP?.getDeviceReset(device.cid)!=null){
                                parent?.refreshPresetList(parentP?.getDeviceReset(device.cid))
                            }else{
                                parent!!.switchPtzModeView(false)
                            }
                        } else {
                            playPtzViewBinding.mpcView.visibility = View.VISIBLE
                            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                            parent?.switchPtzModeView(false)
                        }
                    }
                }}
        }
        // More mode: only the More tab is checked and the lens view shown; for VSU devices the
        // preset and pan tabs are re-checked while playing.
        if (parent?.more == true) {
            parent?.plan = false
            parent?.preset = false
            parent?.more = true
            playPtzViewBinding.rbPan.isChecked = false
            playPtzViewBinding.rbPreset.isChecked = false
            playPtzViewBinding.rbMore.isChecked = true
            playPtzViewBinding.mpcView.visibility = View.GONE
            playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
            playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.VISIBLE
            playPtzViewBinding.rbMore.setTextColor(Color.WHITE)
            playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(), com.taltalia.eye.play.R.color.public_text_dark))
            playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(), com.taltalia.eye.play.R.color.public_text_dark))
            // Same capability lookup, used only for VSU devices here.
            val device = DeviceManager.getDevice(parentP?.currentPc?.cid)
            if(device!=null){
                    val mapKey = "${cId}:${parentP?.currentPc?.channelNo}"
                    val config =DeviceManager.getInstance().deviceEnablePtzStateMap[mapKey]
                    parentP?.currentPc?.let{
                        // Tabs keep their state when the core is not playing.
                        if (it.playerState == QvSdkStatus.PLAYER_STATE_PLAYING) {
                            if (device.isVsuDevice()) {
                                if(config!=null){
                                    if(config.size<=7||config[7] == 1){
                                        playPtzViewBinding.rbPreset.isEnabled =false
                                        playPtzViewBinding.rbPreset.setTextColor(ContextCompat.getColor(requireContext(),
                                            com.taltalia.eye.play.R.color.grey))
                                    }  else {
                                        playPtzViewBinding.rbPreset.isEnabled =true}
                                    if(config.size<=6||config[6] == 1){
                                        playPtzViewBinding.rbPan.isEnabled =false
                                        playPtzViewBinding.rbPan.setTextColor(ContextCompat.getColor(requireContext(),com.taltalia.eye.play.R.color.grey))
                                    } else playPtzViewBinding.rbPan.isEnabled =true
                                } else {
                                    playPtzViewBinding.rbPan.setTextColor(
                                        ContextCompat.getColor(requireContext(),
                                            com.taltalia.eye.play.R.color.public_text_dark))
                                    if(playPtzViewBinding.rbPreset.isEnabled ) {
                                        playPtzViewBinding.rbPreset.setTextColor(
                                            ContextCompat.getColor(requireContext(),
                                                com.taltalia.eye.play.R.color.public_text_dark))
                                    }
                                }}}}}
        }

    }

    /**
     * Only type 3 opens a popup (smart light); every other type is ignored.
     */
    override fun showSecondMenuView(secondMenu: Int) {
        when (secondMenu) {
            3 -> showPopupWindow(R.layout.play_preview_view_smart_light_light_menu)
        }
    }

    /**
     * Toggles the red-blue light and siren popup.
     */
    fun showalarmVoiceLightSwitchView() {
        showPopupWindow(R.layout.play_preview_view_red_blue_light_menu)
    }

    /**
     * Fills the fish-eye grid from support0 to support5, skipping null ones, and highlights the
     * mode equal to the current value. Example: support0 "A", support1 null, support2 "B", value
     * "B" gives [A with image 1 idle, B with image 3 active], so list position 1 maps to support2.
     */
    fun switchFishEyeModel(fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel) {
        playPreviewViewFishEyeMenuBinding.run {
            //初始化鱼眼模式布局信息
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            rvFishView.layoutManager = staggeredGridLayoutManager
            // The adapter is kept across popups and attached to each new RecyclerView.
            if (fishEyeBeanAdapter == null) fishEyeBeanAdapter = FishEyeSupportTypeAdapter()
            // A 3-column staggered grid holds the modes.
            rvFishView.adapter = fishEyeBeanAdapter
            //更新鱼眼模式信息

            fishEyeBeanList.clear()
            // Each support slot has its own fixed image pair, so the image follows the slot, not
            // the list position.
            if (fishEyeData.fishEye.fisheyeMode.support0 != null) {
                var mFishEyeBean = FishEyeBean()
                mFishEyeBean.fisheyeMode = fishEyeData.fishEye.fisheyeMode.support0
                // TextUtils.equals is true when both sides are null or equal.
                if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, mFishEyeBean.fisheyeMode)) {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye1_pre
                    //画面模式
                } else {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye1_n
                    //画面模式
                }
                fishEyeBeanList.add(mFishEyeBean)
            }
            if (fishEyeData.fishEye.fisheyeMode.support1 != null) {
                var mFishEyeBean = FishEyeBean()
                mFishEyeBean.fisheyeMode = fishEyeData.fishEye.fisheyeMode.support1
                if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, mFishEyeBean.fisheyeMode)) {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye2_pre
                    //画面模式
                } else {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye2_n
                    //画面模式
                }
                fishEyeBeanList.add(mFishEyeBean)
            }
            if (fishEyeData.fishEye.fisheyeMode.support2 != null) {
                var mFishEyeBean = FishEyeBean()
                mFishEyeBean.fisheyeMode = fishEyeData.fishEye.fisheyeMode.support2
                if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, mFishEyeBean.fisheyeMode)) {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye3_pre
                    //画面模式
                } else {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye3_n
                    //画面模式
                }
                fishEyeBeanList.add(mFishEyeBean)
            }
            if (fishEyeData.fishEye.fisheyeMode.support3 != null){
                var mFishEyeBean = FishEyeBean()
                mFishEyeBean.fisheyeMode  =  fishEyeData.fishEye.fisheyeMode.support3
                if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, mFishEyeBean.fisheyeMode)) {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye4_pre
                    //画面模式
                } else {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye4_n
                    //画面模式
                }
                fishEyeBeanList.add(mFishEyeBean)
            }
            if ( fishEyeData.fishEye.fisheyeMode.support4 != null) {
                var mFishEyeBean = FishEyeBean()
                mFishEyeBean.fisheyeMode = fishEyeData.fishEye.fisheyeMode.support4
                if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, mFishEyeBean.fisheyeMode)) {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye5_pre
                    //画面模式
                } else {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye5_n
                    //画面模式
                }
                fishEyeBeanList.add(mFishEyeBean)
            }
            if (fishEyeData.fishEye.fisheyeMode.support5 != null) {
                var mFishEyeBean = FishEyeBean()
                mFishEyeBean.fisheyeMode = fishEyeData.fishEye.fisheyeMode.support5
                if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, mFishEyeBean.fisheyeMode)) {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye6_pre
                    //画面模式
                } else {
                    mFishEyeBean.imageViewId = R.drawable.btn_preview_fisheye6_n
                    //画面模式
                }
                fishEyeBeanList.add(mFishEyeBean)
            }

            // The adapter gets the rebuilt list, so click positions match fishEyeBeanList.
            fishEyeBeanAdapter?.setNewData(fishEyeBeanList)
            // The listener is set again here so that it uses the fishEyeData passed to this call.
            fishEyeBeanAdapter?.setOnItemClickListener { adapter, view, position ->
                onFishEyeModelClick(fishEyeData, this@BottomMenuPanel, adapter, view, position)
            }

            //更新安装方式图标
            when (fishEyeData.fishEye.mountMode.value) {
                // Mount mode 1, 2 or 3 highlights the matching icon; other values keep the current
                // icons.
                1 -> {
                    ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_pre)
                    ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_n)
                    ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_n)
                }
                2 -> {
                    ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_n)
                    ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_pre)
                    ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_n)
                }
                3 -> {
                    ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_n)
                    ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_n)
                    ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_pre)
                }
            }
        }

    }

    /**
     * Kept at runtime, so the annotation can be read by reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MenuType
}
