package com.taltalia.eye.device.config.ui.ktx.device

import com.taltalia.qvplayer.publico.entity.QvDateTime
import java.util.Locale

/**
 * The date part as "yyyy-MM-dd" (zero-padded), as the device detail page shows the firmware's
 * release date.
 */
fun QvDateTime.toStandardFormat(): String =
    String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day)
