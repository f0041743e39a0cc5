/*
 * Shared base for the app's activities. onCreate records the activity in QvBaseApp and, when
 * useEventBus is true, registers it with EventBus; onDestroy undoes both and dismisses the loading
 * dialog. onResume builds one ImmersionBar setup per instance, and onConfigurationChanged restyles
 * it on rotation for full-screen screens. Subclasses tune this through open hooks and supply
 * getStatusBarColor, while loading, navigation-bar hiding and launching are offered as helpers.
 */
package com.taltalia.qvmvvm.core.base.activity

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.gyf.immersionbar.ImmersionBar
import com.taltalia.qvlib.base.QvBaseApp
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseView
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Description : Activity公共基类
 * 里面处理了沉淀式状态栏，页面事件等等
 */
abstract class KtxBaseCommonActivity : AppCompatActivity(),
    KtxBaseView {

    /**
     * Only consulted in onConfigurationChanged; when false, rotation leaves the bar styling from
     * onResume untouched.
     */
    protected open fun isFullScreenMode(): Boolean = false

    /**
     * Set at the start of onCreate, so reading it earlier throws.
     */
    lateinit var mContext: AppCompatActivity
        protected set
    /**
     * Created on the first showOrHideLoading(true) and reused afterwards; dismissed in onDestroy.
     */
    private var progressDialog: ProgressDialog? = null
    /** The loading dialog, for screens that check whether it is up. */
    protected val mProgressDialog: ProgressDialog? get() = progressDialog
    /**
     * Stays null until the first onResume with needImmersionBar true, and is never rebuilt after
     * that.
     */
    private var immersionBar: ImmersionBar? = null

    /**
     * Read in both onCreate and onDestroy, so it must return the same value each time or register
     * and unregister fall out of step.
     */
    protected open fun useEventBus(): Boolean = false

    protected open fun isDarkFont(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this

        QvBaseApp.addActivity(this)

        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        QvBaseApp.removeActivity(this)
        progressDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        if (!needImmersionBar()) {
            return
        }
        // The orientation at first resume picks the style, e.g. landscape gives fully transparent
        // bars and portrait a black navigation bar.
        if (immersionBar == null) {
            immersionBar = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ImmersionBar.with(this)
                    .transparentBar()
            } else {
                ImmersionBar.with(this)
                    .navigationBarColor(android.R.color.black)
            }
            immersionBar?.apply {
                statusBarDarkFont(isDarkFont(), 0.2f)
                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                init()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Requires a bar already built by onResume; before that, rotation changes nothing.
        if (!isFullScreenMode() || immersionBar == null) {
            return
        }
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                immersionBar?.statusBarColor(getStatusBarColor())?.navigationBarColor(android.R.color.black)?.init()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                immersionBar?.transparentBar()?.init()
            }
        }
    }

    /**
     * Applied only when a full-screen activity rotates back to portrait.
     */
    protected abstract fun getStatusBarColor(): Int

    override fun initViewModel(viewModel: KtxBaseViewModel, owner: LifecycleOwner) {
        super.initViewModel(viewModel, owner)
    }

    override fun onShowRefresh(pIsShow: Boolean) {

    }

    override fun showMessage(pStrID: Int) {
        super.showMessage(pStrID)
    }

    override fun showMessage(info: String) {
        super.showMessage(info)
    }

    /**
     * Hiding keeps the dialog object, so a later show reuses it; passing true while it is already
     * showing just calls show again.
     */
    override fun showOrHideLoading(pIsShow: Boolean) {
        if (pIsShow) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog(this).apply {
                    setCanceledOnTouchOutside(false)
                    setProgressStyle(ProgressDialog.STYLE_SPINNER)
                }
            }
            progressDialog?.show()
        } else {
            progressDialog?.apply {
                if (isShowing) {
                    hide()
                }
            }
        }
    }

    /**
     * initIntent runs before block, so block can overwrite what initIntent put in. A null
     * requestCode launches plainly, otherwise for a result; any launch exception is logged and
     * shown as a toast instead of thrown.
     */
    fun startTargetActivity(
        clazz: Class<*>,
        requestCode: Int? = null,
        block: Intent.() -> Unit = {}
    ) {
        val intent = Intent(this, clazz)
        initIntent(intent)
        intent.block()

        try {
            requestCode?.let {
                startActivityForResult(intent, it)
            } ?: startActivity(intent)
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
            QvToastUtil.showS(e.toString())
        }
    }

    open fun initIntent(intent: Intent) {

    }

    /**
     * Returning false makes KtxBaseActivity finish in onCreate before any content is set.
     */
    open fun onPreStart(): Boolean {
        return true
    }

    open fun needImmersionBar(): Boolean {
        return true
    }

    open fun hideSoftInput() {
        val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Sets or clears only the hide-navigation and immersive-sticky bits, keeping any other flags
     * already on the view.
     */
    private fun setFullScreenViewState(v: View, fullScreen: Boolean) {
        var systemUiVisibility = v.systemUiVisibility
        systemUiVisibility = if (fullScreen) {
            systemUiVisibility or (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            systemUiVisibility and (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
        }
        v.systemUiVisibility = systemUiVisibility
    }

    protected fun hideNavigationBar(success: (() -> Unit)? = null) {
        LogUtil.i("hideNavigationBar")
        window.apply {
            setFullScreenViewState(decorView, true)
            if (success != null) {
                // The callback is posted to run 300 ms later, not at once.
                decorView.postDelayed(
                    {
                        success()
                    },
                    300
                )
            }
        }
    }
}
