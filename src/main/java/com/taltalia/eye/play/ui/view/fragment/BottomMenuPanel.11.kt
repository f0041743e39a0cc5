package com.taltalia.eye.play.ui.view.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.databinding.PlayBottomMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewRedBlueLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewSmartLightLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPtzViewBinding
import com.taltalia.eye.play.databinding.PlaySecondDropDownMenuBinding
import com.taltalia.eye.play.databinding.PlaySecondOrderViewBinding
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.publico.widget.PresetPicker
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv
import com.taltalia.eye.play.ui.view.viewstub.PreviewChannelController
import com.taltalia.eye.play.ui.view.viewstub.PreviewUnlockController
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import java.util.LinkedList

class BottomMenuPanel : Fragment(), View.OnClickListener, View.OnTouchListener,
    OnMenuScrollListener,BottomMenuContract.View,PresetNumberPicker.OnScrollListener{

    private var mPopWindow: BaseBottomPopupWindow? = null
    private var secondMenuList: LinkedList<SecondMenuInfo>? = null
    private var secondMenuAdapter: SecondMenuAdapter? = null
    private var channelController: PreviewChannelController? = null
    private var presetPicker: PresetPicker? = null
    private var presetPos: Int = 0
    lateinit var menuBinding: PlaySecondDropDownMenuBinding
    private var parentFragment: PreviewFragmentQv? = null
    private var currentCid: String = ""
    private var currentState: Int = 0
    private var unlockController: PreviewUnlockController? = null
    private var isShowLockLayout = false
    private var isShowChannelLayout = false
    private var streamDialog: MyDialog2? = null
    lateinit var streamChangeListener: RadioGroup.OnCheckedChangeListener
    lateinit var windowNumChangeListener: RadioGroup.OnCheckedChangeListener
    lateinit var binding: PlayBottomMenuBinding
    lateinit var playPreviewViewFishEyeMenuBinding:PlayPreviewViewFishEyeMenuBinding
    private var myDialog2: MyDialog2? = null
    private var popView: View? = null
    private var ptzReSetDialog: MyDialog2? = null
    lateinit var playRedBlueVoiceViewBinding: PlayPreviewViewRedBlueLightMenuBinding
    lateinit var playSecondOrderViewBinding: PlaySecondOrderViewBinding
    lateinit var playPtzViewBinding: PlayPtzViewBinding
    lateinit var playSmartLightViewBinding: PlayPreviewViewSmartLightLightMenuBinding


    @SuppressLint("StringFormatInvalid")
    fun refreshUnreadCound(count:Int){

    }

    override fun onScroll(scrollState: Int) {

    }

    override fun onScrollCompleted() {
        // The preset is read only once scrolling has settled, so intermediate numbers are never
        // stored. presetPicker must be set by then.
        presetPos = presetPicker!!.number
    }

    override fun onScrollStateChange(view: PresetNumberPicker, scrollState: Int) {

    }

    override fun onStop() {
        super.onStop()
        // Closes the popup when the fragment stops, so it does not stay over a screen that is no
        // longer visible.
        mPopWindow?.dismiss()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if(parent == null){
            parentFragment = getParentFragment() as PreviewFragmentQv?
        }
        // DOWN starts the command with false. UP and CANCEL both end it with true, so a held
        // command still stops when the gesture is taken away.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> parent!!.executeCommand(v,false)
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> parent!!.executeCommand(v,true)
        }
        // Consuming the event keeps the later MOVE, UP and CANCEL events of this gesture coming to
        // this listener.
        return true
    }
    override fun refreshSecondMenuStream(str: Int) {

    }

    override fun refreshSecondMenuLight(firstMenuId:Int,smartLightSupport: BooleanArray) {
        // smartLightSupport must hold at least three entries, for auto, manual and close in that
        // order, or this throws.
        playSmartLightViewBinding.ivLightAuto.isEnabled = smartLightSupport[0]
        playSmartLightViewBinding.ivLightManual.isEnabled = smartLightSupport[1]
        playSmartLightViewBinding.ivLightClose.isEnabled = smartLightSupport[2]
        // Position of the smart light item in the current second menu. Null when that fixed entry
        // is not in the menu, and then nothing is refreshed.
        var index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[12]]

        if (index != null) {
            // Returns early when the item already shows this light type, so the adapter is not
            // redrawn for no change.
            if(secondMenuList!=null&&secondMenuList!![index]!=null&&secondMenuList!![index]!!.smartLightType==firstMenuId){
                return
            }
            secondMenuList?.get(index)?.smartLightType = firstMenuId
            secondMenuAdapter?.notifyItemChanged(index)
        }
    }

    fun refreshWndNum(windowNums:Int){

        // This can be called before the view is created. Returning here avoids
        // UninitializedPropertyAccessException on binding.
        if(!::binding.isInitialized) return

        // Only 4, 9 and 16 windows have their own icons. Any other count, such as 1, falls back to
        // the single-window icon and is the only case that passes true to updateStreamIcon.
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
        // Entry 3 collapses only the channel panel and entry 6 collapses only the unlock panel.
        // Any other name, including null, collapses both.
        if (name == PlayIconManager.finalMenuFixedOrderList[3]) {

            if(channelController!=null&&channelController!!.visibility==View.VISIBLE){
                channelController?.visibility = View.GONE
                isShowChannelLayout =false
            }
        } else if (name == PlayIconManager.finalMenuFixedOrderList[6]) {
            if(unlockController!=null&&unlockController!!.visibility==View.VISIBLE){
                unlockController?.visibility = View.GONE
                isShowLockLayout = false
                // Closing the unlock panel also clears the changed-icon state of the menu item
                // found under entry 3 and redraws it.
                val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[3]]

                if (index != null) {
                    var info = secondMenuList?.get(index)
                    if(info!=null) {
                            info.isChangeIconState = false
                    }
                    secondMenuAdapter?.notifyItemChanged(index)
                }

                var cp=parentP
                if (cp != null) {
                    val selectWndId = cp.playWindow.currentPosition
                    val pc = cp.videoPlayer?.getQvPc(selectWndId)
                    // The playback button follows the ability of the device in the selected
                    // window. If no device is found, its visibility is left as it was. INVISIBLE
                    // keeps its layout space.
                    DeviceManager.getDevice(pc?.cid)?.let {
                        binding.btnPlayback.visibility = if (it.deviceAbility.isSupportPlayback) View.VISIBLE else View.INVISIBLE
                    }
                }
            }

        }else{
            if(unlockController!=null&&unlockController!!.visibility==View.VISIBLE){
                unlockController?.visibility = View.GONE
                isShowLockLayout = false
                val index = PlayIconManager.variableMenuMap[PlayIconManager.finalMenuFixedOrderList[3]]
                index?.let {
                    val info = secondMenuList?.get(it)
                    if(info!=null){
                        info.isChangeIconState = false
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

            if(channelController!=null&&channelController!!.visibility==View.VISIBLE){
                channelController?.visibility = View.GONE
                isShowChannelLayout =false
            }

        }



    }


    fun setAlarmVoiceEnableShow(enable: Boolean) {
        if (enable) {
            // This is true only when the presenter and current channel both exist and are not
            // talking. A null anywhere, or talking, shows the unpressed icon.
            if((parent?.p as PreviewPresenterQv?)?.currentPc?.isTalking == false){
                playRedBlueVoiceViewBinding.ivAlarmVoice.setImageResource(R.drawable.play_voice_pre)
            }else{
                playRedBlueVoiceViewBinding.ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress)
            }
        } else {
            if((parent?.p as PreviewPresenterQv?)?.currentPc?.isTalking == false){
                playRedBlueVoiceViewBinding.ivAlarmVoice.setImageResource(R.drawable.play_voice_n)
            }else{
                playRedBlueVoiceViewBinding.ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress)
            }
        }
    }



    fun setFillLightMode(enable: Boolean) {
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

    fun setPtzReSetDialog(ptzReSetDialog: MyDialog2?) {
        this.ptzReSetDialog = ptzReSetDialog
    }
    fun setRedBlueLightEnableShow(enable:Boolean){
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
        // Acts as a toggle: a shown popup is dismissed, otherwise one is built for this index.
        if (isShowPopWindow()) {
             mPopWindow!!.dismiss()
        }else{
            initPopupWindow(index)
        }
    }
}
