/*
 * Resumes a coroutine with the latest-version QvResult after writing its version and release time
 * onto the shared Device; a failed result resumes without touching the device.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import android.text.TextUtils
import com.taltalia.eye.publico.entity.Device
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo
import kotlin.coroutines.Continuation

internal class UpgradeVersionInfoListener(
    private val continuation: Continuation<QvResult<QvDeviceLatestVersionInfo>>,
    private val device: Device,
) : LoadListener<QvDeviceLatestVersionInfo> {
    override fun onResult(result: QvResult<QvDeviceLatestVersionInfo>) {
        // Copy the latest version details onto the device before resuming
        if (result.retSuccess()) {
            val info = result.result as QvDeviceLatestVersionInfo
            // TextUtils.isEmpty is true for null and "", so a blank version keeps the previously
            // stored latestVersion instead of clearing it.
            if (!TextUtils.isEmpty(info.version)) device.latestVersion = info.version
            if (!TextUtils.isEmpty(info.releaseTime)) device.latestVersionReleaseTime = info.releaseTime
        }
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
