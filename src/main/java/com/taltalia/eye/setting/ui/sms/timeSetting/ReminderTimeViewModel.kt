/*
 * Manages a device channel's SMS alarm reminder settings and the alarm events that can be picked
 * for them. Add, update, delete and query calls run as coroutines through `launch`. On success
 * they post to a LiveData; otherwise they show a message built from the result code. Supported
 * alarm events come from an RxJava Observable chosen by channel kind and are observed on the main
 * thread. Each result is cached in DeviceManager's alarm event map under "uid_channelId" and
 * pushed to showAlarmSelector. On failure a default list is used instead. The latest subscription
 * is kept in mDisposable so onCleared can dispose it.
 */
package com.taltalia.eye.setting.ui.sms.timeSetting

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.helper.ServiceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.publico.utils.EmitterUtils
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.ui.contract.ReminderTimeConfigVcontract
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.QvSMSAlarmSDK
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ReminderTimeViewModel : BaseDeviceViewModel(), ReminderTimeConfigVcontract {
    /**
     * Gets either the fetched event list or the default list from setAlarmEventData. Both set it
     * with `.value`, so they must run on the main thread.
     */
    val showAlarmSelector = MutableLiveData<List<AlarmEvent>?>()
    /**
     * Holds only the subscription from the latest queryAlarmEvent call, because onSubscribe
     * overwrites it each time.
     */
    private var mDisposable: Disposable? = null
    val alarmTimeList: MutableLiveData<List<QvQueryDeviceSMSAlarmTimeInfo>> = MutableLiveData()
    /**
     * Set to true after an add, delete or update succeeds. This class never posts false.
     */
    val resSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val multiChannelList: MutableLiveData<List<QvSMSAlarmMultiChannelResp>> = MutableLiveData()
    /**
     * Gets the first entry of the list returned by a successful multi-channel update.
     */
    val mId: MutableLiveData<String> = MutableLiveData()

    @SuppressLint("CheckResult")
    override fun querySupportAlarmEventList(
        channel: SubChannel,
        channelId: Int
    ): Observable<QvResult<List<AlarmEvent>>> {
        // The cache key joins uid and channel id, so uid "A1" with channel 3 gives "A1_3". The
        // loading indicator is shown only when nothing is cached yet.
        val alarmEventList = DeviceManager.getInstance().getAlarmEventMap()[uid + "_" + channelId]
        if (alarmEventList == null) {
            showOrHideLoading(true)
        }
        // The branches are checked in this order: HS cloud, IoT, subType 7, then the CGI query. A
        // channel matching more than one takes the first match.
        return if (channel.isHsCloudDevice) {
            Observable.create { emitter: ObservableEmitter<QvResult<List<AlarmEvent>>> ->
                emitter.onNext(
                    QvResult(
                        QvAlarmCoreApi.getInstance()
                            .getHsSupportAlarmEventList(channel.subType)
                    )
                )
                emitter.onComplete()
            }
        } else if (channel.isIotDevice) // Iot
            // If the device already has its config ability info, the list is read straight away.
            // Otherwise the full device info is loaded first. A non-zero load result ends the
            // stream through EmitterUtils.onError instead of emitting.
            Observable.create { emitter: ObservableEmitter<QvResult<List<AlarmEvent>>> ->
                if (channel.device.haveQueryConfigAbilityInfo()) {
                    emitter.onNext(
                        QvResult(
                            QvAlarmCoreApi.getInstance()
                                .getIotSupportAlarmEventList(channel.cid)
                        )
                    )
                    emitter.onComplete()
                } else {
                    DeviceHelper.getInstance().getDeviceAllInfo(
                        channel.device,
                        SimpleLoadListener { resultCode ->
                            if (resultCode == 0) {
                                emitter.onNext(
                                    QvResult(
                                        QvAlarmCoreApi.getInstance()
                                            .getIotSupportAlarmEventList(channel.cid)
                                    )
                                )
                                emitter.onComplete()
                            } else {
                                EmitterUtils.onError(emitter, resultCode)
                            }
                        }
                    )
                }
            } else if (channel.subType == 7) { // 报警输入通道
            // Always emits a one-element list built from createAlarmEvent(40), with no device
            // query.
            Observable.create { emitter: ObservableEmitter<QvResult<List<AlarmEvent>>> ->
                val list = ArrayList<AlarmEvent>(1)
                list.add(
                    QvAlarmCoreApi.getInstance()
                        .createAlarmEvent(40)
                )
                emitter.onNext(QvResult(list))
                emitter.onComplete()
            }
        } else {
            // A failed CGI query is still sent through onNext, as a QvResult carrying only the
            // error code. That lets queryAlarmEvent's non-zero branch apply the default list and
            // run the callback.
            Observable.create { observableEmitter: ObservableEmitter<QvResult<List<AlarmEvent>>> ->
                QvDeviceSDK.getInstance().getAlarmEventListByCgi(
                    channel.cid,
                    channel.id
                ) { result ->
                    val quResult: QvResult<List<AlarmEvent>> = if (result.retSuccess()) {
                        val list = QvAlarmCoreApi.getInstance().convertSupportServerAlarmEventList(
                            App.instances,
                            result.result,
                            false
                        )
                        QvResult(list)
                    } else {
                        QvResult(result.code)
                    }
                    observableEmitter.onNext(quResult)
                    observableEmitter.onComplete()
                }
            }
        }
    }

    /**
     * A code of 0 means success. Any other code is turned into a user message by ServiceHelper.
     */
    override fun addSMSAlarmTime(
        alarmPushDeviceId: String,
        uId: String,
        channelNo: Int,
        startTime: String,
        endTime: String,
        weekCycle: List<Int>,
        alarmType: List<Int>
    ) {
        launch {
            val qvResult = QvSMSAlarmSDK.addDeviceSMSAlarmTime(
                alarmPushDeviceId,
                uId,
                channelNo,
                startTime,
                endTime,
                weekCycle,
                alarmType
            )
            if (qvResult.code == 0) {
                resSuccess.postValue(true)
            } else {
                val msg = ServiceHelper.getInstance().showErrorRet(qvResult.code)
                showMessage(msg)
            }
        }
    }

    /**
     * The SDK delete call returns a bare Int code, not a QvResult.
     */
    override fun deleteSMSAlarmTime(id: String) {
        launch {
            val result = QvSMSAlarmSDK.deleteDeviceSMSAlarmTime(
                id
            )
            if (result == 0) {
                resSuccess.postValue(true)
            } else {
                val msg = ServiceHelper.getInstance().showErrorRet(result)
                showMessage(msg)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (mDisposable != null) {
            mDisposable?.dispose()
        }
    }

    /**
     * On code 0 the record list is posted as-is to multiChannelList.
     */
    override fun queryMultiChannelRecord(alarmPushDeviceId: String, deviceId: String) {
        launch {
            val qvResult = QvSMSAlarmSDK.queryMultiChannelRecord(
                alarmPushDeviceId,
                deviceId
            )
            if (qvResult.code == 0) {
                multiChannelList.postValue(qvResult.result)
            } else {
                val msg = ServiceHelper.getInstance().showErrorRet(qvResult.code)
                showMessage(msg)
            }
        }
    }

    override fun querySMSAlarmTime(channelNo: Int, deviceId: String, alarmPushDeviceId: String) {
        launch {
            val qvResult = QvSMSAlarmSDK.queryDeviceSMSAlarmTimeConfig(
                channelNo,
                alarmPushDeviceId,
                deviceId
            )
            if (qvResult.code == 0) {
                // If the call succeeds but the result is null, nothing is posted, so observers
                // keep the previous list.
                qvResult.result?.let { alarmTimeList.postValue(it as MutableList<QvQueryDeviceSMSAlarmTimeInfo>) }
            } else {
                val msg = ServiceHelper.getInstance().showErrorRet(qvResult.code)
                showMessage(msg)
            }
        }
    }

    /**
     * With first set to true, the first sub channel is used whatever channelId is, so the list
     * must not be empty. With first false, the channel whose bean.id equals channelId is used. If
     * no channel matches, or the device is not in the map, nothing is queried and block is never
     * called.
     */
    fun requestSupportAlarmEvent(
        uId: String,
        channelId: Int,
        first: Boolean,
        block: () -> Unit
    ) {
        val device = DeviceManager.getDeviceMap()[uId]
        val subChannelList = device?.getSubChannelList()
        if (subChannelList != null) {
            if (!first) {
                for (i in subChannelList.indices) {
                    val channel = subChannelList[i]
                    if (channel.bean.id == channelId) {
                        queryAlarmEvent(subChannelList[i], uId, channelId, block)
                        break
                    }
                }
            } else {
                queryAlarmEvent(subChannelList[0], uId, channelId, block)
            }
        }
    }

    // 查询通道支持的报警事件，失败时使用默认列表
    private fun queryAlarmEvent(
        channel: SubChannel,
        uId: String,
        channelNo: Int,
        block: () -> Unit
    ) {
        // observeOn(mainThread) is what makes the `.value` assignments in the callbacks legal for
        // LiveData.
        querySupportAlarmEventList(channel, channelNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<QvResult<List<AlarmEvent>>> {
                override fun onSubscribe(disposable: Disposable) {
                    mDisposable = disposable
                }

                override fun onNext(alarmEventResult: QvResult<List<AlarmEvent>>) {
                    val code = alarmEventResult.code
                    // Code 0 shows and caches the list. Any other code shows the error and falls
                    // back to the default list. In both cases block runs afterwards.
                    if (code == 0) {
                        showAlarmSelector.value = alarmEventResult.result
                        DeviceManager.getInstance()
                            .alarmEventMap[uId + "_" + channelNo] = alarmEventResult.result
                    } else {
                        ServiceHelper.getInstance().showErrorRet(code)
                        setAlarmEventData(uId, channelNo)
                    }
                    block.invoke()
                }

                // Stream errors, such as a failed device info load, show a connection failure
                // message, hide the loading indicator and apply the default list. Unlike onNext,
                // this path does not invoke block.
                override fun onError(throwable: Throwable) {
                    showMessage(R.string.key_media_connectdevicefail)
                    showOrHideLoading(false)
                    setAlarmEventData(uId, channelNo)
                }

                override fun onComplete() {}
            })
    }

    /**
     * 使用默认的报警事件列表
     */
    private fun setAlarmEventData(uid: String, channelId: Int) {
        // The fallback is cached under the same key as a fetched list. Later calls for that key
        // therefore find a list and skip the loading indicator.
        val alarmEventList: MutableList<AlarmEvent> = ArrayList()

        // The range 1 until 62 covers ids 1 to 61, so the default list always holds 61 events,
        // each named through AlarmHelper.
        for (alarmEventId in 1 until 62) {
            alarmEventList.add(
                AlarmEvent(
                    alarmEventId,
                    AlarmHelper.getInstance().getAlarmEventName(
                        App.instances,
                        alarmEventId
                    )
                )
            )
        }
        DeviceManager.getInstance().alarmEventMap[uid + "_" + channelId] = alarmEventList
        showAlarmSelector.value = alarmEventList
    }

    /**
     * On success the first id in the result is posted to mId. When isSave is true, a message for
     * code 0 is also shown.
     */
    override fun upadteMultiChannelRecord(multiList: List<QvUpdateMultiChannelReq>, isSave: Boolean) {
        launch {
            val qvResult = QvSMSAlarmSDK.upadteMultiChannelRecord(
                multiList
            )
            if (qvResult.code == 0) {
                mId.postValue(qvResult.result[0])
                if (isSave) {
                    val msg = ServiceHelper.getInstance().showErrorRet(qvResult.code)
                    showMessage(msg)
                }
            } else {
                val msg = ServiceHelper.getInstance().showErrorRet(qvResult.code)
                showMessage(msg)
            }
        }
    }

    /**
     * Works like addSMSAlarmTime, but targets an existing entry by id and also sends timeEnable.
     * The SDK call returns a bare Int code.
     */
    override fun updateSMSAlarmTime(
        id: String,
        startTime: String,
        endTime: String,
        weekCycle: List<Int>,
        alarmType: List<Int>,
        timeEnable: Int
    ) {
        launch {
            val result = QvSMSAlarmSDK.updateDeviceSMSAlarmTime(
                id,
                startTime,
                endTime,
                weekCycle,
                alarmType,
                timeEnable
            )
            if (result == 0) {
                resSuccess.postValue(true)
            } else {
                val msg = ServiceHelper.getInstance().showErrorRet(result)
                showMessage(msg)
            }
        }
    }
}
