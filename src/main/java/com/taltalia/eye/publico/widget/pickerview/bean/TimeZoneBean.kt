package com.taltalia.eye.publico.widget.pickerview.bean

import com.taltalia.eye.publico.wheelview.interfaces.IPickerViewData

/**
 * A time zone of the time-zone picker: its position in the picker's list, its key as devices
 * keep it (for example "GMT+08:00") and the name shown.
 */
class TimeZoneBean(val id: Int, val key: String, private val name: String) : IPickerViewData {

    fun getName(): String = name

    override fun getPickerViewText(): String = name
}
