/*
 * Base contract for screens: initViewModel subscribes the view to the ViewModel's loading,
 * refresh, message and result LiveData under the given lifecycle owner and routes each non-null
 * value to the matching method. Implementers must supply loading, refresh and result handling,
 * while messages default to a short toast.
 */
package com.taltalia.qvmvvm.core.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.taltalia.qvlib.util.QvToastUtil

interface KtxBaseView {

    /***
     * 初始化ViewModel，统一监听其加载、刷新、消息和结果状态，
     * 这样每次就不需要自己手动在每个界面监听一堆，直接初始化的时候，调用即可。
     */
    fun initViewModel(viewModel: KtxBaseViewModel, owner: LifecycleOwner) {
        // Observers deliver only while the owner is at least started and are removed when it is
        // destroyed; null values are skipped, so posting null changes nothing on screen.
        viewModel.showLoadingState.observe(owner, Observer { showLoadingState ->
            showLoadingState?.let {
                showOrHideLoading(showLoadingState)
            }
        })

        viewModel.showRefreshState.observe(owner, Observer { showRefreshState ->
            showRefreshState?.let {
                onShowRefresh(showRefreshState)
            }
        })

        viewModel.messageState.observe(owner, Observer { msg ->
            msg?.let { showMessage(msg) }
        })

        viewModel.messageState2.observe(owner, Observer { msg ->
            msg?.let { showMessage(msg) }
        })

        // The lambda parameter name is reused from the loading observer, but the value here is the
        // result code passed to showResult.
        viewModel.resultState.observe(owner, Observer { showLoadingState ->
            showLoadingState?.let {
                showResult(showLoadingState)
            }
        })
    }

    fun onShowRefresh(
        showRefreshState: Boolean
    )

    fun showOrHideLoading(
        showLoadingState: Boolean
    )

    fun showResult(
        code: Int
    )

    fun showMessage(msg: String) = QvToastUtil.showS(msg)
    fun showMessage(resId: Int) = QvToastUtil.showS(resId)




}
