/*
 * A view model that plays a live preview of one device channel on a GL surface and sends area
 * alarm settings to the device. initData creates the play core and feeds its status, hang-up and
 * info-change callbacks into playState and previewState. play starts or stops the core, and its
 * isShow flag decides which statuses reach previewState. The setters launch repository calls and
 * pass each result to showResult. onCleared stops and releases the core.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing

import androidx.lifecycle.MutableLiveData

import com.taltalia.common.base.logI
import com.taltalia.core.QvPlayerCore
import com.taltalia.eye.device.config.model.DeviceManageVariates
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvmvvm.core.base.retSuccess
import com.taltalia.qvplayer.view.MyGLSurfaceView
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo

import kotlinx.coroutines.delay

class DeviceAlarmAreaSettingLinecrossingViewModel(
    private val repository: DeviceConfigRepository
) : BaseDeviceViewModel() {

    var core: QvPlayerCore? = null
    var isShow: Boolean = false
    val playState = MutableLiveData<Int>()
    val previewState = MutableLiveData<Int>()
    val saveState = MutableLiveData<Boolean>()

    companion object {
        const val PLAY_STATE_LOADING = 0
        const val PLAY_STATE_PLAYING = 1
        const val PLAY_STATE_STOP = 2
    }

    /**
     * Call this before play; until then core is null, so play only flips isShow and posts
     * statuses. channelId must parse as an Int, or toInt throws.
     */
    fun initData(view: MyGLSurfaceView, channelId: String) {
        core = QvOpenSDK.getInstance().createPlayCore(uid, channelId.toInt())
        core?.setPlayView(view)
        core?.setPreConnectTalkConnect(false)
        core?.setPlayStatusListener({
            logI("$it", "preview status")
            // Nonzero statuses are posted here and again by the when below. For example, -37 is
            // posted once here and once more from the else branch.
            if (it != 0) {
                showPreviewStatus(it)
            }
            when (it) {
                // Any status other than 2, 19 or 4, including 0, counts as stopped and stops
                // playback.
                2, 19 -> {
                    playState.postValue(PLAY_STATE_LOADING)
                }

                4 -> {
                    playState.postValue(PLAY_STATE_PLAYING)
                }

                else -> {
                    playState.postValue(PLAY_STATE_STOP)
                    play(false)
                    when (it) {
                        -27 -> showPreviewStatus(103)
                        -37 -> showPreviewStatus(-37)
                        else -> showPreviewStatus(it)
                    }
                }
            }
        }, true)
        core?.setDeviceCallBack(object : QvPlayerCore.DeviceCallBackImp() {
            override fun onDeviceHangUp(type: Int) {
                super.onDeviceHangUp(type)
                logI("type: $type", "onDeviceHangUp")
                play(false)
                // Any other hang-up type only stops playback, which posts -100 if the preview was
                // showing.
                when (type) {
                    0 -> showPreviewStatus(100)
                    1 -> showPreviewStatus(103)
                    6 -> showPreviewStatus(104)
                }
            }
        })
        core?.setDeviceInfoChangeListener {
            logI("info change")
            // Stopping first sets isShow to false, so the delayed play(true) is not skipped by the
            // guard in play.
            play(false)
            launch {
                delay(1000)
                play(true)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        core?.stop()
        core?.release()
    }

    fun play(isShow: Boolean) {
        // A repeated call with the same value does nothing, so the core is started or stopped once
        // per change.
        if (isShow == this.isShow) return
        this.isShow = isShow
        logI("is start: $isShow")
        // -101 and -100 are not in the filter list, so they are always posted.
        showPreviewStatus(if (this.isShow) -101 else -100)
        if (isShow) {
            core?.startPlay()
        } else {
            core?.stop()
        }
    }

    override fun retry() {
    }

    /**
     * Does nothing when alarmConfig is null. The first block sends newInstance() with its region
     * data set to data. The second block writes data into the shared config's region and posts
     * true to saveState.
     */
    fun save(data: Array<IntArray>) {
        DeviceManageVariates.alarmConfig?.apply {
            setInfo({
                repository.setAlarmConfig(uid, newInstance().apply { region?.data = data })
            }, {
                region?.data = data
                saveState.postValue(true)
            })
        }
    }

    fun saveAlarmMotionDetectionContentSupportMutex(info: QvAlarmMotionDetectionVInfo) {
        launch {
            val result = repository.setAlarmMotionDetectionContentSupportMutex(uid, info)
            showResult(result)
        }
    }

    fun setDeviceSmartAreaIntrusion(channelNo: String, info: AlarmSmartAreaIntrusionInfoContent){
        launch {
            showResult(repository.setDeviceSmartAreaIntrusion(uid, channelNo.toInt(), info))
        }
    }

    fun setDeviceSmartAreaLineCrossing(channelNo: String, info: AlarmSmartAreaLineCrossingContent){
        launch {
            val result = repository.setDeviceSmartAreaLineCrossing(uid, channelNo.toInt(), info)
            showResult(result)
            // Of the four smart-area setters, only this one posts to saveState on success.
            if (result.retSuccess()) {
                saveState.postValue(true)
            }
        }
    }

    fun setDeviceSmartAreaRegionEntranceInfo(channelNo: String, info: AlarmSmartAreaRegionEntranceInfoContent){
        launch {
            showResult(repository.setDeviceSmartAreaRegionEntrance(uid, channelNo.toInt(), info))
        }
    }

    fun setalarmSmartAreaRegionExitInfo(channelNo: String, info: AlarmSmartAreaRegionExitInfoContent){
        launch {
            showResult(repository.setDeviceSmartAreaRegionExiting(uid, channelNo.toInt(), info))
        }
    }

    // While hidden, the regular playback states are not forwarded
    private fun showPreviewStatus(state: Int) {
        logI("$state", "show status")
        // While hidden, only statuses 2, 19, 4 and 5 are dropped; every other value is still
        // posted.
        if (!isShow && (state == 2 ||
                    state == 19 ||
                    state == 4 ||
                    state == 5
                    )
        ) return
        previewState.postValue(state)
    }
}
