/*
 * Binds DDNS entries to rows. Each row shows the entry's ddnstype, shows a check mark when that
 * ddnstype equals the stored selection, and shows a divider unless it is the last row.
 * setSelectItem only stores the string, so rows change only once they are bound again.
 */
package com.taltalia.eye.device.config.ui.ktx.networksetting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp

class DomainItemInfoAdapter : BaseQuickAdapter<DeviceDDNSInfoResp.Data, BaseViewHolder>(R.layout.dc_domain_item_layout) {

    /**
     * Matched against each entry's ddnstype by string equality, so only one selection is held at a
     * time.
     */
    private var domainname: String = ""

    override fun convert(baseViewHolder: BaseViewHolder, item: DeviceDDNSInfoResp.Data) {
        val tvItem = baseViewHolder.getView<TextView>(R.id.tv_item)
        val ivCheck = baseViewHolder.getView<ImageView>(R.id.iv_check)
        val viewLine = baseViewHolder.getView<View>(R.id.view_line)
        tvItem.text = item.ddnstype
        ivCheck.visibility = if (domainname == item.ddnstype) View.VISIBLE else View.GONE
        viewLine.visibility = if (baseViewHolder.position != data.size - 1) View.VISIBLE else View.GONE
    }

    fun setSelectItem(domainname: String) {
        this.domainname = domainname
    }
}
