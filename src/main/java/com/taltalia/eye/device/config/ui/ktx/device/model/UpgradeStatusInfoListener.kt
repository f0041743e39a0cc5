/*
 * Resumes a coroutine with the upgrade status QvResult, first copying status, version and time
 * onto the shared Device so code after the suspension point reads updated fields; on failure the
 * device is left as it was.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import android.text.TextUtils
import com.taltalia.eye.publico.entity.Device
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo
import kotlin.coroutines.Continuation

internal class UpgradeStatusInfoListener(
    private val continuation: Continuation<QvResult<QvDeviceUpgradeStatusInfo>>,
    private val device: Device,
) : LoadListener<QvDeviceUpgradeStatusInfo> {
    override fun onResult(result: QvResult<QvDeviceUpgradeStatusInfo>) {
        // Copy the reported upgrade state onto the device before resuming
        if (result.retSuccess()) {
            val info = result.result as QvDeviceUpgradeStatusInfo
            device.upgradeStatus = info.status
            // Null or empty values are skipped, which keeps the old latestVersion in place.
            if (!TextUtils.isEmpty(info.version)) device.latestVersion = info.version
            if (!TextUtils.isEmpty(info.time)) device.latestVersionReleaseTime = info.time
        }
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
