/*
 * Gives view models a coroutine launcher that wraps a block with an optional loading indicator and
 * turns its failures into a logged error and a shown message.
 */
package com.taltalia.common.mvvm

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.taltalia.common.base.App
import com.taltalia.common.base.logE
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class InnerBaseViewModel : KtxBaseViewModel() {

    protected fun getString(@StringRes res: Int): String = App.context.getString(res)

    fun launch(showLoading: Boolean = true, block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            if (showLoading) showOrHideLoading(true)
            try {
                block()
            } catch (e: CancellationException) {
                if (showLoading) showOrHideLoading(false)
                throw e
            } catch (e: Exception) {
                e.logE()
                showMessage("Fail: $e")
            }
            if (showLoading) showOrHideLoading(false)
        }
    }
}
