package com.taltalia.eye.play.ui.view.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.play.ui.adapter.AdjustOrderMoreAdapter
import com.taltalia.eye.play.ui.adapter.AdjustOrderUsedAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.view.ChannelListLayout
import com.taltalia.eye.play.ui.view.viewstub.PreviewChannelController
import com.taltalia.eye.play.ui.view.viewstub.PreviewUnlockController
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.PlayViewMode
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.widget.UnlockLayout
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import r2.OnItemMoveListener

// Bottom menu panel of the play screen: light, voice and window-switch menus, the used and more
// adjust-order lists with their drag handling, and the unlock and channel views.
class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener,
    View.OnTouchListener,
    OnMenuScrollListener, PresetNumberPicker.OnScrollListener {
    private var mPopWindow: BaseBottomPopupWindow? = null
    private var channelController: PreviewChannelController? = null
    private var unlockController: PreviewUnlockController? = null
    private var unlockListener: UnlockLayout.OnItemClickListener? = null
    private var adjustOrderUsedAdapter: AdjustOrderUsedAdapter? = null
    private var adjustOrderMoreAdapter: AdjustOrderMoreAdapter? = null
    private var adjustOrderActionMove: Boolean = false
    private val adjustUsedList: LinkedList<String> = LinkedList()
    private var adjustMoreList: MutableList<String> = mutableListOf()
    private var realTimeStatus: Boolean = false

    // 初始化 滑动窗口多画面 View
    private fun initSwitchWindowView(): View {
        val switchWindowBinding = SwitchWindowPopViewBinding.inflate(layoutInflater)
        // Text colours follow the current window count only when a play window is present.
        parentP?.playWindow?.let { modifyTextColor(switchWindowBinding, it.windowNum) }
        val clickView = arrayOf<View>(
            switchWindowBinding.selectNumberOne,
            switchWindowBinding.selectNumberFour,
            switchWindowBinding.selectNumberNine,
            switchWindowBinding.selectNumberAll,
            switchWindowBinding.tvClose
        )
        setClickEvent(*clickView, listener = SwitchWindowClickListener(switchWindowBinding, this, switchWindowBinding))
        return switchWindowBinding.root
    }

    // 初始化 红蓝灯与声音 View
    private fun initSwitchLightAndVoiceWindowView(): View {
        val map = HashMap<Int, Int>()
        // Both lookups use the current window position, so the listener gets the player core and
        // channel of the selected window. Either may be null.
        val qvPlayerCore = parent?.videoPlayer?.qvPcMap?.get(parent!!.playWindow.currentPosition)
        val channelVideo = parent?.videoPlayer?.channelMap?.get(parent!!.playWindow.currentPosition)
        // Light states are pushed to the parent only when channel data exists for that window.
        if (channelVideo != null) {
            map[2] = channelVideo.redAndBuleLightState
            map[3] = channelVideo.sirenState
            map[4] = channelVideo.fillLightMode
            parent?.setRedBlueLightStatus(map)
        }
        playRedBlueVoiceViewBinding.menuClose.visibility = View.VISIBLE
        val clickView = arrayOf<View>(
            playRedBlueVoiceViewBinding.ivAlarmVoice,
            playRedBlueVoiceViewBinding.ivFillLightMode,
            playRedBlueVoiceViewBinding.menuClose,
            playRedBlueVoiceViewBinding.ivRedBlueLight
        )
        setClickEvent(
            *clickView,
            listener = SwitchLightAndVoiceClickListener(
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
        val clickView = arrayOf<View>(
            playSmartLightViewBinding.ivLightAuto,
            playSmartLightViewBinding.ivLightManual,
            playSmartLightViewBinding.menuClose,
            playSmartLightViewBinding.ivLightClose
        )
        setClickEvent(*clickView, listener = SwitchSmartLightClickListener(playSmartLightViewBinding, this))
        return playSmartLightViewBinding.root
    }

    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    private fun initUsedView() {
        // The list is cleared first so that calling this again does not append the fixed menus a
        // second time.
        adjustUsedList.clear()
        for ((index, value) in PlayIconManager.getMenuFixedList().withIndex()) {
            // Only indices 0 to 4 are kept, which is at most five entries and one row of the
            // 5-column grid below. A shorter fixed list gives fewer entries.
            if (index <= 4) {
                adjustUsedList.add(value)
            } else {
                break
            }
        }
        // The adapter and layout manager are set up only once. Later calls push the refreshed
        // list, view mode and realTimeStatus through notifyData.
        if (adjustOrderUsedAdapter == null) {
            adjustOrderUsedAdapter = AdjustOrderUsedAdapter(
                adjustUsedList,
                parent?.playWindow?.playViewMode == PlayViewMode.EQUAL_PROPORTION_MODE,
                realTimeStatus
            )
            playSecondOrderViewBinding.swView.layoutManager = GridLayoutManager(context, 5,
                RecyclerView.VERTICAL, false)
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
                // The menu is appended to the more list before the used item is removed, and the
                // more adapter then receives the whole list.
                adjustMoreList.add(menu)
                adjustOrderUsedAdapter?.onViewRemove(position)
                adjustOrderMoreAdapter?.onViewInsert(adjustMoreList)
            }
        })
        playSecondOrderViewBinding.swView.setOnItemMoveListener(object : OnItemMoveListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder?, targetHolder: RecyclerView.ViewHolder?) : Boolean {
                // Moving one step at a time with adjacent swaps shifts the items in between. For
                // example, src 1 and target 3 swap (1,2) and then (2,3), so the dragged item ends
                // at 3 and the old items 2 and 3 move up to 1 and 2.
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
                // This only animates the single move. The full rebind is left to the ACTION_UP
                // handler once the drag ends.
                adjustOrderUsedAdapter?.notifyItemMoved(srcPosition, targetPosition)
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {}
        })
        // Returning false leaves the event to the RecyclerView, so long-press drag and scrolling
        // still work. This listener only watches for the end of a move.
        playSecondOrderViewBinding.swView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                adjustOrderActionMove = true
            } else if (event.action == MotionEvent.ACTION_UP) {
                // The full refresh runs once per gesture, and only if a move happened, so a plain
                // tap never triggers notifyDataSetChanged.
                if (adjustOrderActionMove) {
                    adjustOrderActionMove = false
                    adjustOrderUsedAdapter?.notifyDataSetChanged()
                }
            }
            false
        }
    }

    private fun initView() {
        initSecondList()
        // Screen mode is set before the click listener is attached. unlockListener may still be
        // null here.
        unlockController = PreviewUnlockController(binding.vsUnlock).apply {
            setScreenMode(true)
        }
        unlockController?.setUnlockItemClickListener(unlockListener)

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
        // A null window counts as not showing.
        return (mPopWindow != null && mPopWindow?.isShowing == true)
    }
}
