/*
 * Provides a fragment base that stores the attaching Context and ties EventBus registration to
 * onCreate and onDestroy when a subclass opts in. It drives one reusable ProgressDialog from the
 * loading state. The dialog is created on first show, hidden between uses and dismissed in
 * onDestroy. Refresh state is ignored here.
 */
package com.taltalia.qvmvvm.core.base.fragment

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.taltalia.qvmvvm.core.base.KtxBaseView
import org.greenrobot.eventbus.EventBus

/**
 * Description : Fragment公共基类
 * The fragment side of KtxBaseCommonActivity: the context, the EventBus registration and the
 * loading dialog of the view-model states.
 */
abstract class KtxBaseCommonFragment : Fragment(), KtxBaseView {

    /**
     * Set in onAttach; reading it before the first attach throws.
     */
    lateinit var mContext: Context
        protected set
    private var progressDialog: ProgressDialog? = null

    /**
     * Subclasses return true to register. The answer should stay the same from onCreate to
     * onDestroy.
     */
    protected open fun useEventBus(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onDestroy makes the paired call under the same condition.
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onShowRefresh(showRefreshState: Boolean) {
    }

    override fun showOrHideLoading(showLoadingState: Boolean) {
        if (showLoadingState) {
            // A detached fragment has no context and shows nothing.
            val context = context ?: return
            if (progressDialog == null) {
                progressDialog = ProgressDialog(context).apply {
                    setCanceledOnTouchOutside(false)
                    setProgressStyle(ProgressDialog.STYLE_SPINNER)
                }
            }
            progressDialog?.show()
        } else {
            progressDialog?.apply {
                if (isShowing) {
                    // Hidden rather than dismissed, so the next show reuses the same dialog.
                    hide()
                }
            }
        }
    }
}
