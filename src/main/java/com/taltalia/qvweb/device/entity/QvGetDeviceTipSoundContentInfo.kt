package com.taltalia.qvweb.device.entity

data class QvGetDeviceTipSoundContentInfo(
    val state: Int,                // 值为0：关闭； 1：打开
    val support: List<Int>? = null   // 多选 1：提示音 2：提示语音 3：门已开启提示语音
) {
    /**
     * Codes that may appear in support, which may be null when absent.
     */
    companion object {
        const val TYPE_TONE = 1            // 提示音
        const val TYPE_VOICE = 2           // 提示语音
        const val TYPE_GATE_IS_OPEN = 3     // 门已开启提示语音
    }
}
