package com.taltalia.eye.publico.ktx.mvvm

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvmvvm.core.base.fragment.KtxBaseFragment

/**
 * The app's view-model fragment: once the view is set up, the view model returned by
 * startObserve is watched for its loading, message and result states, for the view's lifetime.
 */
abstract class BaseVMFragment<T : ViewBinding> : KtxBaseFragment<T>() {

    /** Sets up the observers of the screen and returns its view model (null when it has none). */
    abstract fun startObserve(): KtxBaseViewModel?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startObserve()?.let { initViewModel(it, viewLifecycleOwner) }
    }

    /** A failed result code is shown as its message. */
    override fun showResult(code: Int) {
        showMessage(QvSdkErrorUtil.getSdkResult(code))
    }
}
