package com.taltalia.eye.setting.ui.contract

import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq

/**
 * Operations of the SMS reminder record screen; results arrive through LiveData.
 */
interface RecordConfigVcontract {

    fun querySMSRecord(record: QvSmsRecordReq)

    /**
     * deletePos is the row of the record in the list shown.
     */
    fun deleteSMSAlarmRecord(recordList: List<String>, deletePos: Int)

    fun deleteSMSAlarmRecordAll()
}
