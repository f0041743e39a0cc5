package com.taltalia.qvfun.device_setting.ktx.manage.ui.alarm.region

import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.logI
import com.taltalia.core.QvPlayerCore
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.vdpManage.model.DeviceManageVariates
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceViewModel
import com.taltalia.qvplayer.view.MyGLSurfaceView
import kotlinx.coroutines.delay

/**
 * The alarm zone of DeviceManageVariates.alarmConfig, edited over a live preview of the channel.
 */
class DeviceAlarmRegionViewModel(
    private val repository: DeviceConfigRepository
) : BaseDeviceViewModel() {
    var core: QvPlayerCore? = null
    val playState = MutableLiveData<Int>()
    val saveState = MutableLiveData<Boolean>()
    val previewState = MutableLiveData<Int>()

    /**
     * The zone shown in the editor, one row of 0/1 cells per grid row.
     */
    val regionState = MutableLiveData<Array<IntArray>>()
    var isShow = false

    companion object {
        const val PLAY_STATE_LOADING = 0
        const val PLAY_STATE_PLAYING = 1
        const val PLAY_STATE_STOP = 2
    }

    // While the preview is hidden, progress statuses (2, 4, 5, 19) are not forwarded
    private fun showPreviewStatus(status: Int) {
        if (!isShow && (status == 2 || status == 19 || status == 4 || status == 5)) {
            return
        }
        previewState.postValue(status)
    }

    fun initData(view: MyGLSurfaceView) {
        DeviceManageVariates.alarmConfig?.region?.data?.let { regionState.postValue(it) }
        core = QvOpenSDK.getInstance().createPlayCore(uid, channel.channelNo)
        core?.playView = view
        core?.setPreConnectTalkConnect(false)
        core?.setPlayStatusListener({ status ->
            logI(status.toString(), "preview status")
            if (status != 0) {
                showPreviewStatus(status)
            }
            when (status) {
                2,
                19 -> playState.postValue(PLAY_STATE_LOADING)

                4 -> playState.postValue(PLAY_STATE_PLAYING)
                else -> {
                    playState.postValue(PLAY_STATE_STOP)
                    play(false)
                    when (status) {
                        -27 -> showPreviewStatus(103)
                        else -> showPreviewStatus(status)
                    }
                }
            }
        }, true)
        core?.setDeviceCallBack(object : QvPlayerCore.DeviceCallBackImp() {
            override fun onDeviceHangUp(type: Int) {
                super.onDeviceHangUp(type)
                play(false)
                when (type) {
                    QvPlayerCore.HANG_UP_TYPE_ACTIVE_DISCONNECT -> showPreviewStatus(100)
                    QvPlayerCore.HANG_UP_TYPE_CHANNEL_BUSY -> showPreviewStatus(103)
                    QvPlayerCore.HANG_UP_TYPE_PREVIEW_TIMEOUT -> showPreviewStatus(104)
                }
            }
        })
        core?.setDeviceInfoChangeListener({
            // Stop, wait one second, then play again with the new device info.
            play(false)
            launch {
                delay(1000)
                play(true)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        core?.stop()
        core?.release()
    }

    fun play(isStart: Boolean) {
        // Repeat calls with the same state are ignored.
        if (isStart == isShow) return
        isShow = isStart
        showPreviewStatus(if (isShow) -101 else -100)
        if (isStart) {
            core?.startPlay()
        } else {
            core?.stop()
        }
    }

    /**
     * Shows the whole picture selected, as a new device has it. Nothing is sent until save.
     */
    fun default() {
        val region = DeviceManageVariates.alarmConfig?.region ?: return
        regionState.postValue(Array(region.rowNum) { IntArray(region.colNum) { 1 } })
    }

    fun save(data: Array<IntArray>) {
        val alarmConfig = DeviceManageVariates.alarmConfig ?: return
        setInfo({
            // The change goes to a copy; the shared config takes the new zone only once the
            // device accepted it.
            val info = alarmConfig.newInstance()
            info.region?.data = data
            repository.setAlarmConfig(uid, info)
        }, {
            alarmConfig.region?.data = data
            saveState.postValue(true)
        })
    }
}
