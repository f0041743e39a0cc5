/*
 * Shows each device's name as its drop-down row text; a null holder is skipped, and a null device
 * sets the text to null.
 */
package com.taltalia.eye.file.ui.adapter

import android.content.Context
import com.taltalia.eye.publico.entity.Device

class DropDeviceAdapter(context: Context?, list: List<Device>?) : GirdDropDownBaseAdapter<Device>(context, list) {

    override fun convert(holder: ViewHolder?, bean: Device?) {
        holder?.mText?.text = bean?.deviceName
    }

}
