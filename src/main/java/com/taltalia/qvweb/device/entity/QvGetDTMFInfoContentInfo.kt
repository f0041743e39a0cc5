package com.taltalia.qvweb.device.entity

/**
 * Both lock values are kept as raw strings, with no parsing or checking here.
 */
data class QvGetDTMFInfoContentInfo(
    val lock1: String, // q6公板
    val lock2: String  // r4p公板 数据格式4e20
)
