/*
 * Shows app notices in a resized dialog-style window, either one notice picked by an id from the
 * launching intent or a list the user can step through. initData reads the mode from the intent
 * and asks AppNoticeViewModel for the list or for a single notice. The LiveData observers in
 * startObserve then draw the results into the WebView, update the index text and previous/next
 * buttons, and add each shown notice id to a comma-separated read list kept in SpUtil. The list
 * observer fills list and pairList, which the navigation buttons and index logic read later. A
 * login timeout started in initData, together with EventBus login messages, can close the screen
 * while the wait-login dialog is up.
 */
package com.taltalia.eye.main.ui.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.databinding.PublicoCustomProgressBinding
import com.taltalia.core.ui.ktx.appnotice.AppNoticeViewModel
import com.taltalia.eye.main.R
import com.taltalia.eye.main.databinding.MainActivityAppNoticeBinding
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.entity.MessageLoginState
import com.taltalia.eye.publico.ktx.mvvm.BaseActivity
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlin.properties.Delegates
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.Subscribe

/**
 * Registered with ARouter under this path so other modules can open it by route string instead of
 * by class.
 */
@Route(path = "/main/AppNoticeActivity")
class AppNoticeActivity :
    BaseActivity<MainActivityAppNoticeBinding>() {

    /**
     * Created lazily by showWaitLogin and reused after that, so it stays null until the first show
     * or hide call.
     */
    private var waitLoginDialog: AlertDialog? = null

    private val viewModel by viewModel<AppNoticeViewModel>()
    /**
     * Set from the intent in checkGetNoticeDetail. The observers use it to choose between list
     * navigation and the single-notice OK button.
     */
    private var isListMode = false

    /**
     * Evaluated once when the activity object is built. It is true only when both the stored
     * account and password are non-empty.
     */
    private val canWaitLogin = !TextUtils.isEmpty(AppInfo.getInstance().getAccount()) &&
            !TextUtils.isEmpty(AppInfo.getInstance().getPassword())

    override fun getViewBinding(): MainActivityAppNoticeBinding {
        return MainActivityAppNoticeBinding.inflate(layoutInflater)
    }

    /**
     * Notice ids in the order the list observer received them. The index text and the
     * previous/next calls both depend on this order.
     */
    private var list = listOf<String>()
    private var pairList = listOf<Pair<String, Long>>()
    /**
     * notNull throws if it is read before it is assigned. It is assigned only when the notice
     * being shown is list[0].
     */
    private var lastNoticeTime by Delegates.notNull<Long>()

    private fun checkGetNoticeDetail(intent: Intent) {
        isListMode = intent.getBooleanExtra("intent_app_notice_mode_list", false)
        if (isListMode) {
            dealNoticeList()
        } else {
            dealNoticeDetail(intent)
        }
    }

    /**
     * Returns true, and hides any wait dialog, when login has succeeded. Otherwise it closes the
     * screen if the view model timed out, or shows the wait dialog, and returns false. Its finish
     * call goes to super, so the override below does not reset isUnlocking.
     */
    private fun checkIsLogin(): Boolean {
        if (AppVariate.isLoginSuccess()) {
            dismissWaitLoginDialog()
            return true
        }
        if (viewModel.loginTimeOut) {
            dismissWaitLoginDialog()
            super.finish()
        } else {
            showWaitLogin(true)
        }
        return false
    }

    private fun dealNoticeDetail(intent: Intent) {
        val noticeId =
            intent.getStringExtra("intent_app_notice_detail_id")
        // A missing or empty id closes the screen without making any request.
        if (noticeId.isNullOrEmpty()) {
            finish()
            return
        }
        LogUtil.i("app notice detail:$noticeId")
        viewModel.checkGetNoticeDetail(noticeId)
    }

    private fun dealNoticeList() {
        viewModel.checkGetNoticeList()
    }

    /**
     * Checks isShowing first, because showWaitLogin(false) would otherwise build a dialog only to
     * dismiss it.
     */
    private fun dismissWaitLoginDialog() {
        waitLoginDialog?.let {
            if (it.isShowing) {
                showWaitLogin(false)
            }
        }
    }

    private fun isLandscapeOrientation(): Boolean {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        LogUtil.i("isLandscapeOrientation:$isLandscape ")
        return isLandscape
    }

    /**
     * llCheck is always hidden. The list container and the index text are shown only in list mode.
     */
    private fun showMode() {
        binding.llCheck.isVisible = false
        binding.llList.isVisible = isListMode
        binding.tvIndex.isVisible = isListMode
    }

    override fun startObserve(): KtxBaseViewModel {
        // The pair's first value decides whether the retry button is visible, and its second value
        // is the text shown on the failure panel.
        viewModel.messageLiveData.observe(this) {
            binding.tvIndex.isVisible = false
            binding.clConnectFail.root.isVisible = true
            binding.clConnectFail.tvConnectDeviceFail.setText(it.second)
            if (it.first) {
                binding.clConnectFail.btRetry.isVisible  = true
            }else {
                binding.clConnectFail.btRetry.isVisible = false
            }
        }
        viewModel.getDetailLiveData.observe(this) {
            val result = it.first
            if (result.retSuccess()) {
                binding.clConnectFail.root.isVisible = false
                // A null content loads an empty page instead of failing.
                result.result.let { notice ->
                    binding.tvMessage.loadDataWithBaseURL(
                        null,
                        notice.content ?: "",
                        "text/html",
                        "UTF-8",
                        null
                    )
                    if (isListMode) {
                        updateListIndex(notice.clientNoticeId)
                        if (list.isNotEmpty() && list[0] == notice.clientNoticeId) {
                            lastNoticeTime = notice.publishTime
                        }
                    } else {
                        // isInvisible keeps the close icon's layout space, so the window does not
                        // reflow when the OK button appears.
                        binding.ivClose.isInvisible = true
                        binding.btOk.isVisible = true
                    }
                    // The id is appended without checking for duplicates. For example, stored
                    // "a,b" plus notice "c" gives "a,b,c", and showing "c" again gives "a,b,c,c".
                    val str = SpUtil.getInstance().getAppNoticeReadList()
                    val newStr = if (str.isEmpty()) {
                        notice.clientNoticeId
                    } else {
                        "$str,${notice.clientNoticeId}"
                    }
                    SpUtil.getInstance().setAppNoticeReadList(newStr)
                }
            } else {
                //没有通知
                if (result.code == 8) {
                    // 清空时间
                    AppVariate.lastGetNoticeTime = null
                    // When there is no notice, single mode shows the message on the failure panel
                    // with no retry. List mode keeps the panel hidden and draws the message as
                    // white HTML inside the WebView.
                    if (!isListMode) {
                        binding.clConnectFail.tvConnectDeviceFail.setText(R.string.key_no_app_notice)
                        binding.clConnectFail.btRetry.isVisible = false
                        binding.clConnectFail.root.isVisible = true
                    } else {
                        binding.clConnectFail.root.isVisible = false
                        // 加载自定义提示内容的 HTML 到 WebView
                        val msgInfo = "<html><body style='color: white;'>${
                            resources.getString(
                                R.string.key_no_app_notice
                            )
                        }</body></html>"
                        binding.tvMessage.loadDataWithBaseURL(
                            null,
                            msgInfo,
                            "text/html",
                            "UTF-8",
                            null
                        )
                        // second is used as the notice id here, so it must be non-null. list must
                        // also be non-empty, because list[0] is read without a guard.
                        updateListIndex(it.second!!)
                        if (list[0] == it.second) {
                            // In this branch the time comes from the matching pair in pairList,
                            // because no notice body is available.
                            val startPair = pairList.firstOrNull { pair -> pair.first == it.second }
                            startPair?.run {
                                lastNoticeTime = second
                            }
                        }
                    }
                } else {
                    // For any other failure code, retry visibility is left as the last message
                    // observer set it.
                    binding.clConnectFail.tvConnectDeviceFail.setText(R.string.key_ret_connect_service_fail)
                    binding.clConnectFail.root.isVisible = true
                }
            }
        }

        // A null or empty result is ignored and the old list is kept. Otherwise the first id is
        // requested and the index starts at 1/n.
        viewModel.getNoticeListLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                pairList = it.toList()
                list = pairList.map { pair -> pair.first }
                if (list.isNotEmpty()) {
                    viewModel.checkGetNoticeDetail(list[0])
                    updateListIndex(list[0])
                }
            }
        }
        // The timeout is ignored while isUnlocking is set. Otherwise the dialog is hidden, and
        // created first if it never existed, before closing through super.finish.
        viewModel.loginTimeOutLiveData.observe(this) {
            LogUtil.i("wait login timeout ${viewModel.isUnlocking}")
            if (viewModel.isUnlocking) return@observe
            showWaitLogin(false)
            super.finish()
        }
        return viewModel
    }

    override fun useEventBus() = true

    /**
     * Acts only while the wait dialog is showing, and both login outcomes close the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceive(messageLoginState: MessageLoginState) {
        LogUtil.i("messageLoginState :${messageLoginState.isLogin}")
        waitLoginDialog?.let {
            if (it.isShowing) {
                showWaitLogin(false)
                if (messageLoginState.isLogin) {
                    super.finish()
                } else {
                    super.finish()
                }
            }
        }
    }

    override fun initData() {

        // The timeout is started only when the user is not logged in but credentials are stored.
        if (!AppVariate.isLoginSuccess() && canWaitLogin) {
            LogUtil.i("set timeout")
            viewModel.setTimeout()
        }
        val intent = intent
        checkGetNoticeDetail(intent)
        // This must run after checkGetNoticeDetail, because that call sets the isListMode value
        // read here.
        showMode()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        val param = window.attributes
        // In landscape the height is 80% of the screen height and the width is 70% of that height.
        // For example, a 1080 px high screen gives 864 × 604. In portrait the window takes half
        // the screen height and 80% of its width.
        if (isLandscapeOrientation()) {
            param.height = (ScreenUtils.getScreenH(this) * 0.8).toInt()
            param.width = (param.height * 0.7).toInt()
        } else {
            param.height = (ScreenUtils.getScreenH(this) * 0.5).toInt()
            param.width = (ScreenUtils.getScreenW(this) * 0.8).toInt()
        }
        window.attributes = param
        window.setBackgroundDrawableResource(R.drawable.bg_gray_radius_6dp)
        // 设置点击事件
        binding.clConnectFail.btRetry.setOnClickListener {
            viewModel.reGetDetail()
        }
        binding.btPrevious.setOnClickListener {
            // The current list is passed in so the view model can pick the id next to the one
            // shown.
            viewModel.getPrevious(list)
        }
        binding.btNext.setOnClickListener {
            viewModel.getNext(list)
        }

        binding.btOk.setOnClickListener {
            finish()
        }
        binding.clConnectFail.btCancel.setOnClickListener {
            finish()
        }

        // JavaScript is enabled so onPageFinished can force the body text colour to white.
        binding.tvMessage.settings.javaScriptEnabled = true
        binding.tvMessage.setBackgroundColor(resources.getColor(R.color.public_bg_color))
        binding.tvMessage.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                view.evaluateJavascript("document.body.style.color = 'white';", null)
            }

            // Every link is handed to an external ACTION_VIEW activity, and returning true stops
            // the WebView from loading it. If no activity can handle the link, it is only logged.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                //开启通过默认浏览器加载url
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, url?.toUri()))
                } catch (e: ActivityNotFoundException) {
                    LogUtil.i("no activity for url:$url")
                }
                return true
            }
        }
        binding.ivClose.setOnClickListener {
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.i(" orientation is portrait ${newConfig.orientation == Configuration.ORIENTATION_PORTRAIT}")
    }

    /**
     * Any result reported by the base class also closes this screen.
     */
    override fun showResult(code: Int) {
        super.showResult(code)
        finish()
    }

    override fun onStop() {
        super.onStop()
        LogUtil.i("----------------- on stop")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.i("----------------- on destroy")
    }

    /**
     * Resets isUnlocking before closing. The paths that call super.finish directly skip this
     * reset.
     */
    override fun finish() {
        viewModel.isUnlocking = false
        LogUtil.i("----------------- on finish")
        super.finish()
    }

    override fun onStart() {
        super.onStart()
        LogUtil.i("----------------- on start")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.i("----------------- on pause")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i("----------------- on resume")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i("----------------- on create")
    }


    /**
     * Shows a 1-based position, for example the second of three ids gives "2/3" with both buttons
     * enabled. An id missing from the list gives index 0, which shows "0/n" and falls into the
     * last branch when n > 1. Setting isClickable to false blocks the click listeners added in
     * initView.
     */
    @SuppressLint("SetTextI18n")
    fun updateListIndex(id: String) {
        val index = list.indexOf(id) + 1
        binding.tvIndex.text = buildString {
            append("$index")
            append("/")
            append("${list.size}")
        }
        binding.tvIndex.isVisible = true
        if (list.size == 1) {
            binding.btPrevious.setBackgroundResource(R.drawable.publico_selector_round_rect_cancel)
            binding.btNext.setBackgroundResource(R.drawable.publico_selector_round_rect_cancel)
            binding.btPrevious.isClickable = false
            binding.btNext.isClickable = false
        } else if (index == 1) {
            binding.btPrevious.setBackgroundResource(R.drawable.publico_selector_round_rect_cancel)
            binding.btPrevious.isClickable = false
            binding.btNext.isClickable = true
            binding.btNext.setBackgroundResource(R.drawable.publico_selector_round_rect)
        } else if (index == list.size) {
            binding.btPrevious.setBackgroundResource(R.drawable.publico_selector_round_rect)
            binding.btNext.setBackgroundResource(R.drawable.publico_selector_round_rect_cancel)
            binding.btNext.isClickable = false
            binding.btPrevious.isClickable = true
        } else {
            binding.btPrevious.setBackgroundResource(R.drawable.publico_selector_round_rect)
            binding.btNext.setBackgroundResource(R.drawable.publico_selector_round_rect)
            binding.btPrevious.isClickable = true
            binding.btNext.isClickable = true
        }
    }

    private fun showWaitLogin(show: Boolean) {
        // On the first call this builds a dialog that cannot be cancelled by back or by touching
        // outside, and stores it. Show is skipped if the dialog is already showing, while hide
        // always dismisses it.
        val dialog = waitLoginDialog ?: let {
            val progressBinding = PublicoCustomProgressBinding.inflate(
                layoutInflater,
                binding.root,
                false
            )
            progressBinding.tvInfo.setText(R.string.key_wait_login)
            progressBinding.tvInfo.isVisible = true
            AlertDialog.Builder(this, R.style.CustomDialog)
                .setView(progressBinding.root)
                .create().also { alert ->
                    waitLoginDialog = alert
                    alert.setCanceledOnTouchOutside(false)
                    alert.setCancelable(false)
                }
        }

        if (show) {
            if (!dialog.isShowing) dialog.show()
        } else {
            dialog.dismiss()
        }
    }
}
