/*
 * Three constant instances name a device's fold posture. The private constructor keeps these the
 * only values, and toString returns each label.
 */
package com.taltalia.eye.publico.util

import kotlin.jvm.JvmField

class FoldState private constructor(private val description: String){
    override fun toString(): String {
        return description
    }

    companion object {
        @JvmField
        val FLAT = FoldState("FLAT")

        @JvmField
        val HALF_OPENED = FoldState("HALF_OPENED")

        // 普通手机
        @JvmField
        val NORMAL_PHONE = FoldState("NORMAL_PHONE")
    }
}
