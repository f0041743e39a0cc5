/*
 * Runs SMS alarm record queries and deletions through QvSMSAlarmSDK in coroutines and posts the
 * outcomes to LiveData. A code of 0 counts as success, and any other delete code is turned into a
 * shown message.
 */
package com.taltalia.eye.setting.ui.sms.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.helper.ServiceHelper
import com.taltalia.eye.setting.ui.contract.RecordConfigVcontract
import com.taltalia.smsalarm.QvSMSAlarmSDK
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import kotlinx.coroutines.launch

class RecordViewModel : BaseDeviceViewModel(), RecordConfigVcontract {
    val alarmRecordList = MutableLiveData<List<QvSMSAlarmRecordInfo>?>()
    /**
     * Receives the deletePos of each successful single deletion, not a value from the SDK.
     */
    val deleteState = MutableLiveData<Int>()
    val deleteStateAll = MutableLiveData<Boolean>()

    override fun deleteSMSAlarmRecord(recordList: List<String>, deletePos: Int) {
        launch {
            val result = QvSMSAlarmSDK.deleteSMSAlarmRecord(recordList)
            if (result == 0) {
                deleteState.postValue(deletePos)
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(result))
            }
        }
    }

    override fun deleteSMSAlarmRecordAll() {
        launch {
            val result = QvSMSAlarmSDK.deleteSMSAlarmRecordAll()
            if (result == 0) {
                deleteStateAll.postValue(true)
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(result))
            }
        }
    }

    override fun querySMSRecord(record: QvSmsRecordReq) {
        viewModelScope.launch {
            val result = QvSMSAlarmSDK.querySMSAlarmRecord(record)
            if (result.code == 0){
                // A successful query with a null list posts nothing, so the previous list stays in
                // place.
                result.result?.let {
                    alarmRecordList.postValue(it)
                }
            }
            // Runs for every query, so the load state follows the SDK code whether or not a list
            // was posted.
            setLoadRet(result.code)
        }
    }

    override fun retry() {
        // Retries with a default QvSmsRecordReq, not with the last request passed in.
        querySMSRecord(QvSmsRecordReq())
    }
}
