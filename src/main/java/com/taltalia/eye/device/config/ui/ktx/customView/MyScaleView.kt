package com.taltalia.eye.device.config.ui.ktx.customView

import android.content.Context
import android.util.AttributeSet

/**
 * The 24-hour scale above the plan rows of the settings screens; it draws as the IoT one does.
 */
class MyScaleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.taltalia.eye.device.config.iot.customView.MyScaleView(context, attrs)
