/*
 * Fragment counterpart of QvActivity. It ties one presenter to each view the fragment creates: the
 * presenter is replaced whenever onCreateView runs and destroyed when the fragment goes. EventBus
 * registration and the loading dialog last for one view; they are set up in onViewCreated or when
 * first needed, and dropped in onDestroyView. Message, error and intent helpers mirror the
 * activity's, using the host activity for dialogs and intents, with an extra overload that fills
 * the intent through a lambda.
 */
package com.velvelix.mvpart.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.qvlib.util.QvToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * MVP fragment base. onCreateView inflates getLayoutId unless rootView is already set, then calls
 * onLayoutComplete and createPresenter; onViewCreated runs initView, setListener, processLogic and
 * the presenter's onStart. The IView methods are here; subclasses declare the view interface.
 */
abstract class QvFragment<P : IPresenter> : Fragment() {

    @JvmField
    protected val TAG: String = javaClass.simpleName

    /**
     * Not cleared in onDestroyView, so a later onCreateView reuses this view instead of inflating
     * again.
     */
    @JvmField
    protected var rootView: View? = null

    /**
     * Set in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var mContext: FragmentActivity

    @JvmField
    protected var mPresenter: P? = null

    private var loadingDialog: ProgressDialog? = null

    private var eventBusRegistered = false

    /**
     * Throws NullPointerException when createPresenter returned null or has not run yet.
     */
    val p: P
        get() = mPresenter!!

    abstract fun createPresenter(): P?

    /**
     * A layout resource, or 0 when rootView is set before onCreateView runs here.
     */
    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun onLayoutComplete(view: View) {}

    open fun setListener() {}

    open fun processLogic() {}

    open fun useButterKnife(): Boolean = false

    open fun useEventBus(): Boolean = false

    /**
     * requireActivity throws when the fragment has no activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null && getLayoutId() != 0) {
            rootView = inflater.inflate(getLayoutId(), container, false)
        }
        // Called only when there is a root view, whether it was inflated here or set beforehand.
        rootView?.let { onLayoutComplete(it) }
        // When the view is created again, for example on return from the back stack, the old
        // presenter is destroyed before the new one replaces it.
        mPresenter?.onDestroy()
        mPresenter = createPresenter()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is tied to the view: it is made here and undone in onDestroyView.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            eventBusRegistered = true
        }
        initView(savedInstanceState)
        setListener()
        processLogic()
        mPresenter?.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this)
            eventBusRegistered = false
        }
        // The dialog belongs to the old view's lifetime; the next showLoading builds a new one.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys only the presenter from the latest onCreateView; earlier ones were destroyed
        // when they were replaced.
        mPresenter?.onDestroy()
    }

    open fun showLoading() {
        // Returns without a dialog while the fragment is detached from its activity.
        val context = activity ?: return
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(context).apply {
                setCanceledOnTouchOutside(false)
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
            }
        }
        loadingDialog?.takeIf { !it.isShowing }?.show()
    }

    open fun showLoading(show: Boolean) {
        if (show) showLoading() else hideLoading()
    }

    open fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    open fun showMessage(@StringRes resId: Int) {
        QvToastUtil.showS(resId)
    }

    open fun showMessage(message: String?) {
        QvToastUtil.showS(message)
    }

    open fun showResult(result: Int) {
        showMessage(result.toString())
    }

    open fun showError(code: Int, msg: String?) {
        // The code is ignored; only msg is shown.
        showMessage(msg)
    }

    open fun showError(code: Int, @StringRes resId: Int) {
        showError(code, getString(resId))
    }

    protected open fun createIntent(clazz: Class<*>): Intent = Intent(activity, clazz)

    fun startActivity(clazz: Class<*>) {
        startActivity(createIntent(clazz))
    }

    /**
     * The callback fills the intent before it is started.
     */
    fun startActivity(clazz: Class<*>, callBack: QvActivity.IntentCallBack?) {
        val intent = createIntent(clazz)
        callBack?.onStart(intent)
        startActivity(intent)
    }

    /**
     * Kotlin callers fill the intent in a receiver block, for example startActivity(X::class.java)
     * { putExtra("k", 1) }.
     */
    fun startActivity(clazz: Class<*>, block: Intent.() -> Unit) {
        val intent = createIntent(clazz)
        block(intent)
        startActivity(intent)
    }

    fun startActivityForResult(clazz: Class<*>, requestCode: Int) {
        startActivityForResult(createIntent(clazz), requestCode)
    }

    fun startActivityForResult(clazz: Class<*>, requestCode: Int, callBack: QvActivity.IntentCallBack?) {
        val intent = createIntent(clazz)
        callBack?.onStart(intent)
        startActivityForResult(intent, requestCode)
    }
}
