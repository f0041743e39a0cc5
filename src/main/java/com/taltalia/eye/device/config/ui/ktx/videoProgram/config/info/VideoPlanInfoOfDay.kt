package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info

import java.io.Serializable

/**
 * VideoPlanInfoOfDay
 * 一天视频计划（包含时间段）
 */
data class VideoPlanInfoOfDay(
    var week: String,
    var periodList: ArrayList<VideoPlanInfoOfPeriod>
) : Serializable
