/*
 * Passes notice detail and list requests straight to the QvOpenApiTdkSDK suspend calls and returns
 * their QvResult as is.
 */
package com.taltalia.core.ui.ktx.appnotice

import com.taltalia.openapi.QvOpenApiTdkSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeDetail
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo

class AppRepository {
    suspend fun getNoticeDetail(messageId: String): QvResult<QvAppNoticeDetail> {
        return QvOpenApiTdkSDK.getAppNoticeDetail(messageId)
    }

    suspend fun getNoticeList(): QvResult<List<QvAppNoticeInfo>> {
        return QvOpenApiTdkSDK.getAppNoticeList()
    }

}
