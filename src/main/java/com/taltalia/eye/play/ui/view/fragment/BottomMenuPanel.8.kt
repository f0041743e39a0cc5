package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.databinding.PlayBottomMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewRedBlueLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewSmartLightLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPtzViewBinding
import com.taltalia.eye.play.databinding.PlaySecondDropDownMenuBinding
import com.taltalia.eye.play.databinding.PlaySecondOrderViewBinding
import com.taltalia.eye.play.entity.FishEyeBean
import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp

import h.d_2
import java.util.LinkedList
import kotlin.jvm.JvmField

class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener,
    OnMenuScrollListener, PresetNumberPicker.OnScrollListener {
    lateinit var binding: PlayBottomMenuBinding
    lateinit var menuBinding: PlaySecondDropDownMenuBinding
    private var secondMenuList: LinkedList<SecondMenuInfo>? = null
    var streamDialog: MyDialog2? = null
        private set
    var ptzReSetDialog: MyDialog2? = null
        private set
    var popView : View? = null
        private set
    lateinit var playSecondOrderViewBinding: PlaySecondOrderViewBinding
    lateinit var playPreviewViewFishEyeMenuBinding: PlayPreviewViewFishEyeMenuBinding
    lateinit var playPtzViewBinding: PlayPtzViewBinding
    lateinit var playRedBlueVoiceViewBinding: PlayPreviewViewRedBlueLightMenuBinding
    lateinit var playSmartLightViewBinding: PlayPreviewViewSmartLightLightMenuBinding
    var mPopWindow: BaseBottomPopupWindow? = null

    @JvmField
    var cId: String = ""
    private var fishEyeBeanList: MutableList<FishEyeBean> = mutableListOf()

    var myDialog2: MyDialog2? = null
        private set
    private var secondMenuSupportMap: MutableMap<String, Boolean>? = mutableMapOf()
    private var secondMenuRealSupportMap: MutableMap<String, Boolean>? = mutableMapOf()

    var IDLE_STATE = 0
        private set
    val VDP_STATE = 1
    val VSU_STATE = 2
    var currentState = IDLE_STATE

    var currentCid: String? = ""
        private set

    var windowNumChangeListener = RadioGroup.OnCheckedChangeListener { group, i -> onWindowNumChanged(group, i) }
        private set
    var streamChangeListener = RadioGroup.OnCheckedChangeListener { group, checkId -> onStreamChanged(this, group, checkId) }
        private set

    private fun setMenuFixedData() {
        val pim = PlayIconManager
        // The rebuild runs only while menuFixedList is empty, so later calls keep the list already
        // built.
        if (pim.menuFixedList.isEmpty()) {
            // When d_2.b(context) is true, the saved icon order is overwritten with the default
            // order, even if one was already stored. Example: ["A","B"] is saved as "A&B".
            if (d_2.b(context)) {
                val order = StringBuilder()
                pim.finalMenuFixedOrderList.forEach {
                    order.append(it).append("&")
                }
                // Drops the trailing "&" left by the loop.
                order.deleteCharAt(order.lastIndex)
                SpUtil.getInstance().previewIconOrder = order.toString()
                d_2.c(context)
            } else {
                // Otherwise the default order is written only when nothing has been saved yet, so
                // a user-arranged order is kept.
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
            val order = SpUtil.getInstance().previewIconOrder
            // Entries containing "UNDEF" are skipped, but the map stores each entry's index in the
            // saved string, not in menuFixedList. Example: "A&UNDEF&B" gives list [A, B] and map
            // A→0, B→2.
            val list = order.split("&")
            for (i in list.indices) {
                val item = list[i]
                if (item != "&" && !item.contains("UNDEF")) {
                    pim.menuFixedList.add(item)
                    pim.menuFixedMap?.put(item, i)
                }
            }
        }
    }

    private fun setRbStatusColor(i: Int) {
    }

    private fun supportMenuIcon() {
        secondMenuSupportMap?.clear()
        secondMenuRealSupportMap?.clear()
        secondMenuList?.forEach {
            // iconName must be non-null or this throws. If two entries share a name, the later one
            // wins in both maps.
            secondMenuSupportMap!!.put(it.iconName!!, true)
            secondMenuRealSupportMap!!.put(it.iconName!!, it.changeIconState)
        }
    }

    private fun updateStreamIcon(canClick: Boolean) {
        // Both flags are set so the button ignores taps and also shows its disabled state.
        binding.menuStream.isClickable = canClick
        binding.menuStream.isEnabled = canClick
        if (parentP?.currentPc != null) {
            // Stream 1 is main, 2 is sub and 3 is third. Any other value, and the case with no
            // current pc, fall back to the sub-stream icon.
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
        // Resets the second-menu type to 0 before closing the popup, so the parent no longer
        // treats a second menu as open.
        parentP?.setSecondMenuType(0)
        mPopWindow?.dismiss()
    }

    fun dismissDialog(isDismissPtz : Boolean) {
        if (streamDialog?.isShowing == true) {
            streamDialog?.dismiss()
            streamDialog = null
        }
        if (myDialog2?.isShowing == true) {
            myDialog2?.dismiss()
            myDialog2 = null
        }

        // The PTZ reset dialog is dismissed only when isDismissPtz is false. The stream dialog and
        // myDialog2 are always dismissed if showing.
        if(!isDismissPtz){
            if(ptzReSetDialog?.isShowing == true){
                ptzReSetDialog?.dismiss()
                ptzReSetDialog = null
            }
        }
    }

    fun dismissPopupWindow() {
        mPopWindow?.dismiss()
    }

    fun getPlayWindow(): PlayWindow? {
        // Returns null while the parent is not attached. Otherwise the parent's presenter is cast
        // to PreviewPresenterQv.
        return if (isParentAttached()) {
            (parent!!.p as PreviewPresenterQv).playWindow
        } else {
            null
        }
    }

    fun getHeight() : Int{
        // measure(0, 0) asks for an unspecified size, but the value returned is the laid-out
        // height, so it stays 0 until the panel has been laid out.
        binding.bottomMenuPanel.measure(0, 0)
        val params = binding.bottomMenuPanel.layoutParams as ViewGroup.MarginLayoutParams
        val margin = params.bottomMargin
        val height = binding.bottomMenuPanel.height
        return height
    }

    fun hidePtzView() {
        if (binding.flView.visibility == View.VISIBLE) {
            binding.flView.visibility = View.GONE
        }
        playPtzViewBinding.mpcView.dismissDialog()
    }

    fun hideSecondMenuDialog(isDismissPtz: Boolean) {
        dimissPopWindows()
        dismissDialog(isDismissPtz)
        // Runs after the popups and dialogs are closed, clearing any VDP control state.
        resetVdpControl("")
    }

    fun hideSecondView() {
        if (binding.flSecondView.visibility == View.VISIBLE) {
            binding.flSecondView.visibility = View.GONE
        }
    }

    companion object {

        private fun onWindowNumChanged(group: RadioGroup, i: Int) {
        }

        private fun onStreamChanged(bottomMenuPanel : BottomMenuPanel,group: RadioGroup, checkId: Int) {
            // Maps the checked radio id to stream 1, 2 or 3. Any other id changes nothing.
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
            // When FEMReboot is 1 the change needs confirmation first. Any other value applies the
            // mode at once and closes the popup.
            if(fishEyeData.fishEye.fisheyeMode.FEMReboot ==1){
                //切换需要设备重启，先弹窗确认
                bottomMenuPanel.myDialog2 = bottomMenuPanel.context?.let { MyDialog2(it) }
                bottomMenuPanel.myDialog2?.setMessage(R.string.key_fish_eye_message)
                bottomMenuPanel.myDialog2?.setPositiveClickListener(R.string.key_ok) { onFishEyeModelConfirm(bottomMenuPanel,fishEyeData,index)}
                bottomMenuPanel.myDialog2?.setNegativeClickListener(R.string.key_cancel) { onFishEyeModelCancel(bottomMenuPanel) }
                bottomMenuPanel.myDialog2?.show()
            }else{
                // index must be in range for fishEyeBeanList.
                bottomMenuPanel.parentP?.setDeviceFisheyeState(bottomMenuPanel.cId,fishEyeData.id,fishEyeData.fishEye.mountMode.value.toString(),bottomMenuPanel.fishEyeBeanList[index].fisheyeMode
                )
                bottomMenuPanel.dimissPopWindows()
            }
        }

        private fun onFishEyeModelConfirm(bottomMenuPanel : BottomMenuPanel,fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel,index: Int){
            bottomMenuPanel.myDialog2?.dismiss()
            bottomMenuPanel.parentP?.setDeviceFisheyeState(bottomMenuPanel.cId,fishEyeData.id,fishEyeData.fishEye.mountMode.value.toString(),bottomMenuPanel.fishEyeBeanList[index].fisheyeMode
            )
            bottomMenuPanel.dimissPopWindows()
        }
        private  fun onFishEyeModelCancel(bottomMenuPanel : BottomMenuPanel){
            // Cancel closes only the dialog, so the fish-eye popup stays open.
            bottomMenuPanel.myDialog2?.dismiss()
        }
    }
}
