/*
 * Shows a list of strings, puts a check icon on the entry equal to the stored selection and hides
 * the divider under the final row. Selection is matched by string equality, so duplicate strings
 * are all checked.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R

class StringItemInfoAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.dc_domain_item_layout) {

    private var selectInfo: String = ""

    override fun convert(helper: BaseViewHolder, item: String) {

        val tvItem = helper.getView<TextView>(R.id.tv_item)
        val ivCheck = helper.getView<ImageView>(R.id.iv_check)
        val viewLine = helper.getView<View>(R.id.view_line)

        tvItem.text = item

        ivCheck.visibility = if (selectInfo == item) View.VISIBLE else View.GONE

        // The divider is hidden only on the row whose position equals the data size minus one;
        // with three items, that is row 2.
        viewLine.visibility = if(helper.position == data.size - 1) View.GONE else View.VISIBLE
    }

    /**
     * Only stores the value; rows already drawn change only after the caller triggers a rebind.
     */
    fun setSelectItem(item :String){
        selectInfo = item
    }
}
