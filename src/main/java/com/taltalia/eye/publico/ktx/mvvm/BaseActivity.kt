package com.taltalia.eye.publico.ktx.mvvm

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.taltalia.core.R
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvmvvm.core.base.activity.KtxBaseActivity

/**
 * The app's view-model activity: after the view is set up, the view model returned by
 * startObserve is watched for its loading, message and result states.
 */
abstract class BaseActivity<T : ViewBinding> : KtxBaseActivity<T>() {

    /** Sets up the observers of the screen and returns its view model (null when it has none). */
    abstract fun startObserve(): KtxBaseViewModel?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onPreStart refused to start: the activity is finishing and has no view.
        if (isFinishing) return
        startObserve()?.let { initViewModel(it, this) }
    }

    override fun getStatusBarColor(): Int = R.color.colorPrimary

    /** A failed result code is shown as its message. */
    override fun showResult(code: Int) {
        showMessage(QvSdkErrorUtil.getSdkResult(code))
    }
}
