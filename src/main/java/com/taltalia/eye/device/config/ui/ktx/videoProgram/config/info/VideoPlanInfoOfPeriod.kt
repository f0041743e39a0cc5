package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info

import java.io.Serializable

/**
 * VideoPlanInfoOfPeriod
 * 一天的子单元（时间段）
 */
data class VideoPlanInfoOfPeriod(
    var typeEnableList: ArrayList<Boolean>,
    var startTime: String,
    var endTime: String
) : Serializable
