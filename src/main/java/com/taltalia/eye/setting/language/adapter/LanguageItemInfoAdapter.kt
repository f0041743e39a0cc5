/*
 * Binds LanguageBean items to setting_item_language rows. The row whose name equals the stored
 * selection is tinted blue and the others use the normal text color. The caller sets that
 * selection through setSelectLanguage.
 */
package com.taltalia.eye.setting.language.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.language.common.LanguageBean

class LanguageItemInfoAdapter : BaseQuickAdapter<LanguageBean, BaseViewHolder>(R.layout.setting_item_language) {
    /**
     * Starts empty, so no row is highlighted until a selection is set, unless an item's name is
     * itself empty.
     */
    private var selectLanguage = ""

    override fun convert(helper: BaseViewHolder, item: LanguageBean) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvTranslatedName = helper.getView<TextView>(R.id.tv_translatedName)
        tvTranslatedName.text = item.translatedName
        // The "Follow the system" entry shows its translated name as the main text, and every
        // other entry shows its name. Both branches hide the translated-name view.
        when (item.name) {
            "Follow the system" -> {
                tvName.text = item.translatedName
                tvTranslatedName.visibility = View.GONE
            }

            else -> {
                tvName.text = item.name
                tvTranslatedName.visibility = View.GONE
            }
        }
        // Compares against item.name, so the caller must pass the name and not the translated
        // name.
        if (selectLanguage == item.name) {
            tvName?.setTextColor(mContext.resources.getColor(R.color.public_text_blue))
        } else {
            tvName?.setTextColor(mContext.resources.getColor(R.color.public_text))
        }

    }

    /**
     * Only stores the value. Rows that are already bound keep their old color until they are bound
     * again.
     */
    fun setSelectLanguage(language: String) {
        selectLanguage = language
    }
}
