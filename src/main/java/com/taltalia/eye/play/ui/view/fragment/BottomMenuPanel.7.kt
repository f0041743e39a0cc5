package com.taltalia.eye.play.ui.view.fragment

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.databinding.StreamPopViewBinding
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.helper.MenuHelper
import com.taltalia.eye.play.ui.adapter.SecondMenuAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.publico.enumerate.PlayViewMode
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import java.util.LinkedList

class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener,
    OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    private var lnTwoVisible = false
    private var realTimeStatus = false
    private var secondMenuAdapter: SecondMenuAdapter? = null
    private var secondMenuList: LinkedList<SecondMenuInfo>? = null
    var adjustUsedList = LinkedList<String>()
    private var adjustMoreList: MutableList<String> = emptyList<String>().toMutableList()
    private var secondMenuSupportMap: MutableMap<String, Boolean>? = emptyMap<String, Boolean>().toMutableMap()
    private var secondMenuRealSupportMap: MutableMap<String, Boolean>? = emptyMap<String, Boolean>().toMutableMap()

    // Rebuilds the second menu list, leaving out the entries that do not apply to the device type
    private fun isVdpSupport(isVdp: Boolean) {
        val isEqualProportion = parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE
        // The list is cleared before the rebuild, so entries from an earlier call never carry
        // over.
        secondMenuList?.clear()
        for (i in 0 until PlayIconManager.menuFixedList.size) {
            val menu = PlayIconManager.menuFixedList[i]
            if (isVdp) {
                // Filtering compares values against fixed slots of the order list, so the
                // remaining entries keep the order of menuFixedList. VDP devices drop slots 4, 7,
                // 8, 11, 12, 13 and 14.
                if (menu != PlayIconManager.finalMenuFixedOrderList[4] && menu != PlayIconManager.finalMenuFixedOrderList[7] && menu != PlayIconManager.finalMenuFixedOrderList[8] &&
                    menu != PlayIconManager.finalMenuFixedOrderList[11] && menu != PlayIconManager.finalMenuFixedOrderList[12] &&
                    menu != PlayIconManager.finalMenuFixedOrderList[13] && menu != PlayIconManager.finalMenuFixedOrderList[14]
                ) {
                    // The smart value falls back to 0 when there is no current position or no
                    // smart list.
                    secondMenuList?.add(SecondMenuInfo(menu, MenuHelper.setDefaultIconState(menu), parent?.currentPcGlobalPos?.let { parent?.videoPlayer?.smartList?.get(it) } ?: 0, isEqualProportion, realTimeStatus))
                }
            } else {
                // Other devices drop slots 3, 7, 8, 13 and 14. Slots 11 and 12 stay, and slot 3 is
                // kept only for VDP.
                if (menu != PlayIconManager.finalMenuFixedOrderList[3] &&
                    menu != PlayIconManager.finalMenuFixedOrderList[7] && menu != PlayIconManager.finalMenuFixedOrderList[8] && menu != PlayIconManager.finalMenuFixedOrderList[13] && menu != PlayIconManager.finalMenuFixedOrderList[14]
                ) {
                    secondMenuList?.add(SecondMenuInfo(menu, MenuHelper.setDefaultIconState(menu), parent?.currentPcGlobalPos?.let { parent?.videoPlayer?.smartList?.get(it) } ?: 0, isEqualProportion, realTimeStatus))
                }
            }
        }
        secondMenuList?.let {
            secondMenuAdapter?.notifyData(it, lnTwoVisible)
        }
    }

    // 修改清晰 图标状态
    internal fun modifyStreamTextColor(binding: StreamPopViewBinding, streamDef: Int) {
        // Exactly one of the three options is highlighted and the other two are reset. Values
        // other than 1, 2 and 3 leave the views unchanged.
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
        // Only 1, 4, 9 and 16 change the highlight. Any other value keeps the current colours but
        // still reaches refreshWndNum below.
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
        // This runs after the highlight update, whatever the mode value was.
        refreshWndNum(showWindowMode)
    }

    // 保存图标顺序
    internal fun saveIconOrderData() {
        binding.flSecondView.visibility = View.GONE
        secondMenuList?.clear()
        // Rebuilt in display order, used icons first and then the "more" icons, so the fixed list,
        // the second menu and the saved string all share one order.
        PlayIconManager.menuFixedList.clear()
        val iconOrder = StringBuilder()
        val isEqualProportion = parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE
        adjustUsedList.forEach {
            PlayIconManager.menuFixedList.add(it)
            // The !! throws if the support map is null. A name missing from the map reads as null
            // and fails the == true test, so it gets no second-menu entry.
            val secondMenuStatus = secondMenuSupportMap!![it]
            if (secondMenuStatus == true) {
                // A name marked as supported but absent from the real-support map is shown as
                // unsupported.
                var secondMenuRealStatus = secondMenuRealSupportMap?.get(it) ?: false
                secondMenuList?.add(SecondMenuInfo(it, secondMenuRealStatus, parent?.currentPcGlobalPos?.let { pos -> parent?.videoPlayer?.smartList?.get(pos) } ?: 0, isEqualProportion, realTimeStatus))
            }
            iconOrder.append("$it&")
        }

        adjustMoreList.forEach {
            PlayIconManager.menuFixedList.add(it)
            val secondMenuStatus = secondMenuSupportMap!![it]
            if (secondMenuStatus == true) {
                var secondMenuRealStatus = secondMenuRealSupportMap?.get(it) ?: false
                secondMenuList?.add(SecondMenuInfo(it, secondMenuRealStatus, parent?.currentPcGlobalPos?.let { pos -> parent?.videoPlayer?.smartList?.get(pos) } ?: 0, isEqualProportion, realTimeStatus))
            }
            iconOrder.append("$it&")
        }
        // Called only after the list is rebuilt, since the maps are derived from its new order.
        PlayIconManager.updateMenuFixedMap()
        secondMenuList?.let {
            PlayIconManager.updateVariableMenuMap(it)
        }
        // Both lists must hold at least one name, because this drops the trailing "&" and an empty
        // builder would throw here.
        iconOrder.deleteCharAt(iconOrder.lastIndex) //删除最后一位"&"
        // The saved order is the names joined by "&". For used [a, b] and more [c], it stores
        // "a&b&c".
        SpUtil.getInstance().setPreviewIconOrder(iconOrder.toString())
        val position = parentP?.playWindow?.currentPosition
        val device = parentP?.videoPlayer?.channelMap?.get(position)
        // The vertical menu is reloaded in its VDP or non-VDP form, based on the device at the
        // current window position. A missing device counts as non-VDP.
        if (device != null && DeviceManager.getDevice(device.cid)?.isVdpDevice == true) {
            parent?.mVerticalMenu?.setNewDataMenuView(true)
        } else {
            parent?.mVerticalMenu?.setNewDataMenuView(false)
        }
    }
}
