/*
 * Drives a live preview of one device channel on a GL surface and saves alarm region settings for
 * the device. initData creates a player core bound to the view and wires three listeners whose
 * events feed playState (loading, playing, stopped) and previewState (raw status codes). play
 * starts or stops the stream and keeps the isShow flag, which also decides which progress statuses
 * reach previewState. Saves go through the repository and report back through saveState. initData
 * must run before play, because the core is null until then.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting

import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.logI
import com.taltalia.core.QvPlayerCore
import com.taltalia.eye.device.config.model.DeviceManageVariates
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvmvvm.core.base.retSuccess
import com.taltalia.qvplayer.view.MyGLSurfaceView
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import kotlinx.coroutines.delay

class DeviceAlarmRegionViewModel(
    private val repository: DeviceConfigRepository
) : BaseDeviceViewModel() {
    /**
     * Null until initData runs, and every call on it is null-safe, so play and onCleared do
     * nothing before that.
     */
    var core: QvPlayerCore? = null
    val playState = MutableLiveData<Int>()
    val saveState = MutableLiveData<Boolean>()
    val previewState = MutableLiveData<Int>()
    /**
     * True while the stream is meant to run; play compares against it to skip repeated requests.
     */
    var isShow = false

    companion object {
        const val PLAY_STATE_LOADING = 0
        const val PLAY_STATE_PLAYING = 1
        const val PLAY_STATE_STOP = 2
    }

    // While the preview is hidden, progress statuses (2, 4, 5, 19) are not forwarded
    private fun showPreviewStatus(status: Int) {
        logI(status.toString(), "show status")
        if (!isShow && (status == 2 || status == 19 || status == 4 || status == 5)) {
            return
        }
        previewState.postValue(status)
    }

    fun initData(view: MyGLSurfaceView, channelId: String) {
        core = QvOpenSDK.getInstance().createPlayCore(uid, channelId.toInt())
        core?.playView = view
        core?.setPreConnectTalkConnect(false)
        core?.setPlayStatusListener({ status ->
            logI(status.toString(), "preview status")
            // Status 0 is not shown here but still falls through to the else branch below.
            if (status != 0) {
                showPreviewStatus(status)
            }
            when (status) {
                2,
                19 -> playState.postValue(PLAY_STATE_LOADING)

                4 -> playState.postValue(PLAY_STATE_PLAYING)
                else -> {
                    // Any status other than 2, 19 or 4 stops playback. Example, status 0 while
                    // playing: playState gets STOP, play(false) posts -100, then 0 is posted,
                    // since 0 is not in the filtered set.
                    playState.postValue(PLAY_STATE_STOP)
                    play(false)
                    // -27 is reported as 103; every other code is reported unchanged.
                    when (status) {
                        -37 -> showPreviewStatus(status)
                        -27 -> showPreviewStatus(103)
                        else -> showPreviewStatus(status)
                    }
                }
            }
        }, true)
        core?.setDeviceCallBack(object : QvPlayerCore.DeviceCallBackImp() {
            override fun onDeviceHangUp(type: Int) {
                super.onDeviceHangUp(type)
                logI("type: $type", "onDeviceHangUp")
                // Hang-up types other than 0, 1 and 6 only stop the stream, with no status posted.
                play(false)
                when (type) {
                    0 -> showPreviewStatus(0x64)
                    1 -> showPreviewStatus(103)
                    6 -> showPreviewStatus(104)
                }
            }

        })
        core?.setDeviceInfoChangeListener({
            logI("info change")
            // Stopping first clears isShow, so the play(true) after the 1000 ms delay is not
            // skipped by the guard in play.
            play(false)
            launch {
                delay(1000)
                play(true)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // The core is stopped before it is released.
        core?.stop()
        core?.release()
    }

    override fun retry() {

    }

    fun play(isStart: Boolean) {
        if (isStart == isShow) return
        // isShow is set before posting, so the -101 or -100 marker is posted whatever the new
        // state.
        isShow = isStart
        logI("is start: $isStart")
        showPreviewStatus(if (isShow) -101 else -100)
        if (isStart) {
            core?.startPlay()
        } else {
            core?.stop()
        }
    }

    fun save(data: Array<IntArray>) {
        val alarmConfig = DeviceManageVariates.alarmConfig
        if (alarmConfig != null) {
            setInfo({
                val uid = this@DeviceAlarmRegionViewModel.uid
                // The request carries a fresh instance with the new region, and the cached
                // alarmConfig changes only in the second block. If alarmConfig is null, nothing is
                // sent and saveState is not posted.
                val info = alarmConfig.newInstance()
                info.region?.data = data
                repository.setAlarmConfig(uid, info)
            }, {
                alarmConfig.region?.data = data
                saveState.postValue(true)
            })
        }
    }

    fun saveAlarmMotionDetectionContentSupportMutex(info: QvAlarmMotionDetectionVInfo) {
        launch {
            val uid = this@DeviceAlarmRegionViewModel.uid
            val rst = repository.setAlarmMotionDetectionContentSupportMutex(uid, info)
            showResult(rst)
            // saveState is posted only when the result succeeds; showResult runs either way.
            if (rst.retSuccess()) saveState.postValue(true)
        }
    }
}
