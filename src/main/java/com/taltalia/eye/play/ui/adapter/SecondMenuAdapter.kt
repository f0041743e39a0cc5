/*
 * Keeps a second-level menu of icons in a RecyclerView, showing either the full list or only the
 * first line of five, depending on the isGt5 flag passed by callers. notifyData replaces the whole
 * list, onViewHide only changes how many rows show, and onViewInsert and onViewRemove edit the
 * list in place. Each call that changes the list ends by pushing it to
 * PlayIconManager.updateVariableMenuMap. Insert and remove check that shared map first, so it must
 * stay in step with menuList. Taps are forwarded through the listener set with
 * setOnItemClickListener.
 */
package com.taltalia.eye.play.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.databinding.ItemMenulistViewBinding
import com.taltalia.eye.play.entity.SecondMenuInfo
import com.taltalia.eye.play.helper.MenuHelper

import java.util.LinkedList

/**
 * Shows either the whole menu list or only its first line of five icons; the row count is
 * maxCount, capped at menuList.size.
 */
class SecondMenuAdapter(private var menuList: LinkedList<SecondMenuInfo>) :
    RecyclerView.Adapter<SecondMenuAdapter.MyViewHolder>() {
    /**
     * Starts collapsed at five rows until a caller passes isGt5.
     */
    private var maxCount = firstLineCount
    private var onItemClickListener: OnItemClickListener? = null

    data class MyViewHolder(val binding: ItemMenulistViewBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun notifyData(menuList: LinkedList<SecondMenuInfo>, isGt5: Boolean) {
        this.menuList = menuList
        maxCount = if (isGt5) {
            menuList.size
        } else {
            firstLineCount
        }
        notifyDataSetChanged()
        PlayIconManager.updateVariableMenuMap(menuList)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * The click reads holder.adapterPosition when the tap happens, not the bound position, so the
     * reported index follows later inserts and removals.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val info = menuList[position]
        setMenuIcon(info, holder.binding.ivIcon)
        holder.binding.ivIcon.setOnClickListener {
            onItemClickListener?.onViewClick(info, holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemMenulistViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    private val firstLineCount: Int
        get() = 5

    /**
     * Refills PlayIconManager.menuFixedMap from finalMenuFixedOrderMap when it is empty, then
     * returns it; if the shared map is null, the non-null assertion throws.
     */
    private fun menuFixedMap() : HashMap<String, Int>{
        PlayIconManager.menuFixedMap?.let {
            if (it.isEmpty()) {
                PlayIconManager.menuFixedMap?.apply {
                    putAll(PlayIconManager.finalMenuFixedOrderMap)
                }
            }
        }
        return PlayIconManager.menuFixedMap!!
    }

    /**
     * The image is set only when iconName is non-null; MenuHelper.getImageRes picks the resource
     * from the name and the info.
     */
    private fun setMenuIcon(info: SecondMenuInfo, view: ImageView) {
        info.iconName?.let {
            MenuHelper.getImageRes(it, info).let { id ->
                view.setImageResource(id)
            }
        }
    }

    /**
     * With maxCount 5 and three items this gives 3 rows; with isGt5 maxCount equals the list size,
     * so every item shows.
     */
    override fun getItemCount(): Int {
        return minOf(maxCount, menuList.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onViewHide(isGt5: Boolean) {
        maxCount = if (isGt5) {
            menuList.size
        } else {
            firstLineCount
        }
        notifyDataSetChanged()
    }

    //插入view
    fun onViewInsert(iconName: String, isGt5: Boolean, currentScreenNum: Int, isInsertLast: Boolean) {
        // An icon already tracked in variableMenuMap is not inserted again, which keeps duplicates
        // out.
        val isAdd = PlayIconManager.variableMenuMap[iconName] == null
        if (!isAdd) {
            return
        }

        // The fixed order map gives the target slot; icons missing from it are not inserted at
        // all.
        menuFixedMap()[iconName]?.let { index ->
            if (index < menuList.size) {
                menuList.add(index, SecondMenuInfo(iconName, MenuHelper.setDefaultIconState(iconName), currentScreenNum, isInsertLast))
            } else {
                menuList.add(SecondMenuInfo(iconName, MenuHelper.setDefaultIconState(iconName), currentScreenNum, isInsertLast))
            }
            maxCount = if (isGt5) {
                menuList.size
            } else {
                firstLineCount
            }
            notifyItemRangeChanged(index, maxCount)
            // Syncing the shared map here lets later insert and remove calls see this icon.
            PlayIconManager.updateVariableMenuMap(menuList)
        }
    }

    //移除view
    @SuppressLint("NotifyDataSetChanged")
    fun onViewRemove(iconName: String, isGt5: Boolean) {
        // Returns when the icon is not tracked in variableMenuMap, since there is nothing to
        // remove.
        val isHave = PlayIconManager.variableMenuMap[iconName] == null
        if (isHave) {
            return
        }
        // Only the first matching entry is removed; the break also stops the loop before it reads
        // past the shortened list.
        for (i in 0 until menuList.size) {
            if (menuList[i].iconName == iconName) {
                menuList.removeAt(i)
                maxCount = menuList.size
                maxCount = if (isGt5) {
                    menuList.size
                } else {
                    firstLineCount
                }
                // When collapsed, a removal pulls a new icon into the first five, so every row is
                // refreshed rather than one.
                if (isGt5) {
                    notifyItemRemoved(i)
                } else {
                    notifyDataSetChanged()
                }
                PlayIconManager.updateVariableMenuMap(menuList)
                break
            }
        }
    }

    interface OnItemClickListener {
        fun onViewClick(info: SecondMenuInfo, position: Int)
    }
}
