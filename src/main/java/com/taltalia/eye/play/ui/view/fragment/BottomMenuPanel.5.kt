package com.taltalia.eye.play.ui.view.fragment

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding
import com.taltalia.eye.play.databinding.StreamPopViewBinding
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.helper.MenuHelper
import com.taltalia.eye.play.ui.adapter.AdjustOrderMoreAdapter
import com.taltalia.eye.play.ui.adapter.AdjustOrderUsedAdapter
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.eye.publico.enumerate.PlayViewMode
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.NonScrollableGridLayoutManager
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp
import java.util.LinkedList
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener,
    OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    /** 按钮状态条集合 */
    private var secondMenuList: LinkedList<SecondMenuInfo>? = null

    /** 点击全屏按钮，控件区域显示按钮状态 **/
    private var adjustOrderMoreAdapter: AdjustOrderMoreAdapter? = null

    //已用按钮集合
    var adjustUsedList: LinkedList<String> = LinkedList()

    //更多按钮集合
    private var adjustMoreList: MutableList<String> = emptyList<String>().toMutableList()

    /** 点击全屏按钮，二级弹框显示按钮状态 **/
    private var adjustOrderUsedAdapter: AdjustOrderUsedAdapter? = null

    lateinit var fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel

    private var lnTwoVisible = false

    var mPopWindow: BaseBottomPopupWindow? = null

    var popView: View? = null

    private var realTimeStatus = false

    private var secondMenuAdapter: SecondMenuAdapter? = null

    private fun initMoreView() {
        //更多控件区域初始化显示内容，跳过前五个按钮
        adjustMoreList.clear()
        for (i in PlayIconManager.menuFixedList.indices) {
            // Indices 0 to 4 are excluded, so a list of 8 entries puts indices 5, 6 and 7 into the
            // more grid.
            if (i > 4) {
                adjustMoreList.add(PlayIconManager.menuFixedList[i])
            }
        }
        //全屏按钮弹框内控件区域View操作
        adjustOrderMoreAdapter?.let {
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
        // The listener is set after either branch, so a reused adapter also gets a fresh handler.
        adjustOrderMoreAdapter?.setOnItemClickListener(object : AdjustOrderMoreAdapter.OnItemClickListener {
            override fun onViewClick(menu: String, mPosition: Int) {
                // The used row holds at most five buttons. While it is below five, the menu is
                // appended there and its cell is removed at mPosition from the more grid; at five,
                // nothing moves and only a toast is shown.
                if (adjustUsedList.size != 5) {
                    adjustUsedList.add(menu)
                    adjustOrderUsedAdapter?.onViewInsert(adjustUsedList)
                    adjustOrderMoreAdapter?.onViewRemove(mPosition)
                } else {
                    ToastUtils.showS(getString(R.string.key_adjust_max_used_count))
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPopupWindow(popType: Int) {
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
        // popHeight only applies in portrait; the light and fish-eye menus take the fixed height,
        // while the others wrap their content.
        val popHeight = if (popType == R.layout.play_preview_view_red_blue_light_menu
            || popType == R.layout.play_preview_view_smart_light_light_menu
            || popType == R.layout.play_preview_view_fish_eye_menu
        ) height else ViewGroup.LayoutParams.WRAP_CONTENT
        // In landscape the popup fills the height with wrapped width and uses the base class
        // animations.
        if (ScreenUtils.isLandscape(context)) {
            //横屏弹框
            mPopWindow = object : BaseBottomPopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT) {
                override fun onCreateContentView(): View {
                    // This returns the view assigned by the popType branch above, so that
                    // assignment must happen before show().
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
        // Outside touches neither dismiss the popup nor reach views behind it, so it closes only
        // through its own buttons or a selection.
        mPopWindow?.setPopupGravity(Gravity.BOTTOM)
        mPopWindow?.setOutSideDismiss(false)
        mPopWindow?.setOutSideTouchable(false)
        mPopWindow?.show()
    }

    internal fun initSecondMenuAdapter() {
        //底部二级菜单区域
        if (secondMenuAdapter != null) {
            // The list is built only on the first call; later calls refresh the existing items
            // with the current lnTwoVisible.
            secondMenuAdapter?.notifyData(secondMenuList!!, lnTwoVisible)
        } else {
            secondMenuList = LinkedList()
            val isEqual = parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE
            //设置初始值
            for (fixedMenu in PlayIconManager.menuFixedList) {
                // Entries equal to finalMenuFixedOrderList items 7, 8, 13 or 14, or whose name
                // contains "UNDEF", never appear in the second menu.
                if (fixedMenu == PlayIconManager.finalMenuFixedOrderList[7] || fixedMenu == PlayIconManager.finalMenuFixedOrderList[8]
                    || fixedMenu == PlayIconManager.finalMenuFixedOrderList[13] || fixedMenu == PlayIconManager.finalMenuFixedOrderList[14]
                    || fixedMenu.contains("UNDEF")
                ) {
                    continue
                }
                // smartStatus falls back to 0 when parent, videoPlayer or smartList is null.
                secondMenuList?.add(
                    SecondMenuInfo(menu = fixedMenu,
                        iconState = MenuHelper.setDefaultIconStateOk(fixedMenu),
                        smartStatus = parent?.run { videoPlayer?.smartList?.get(currentPcGlobalPos) } ?: 0,
                        isEqual = isEqual,
                        isRealTime = realTimeStatus)
                )
            }
            secondMenuAdapter = SecondMenuAdapter(secondMenuList!!)
            // Five fixed columns; the grid does not scroll by itself.
            menuBinding.rvSecondView.layoutManager = NonScrollableGridLayoutManager(context, 5,
                RecyclerView.VERTICAL, false)
            menuBinding.rvSecondView.adapter = secondMenuAdapter
            secondMenuAdapter?.notifyData(secondMenuList!!, lnTwoVisible)
        }
    }

    private fun initStreamPopView(): View {
        val streamBinding = StreamPopViewBinding.inflate(layoutInflater)
        initStreamTextColor(streamBinding)
        //码流选择弹框
        setClickEvent(
            arrayOf<View>(streamBinding.streamHight, streamBinding.streamMiddle, streamBinding.streamLow,
                streamBinding.tvClose)) {
            when (it) {
                streamBinding.streamHight -> {
                    // The colour index is 1-based (1 high, 2 middle, 3 low), but the stream passed
                    // to onBitStreamSelected is 0-based, so each button's two numbers differ by
                    // one.
                    modifyStreamTextColor(streamBinding, 1)
                    onBitStreamSelected(0)
                    mPopWindow?.dismiss()
                }
                streamBinding.streamMiddle -> {
                    modifyStreamTextColor(streamBinding, 2)
                    onBitStreamSelected(1)
                    mPopWindow?.dismiss()
                }
                streamBinding.streamLow -> {
                    modifyStreamTextColor(streamBinding, 3)
                    onBitStreamSelected(2)
                    mPopWindow?.dismiss()
                }
                streamBinding.tvClose -> {
                    mPopWindow?.dismiss()
                }
            }
        }
        val pcGlobalPos = parentP?.playWindow?.currentPosition
        var clientChannel: SubDevice? = null
        (parentP?.videoPlayer?.channelMap?.get(pcGlobalPos) as? SubChannel)?.let {
            clientChannel = it
        }
        clientChannel?.run {
            val device = DeviceManager.getDevice(cid)
            // VDP devices get high, middle and low labels; other devices get main, sub and third
            // stream labels.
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
        var streamState = 1
        val pcGlobalPos = parentP?.playWindow?.currentPosition
        parentP?.videoPlayer?.channelMap?.get(pcGlobalPos)?.run {
            // previewStream is passed straight to modifyStreamTextColor, so it must use the same
            // 1-based scale; when no channel is found, 1 (high) stays selected.
            streamState = previewStream
        }
        modifyStreamTextColor(streamBinding, streamState)
    }

    private fun initSwitchFishEyeViewWindowView(): View {
        // The binding is inflated again for each popup, so switchFishEyeModel and the click
        // handlers act on the views now shown. fishEyeData must be set before this runs, or the
        // lateinit access throws.
        playPreviewViewFishEyeMenuBinding =
            run { PlayPreviewViewFishEyeMenuBinding.inflate(layoutInflater) }
        switchFishEyeModel(fishEyeData)
        // In landscape the close button is hidden.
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
        }) {
            when (it) {
                playPreviewViewFishEyeMenuBinding.menuClose -> {
                    mPopWindow?.dismiss()
                }
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1 -> {
                    onMountModeClick(selectMode = 1)
                }
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2 -> {
                    onMountModeClick(selectMode = 2)
                }
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3 -> {
                    // The third mount button sends 4, not 3, so the modes passed are 1, 2 and 4.
                    onMountModeClick(selectMode = 4)
                }
            }
        }
        return playPreviewViewFishEyeMenuBinding.root
    }
}
