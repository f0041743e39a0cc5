/*
 * Shows a live preview of one device channel for an alarm-area editor and saves the edited area
 * settings. initData creates a player core and wires its status, hang-up and device-info
 * callbacks. Those callbacks turn player codes into playState values (the companion constants) and
 * previewState codes. play is the single start/stop switch, and isShow holds its last request. The
 * save methods send settings through the repository and post true on saveState.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.areaSetting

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
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import kotlinx.coroutines.delay

class DeviceAlarmAreaSettingViewModel constructor(
	private val repository: DeviceConfigRepository,
) : BaseDeviceViewModel() {
	/**
	 * Set only by play; while false, the codes 2, 19, 4 and 5 are kept off previewState.
	 */
	var isShow = false
	val playState = MutableLiveData<Int>()
	val previewState = MutableLiveData<Int>()
	val saveState = MutableLiveData<Boolean>()
	var core: QvPlayerCore? = null

	private fun showPreviewStatus(status: Int) {
		logI(status.toString(), "show status")
		if (!isShow && (status == 2 || status == 19 || status == 4 || status == 5)) {
			return
		}
		previewState.postValue(status)
	}

	fun initData(view: MyGLSurfaceView, channelId: String) {
		// channelId must be a decimal integer, or toInt throws before any core is created.
		core = QvOpenSDK.getInstance().createPlayCore(uid, channelId.toInt())
		core?.setPlayView(view)
		core?.setPreConnectTalkConnect(false)
		core?.setPlayStatusListener({
			logI(it.toString(), "preview status")
			if (it != 0) showPreviewStatus(it)
			// Only 2 and 19 count as loading and only 4 as playing; any other code, 0 included,
			// stops playback, and -27 is reported as 103.
			when (it) {
				2,
				19,
					-> {
					playState.postValue(PLAY_STATE_LOADING)
				}

				4 -> {
					playState.postValue(PLAY_STATE_PLAYING)
				}

				else -> {
					playState.postValue(PLAY_STATE_STOP)
					play(false)
					when (it) {
						-37 -> {
							showPreviewStatus(-37)
						}

						// -27 is shown to the UI as status 103
						-27 -> {
							showPreviewStatus(103)
						}

						else -> {
							showPreviewStatus(it)
						}
					}
				}
			}
		}, true)
		core?.setDeviceCallBack(object : QvPlayerCore.DeviceCallBackImp() {
			override fun onDeviceHangUp(hangUpType: Int) {
				super.onDeviceHangUp(hangUpType)
				logI("type: $hangUpType", "onDeviceHangUp")
				play(false)
				// Hang-up types 0, 1 and 6 become UI codes 100, 103 and 104; other types only stop
				// playback.
				when (hangUpType) {
					0 -> {
						showPreviewStatus(100)
					}

					1 -> {
						showPreviewStatus(103)
					}

					6 -> {
						showPreviewStatus(104)
					}
				}
			}
		})
		core?.setDeviceInfoChangeListener {
			logI("info change")
			play(false)
			// play(false) has already cleared isShow, so after the one-second wait play(true)
			// passes its guard and restarts.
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

	fun play(isStart: Boolean) {
		// Repeating the current value does nothing, so -101 and -100 are posted once per change;
		// isShow is set first, and neither code is filtered.
		if (isStart == isShow) return
		isShow = isStart
		logI("is start: $isShow")
		showPreviewStatus(if (isShow) -101 else -100)
		if (isStart) core?.startPlay() else core?.stop()
	}

	override fun retry() {}

	fun save(data: Array<IntArray>) {
		DeviceManageVariates.alarmConfig?.run {
			setInfo({
				// The request carries a copy from newInstance with the new region; the shared
				// alarmConfig gets the same data only in the second block, which also posts
				// saveState. Nothing runs when alarmConfig is null.
				repository.setAlarmConfig(uid, this.newInstance().apply {
					region?.data = data
				})
			}, {
				region?.data = data
				saveState.postValue(true)
			})
		}
	}

	fun saveAlarmMotionDetectionContentSupportMutex(info: QvAlarmMotionDetectionVInfo) {
		launch {
			showResult(repository.setAlarmMotionDetectionContentSupportMutex(uid, info))
		}
	}

	fun setDeviceSmartAreaIntrusion(channelNo: String, info: AlarmSmartAreaIntrusionInfoContent) {
		launch {
			// showResult runs for every result, but saveState is posted only when retSuccess
			// holds; a non-numeric channelNo throws in toInt.
			val ret = repository.setDeviceSmartAreaIntrusion(uid, channelNo.toInt(), info)
			showResult(ret)
			if (ret.retSuccess()) {
				saveState.postValue(true)
			}
		}
	}

	fun setDeviceSmartAreaRegionEntranceInfo(channelNo: String, info: AlarmSmartAreaRegionEntranceInfoContent) {
		launch {
			val ret = repository.setDeviceSmartAreaRegionEntrance(uid, channelNo.toInt(), info)
			showResult(ret)
			if (ret.retSuccess()) {
				saveState.postValue(true)
			}
		}
	}

	fun setalarmSmartAreaRegionExitInfo(channelNo: String, info: AlarmSmartAreaRegionExitInfoContent) {
		launch {
			val ret = repository.setDeviceSmartAreaRegionExiting(uid, channelNo.toInt(), info)
			showResult(ret)
			if (ret.retSuccess()) {
				saveState.postValue(true)
			}
		}
	}

	companion object {
		const val PLAY_STATE_LOADING = 0
		const val PLAY_STATE_PLAYING = 1
		const val PLAY_STATE_STOP = 2
	}
}
