/*
 * Holds a private password string with two integer fields, min and max.
 */
package com.taltalia.qvweb.device.entity

data class QvPrivatePasswordInfo(
    val pwd: String,
    val min: Int,
    val max: Int
)
