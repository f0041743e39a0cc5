package com.taltalia.eye.device.config.ui.view

import android.app.Activity
import android.content.Intent

/**
 * Starts activity [T] with an intent that [block] fills (its extras), as the settings hub opens its
 * pages: `startActivity<DeviceControlVActivity> { putExtra("intent_device_uid", uId) }`.
 */
inline fun <reified T : Activity> Activity.startActivity(block: Intent.() -> Unit) {
    startActivity(Intent(this, T::class.java).apply(block))
}
