package com.taltalia.qvmvvm.core.base

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The states every screen shows the same way (see KtxBaseView.initViewModel): loading, refresh,
 * messages (text or string resource) and SDK results. The setters post, so they may be called
 * from any thread.
 */
open class KtxBaseViewModel : ViewModel() {

    val showLoadingState = MutableLiveData<Boolean>()

    val showRefreshState = MutableLiveData<Boolean>()

    val messageState = MutableLiveData<String>()

    val messageState2 = MutableLiveData<Int>()

    val resultState = MutableLiveData<Int>()

    fun showOrHideLoading(show: Boolean) {
        showLoadingState.postValue(show)
    }

    fun showRefresh(show: Boolean) {
        showRefreshState.postValue(show)
    }

    fun showMessage(msg: String) {
        messageState.postValue(msg)
    }

    fun showMessage(@StringRes resId: Int) {
        messageState2.postValue(resId)
    }

    /** An SDK result code, shown as its message. */
    fun showResult(code: Int) {
        resultState.postValue(code)
    }
}
