package com.taltalia.eye.device.config.ui.ktx.customView

import android.content.Context
import android.util.AttributeSet

/**
 * One day's plan row (day name plus time ranges) of the settings screens; it draws as the IoT one
 * does.
 */
class MyTimeBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.taltalia.eye.device.config.iot.customView.MyTimeBarView(context, attrs)
