/*
 * Runs view-model work in viewModelScope, optionally behind a loading dialog, and turns thrown
 * exceptions into a log entry plus a shown message. getInfo and setInfo build on launch without
 * the dialog, passing a success result to a callback and any other code to showResult.
 */
package com.taltalia.eye.publico.ktx.mvvm

import androidx.lifecycle.viewModelScope

import com.taltalia.common.base.logE
import com.taltalia.common.base.retSuccess
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : KtxBaseViewModel() {

    /**
     * 可以在loading弹窗弹出的情况下执行一个操作, 执行完成后自行关闭loading
     */
    fun launch(
        showLoading: Boolean = true,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        viewModelScope.launch {
            if (showLoading)
                showOrHideLoading(true)
            // Hiding loading comes after the catch, so an Exception from block still closes the
            // dialog; the error is logged and shown, not rethrown. A cancellation is rethrown.
            try {
                block()
            } catch (e: CancellationException) {
                // CancellationException is itself an Exception, so its clause must come before the
                // general one or cancellations would be swallowed. The dialog is closed here
                // because the rethrow skips the hide below.
                if (showLoading)
                    showOrHideLoading(false)
                throw e
            } catch (e: Exception) {
                logE(e)
                showMessage("Fail: $e")
            }
            if (showLoading)
                showOrHideLoading(false)
        }
    }

    /**
     * An exception thrown by function is caught in launch, so onSuccess then never runs.
     */
    protected open fun <T> getInfo(function: suspend () -> QvResult<T> , onSuccess: (T)-> Unit) {
        launch(false) {
            val result = function()
            if (result.retSuccess()) onSuccess(result.result) else showResult(result.code)
        }
    }

    protected open fun setInfo(function: suspend () -> Int , onSuccess: ()-> Unit) {
        launch(false) {
            val code = function()
            if (code.retSuccess()) onSuccess() else showResult(code)
        }
    }

}
