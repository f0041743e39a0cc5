/*
 * A mutable holder for one selectable action, with its label, index and checked state.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm.bean

class ActionBean(var name: String?, var index: Int, var isCheck: Boolean)
