/*
 * Binds user group entries to rows that show the group name, a check mark only on the group whose
 * name equals the stored selection, and a divider under every row except the last.
 */
package com.taltalia.eye.device.config.ui.ktx.userManager

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp

class GroupItemInfoAdapter : BaseQuickAdapter<DeviceUserGroupInfoResp.Grp, BaseViewHolder>(
    R.layout.dc_group_item_layout) {
    private var selectItem: String = ""

    override fun convert(baseViewHolder: BaseViewHolder, item: DeviceUserGroupInfoResp.Grp) {
        val tvItem = baseViewHolder.getView<TextView>(R.id.tv_item)
        val ivCheck = baseViewHolder.getView<ImageView>(R.id.iv_check)
        val viewLine = baseViewHolder.getView<View>(R.id.view_line)
        tvItem.text = item.name
        ivCheck.visibility = if (selectItem == item.name) View.VISIBLE else View.GONE
        // With 3 groups, positions 0 and 1 show the divider and position 2 hides it.
        viewLine.visibility = if (baseViewHolder.position!=data.size - 1) View.VISIBLE else View.GONE
    }

    /**
     * Only stores the name; rows already on screen show the change when they are bound again.
     */
    fun setSelectItem(selectItem: String) {
        this.selectItem = selectItem
    }
}
