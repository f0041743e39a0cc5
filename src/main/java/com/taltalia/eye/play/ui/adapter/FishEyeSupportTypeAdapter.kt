/*
 * Shows each FishEyeBean in an item_fish_eye_type_view row by setting the row's cb_alarm_type
 * ImageView to the bean's imageViewId. BaseQuickAdapter inflates the layout and calls convert once
 * per bound row.
 */
package com.taltalia.eye.play.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.play.R
import com.taltalia.eye.play.entity.FishEyeBean

class FishEyeSupportTypeAdapter :
    BaseQuickAdapter<FishEyeBean, BaseViewHolder>(R.layout.item_fish_eye_type_view) {
    override fun convert(baseViewHolder: BaseViewHolder, fishEyeBean: FishEyeBean) {
        baseViewHolder.getView<ImageView>(R.id.cb_alarm_type).setImageResource(fishEyeBean.imageViewId)
    }
}
