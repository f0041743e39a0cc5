/*
 * Backs an app notice screen: it loads the notice list, skipping it once a load has succeeded on
 * the current date, loads one notice's detail by id, and steps to the next or previous notice.
 * Results reach the UI through LiveData, with each detail paired with the id it was requested for.
 * noticeId holds the last id passed to checkGetNoticeDetail and is where getNext, getPrevious and
 * reGetDetail start from. Requests go through AppRepository in coroutines started by launch.
 */
package com.taltalia.core.ui.ktx.appnotice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvDateUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppNoticeViewModel(private val repository: AppRepository) : BaseViewModel() {
    private var isQueryNotice = false
    /**
     * Second is the string resource to show; first is true for no network and false for no
     * notices.
     */
    val messageLiveData = MutableLiveData<Pair<Boolean, Int>>()
    val getDetailLiveData =
        MutableLiveData<Pair<QvResult<QvAppNoticeDetail>/**结果**/, String/**云通知标识**/>>()
    val loginTimeOutLiveData = MutableLiveData<Boolean>()
    var loginTimeOut = false
    /**
     * Last requested notice id; while it is empty, reGetDetail reloads the list instead.
     */
    private var noticeId = ""
    val getNoticeListLiveData = MutableLiveData<List<Pair<String, Long>>>()

    private fun getNoticeDetail(messageId: String) {
        launch {
            val ret = repository.getNoticeDetail(messageId)
            getDetailLiveData.value = Pair(ret, messageId)
        }
    }

    fun checkGetNoticeDetail(messageId: String) {
        // Stored before the network check, so getNext and getPrevious step from this id even when
        // no request is sent.
        noticeId = messageId
        if (!QvNetUtil.isNetworkConnected(App.instances)) {
            messageLiveData.value = Pair(true, R.string.key_general_network_unavailable)
            LogUtil.i("no network")
            return
        }
        getNoticeDetail(messageId)
    }

    fun checkGetNoticeList() {
        isQueryNotice = true
        val currentDate = QvDateUtil.getDateToString(System.currentTimeMillis())
        // lastGetNoticeTime is set only after a successful non-empty list, so a failure or an
        // empty list lets a later call retry on the same date.
        if (currentDate == AppVariate.lastGetNoticeTime) {
            isQueryNotice = false
            return
        }
        if (!QvNetUtil.isNetworkConnected(App.instances)) {
            messageLiveData.value = Pair(true, R.string.key_general_network_unavailable)
            LogUtil.i("no network")
            return
        }
        launch {
            val retNotice = repository.getNoticeList()
            isQueryNotice = false
            val list = retNotice.result
            if (!retNotice.retSuccess() || list == null || list.isEmpty()) {
                messageLiveData.value = Pair(false, R.string.key_no_app_notice)
                return@launch
            }
            AppVariate.lastGetNoticeTime = currentDate
            val cacheList = mutableListOf<Pair<String, Long>>()
            // Keeps each notice's first component as its id and its sixth as its timestamp.
            list.forEach {
                val messageId = it.component1()
                val timeStamp = it.component6()
                cacheList.add(Pair(messageId, timeStamp))
            }
            getNoticeListLiveData.value = cacheList
        }
    }

    fun getNext(messageIdList: List<String>) {
        val currentIndex = messageIdList.indexOf(noticeId)
        if (currentIndex == -1) return
        // For ids [a, b, c], starting from b this requests c and from c it does nothing; an id
        // absent from the list, such as the initial empty one, also does nothing.
        if (currentIndex < messageIdList.size - 1) {
            checkGetNoticeDetail(messageIdList[currentIndex + 1])
        }
    }

    fun getPrevious(messageIdList: List<String>) {
        val currentIndex = messageIdList.indexOf(noticeId)
        if (currentIndex == -1) return
        if (currentIndex > 0) {
            checkGetNoticeDetail(messageIdList[currentIndex - 1])
        }
    }


    var isUnlocking = true

    fun reGetDetail() {
        if (!NetworkUtils.isNetworkAvailable(App.instances)) {
            showMessage(R.string.key_general_network_unavailable)
            return
        }
        if (noticeId.isEmpty()) {
            checkGetNoticeList()
        } else {
            checkGetNoticeDetail(noticeId)
        }
    }

    fun setTimeout() {
        // Ten seconds later the timeout is flagged; postValue is needed because
        // Dispatchers.Default runs off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            delay(10 * 1000L)
            LogUtil.i("timeout")
            loginTimeOut = true
            loginTimeOutLiveData.postValue(true)
        }
    }

}
