/*
 * Binds each IpAddressBean to a row, putting its address and its index into two text views. The
 * index comes from the bean as stored, not from the row position.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.networkservice.bean.IpAddressBean

class IpAddressInfoAdapter : BaseQuickAdapter<IpAddressBean, BaseViewHolder>(R.layout.dc_ipaddress_item_layout) {

    override fun convert(holder: BaseViewHolder, item: IpAddressBean) {
        val tvIndex = holder.getView<TextView>(R.id.tv_index)
        holder.getView<TextView>(R.id.tv_item).text = item.address
        tvIndex.text = item.index
    }
}
