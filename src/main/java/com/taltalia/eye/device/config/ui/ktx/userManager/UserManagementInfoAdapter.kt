/*
 * Shows each device user as an option row built on the alarm event item layout, with the user name
 * as the title and the group as the subtitle.
 */
package com.taltalia.eye.device.config.ui.ktx.userManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.widget.item.MyOptionView
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp

class UserManagementInfoAdapter :
    BaseQuickAdapter<DeviceUserInfoResp.User, BaseViewHolder>(R.layout.device_item_alarm_event) {
    override fun convert(holder: BaseViewHolder, item: DeviceUserInfoResp.User) {
        holder.getView<MyOptionView>(R.id.ov_alarm_event).apply {
            setName(item.name)
            setSubName(item.grp)
        }
    }
}
