/*
 * Wraps a callback and runs it unchanged each time it is invoked.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

// 移动跟踪：直接执行传入的回调
internal class TrackSync(
    private val ret:() -> Unit
)
 :() -> Unit {
    override fun invoke() {
        ret()
    }
}
