/*
 * Shows each string of a fixed array, copied into a list, as a drop-down row's text.
 */
package com.taltalia.eye.file.ui.adapter

import android.content.Context

class DropTypeAdapter(context: Context?, list: Array<String?>)
    : GirdDropDownBaseAdapter<String?>(context, list.toList()) {

    override fun convert(holder: ViewHolder?, t: String?) {
        holder?.mText?.text = t
    }

}
