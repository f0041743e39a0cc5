/*
 * Resolves each module's service interface by a fixed route path through
 * RouterCenter.navigationService, so callers can reach other modules without depending on their
 * classes. Each service has a lookup that returns the result, which may be null, or a callback
 * form that runs only when a service is found, or both. Both forms of a service share one path
 * string. To move a service to a new path, change every accessor that uses that path.
 */
package com.taltalia.core.export

import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.AlarmService
import com.taltalia.core.export.service.CloudService
import com.taltalia.core.export.service.CommonActivityService
import com.taltalia.core.export.service.CompatLtService
import com.taltalia.core.export.service.DeviceAddService
import com.taltalia.core.export.service.DeviceSettingService
import com.taltalia.core.export.service.GtService
import com.taltalia.core.export.service.LocalFileService
import com.taltalia.core.export.service.LoginShareService
import com.taltalia.core.export.service.MainService
import com.taltalia.core.export.service.NoLoginShareService
import com.taltalia.core.export.service.PayService
import com.taltalia.core.export.service.PlaybackService
import com.taltalia.core.export.service.PreviewService
import com.taltalia.qvfun.core.export.service.MeService

object RouterServiceVdp {

    /**
     * Declared as a fun interface so Kotlin lambdas and Java callers can pass a single-method
     * callback.
     */
    fun interface Callback<T> {
        fun onCall(service: T)
    }

    /**
     * Returns whatever RouterCenter gives for the path, with T inferred from the call site, so
     * callers must null-check the result.
     */
    private fun <T> navigation(path: String): T? {
        return RouterCenter.navigationService(path)
    }

    /**
     * The safe call with also means a failed lookup silently skips the callback, so the caller
     * gets no signal that the service was missing.
     */
    private fun <T> navigation(path: String, callback: Callback<T>) {
        RouterCenter.navigationService<T?>(path)?.also { callback.onCall(it) }
    }

    /**
     * The route paths follow a "/module/Function" form, except alarm, which sits under "/vdp/",
     * and device add, which uses "/deviceAdd/deviceAdd".
     */
    fun mAlarm() = navigation<AlarmService>("/vdp/alarm/Function")
    fun mAlarm(callback: Callback<AlarmService>) = navigation("/vdp/alarm/Function", callback)

    fun mCloud(callback: Callback<CloudService>) = navigation("/cloud/Function", callback)

    fun mCommonActivity() = navigation<CommonActivityService>("/commonActivity/Function")
    fun mCommonActivity(callback: Callback<CommonActivityService>) = navigation("/commonActivity/Function", callback)

    fun mCompatLt() = navigation<CompatLtService>("/compatLt/Function")
    fun mCompatLt(callback: Callback<CompatLtService>) = navigation("/compatLt/Function", callback)

    /**
     * Uses "/deviceAdd/deviceAdd" rather than the "/Function" suffix the other accessors use, so a
     * change to the naming pattern must not assume every path ends that way.
     */
    fun mDeviceAdd(callback: Callback<DeviceAddService>) = navigation("/deviceAdd/deviceAdd", callback)

    fun mDeviceSetting(callback: Callback<DeviceSettingService>) = navigation("/deviceSetting/Function", callback)

    fun mGt(callback: Callback<GtService>) = navigation("/gt/Function", callback)
    fun mGt() = navigation<GtService>("/gt/Function")

    fun mLocalFile(callback: Callback<LocalFileService>) = navigation("/localFile/Function", callback)

    fun mLoginShare(callback: Callback<LoginShareService>) = navigation("/loginShare/Function", callback)
    fun mLoginShare() = navigation<LoginShareService>("/loginShare/Function")

    fun mMain(callback: Callback<MainService>) = navigation("/main/Function", callback)
    /**
     * Resolves the same "/main/Function" path as mMain but returns the service directly instead of
     * through a callback.
     */
    fun mPreviewMain(): MainService? = navigation<MainService>("/main/Function")

    fun mMe(callback: Callback<MeService>) = navigation("/me/Function", callback)

    fun mNoLoginShare(callback: Callback<NoLoginShareService>) = navigation("/noLoginShare/Function", callback)

    fun mPay(callback: Callback<PayService>) = navigation("/pay/Function", callback)
    fun mPay() = navigation<PayService>("/pay/Function")

    fun mPlayback(callback: Callback<PlaybackService>) = navigation("/playback/Function", callback)

    fun mPreview(callback: Callback<PreviewService>) = navigation("/preview/Function", callback)
    fun mPreview() = navigation<PreviewService>("/preview/Function")
}
