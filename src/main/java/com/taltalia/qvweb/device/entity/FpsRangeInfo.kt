package com.taltalia.qvweb.device.entity

/**
 * @param maxRange 最大帧率
 */
data class FpsRangeInfo(
    var maxRange: Int,
)
